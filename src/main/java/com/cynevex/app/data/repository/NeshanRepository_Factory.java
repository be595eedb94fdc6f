package com.cynevex.app.data.repository;

import com.cynevex.app.data.remote.api.NeshanApiService;

import app.initializer.d_2;

public final class NeshanRepository_Factory implements d_2 {
  private final d_2 apiServiceProvider;

  public NeshanRepository_Factory(d_2 apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Builds a NeshanRepository over whatever NeshanApiService the provider returns at that moment.
   * Nothing is kept between calls.
   */
  @Override
  public NeshanRepository get() {
    return newInstance((NeshanApiService) apiServiceProvider.get());
  }

  public static NeshanRepository_Factory create(d_2 apiServiceProvider) {
    return new NeshanRepository_Factory(apiServiceProvider);
  }

  public static NeshanRepository newInstance(NeshanApiService apiService) {
    return new NeshanRepository(apiService);
  }
}
