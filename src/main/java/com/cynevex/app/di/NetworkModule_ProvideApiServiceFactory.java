/*
 * Turns a Retrofit into the ApiService binding. get() resolves the Retrofit provider and calls
 * provideApiService, which asks NetworkModule for the service and rejects null before returning
 * it.
 */
package com.cynevex.app.di;

import com.cynevex.app.data.remote.api.ApiService;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NetworkModule_ProvideApiServiceFactory implements Factory {
  private final Provider retrofitProvider;

  public NetworkModule_ProvideApiServiceFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    // The cast checks only that the value is a Retrofit, not which Retrofit binding supplied it.
    return provideApiService((Retrofit) retrofitProvider.get());
  }

  public static NetworkModule_ProvideApiServiceFactory create(
      Provider retrofitProvider) {
    return new NetworkModule_ProvideApiServiceFactory(retrofitProvider);
  }

  public static ApiService provideApiService(Retrofit retrofit) {
    ApiService service = NetworkModule.INSTANCE.provideApiService(retrofit);
    // A null service from the module throws here.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
