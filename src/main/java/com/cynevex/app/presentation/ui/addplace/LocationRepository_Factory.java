package com.cynevex.app.presentation.ui.addplace;

import com.cynevex.app.data.preferences.UserPrefs;
import com.cynevex.app.data.remote.api.NeshanApiService;

/**
 * Builds a new LocationRepository on every get(). LocationRepository resolves from this same
 * package, so it needs no import.
 */
public final class LocationRepository_Factory implements oa.d_2 {
  private final oa.d_2 neshanApiServiceProvider;

  private final oa.d_2 userPrefsProvider;

  public LocationRepository_Factory(oa.d_2 neshanApiServiceProvider,
      oa.d_2 userPrefsProvider) {
    this.neshanApiServiceProvider = neshanApiServiceProvider;
    this.userPrefsProvider = userPrefsProvider;
  }

  @Override
  public LocationRepository get() {
    // Argument order must match the LocationRepository constructor: API service first, then
    // UserPrefs. Both are fetched again and cast on every call.
    return newInstance((NeshanApiService) neshanApiServiceProvider.get(), (UserPrefs) userPrefsProvider.get());
  }

  public static LocationRepository_Factory create(
      oa.d_2 neshanApiServiceProvider,
      oa.d_2 userPrefsProvider) {
    return new LocationRepository_Factory(neshanApiServiceProvider, userPrefsProvider);
  }

  public static LocationRepository newInstance(NeshanApiService neshanApiService,
      UserPrefs userPrefs) {
    return new LocationRepository(neshanApiService, userPrefs);
  }
}
