package com.cynevex.app.presentation.component.ExitedAccount;

import app.initializer.d_2;

public final class AccountExitRootViewModel_Factory implements d_2 {
  private final d_2 accountExitManagerProvider;

  public AccountExitRootViewModel_Factory(
      d_2 accountExitManagerProvider) {
    this.accountExitManagerProvider = accountExitManagerProvider;
  }

  /**
   * Asks the provider afresh on each call and casts the result. A provider that yields anything
   * other than an AccountExitManager throws ClassCastException here.
   */
  @Override
  public AccountExitRootViewModel get() {
    return newInstance((AccountExitManager) accountExitManagerProvider.get());
  }

  public static AccountExitRootViewModel_Factory create(
      d_2 accountExitManagerProvider) {
    return new AccountExitRootViewModel_Factory(accountExitManagerProvider);
  }

  /**
   * Builds a new view model on every call.
   */
  public static AccountExitRootViewModel newInstance(AccountExitManager accountExitManager) {
    return new AccountExitRootViewModel(accountExitManager);
  }
}
