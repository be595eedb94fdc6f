/*
 * Supplies the KeyModule value through Dagger's Factory interface: get boxes the boolean from
 * provide, which forwards to KeyModule.provide and so always yields true.
 */
package com.cynevex.app.presentation.ui.editplace;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class EditPlaceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EditPlaceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EditPlaceViewModel_HiltModules.KeyModule.provide();
  }

  // The holder's single instance is created when create first touches this class, through Java's
  // lazy class initialization, and every later call reuses it.
  public static final class InstanceHolder {
    static final EditPlaceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditPlaceViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
