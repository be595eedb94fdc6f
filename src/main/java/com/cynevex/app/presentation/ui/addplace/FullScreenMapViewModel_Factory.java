package com.cynevex.app.presentation.ui.addplace;

/**
 * Builds a new FullScreenMapViewModel on every get(). The repository is fetched and cast each
 * time, and a mismatched type fails with ClassCastException.
 */
public final class FullScreenMapViewModel_Factory implements oa.d_2 {
  private final oa.d_2 locationRepositoryProvider;

  public FullScreenMapViewModel_Factory(
      oa.d_2 locationRepositoryProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public FullScreenMapViewModel get() {
    return newInstance((LocationRepository) locationRepositoryProvider.get());
  }

  public static FullScreenMapViewModel_Factory create(
      oa.d_2 locationRepositoryProvider) {
    return new FullScreenMapViewModel_Factory(locationRepositoryProvider);
  }

  public static FullScreenMapViewModel newInstance(LocationRepository locationRepository) {
    return new FullScreenMapViewModel(locationRepository);
  }
}
