/*
 * Builds AuthInterceptor objects from an AuthPrefs. get() resolves the provider on each call and
 * passes the result to newInstance, so every call constructs a new interceptor.
 */
package com.cynevex.app.data.remote.api;

import com.cynevex.app.data.preferences.AuthPrefs;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthInterceptor_Factory implements Factory {
  private final Provider authPrefsProvider;

  public AuthInterceptor_Factory(Provider authPrefsProvider) {
    this.authPrefsProvider = authPrefsProvider;
  }

  @Override
  public AuthInterceptor get() {
    // The raw provider value is cast to AuthPrefs, so a mis-bound provider fails here.
    return newInstance((AuthPrefs) authPrefsProvider.get());
  }

  public static AuthInterceptor_Factory create(Provider authPrefsProvider) {
    return new AuthInterceptor_Factory(authPrefsProvider);
  }

  public static AuthInterceptor newInstance(AuthPrefs authPrefs) {
    return new AuthInterceptor(authPrefs);
  }
}
