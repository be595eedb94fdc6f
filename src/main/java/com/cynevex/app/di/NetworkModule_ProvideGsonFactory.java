package com.cynevex.app.di;

import n8.i_2;

import app.initializer.d_2;

import q9.m_2;

public final class NetworkModule_ProvideGsonFactory implements d_2 {
  @Override
  public m_2 get() {
    return provideGson();
  }

  /**
   * This factory has no inputs, so the single shared factory in InstanceHolder is reused; that
   * holder is initialized on the first create(). get() still asks the module for gson each time.
   */
  public static NetworkModule_ProvideGsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static m_2 provideGson() {
    m_2 gson = NetworkModule.INSTANCE.provideGson();
    i_2.p(gson);
    return gson;
  }

  public static final class InstanceHolder {
    static final NetworkModule_ProvideGsonFactory INSTANCE = new NetworkModule_ProvideGsonFactory();

    private InstanceHolder() {}
  }
}
