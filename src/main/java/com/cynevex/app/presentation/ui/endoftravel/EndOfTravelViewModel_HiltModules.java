/*
 * Groups the two nested holders for this view model's map binding: KeyModule's provide always
 * returns true, and BindsModule declares an abstract binds typing EndOfTravelViewModel as a
 * ViewModel.
 */
package com.cynevex.app.presentation.ui.endoftravel;

import androidx.lifecycle.ViewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class EndOfTravelViewModel_HiltModules {
  private EndOfTravelViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(EndOfTravelViewModel vm);
  }
}
