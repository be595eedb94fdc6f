/*
 * Supplies the Gson binding from NetworkModule. The factory needs no inputs, so create always
 * returns one shared instance.
 */
package com.cynevex.app.di;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import com.google.gson.Gson;

public final class NetworkModule_ProvideGsonFactory implements Factory {
  @Override
  public Gson get() {
    return provideGson();
  }

  public static NetworkModule_ProvideGsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call asks the module again; a null result throws.
   */
  public static Gson provideGson() {
    Gson gson = NetworkModule.INSTANCE.provideGson();
    Preconditions.checkNotNullFromProvides(gson);
    return gson;
  }

  /**
   * The JVM initializes this holder on first access from create, which builds the single factory
   * lazily and exactly once.
   */
  public static final class InstanceHolder {
    static final NetworkModule_ProvideGsonFactory INSTANCE = new NetworkModule_ProvideGsonFactory();

    private InstanceHolder() {}
  }
}
