/*
 * Produces the main OkHttpClient by handing an AuthInterceptor to NetworkModule. The graph creates
 * this factory with an interceptor provider. Each get() resolves that provider, and
 * provideMainOkHttpClient forwards the interceptor to the module and rejects a null client.
 */
package com.cynevex.app.di;

import com.cynevex.app.data.remote.api.AuthInterceptor;

import dagger.internal.Preconditions;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideMainOkHttpClientFactory implements Factory {
  private final Provider authInterceptorProvider;

  public NetworkModule_ProvideMainOkHttpClientFactory(
      Provider authInterceptorProvider) {
    this.authInterceptorProvider = authInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // A fresh AuthInterceptor lookup happens on every get(); whether it is shared depends on how
    // its provider is bound.
    return provideMainOkHttpClient((AuthInterceptor) authInterceptorProvider.get());
  }

  public static NetworkModule_ProvideMainOkHttpClientFactory create(
      Provider authInterceptorProvider) {
    return new NetworkModule_ProvideMainOkHttpClientFactory(authInterceptorProvider);
  }

  public static OkHttpClient provideMainOkHttpClient(AuthInterceptor authInterceptor) {
    OkHttpClient okHttpClient = NetworkModule.INSTANCE.provideMainOkHttpClient(authInterceptor);
    // The check turns a null client into an immediate exception.
    Preconditions.checkNotNullFromProvides(okHttpClient);
    return okHttpClient;
  }
}
