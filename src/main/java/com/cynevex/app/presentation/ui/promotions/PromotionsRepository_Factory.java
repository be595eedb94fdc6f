package com.cynevex.app.presentation.ui.promotions;

import com.cynevex.app.data.remote.api.ApiService;

import app.initializer.d_2;

/**
 * Creates a new PromotionsRepository on each get(), resolving the ApiService provider at that
 * moment.
 */
public final class PromotionsRepository_Factory implements d_2 {
  private final d_2 apiServiceProvider;

  public PromotionsRepository_Factory(d_2 apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PromotionsRepository get() {
    // Throws ClassCastException if the provider supplies anything other than an ApiService.
    return newInstance((ApiService) apiServiceProvider.get());
  }

  public static PromotionsRepository_Factory create(d_2 apiServiceProvider) {
    return new PromotionsRepository_Factory(apiServiceProvider);
  }

  public static PromotionsRepository newInstance(ApiService apiService) {
    return new PromotionsRepository(apiService);
  }
}
