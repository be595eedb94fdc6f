package com.cynevex.app.presentation.ui.myprofile;

import com.cynevex.app.data.repository.ApiServiceRepository;

import app.initializer.d_2;

/**
 * Builds a new MyProfileViewModel on each get(), reading the repository provider each time.
 */
public final class MyProfileViewModel_Factory implements d_2 {
  private final d_2 repositoryProvider;

  public MyProfileViewModel_Factory(d_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MyProfileViewModel get() {
    // The provider must yield an ApiServiceRepository, or ClassCastException is thrown here.
    return newInstance((ApiServiceRepository) repositoryProvider.get());
  }

  public static MyProfileViewModel_Factory create(
      d_2 repositoryProvider) {
    return new MyProfileViewModel_Factory(repositoryProvider);
  }

  public static MyProfileViewModel newInstance(ApiServiceRepository repository) {
    return new MyProfileViewModel(repository);
  }
}
