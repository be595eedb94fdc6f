/*
 * Builds LocationRepository instances. get() reads a NeshanApiService and a UserPrefs from the two
 * stored providers on every call and passes them to newInstance, which calls the constructor.
 * create() wraps a pair of providers in a new factory.
 */
package com.cynevex.app.presentation.ui.addplace;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.cynevex.app.data.preferences.UserPrefs;
import com.cynevex.app.data.remote.api.NeshanApiService;

public final class LocationRepository_Factory implements Factory {
  private final Provider neshanApiServiceProvider;

  private final Provider userPrefsProvider;

  public LocationRepository_Factory(Provider neshanApiServiceProvider,
      Provider userPrefsProvider) {
    this.neshanApiServiceProvider = neshanApiServiceProvider;
    this.userPrefsProvider = userPrefsProvider;
  }

  @Override
  public LocationRepository get() {
    // The providers are raw, so a provider that yields the wrong type fails at these casts with
    // ClassCastException.
    return newInstance((NeshanApiService) neshanApiServiceProvider.get(), (UserPrefs) userPrefsProvider.get());
  }

  public static LocationRepository_Factory create(
      Provider neshanApiServiceProvider,
      Provider userPrefsProvider) {
    return new LocationRepository_Factory(neshanApiServiceProvider, userPrefsProvider);
  }

  public static LocationRepository newInstance(NeshanApiService neshanApiService,
      UserPrefs userPrefs) {
    return new LocationRepository(neshanApiService, userPrefs);
  }
}
