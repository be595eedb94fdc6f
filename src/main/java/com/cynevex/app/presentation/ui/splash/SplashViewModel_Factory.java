/*
 * Builds SplashViewModel instances for Dagger from six providers, one per constructor dependency.
 * The static create stores the providers, get pulls a fresh value from each one on every call, and
 * newInstance passes them to the view-model constructor in a fixed order.
 */
package com.cynevex.app.presentation.ui.splash;

import com.cynevex.app.data.preferences.AuthPrefs;
import com.cynevex.app.data.preferences.UserPrefs;
import com.cynevex.app.data.remote.api.ApiService;
import com.cynevex.app.presentation.component.BannedAccount.AccountBanManager;
import com.cynevex.app.presentation.component.ExitedAccount.AccountExitManager;
import com.cynevex.app.presentation.ui.login.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The providers are raw types, so the casts in get are unchecked and a provider that returns the
 * wrong type fails only at runtime with ClassCastException.
 */
@SuppressWarnings({"unchecked","rawtypes"})
public final class SplashViewModel_Factory implements Factory {
  // Each provider field is final and is read in get on every call, so nothing is cached between
  // instances.
  private final Provider userRepositoryProvider;

  private final Provider userPrefsProvider;

  private final Provider authPrefsProvider;

  private final Provider apiServiceProvider;

  private final Provider accountBanManagerProvider;

  private final Provider accountExitManagerProvider;

  public SplashViewModel_Factory(Provider userRepositoryProvider,
      Provider userPrefsProvider, Provider authPrefsProvider,
      Provider apiServiceProvider, Provider accountBanManagerProvider,
      Provider accountExitManagerProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.userPrefsProvider = userPrefsProvider;
    this.authPrefsProvider = authPrefsProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.accountBanManagerProvider = accountBanManagerProvider;
    this.accountExitManagerProvider = accountExitManagerProvider;
  }

  // Calls all six providers in declaration order and casts each result, then delegates to
  // newInstance. Adding a dependency means changing the fields, both constructors and this
  // argument list together.
  @Override
  public SplashViewModel get() {
    return newInstance((UserRepository) userRepositoryProvider.get(), (UserPrefs) userPrefsProvider.get(),
        (AuthPrefs) authPrefsProvider.get(), (ApiService) apiServiceProvider.get(),
        (AccountBanManager) accountBanManagerProvider.get(),
        (AccountExitManager) accountExitManagerProvider.get());
  }

  // Static entry point equal to calling the constructor; the argument order must match the fields.
  public static SplashViewModel_Factory create(
      Provider userRepositoryProvider, Provider userPrefsProvider,
      Provider authPrefsProvider, Provider apiServiceProvider,
      Provider accountBanManagerProvider,
      Provider accountExitManagerProvider) {
    return new SplashViewModel_Factory(userRepositoryProvider, userPrefsProvider, authPrefsProvider, apiServiceProvider, accountBanManagerProvider, accountExitManagerProvider);
  }

  // Direct construction path that get uses, also usable without providers when the dependencies
  // are already at hand.
  public static SplashViewModel newInstance(UserRepository userRepository, UserPrefs userPrefs,
      AuthPrefs authPrefs, ApiService apiService, AccountBanManager accountBanManager,
      AccountExitManager accountExitManager) {
    return new SplashViewModel(userRepository, userPrefs, authPrefs, apiService, accountBanManager, accountExitManager);
  }
}
