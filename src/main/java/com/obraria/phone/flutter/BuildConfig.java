package com.obraria.phone.flutter;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obraria.phone.flutter";
  public static final String BUILD_TYPE = "release";
}
