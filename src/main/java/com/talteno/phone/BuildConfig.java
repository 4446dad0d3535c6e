package com.talteno.phone;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String FLAVOR_APPLICATION_ID = "com.obraria.mobile";
  public static final String APPLICATION_ID = "com.talteno.phone";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 3021;
  public static final String VERSION_NAME = "1.0.6-2350";
}
