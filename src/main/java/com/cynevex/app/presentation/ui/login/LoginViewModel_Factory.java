/*
 * Builds LoginViewModel instances for Dagger. Five Provider fields are stored at construction, and
 * get() asks each one for a value in turn, casts it, and hands the whole set to newInstance.
 * create() is a static route to the constructor. newInstance builds the view model straight from
 * ready dependencies, with no providers involved.
 */
package com.cynevex.app.presentation.ui.login;

import com.cynevex.app.data.preferences.UserPrefs;
import com.cynevex.app.data.remote.api.ApiService;
import com.cynevex.app.presentation.component.BannedAccount.AccountBanManager;
import com.cynevex.app.presentation.component.ExitedAccount.AccountExitManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoginViewModel_Factory implements Factory {
  private final Provider userRepositoryProvider;

  private final Provider apiServiceProvider;

  private final Provider accountBanManagerProvider;

  private final Provider accountExitManagerProvider;

  private final Provider userPrefsProvider;

  public LoginViewModel_Factory(Provider userRepositoryProvider,
      Provider apiServiceProvider,
      Provider accountBanManagerProvider,
      Provider accountExitManagerProvider,
      Provider userPrefsProvider) {
    // Providers are only stored here; none is asked for a value until get() runs.
    this.userRepositoryProvider = userRepositoryProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.accountBanManagerProvider = accountBanManagerProvider;
    this.accountExitManagerProvider = accountExitManagerProvider;
    this.userPrefsProvider = userPrefsProvider;
  }

  @Override
  public LoginViewModel get() {
    // With the raw Provider type the casts are checked only at this point, so a provider bound to
    // the wrong type fails with ClassCastException on this call; the argument order must match the
    // LoginViewModel constructor.
    return newInstance((UserRepository) userRepositoryProvider.get(), (ApiService) apiServiceProvider.get(), (AccountBanManager) accountBanManagerProvider.get(), (AccountExitManager) accountExitManagerProvider.get(), (UserPrefs) userPrefsProvider.get());
  }

  public static LoginViewModel_Factory create(Provider userRepositoryProvider,
      Provider apiServiceProvider,
      Provider accountBanManagerProvider,
      Provider accountExitManagerProvider,
      Provider userPrefsProvider) {
    return new LoginViewModel_Factory(userRepositoryProvider, apiServiceProvider, accountBanManagerProvider, accountExitManagerProvider, userPrefsProvider);
  }

  public static LoginViewModel newInstance(UserRepository userRepository, ApiService apiService,
      AccountBanManager accountBanManager, AccountExitManager accountExitManager,
      UserPrefs userPrefs) {
    return new LoginViewModel(userRepository, apiService, accountBanManager, accountExitManager, userPrefs);
  }
}
