/*
 * Supplies the boxed result of KeyModule.provide(), which is always true. It is stateless, so
 * create() hands out one shared instance; that instance is built when InstanceHolder is first
 * initialized, which happens on the first create() call.
 */
package com.cynevex.app.presentation.ui.pending;

import dagger.internal.Factory;

public final class PendingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PendingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PendingViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final PendingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PendingViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
