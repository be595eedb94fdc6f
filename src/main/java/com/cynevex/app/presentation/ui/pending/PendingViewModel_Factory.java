/*
 * Creates PendingViewModel objects for dependency injection. Each get() asks the provider for a
 * UserRepository and builds a new view model with it, while create() only wraps the provider and
 * newInstance() bypasses the provider entirely.
 */
package com.cynevex.app.presentation.ui.pending;

import com.cynevex.app.presentation.ui.login.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PendingViewModel_Factory implements Factory {
  private final Provider userRepositoryProvider;

  public PendingViewModel_Factory(Provider userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public PendingViewModel get() {
    // The provider's result is cast unchecked; anything other than a UserRepository throws
    // ClassCastException here.
    return newInstance((UserRepository) userRepositoryProvider.get());
  }

  public static PendingViewModel_Factory create(
      Provider userRepositoryProvider) {
    return new PendingViewModel_Factory(userRepositoryProvider);
  }

  public static PendingViewModel newInstance(UserRepository userRepository) {
    return new PendingViewModel(userRepository);
  }
}
