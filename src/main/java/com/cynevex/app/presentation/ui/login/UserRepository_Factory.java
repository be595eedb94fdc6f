/*
 * Builds UserRepository instances for Dagger from six dependencies: the API service, two
 * preference stores, the database manager, and the account ban and exit managers. The constructor
 * only stores one Provider per dependency. get() asks each provider for a value, casts it, and
 * passes all six to newInstance, which calls the UserRepository constructor. create() wraps the
 * constructor as a static call.
 */
package com.cynevex.app.presentation.ui.login;

import com.cynevex.app.data.local.database.DatabaseManager;
import com.cynevex.app.data.preferences.AuthPrefs;
import com.cynevex.app.data.preferences.UserPrefs;
import com.cynevex.app.data.remote.api.ApiService;
import com.cynevex.app.presentation.component.BannedAccount.AccountBanManager;
import com.cynevex.app.presentation.component.ExitedAccount.AccountExitManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserRepository_Factory implements Factory {
  private final Provider apiServiceProvider;

  private final Provider authPrefsProvider;

  private final Provider userPrefsProvider;

  private final Provider databaseManagerProvider;

  private final Provider accountBanManagerProvider;

  private final Provider accountExitManagerProvider;

  public UserRepository_Factory(Provider apiServiceProvider,
      Provider authPrefsProvider, Provider userPrefsProvider,
      Provider databaseManagerProvider,
      Provider accountBanManagerProvider,
      Provider accountExitManagerProvider) {
    // Nothing is resolved while the providers are stored, so creating the factory constructs no
    // dependency.
    this.apiServiceProvider = apiServiceProvider;
    this.authPrefsProvider = authPrefsProvider;
    this.userPrefsProvider = userPrefsProvider;
    this.databaseManagerProvider = databaseManagerProvider;
    this.accountBanManagerProvider = accountBanManagerProvider;
    this.accountExitManagerProvider = accountExitManagerProvider;
  }

  @Override
  public UserRepository get() {
    // Each raw Provider result is cast here, so a mismatched binding throws ClassCastException on
    // this call; the six arguments follow the UserRepository constructor's order, with apiService
    // first and accountExitManager last.
    return newInstance((ApiService) apiServiceProvider.get(), (AuthPrefs) authPrefsProvider.get(), (UserPrefs) userPrefsProvider.get(), (DatabaseManager) databaseManagerProvider.get(), (AccountBanManager) accountBanManagerProvider.get(), (AccountExitManager) accountExitManagerProvider.get());
  }

  public static UserRepository_Factory create(Provider apiServiceProvider,
      Provider authPrefsProvider, Provider userPrefsProvider,
      Provider databaseManagerProvider,
      Provider accountBanManagerProvider,
      Provider accountExitManagerProvider) {
    return new UserRepository_Factory(apiServiceProvider, authPrefsProvider, userPrefsProvider, databaseManagerProvider, accountBanManagerProvider, accountExitManagerProvider);
  }

  /**
   * Needs no providers: callers that already hold all six dependencies can build the repository
   * directly.
   */
  public static UserRepository newInstance(ApiService apiService, AuthPrefs authPrefs,
      UserPrefs userPrefs, DatabaseManager databaseManager, AccountBanManager accountBanManager,
      AccountExitManager accountExitManager) {
    return new UserRepository(apiService, authPrefs, userPrefs, databaseManager, accountBanManager, accountExitManager);
  }
}
