/*
 * Assembles ApiServiceRepository from three collaborators: the ApiService plus the
 * AccountBanManager and AccountExitManager. The graph calls create once with the three providers,
 * and each later get() resolves all three and hands them to newInstance, which calls the
 * constructor. No instance is kept, so every get() yields a new repository.
 */
package com.cynevex.app.data.repository;

import com.cynevex.app.data.remote.api.ApiService;
import com.cynevex.app.presentation.component.BannedAccount.AccountBanManager;
import com.cynevex.app.presentation.component.ExitedAccount.AccountExitManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ApiServiceRepository_Factory implements Factory {
  /**
   * Supplies the ApiService passed first to the constructor.
   */
  private final Provider apiProvider;

  /**
   * Supplies the AccountBanManager passed second to the constructor.
   */
  private final Provider accountBanManagerProvider;

  /**
   * Supplies the AccountExitManager passed third to the constructor.
   */
  private final Provider accountExitManagerProvider;

  public ApiServiceRepository_Factory(Provider apiProvider,
      Provider accountBanManagerProvider,
      Provider accountExitManagerProvider) {
    this.apiProvider = apiProvider;
    this.accountBanManagerProvider = accountBanManagerProvider;
    this.accountExitManagerProvider = accountExitManagerProvider;
  }

  @Override
  public ApiServiceRepository get() {
    // The three providers are read left to right, api first. Each raw value is cast to its
    // expected type, so a provider bound to the wrong type throws ClassCastException before
    // construction.
    return newInstance((ApiService) apiProvider.get(), (AccountBanManager) accountBanManagerProvider.get(),
        (AccountExitManager) accountExitManagerProvider.get());
  }

  public static ApiServiceRepository_Factory create(Provider apiProvider,
      Provider accountBanManagerProvider,
      Provider accountExitManagerProvider) {
    return new ApiServiceRepository_Factory(apiProvider, accountBanManagerProvider, accountExitManagerProvider);
  }

  public static ApiServiceRepository newInstance(ApiService api,
      AccountBanManager accountBanManager, AccountExitManager accountExitManager) {
    // Argument order must match the constructor.
    return new ApiServiceRepository(api, accountBanManager, accountExitManager);
  }
}
