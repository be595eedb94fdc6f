/*
 * Builds RegisterViewModel instances for Dagger. get() pulls a value from the stored provider,
 * casts it to UserRepository and passes it to newInstance, so each call yields a new view model.
 * create only wraps the provider and does not call it.
 */
package com.cynevex.app.presentation.ui.register;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.cynevex.app.presentation.ui.login.UserRepository;

public final class RegisterViewModel_Factory implements Factory {
  private final Provider userRepositoryProvider;

  public RegisterViewModel_Factory(Provider userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public RegisterViewModel get() {
    return newInstance((UserRepository) userRepositoryProvider.get());
  }

  public static RegisterViewModel_Factory create(
      Provider userRepositoryProvider) {
    return new RegisterViewModel_Factory(userRepositoryProvider);
  }

  public static RegisterViewModel newInstance(UserRepository repository) {
    return new RegisterViewModel(repository);
  }
}
