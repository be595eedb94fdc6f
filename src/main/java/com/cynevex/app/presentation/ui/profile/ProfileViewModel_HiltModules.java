/*
 * Groups the two Hilt module halves for ProfileViewModel: BindsModule exposes it as a ViewModel,
 * and KeyModule.provide always returns true.
 */
package com.cynevex.app.presentation.ui.profile;

import androidx.lifecycle.ViewModel;

public final class ProfileViewModel_HiltModules {
  private ProfileViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ProfileViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {

      return true;
    }
  }
}
