/*
 * Builds MyProfileViewModel for Dagger from a single ApiServiceRepository provider. The
 * constructor stores the provider, get() fetches and casts its value, and newInstance passes that
 * value to the view model constructor; create() is a static alias for the constructor.
 */
package com.cynevex.app.presentation.ui.myprofile;

import com.cynevex.app.data.repository.ApiServiceRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MyProfileViewModel_Factory implements Factory {
  private final Provider repositoryProvider;

  public MyProfileViewModel_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MyProfileViewModel get() {
    return newInstance((ApiServiceRepository) repositoryProvider.get());
  }

  public static MyProfileViewModel_Factory create(
      Provider repositoryProvider) {
    return new MyProfileViewModel_Factory(repositoryProvider);
  }

  public static MyProfileViewModel newInstance(ApiServiceRepository repository) {
    return new MyProfileViewModel(repository);
  }
}
