/*
 * Dagger factory for AccountExitRootViewModel. Each get() asks the stored provider for a manager,
 * casts it to AccountExitManager and passes it to the constructor. A provider that supplies any
 * other type fails with ClassCastException at that point.
 */
package com.cynevex.app.presentation.component.ExitedAccount;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AccountExitRootViewModel_Factory implements Factory {
  private final Provider accountExitManagerProvider;

  public AccountExitRootViewModel_Factory(
      Provider accountExitManagerProvider) {
    this.accountExitManagerProvider = accountExitManagerProvider;
  }

  @Override
  public AccountExitRootViewModel get() {
    return newInstance((AccountExitManager) accountExitManagerProvider.get());
  }

  public static AccountExitRootViewModel_Factory create(
      Provider accountExitManagerProvider) {
    return new AccountExitRootViewModel_Factory(accountExitManagerProvider);
  }

  public static AccountExitRootViewModel newInstance(AccountExitManager accountExitManager) {
    return new AccountExitRootViewModel(accountExitManager);
  }
}
