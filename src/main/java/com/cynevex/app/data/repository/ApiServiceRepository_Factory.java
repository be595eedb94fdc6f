package com.cynevex.app.data.repository;

import com.cynevex.app.data.remote.api.ApiService;
import com.cynevex.app.presentation.component.BannedAccount.AccountBanManager;
import com.cynevex.app.presentation.component.ExitedAccount.AccountExitManager;

import app.initializer.d_2;

/**
 * Creates a new ApiServiceRepository per get(), combining the API service with the ban and exit
 * managers.
 */
public final class ApiServiceRepository_Factory implements d_2 {
  private final d_2 apiProvider;

  private final d_2 accountBanManagerProvider;

  private final d_2 accountExitManagerProvider;

  public ApiServiceRepository_Factory(d_2 apiProvider,
      d_2 accountBanManagerProvider,
      d_2 accountExitManagerProvider) {
    this.apiProvider = apiProvider;
    this.accountBanManagerProvider = accountBanManagerProvider;
    this.accountExitManagerProvider = accountExitManagerProvider;
  }

  @Override
  public ApiServiceRepository get() {
    // Argument order is api, then the ban manager, then the exit manager. Swapping the two manager
    // providers at create time is only caught here, by a ClassCastException.
    return newInstance((ApiService) apiProvider.get(), (AccountBanManager) accountBanManagerProvider.get(),
        (AccountExitManager) accountExitManagerProvider.get());
  }

  public static ApiServiceRepository_Factory create(d_2 apiProvider,
      d_2 accountBanManagerProvider,
      d_2 accountExitManagerProvider) {
    return new ApiServiceRepository_Factory(apiProvider, accountBanManagerProvider, accountExitManagerProvider);
  }

  public static ApiServiceRepository newInstance(ApiService api,
      AccountBanManager accountBanManager, AccountExitManager accountExitManager) {
    return new ApiServiceRepository(api, accountBanManager, accountExitManager);
  }
}
