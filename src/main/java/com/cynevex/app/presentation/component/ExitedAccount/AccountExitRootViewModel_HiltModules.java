/*
 * Hilt module holders for AccountExitRootViewModel. BindsModule declares its binding as a
 * ViewModel, and KeyModule.provide always returns true. Private constructors prevent
 * instantiation.
 */
package com.cynevex.app.presentation.component.ExitedAccount;

import androidx.lifecycle.ViewModel;

public final class AccountExitRootViewModel_HiltModules {
  private AccountExitRootViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(AccountExitRootViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
