/*
 * Supplies the Neshan OkHttpClient from NetworkModule. It takes no dependencies, so create hands
 * out one shared factory, and each get() asks the module again.
 */
package com.cynevex.app.di;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideNeshanOkHttpClientFactory implements Factory {
  @Override
  public OkHttpClient get() {
    return provideNeshanOkHttpClient();
  }

  public static NetworkModule_ProvideNeshanOkHttpClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OkHttpClient provideNeshanOkHttpClient() {
    OkHttpClient okHttpClient = NetworkModule.INSTANCE.provideNeshanOkHttpClient();
    // A null client makes this throw.
    Preconditions.checkNotNullFromProvides(okHttpClient);
    return okHttpClient;
  }

  /**
   * The holder is initialized on first use of create, so the single factory is built lazily and
   * only once.
   */
  public static final class InstanceHolder {
    static final NetworkModule_ProvideNeshanOkHttpClientFactory INSTANCE = new NetworkModule_ProvideNeshanOkHttpClientFactory();

    private InstanceHolder() {}
  }
}
