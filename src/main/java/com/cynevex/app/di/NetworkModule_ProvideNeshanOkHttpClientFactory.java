package com.cynevex.app.di;

import n8.i_2;

import app.initializer.d_2;

import qc.u_2;

public final class NetworkModule_ProvideNeshanOkHttpClientFactory implements d_2 {
  @Override
  public u_2 get() {
    return provideNeshanOkHttpClient();
  }

  /**
   * Takes no inputs, so a single factory from InstanceHolder is reused. The client itself is still
   * requested from the module on every get().
   */
  public static NetworkModule_ProvideNeshanOkHttpClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static u_2 provideNeshanOkHttpClient() {
    u_2 okHttpClient = NetworkModule.INSTANCE.provideNeshanOkHttpClient();
    i_2.p(okHttpClient);
    return okHttpClient;
  }

  public static final class InstanceHolder {
    static final NetworkModule_ProvideNeshanOkHttpClientFactory INSTANCE = new NetworkModule_ProvideNeshanOkHttpClientFactory();

    private InstanceHolder() {}
  }
}
