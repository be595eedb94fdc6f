/*
 * Groups the Hilt module declarations for TripViewModel: one binds it as a ViewModel, and the
 * other supplies a key flag that is true.
 */
package com.cynevex.app.presentation.ui.trip;

import androidx.lifecycle.ViewModel;

public final class TripViewModel_HiltModules {
  /**
   * Private constructors keep these holder classes from being instantiated.
   */
  private TripViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(TripViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
