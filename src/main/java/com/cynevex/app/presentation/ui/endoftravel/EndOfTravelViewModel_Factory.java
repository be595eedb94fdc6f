/*
 * Builds EndOfTravelViewModel instances for Dagger from three providers: the API service, the ban
 * manager and the exit manager. get asks each provider for a value in that order and passes them
 * to newInstance. create only wraps the providers, and newInstance calls the constructor directly
 * for callers that already hold all three dependencies.
 */
package com.cynevex.app.presentation.ui.endoftravel;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.cynevex.app.data.remote.api.ApiService;
import com.cynevex.app.presentation.component.BannedAccount.AccountBanManager;
import com.cynevex.app.presentation.component.ExitedAccount.AccountExitManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class EndOfTravelViewModel_Factory implements Factory {
  private final Provider apiServiceProvider;

  private final Provider accountBanManagerProvider;

  private final Provider accountExitManagerProvider;

  public EndOfTravelViewModel_Factory(Provider apiServiceProvider,
      Provider accountBanManagerProvider,
      Provider accountExitManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.accountBanManagerProvider = accountBanManagerProvider;
    this.accountExitManagerProvider = accountExitManagerProvider;
  }

  @Override
  public EndOfTravelViewModel get() {
    // Values are fetched on every get, so sharing depends on each provider's scope; a provider
    // returning the wrong type surfaces here as ClassCastException.
    return newInstance((ApiService) apiServiceProvider.get(),
        (AccountBanManager) accountBanManagerProvider.get(),
        (AccountExitManager) accountExitManagerProvider.get());
  }

  public static EndOfTravelViewModel_Factory create(Provider apiServiceProvider,
      Provider accountBanManagerProvider,
      Provider accountExitManagerProvider) {
    return new EndOfTravelViewModel_Factory(apiServiceProvider, accountBanManagerProvider, accountExitManagerProvider);
  }

  public static EndOfTravelViewModel newInstance(ApiService apiService,
      AccountBanManager accountBanManager, AccountExitManager accountExitManager) {
    return new EndOfTravelViewModel(apiService, accountBanManager, accountExitManager);
  }
}
