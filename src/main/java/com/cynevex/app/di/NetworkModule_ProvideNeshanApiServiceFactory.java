package com.cynevex.app.di;

import com.cynevex.app.data.remote.api.NeshanApiService;

import n8.i_2;

import nd.t0_2;

import app.initializer.d_2;

public final class NetworkModule_ProvideNeshanApiServiceFactory implements d_2 {
  private final d_2 retrofitProvider;

  public NetworkModule_ProvideNeshanApiServiceFactory(d_2 retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NeshanApiService get() {
    return provideNeshanApiService((t0_2) retrofitProvider.get());
  }

  public static NetworkModule_ProvideNeshanApiServiceFactory create(
      d_2 retrofitProvider) {
    return new NetworkModule_ProvideNeshanApiServiceFactory(retrofitProvider);
  }

  /**
   * Expects the retrofit from the Neshan provider. Passing the main one still compiles and casts,
   * since both are t0_2.
   */
  public static NeshanApiService provideNeshanApiService(t0_2 retrofit) {
    NeshanApiService service = NetworkModule.INSTANCE.provideNeshanApiService(retrofit);
    i_2.p(service);
    return service;
  }
}
