package com.cynevex.app.di;

import n8.i_2;

import nd.t0_2;

import app.initializer.d_2;

import q9.m_2;

import qc.u_2;

public final class NetworkModule_ProvideMainRetrofitFactory implements d_2 {
  private final d_2 okHttpClientProvider;

  private final d_2 gsonProvider;

  public NetworkModule_ProvideMainRetrofitFactory(d_2 okHttpClientProvider,
      d_2 gsonProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public t0_2 get() {
    return provideMainRetrofit((u_2) okHttpClientProvider.get(), (m_2) gsonProvider.get());
  }

  public static NetworkModule_ProvideMainRetrofitFactory create(
      d_2 okHttpClientProvider, d_2 gsonProvider) {
    return new NetworkModule_ProvideMainRetrofitFactory(okHttpClientProvider, gsonProvider);
  }

  /**
   * Combines the main client with the gson instance. The main and Neshan clients are both u_2, so
   * a swap at create time passes every cast, and only the wiring keeps them apart.
   */
  public static t0_2 provideMainRetrofit(u_2 okHttpClient, m_2 gson) {
    t0_2 retrofit = NetworkModule.INSTANCE.provideMainRetrofit(okHttpClient, gson);
    i_2.p(retrofit);
    return retrofit;
  }
}
