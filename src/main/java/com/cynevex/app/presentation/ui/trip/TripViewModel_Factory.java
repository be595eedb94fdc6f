/*
 * Builds TripViewModel instances for Dagger from three providers: a repository, an account-ban
 * manager and an account-exit manager. get asks each provider for a value on every call, in that
 * order, casts it, and hands all three to newInstance, which calls the constructor. create only
 * wraps the providers, so nothing is resolved until get runs.
 */
package com.cynevex.app.presentation.ui.trip;

import com.cynevex.app.data.repository.ApiServiceRepository;
import com.cynevex.app.presentation.component.BannedAccount.AccountBanManager;
import com.cynevex.app.presentation.component.ExitedAccount.AccountExitManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TripViewModel_Factory implements Factory {
  private final Provider repositoryProvider;

  private final Provider accountBanManagerProvider;

  private final Provider accountExitManagerProvider;

  public TripViewModel_Factory(Provider repositoryProvider,
      Provider accountBanManagerProvider, Provider accountExitManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.accountBanManagerProvider = accountBanManagerProvider;
    this.accountExitManagerProvider = accountExitManagerProvider;
  }

  @Override
  public TripViewModel get() {
    // A provider that returns a value of the wrong type fails here with ClassCastException, before
    // any TripViewModel is built.
    return newInstance((ApiServiceRepository) repositoryProvider.get(), (AccountBanManager) accountBanManagerProvider.get(), (AccountExitManager) accountExitManagerProvider.get());
  }

  public static TripViewModel_Factory create(Provider repositoryProvider,
      Provider accountBanManagerProvider, Provider accountExitManagerProvider) {
    return new TripViewModel_Factory(repositoryProvider, accountBanManagerProvider, accountExitManagerProvider);
  }

  public static TripViewModel newInstance(ApiServiceRepository repository,
      AccountBanManager accountBanManager, AccountExitManager accountExitManager) {
    return new TripViewModel(repository, accountBanManager, accountExitManager);
  }
}
