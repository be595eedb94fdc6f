/*
 * Dagger factory that exposes KeyModule.provide as a boxed Boolean, shared through one lazily
 * created instance.
 */
package com.cynevex.app.presentation.ui.trip;

import dagger.internal.Factory;

public final class TripViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TripViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TripViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized on first access to INSTANCE, so the singleton is built only
   * when create is first called, with no explicit locking.
   */
  public static final class InstanceHolder {
    static final TripViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TripViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
