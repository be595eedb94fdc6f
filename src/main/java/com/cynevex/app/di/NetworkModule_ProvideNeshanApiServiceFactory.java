/*
 * Turns a Retrofit into the NeshanApiService binding. create stores a Retrofit provider. Each
 * get() resolves it and calls provideNeshanApiService, which asks NetworkModule for the service
 * and rejects a null result. Which Retrofit is passed is decided only by the provider given to
 * create.
 */
package com.cynevex.app.di;

import com.cynevex.app.data.remote.api.NeshanApiService;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NetworkModule_ProvideNeshanApiServiceFactory implements Factory {
  /**
   * Supplies the Retrofit used to build the Neshan service.
   */
  private final Provider retrofitProvider;

  public NetworkModule_ProvideNeshanApiServiceFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NeshanApiService get() {
    // The raw value is cast to Retrofit and then passed straight through.
    return provideNeshanApiService((Retrofit) retrofitProvider.get());
  }

  public static NetworkModule_ProvideNeshanApiServiceFactory create(
      Provider retrofitProvider) {
    return new NetworkModule_ProvideNeshanApiServiceFactory(retrofitProvider);
  }

  /**
   * Expects the retrofit from the Neshan provider. Passing the main one still compiles and casts,
   * since both are Retrofit.
   */
  public static NeshanApiService provideNeshanApiService(Retrofit retrofit) {
    NeshanApiService service = NetworkModule.INSTANCE.provideNeshanApiService(retrofit);
    // A null service from the module throws here instead of reaching NeshanRepository.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
