/*
 * Groups two uninstantiable holders for MyProfileViewModel: BindsModule declares an abstract
 * method returning it as a ViewModel, and KeyModule.provide() always returns true.
 */
package com.cynevex.app.presentation.ui.myprofile;

import androidx.lifecycle.ViewModel;

public final class MyProfileViewModel_HiltModules {
  private MyProfileViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MyProfileViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
