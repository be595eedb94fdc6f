/*
 * Exposes SavedPlacesViewModel_HiltModules.KeyModule.provide as a Dagger factory. get boxes its
 * true result into a Boolean. create returns one shared instance held in InstanceHolder, whose
 * static field is set when that holder class is first initialized.
 */
package com.cynevex.app.presentation.ui.savedplaces;

import dagger.internal.Factory;

public final class SavedPlacesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SavedPlacesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SavedPlacesViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final SavedPlacesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SavedPlacesViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
