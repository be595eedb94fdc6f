/*
 * Groups two nested holders that Hilt uses for RegisterViewModel. KeyModule.provide always returns
 * true, and BindsModule declares the binding of the view model as a ViewModel; private
 * constructors keep both from being instantiated.
 */
package com.cynevex.app.presentation.ui.register;

import androidx.lifecycle.ViewModel;

public final class RegisterViewModel_HiltModules {
  private RegisterViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(RegisterViewModel vm);
  }
}
