/*
 * Groups the promotions view-model modules: BindsModule declares PromotionsViewModel as a
 * ViewModel binding, and KeyModule.provide always returns true.
 */
package com.cynevex.app.presentation.ui.promotions;

import androidx.lifecycle.ViewModel;

public final class PromotionsViewModel_HiltModules {
  private PromotionsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PromotionsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {

      return true;
    }
  }
}
