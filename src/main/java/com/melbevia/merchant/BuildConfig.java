package com.melbevia.merchant;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.melbevia.merchant";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "melbeviaProduction";
  public static final int VERSION_CODE = 68;
  public static final String VERSION_NAME = "2.5";
  public static final int k_mainSaveFileVersion = 12;
  public static final String FLAVOR_project = "melbevia";
  public static final String FLAVOR_environment = "production";
  public static final String k_servicesAppKey = "YOUR_SERVICES_APP_KEY";
}
