package com.cynevex.app.di;

import com.cynevex.app.data.remote.api.ApiService;

import n8.i_2;

import nd.t0_2;

import app.initializer.d_2;

public final class NetworkModule_ProvideApiServiceFactory implements d_2 {
  private final d_2 retrofitProvider;

  public NetworkModule_ProvideApiServiceFactory(d_2 retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return provideApiService((t0_2) retrofitProvider.get());
  }

  public static NetworkModule_ProvideApiServiceFactory create(
      d_2 retrofitProvider) {
    return new NetworkModule_ProvideApiServiceFactory(retrofitProvider);
  }

  /**
   * Builds ApiService from the retrofit argument. Which one that is depends only on the provider
   * given to create.
   */
  public static ApiService provideApiService(t0_2 retrofit) {
    ApiService service = NetworkModule.INSTANCE.provideApiService(retrofit);
    i_2.p(service);
    return service;
  }
}
