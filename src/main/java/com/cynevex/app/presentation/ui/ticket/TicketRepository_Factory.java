/*
 * Builds TicketRepository instances for Dagger from three providers. The static create stores
 * them, get reads each provider on every call, and newInstance calls the repository constructor in
 * a fixed argument order.
 */
package com.cynevex.app.presentation.ui.ticket;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.cynevex.app.data.remote.api.ApiService;
import com.cynevex.app.presentation.component.BannedAccount.AccountBanManager;
import com.cynevex.app.presentation.component.ExitedAccount.AccountExitManager;

@SuppressWarnings({"unchecked","rawtypes"})
public final class TicketRepository_Factory implements Factory {
  // The raw Provider fields make the casts in get unchecked, so a wrong binding fails at runtime
  // with ClassCastException.
  private final Provider apiServiceProvider;

  private final Provider accountBanManagerProvider;

  private final Provider accountExitManagerProvider;

  public TicketRepository_Factory(Provider apiServiceProvider,
      Provider accountBanManagerProvider,
      Provider accountExitManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.accountBanManagerProvider = accountBanManagerProvider;
    this.accountExitManagerProvider = accountExitManagerProvider;
  }

  // Creates a new repository on every call; any sharing of instances depends on what the providers
  // return.
  @Override
  public TicketRepository get() {
    return newInstance((ApiService) apiServiceProvider.get(), (AccountBanManager) accountBanManagerProvider.get(),
        (AccountExitManager) accountExitManagerProvider.get());
  }

  // Static entry point equal to the constructor, with the same argument order.
  public static TicketRepository_Factory create(Provider apiServiceProvider,
      Provider accountBanManagerProvider,
      Provider accountExitManagerProvider) {
    return new TicketRepository_Factory(apiServiceProvider, accountBanManagerProvider, accountExitManagerProvider);
  }

  // Direct construction path used by get; the argument order must match the TicketRepository
  // constructor.
  public static TicketRepository newInstance(ApiService apiService,
      AccountBanManager accountBanManager, AccountExitManager accountExitManager) {
    return new TicketRepository(apiService, accountBanManager, accountExitManager);
  }
}
