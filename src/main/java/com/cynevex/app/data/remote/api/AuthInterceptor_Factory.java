package com.cynevex.app.data.remote.api;

import com.cynevex.app.data.preferences.AuthPrefs;

import app.initializer.d_2;

public final class AuthInterceptor_Factory implements d_2 {
  private final d_2 authPrefsProvider;

  public AuthInterceptor_Factory(d_2 authPrefsProvider) {
    this.authPrefsProvider = authPrefsProvider;
  }

  /**
   * Builds a fresh AuthInterceptor per call. Its AuthPrefs is fetched from the provider at call
   * time, not when the factory is created.
   */
  @Override
  public AuthInterceptor get() {
    return newInstance((AuthPrefs) authPrefsProvider.get());
  }

  public static AuthInterceptor_Factory create(d_2 authPrefsProvider) {
    return new AuthInterceptor_Factory(authPrefsProvider);
  }

  public static AuthInterceptor newInstance(AuthPrefs authPrefs) {
    return new AuthInterceptor(authPrefs);
  }
}
