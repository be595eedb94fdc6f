/*
 * Groups two holders for the view model that cannot be instantiated. BindsModule declares an
 * abstract binds method from AddPlaceViewModel to ViewModel, and KeyModule.provide() always
 * returns true.
 */
package com.cynevex.app.presentation.ui.addplace;

import androidx.lifecycle.ViewModel;

public final class AddPlaceViewModel_HiltModules {
  private AddPlaceViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AddPlaceViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
