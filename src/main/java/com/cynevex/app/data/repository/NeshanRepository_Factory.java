/*
 * Creates NeshanRepository from a NeshanApiService. get() resolves the one provider and forwards
 * the result to newInstance, which calls the constructor, so every get() yields a new repository.
 */
package com.cynevex.app.data.repository;

import com.cynevex.app.data.remote.api.NeshanApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NeshanRepository_Factory implements Factory {
  private final Provider apiServiceProvider;

  public NeshanRepository_Factory(Provider apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public NeshanRepository get() {
    // The cast only checks the NeshanApiService type; it does not check which binding produced it.
    return newInstance((NeshanApiService) apiServiceProvider.get());
  }

  public static NeshanRepository_Factory create(Provider apiServiceProvider) {
    return new NeshanRepository_Factory(apiServiceProvider);
  }

  public static NeshanRepository newInstance(NeshanApiService apiService) {
    return new NeshanRepository(apiService);
  }
}
