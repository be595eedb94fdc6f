/*
 * Builds the Neshan Retrofit from an OkHttpClient and a Gson. create stores the two providers.
 * Each get() resolves them, client first, and calls provideNeshanRetrofit, which forwards both to
 * NetworkModule and rejects a null result. This factory's output is what the Neshan service
 * factory expects as its Retrofit.
 */
package com.cynevex.app.di;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideNeshanRetrofitFactory implements Factory {
  /**
   * Must be bound to the Neshan client provider for the Retrofit to use that client.
   */
  private final Provider okHttpClientProvider;

  /**
   * Supplies the Gson, the same kind of binding the main Retrofit uses.
   */
  private final Provider gsonProvider;

  public NetworkModule_ProvideNeshanRetrofitFactory(Provider okHttpClientProvider,
      Provider gsonProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // Both providers are read on every call, and each value is cast to its declared type before
    // use.
    return provideNeshanRetrofit((OkHttpClient) okHttpClientProvider.get(), (Gson) gsonProvider.get());
  }

  public static NetworkModule_ProvideNeshanRetrofitFactory create(
      Provider okHttpClientProvider, Provider gsonProvider) {
    return new NetworkModule_ProvideNeshanRetrofitFactory(okHttpClientProvider, gsonProvider);
  }

  /**
   * Same shape as provideMainRetrofit. Both take OkHttpClient and Gson, so the types alone do not
   * stop the main client from being passed here.
   */
  public static Retrofit provideNeshanRetrofit(OkHttpClient okHttpClient, Gson gson) {
    Retrofit retrofit = NetworkModule.INSTANCE.provideNeshanRetrofit(okHttpClient, gson);
    // A null Retrofit from the module throws here.
    Preconditions.checkNotNullFromProvides(retrofit);
    return retrofit;
  }
}
