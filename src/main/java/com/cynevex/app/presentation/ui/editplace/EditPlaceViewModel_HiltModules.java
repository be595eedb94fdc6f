/*
 * Groups the two nested holders for the view model's map binding: KeyModule's provide always
 * returns true, and BindsModule declares an abstract binds that types EditPlaceViewModel as a
 * ViewModel.
 */
package com.cynevex.app.presentation.ui.editplace;

import androidx.lifecycle.ViewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class EditPlaceViewModel_HiltModules {
  private EditPlaceViewModel_HiltModules() {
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

    public abstract ViewModel binds(EditPlaceViewModel vm);
  }
}
