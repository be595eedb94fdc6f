/*
 * Dagger factory for AccountExitManager: one shared factory, held lazily in InstanceHolder, builds
 * a brand-new manager on every get() call through the no-argument constructor.
 */
package com.cynevex.app.presentation.component.ExitedAccount;

import dagger.internal.Factory;

public final class AccountExitManager_Factory implements Factory {
  @Override
  public AccountExitManager get() {
    return newInstance();
  }

  public static AccountExitManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AccountExitManager newInstance() {
    return new AccountExitManager();
  }

  public static final class InstanceHolder {
    static final AccountExitManager_Factory INSTANCE = new AccountExitManager_Factory();

    private InstanceHolder() {}
  }
}
