/*
 * Holds the Hilt module types for PendingViewModel. BindsModule declares the
 * PendingViewModel-to-ViewModel binding, and KeyModule's provide() always returns true.
 */
package com.cynevex.app.presentation.ui.pending;

import androidx.lifecycle.ViewModel;

public final class PendingViewModel_HiltModules {
  private PendingViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PendingViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
