package com.cynevex.app.presentation.ui.splash;

import androidx.lifecycle.x0_2;

public final class SplashViewModel_HiltModules {
  private SplashViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Declaration only, with no body. SplashViewModel must be assignable to x0_2.
     */
    public abstract x0_2 binds(SplashViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true. Only the presence of the entry matters, not the value.
     */
    public static boolean provide() {
      return true;
    }
  }
}
