/*
 * Dagger factory that always yields true through KeyModule.provide and hands out one shared
 * instance from a holder class.
 */
package com.cynevex.app.presentation.ui.ticket;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TicketViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  // Returns the holder's single instance, which the JVM creates on the holder's first use.
  public static TicketViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Delegates to KeyModule.provide, which returns true, so get boxes that constant.
  public static boolean provide() {
    return TicketViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final TicketViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
