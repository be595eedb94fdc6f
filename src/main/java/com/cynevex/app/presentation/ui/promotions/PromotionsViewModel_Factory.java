/*
 * Creates PromotionsViewModel objects from a provider of PromotionsRepository. The get method asks
 * the provider on every call, so each view model gets whichever repository the provider hands out.
 * The newInstance method skips the provider.
 */
package com.cynevex.app.presentation.ui.promotions;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PromotionsViewModel_Factory implements Factory {
  private final Provider repositoryProvider;

  public PromotionsViewModel_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PromotionsViewModel get() {
    return newInstance((PromotionsRepository) repositoryProvider.get());
  }

  public static PromotionsViewModel_Factory create(Provider repositoryProvider) {
    return new PromotionsViewModel_Factory(repositoryProvider);
  }

  public static PromotionsViewModel newInstance(PromotionsRepository repository) {
    return new PromotionsViewModel(repository);
  }
}
