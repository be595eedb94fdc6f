/*
 * Exposes the KeyModule value through Dagger's Factory interface: get boxes the boolean from
 * provide, which forwards to KeyModule.provide and therefore always yields true.
 */
package com.cynevex.app.presentation.ui.endoftravel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class EndOfTravelViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EndOfTravelViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EndOfTravelViewModel_HiltModules.KeyModule.provide();
  }

  // The single shared instance is built when create first touches this holder, through Java's lazy
  // class initialization, and every later call returns that same object.
  public static final class InstanceHolder {
    static final EndOfTravelViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EndOfTravelViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
