/*
 * Supplies the promotions key flag to Dagger: get boxes the result of provide, which KeyModule
 * makes always true, into a Boolean.
 */
package com.cynevex.app.presentation.ui.promotions;

import dagger.internal.Factory;

public final class PromotionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PromotionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PromotionsViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * The create method always returns this one instance, built when InstanceHolder is first
     * initialized rather than when the outer class loads.
     */
    static final PromotionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PromotionsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
