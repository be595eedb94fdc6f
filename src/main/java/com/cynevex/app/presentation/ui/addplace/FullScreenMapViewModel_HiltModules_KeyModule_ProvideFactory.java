/*
 * Supplies the result of FullScreenMapViewModel_HiltModules.KeyModule.provide(), which is always
 * true, boxed as a Boolean through the Factory interface. create() returns one shared instance
 * held in a nested holder class.
 */
package com.cynevex.app.presentation.ui.addplace;

import dagger.internal.Factory;

public final class FullScreenMapViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FullScreenMapViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FullScreenMapViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * The JVM runs this initializer once, when InstanceHolder is first used, so every create()
     * call returns the same object.
     */
    static final FullScreenMapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FullScreenMapViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
