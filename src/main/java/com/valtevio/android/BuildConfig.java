package com.valtevio.android;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.valtevio.android";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1114;
  public static final String VERSION_NAME = "903.3.0";
}
