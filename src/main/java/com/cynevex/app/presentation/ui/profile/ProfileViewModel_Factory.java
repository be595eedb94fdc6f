/*
 * Builds ProfileViewModel instances for Dagger. The create method wraps two providers, and get
 * pulls an ApiServiceRepository and a UserRepository from them. The newInstance method does the
 * construction, and callers can also use it directly with ready objects.
 */
package com.cynevex.app.presentation.ui.profile;

import com.cynevex.app.data.repository.ApiServiceRepository;
import com.cynevex.app.presentation.ui.login.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileViewModel_Factory implements Factory {
  private final Provider repositoryProvider;

  private final Provider userRepositoryProvider;

  public ProfileViewModel_Factory(Provider repositoryProvider,
      Provider userRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Each call asks both providers again and builds a new ProfileViewModel. The raw results are
    // cast, so a provider of the wrong type fails here with ClassCastException.
    return newInstance((ApiServiceRepository) repositoryProvider.get(),
        (UserRepository) userRepositoryProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider repositoryProvider,
      Provider userRepositoryProvider) {
    return new ProfileViewModel_Factory(repositoryProvider, userRepositoryProvider);
  }

  public static ProfileViewModel newInstance(ApiServiceRepository repository,
      UserRepository userRepository) {
    return new ProfileViewModel(repository, userRepository);
  }
}
