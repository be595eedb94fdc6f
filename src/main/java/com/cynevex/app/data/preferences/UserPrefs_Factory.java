package com.cynevex.app.data.preferences;

import android.content.Context;

import app.initializer.d_2;

public final class UserPrefs_Factory implements d_2 {
  private final d_2 contextProvider;

  public UserPrefs_Factory(d_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Each get() constructs a fresh UserPrefs. The cast throws ClassCastException if the provider
   * yields anything but a Context.
   */
  @Override
  public UserPrefs get() {
    return newInstance((Context) contextProvider.get());
  }

  public static UserPrefs_Factory create(d_2 contextProvider) {
    return new UserPrefs_Factory(contextProvider);
  }

  public static UserPrefs newInstance(Context context) {
    return new UserPrefs(context);
  }
}
