/*
 * Dagger factory for KeyModule's boolean. get() boxes the result of provide(), which delegates to
 * AccountExitRootViewModel_HiltModules.KeyModule.provide and is therefore always true. create()
 * returns one shared instance, built only when InstanceHolder is first loaded.
 */
package com.cynevex.app.presentation.component.ExitedAccount;

import dagger.internal.Factory;

public final class AccountExitRootViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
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
