/*
 * Groups two uninstantiable holders for LoginViewModel: BindsModule declares an abstract method
 * returning it as a ViewModel, and KeyModule.provide() always returns true.
 */
package com.cynevex.app.presentation.ui.login;

import androidx.lifecycle.ViewModel;

public final class LoginViewModel_HiltModules {
  private LoginViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(LoginViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
