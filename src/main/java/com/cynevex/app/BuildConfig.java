package com.cynevex.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.cynevex.app";

  public static final String BUILD_TYPE = "release";

  public static final String VERSION_NAME = "1.1.2";

  public static final int VERSION_CODE = 3;

  public static final String BASE_URL = com.cynevex.app.presentation.ui.travelstatus.AppConstants.INSTANCE.getCYNEVEX_API_URL();
}
