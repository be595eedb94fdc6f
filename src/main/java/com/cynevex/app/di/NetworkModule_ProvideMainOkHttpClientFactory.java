package com.cynevex.app.di;

import com.cynevex.app.data.remote.api.AuthInterceptor;

import n8.i_2;

import app.initializer.d_2;

import qc.u_2;

public final class NetworkModule_ProvideMainOkHttpClientFactory implements d_2 {
  private final d_2 authInterceptorProvider;

  public NetworkModule_ProvideMainOkHttpClientFactory(
      d_2 authInterceptorProvider) {
    this.authInterceptorProvider = authInterceptorProvider;
  }

  @Override
  public u_2 get() {
    // The interceptor is fetched on every get(). If its provider builds a new one per call, each
    // client gets its own interceptor.
    return provideMainOkHttpClient((AuthInterceptor) authInterceptorProvider.get());
  }

  public static NetworkModule_ProvideMainOkHttpClientFactory create(
      d_2 authInterceptorProvider) {
    return new NetworkModule_ProvideMainOkHttpClientFactory(authInterceptorProvider);
  }

  /**
   * The main client is built around AuthInterceptor, while the Neshan client's provider takes no
   * arguments.
   */
  public static u_2 provideMainOkHttpClient(AuthInterceptor authInterceptor) {
    u_2 okHttpClient = NetworkModule.INSTANCE.provideMainOkHttpClient(authInterceptor);
    i_2.p(okHttpClient);
    return okHttpClient;
  }
}
