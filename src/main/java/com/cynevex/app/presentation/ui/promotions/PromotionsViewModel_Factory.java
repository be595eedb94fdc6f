package com.cynevex.app.presentation.ui.promotions;

import app.initializer.d_2;

/**
 * Creates a new PromotionsViewModel on each get(); the repository is fetched from the provider
 * every call.
 */
public final class PromotionsViewModel_Factory implements d_2 {
  private final d_2 repositoryProvider;

  public PromotionsViewModel_Factory(d_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PromotionsViewModel get() {
    // Provider must supply a PromotionsRepository, otherwise the cast fails.
    return newInstance((PromotionsRepository) repositoryProvider.get());
  }

  public static PromotionsViewModel_Factory create(d_2 repositoryProvider) {
    return new PromotionsViewModel_Factory(repositoryProvider);
  }

  public static PromotionsViewModel newInstance(PromotionsRepository repository) {
    return new PromotionsViewModel(repository);
  }
}
