package com.cynevex.app.di;

import n8.i_2;

import nd.t0_2;

import app.initializer.d_2;

import q9.m_2;

import qc.u_2;

public final class NetworkModule_ProvideNeshanRetrofitFactory implements d_2 {
  private final d_2 okHttpClientProvider;

  private final d_2 gsonProvider;

  public NetworkModule_ProvideNeshanRetrofitFactory(d_2 okHttpClientProvider,
      d_2 gsonProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public t0_2 get() {
    return provideNeshanRetrofit((u_2) okHttpClientProvider.get(), (m_2) gsonProvider.get());
  }

  public static NetworkModule_ProvideNeshanRetrofitFactory create(
      d_2 okHttpClientProvider, d_2 gsonProvider) {
    return new NetworkModule_ProvideNeshanRetrofitFactory(okHttpClientProvider, gsonProvider);
  }

  /**
   * Same shape as provideMainRetrofit. Both take u_2 and m_2, so the types alone do not stop the
   * main client from being passed here.
   */
  public static t0_2 provideNeshanRetrofit(u_2 okHttpClient, m_2 gson) {
    t0_2 retrofit = NetworkModule.INSTANCE.provideNeshanRetrofit(okHttpClient, gson);
    i_2.p(retrofit);
    return retrofit;
  }
}
