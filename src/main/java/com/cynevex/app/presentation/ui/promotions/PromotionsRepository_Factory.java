/*
 * Creates PromotionsRepository objects for Dagger from a provider of ApiService. The create method
 * stores the provider, and get pulls an ApiService and builds a new repository on each call. The
 * newInstance method builds one from an ApiService already in hand.
 */
package com.cynevex.app.presentation.ui.promotions;

import com.cynevex.app.data.remote.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PromotionsRepository_Factory implements Factory {
  private final Provider apiServiceProvider;

  public PromotionsRepository_Factory(Provider apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PromotionsRepository get() {
    return newInstance((ApiService) apiServiceProvider.get());
  }

  public static PromotionsRepository_Factory create(Provider apiServiceProvider) {
    return new PromotionsRepository_Factory(apiServiceProvider);
  }

  public static PromotionsRepository newInstance(ApiService apiService) {
    return new PromotionsRepository(apiService);
  }
}
