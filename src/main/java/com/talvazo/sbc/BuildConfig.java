package com.talvazo.sbc;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talvazo.sbc";
  public static final String BUILD_TYPE = "release";
}
