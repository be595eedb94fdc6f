package com.cynevex.app.di;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideMainRetrofitFactory implements Factory {
  private final Provider okHttpClientProvider;

  private final Provider gsonProvider;

  public NetworkModule_ProvideMainRetrofitFactory(Provider okHttpClientProvider,
      Provider gsonProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return provideMainRetrofit((OkHttpClient) okHttpClientProvider.get(), (Gson) gsonProvider.get());
  }

  public static NetworkModule_ProvideMainRetrofitFactory create(
      Provider okHttpClientProvider, Provider gsonProvider) {
    return new NetworkModule_ProvideMainRetrofitFactory(okHttpClientProvider, gsonProvider);
  }

  /**
   * Combines the main client with the gson instance. The main and Neshan clients are both
   * OkHttpClient, so a swap at create time passes every cast, and only the wiring keeps them apart.
   */
  public static Retrofit provideMainRetrofit(OkHttpClient okHttpClient, Gson gson) {
    Retrofit retrofit = NetworkModule.INSTANCE.provideMainRetrofit(okHttpClient, gson);
    Preconditions.checkNotNullFromProvides(retrofit);
    return retrofit;
  }
}
