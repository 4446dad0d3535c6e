package com.talteno.music.qq;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talteno.music.qq";
  public static final String BUILD_TYPE = "release";
}
