package com.cynevex.app.presentation.component.ExitedAccount;

import app.initializer.d_2;

/**
 * Stateless, so the single instance in InstanceHolder serves every caller.
 */
public final class AccountExitRootViewModel_HiltModules_KeyModule_ProvideFactory implements d_2 {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AccountExitRootViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AccountExitRootViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final AccountExitRootViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountExitRootViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
