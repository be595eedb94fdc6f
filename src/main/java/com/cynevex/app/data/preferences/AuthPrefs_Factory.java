package com.cynevex.app.data.preferences;

import android.content.Context;

import app.initializer.d_2;

public final class AuthPrefs_Factory implements d_2 {
  private final d_2 contextProvider;

  public AuthPrefs_Factory(d_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Each get() constructs a fresh AuthPrefs. The cast throws ClassCastException if the provider
   * yields anything but a Context.
   */
  @Override
  public AuthPrefs get() {
    return newInstance((Context) contextProvider.get());
  }

  public static AuthPrefs_Factory create(d_2 contextProvider) {
    return new AuthPrefs_Factory(contextProvider);
  }

  public static AuthPrefs newInstance(Context context) {
    return new AuthPrefs(context);
  }
}
