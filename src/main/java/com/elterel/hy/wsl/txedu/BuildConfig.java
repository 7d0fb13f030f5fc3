package com.elterel.hy.wsl.txedu;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.elterel.hy.wsl.xbedu";
  public static final String BUILD_TYPE = "XBrelease";
  public static final String FLAVOR = "XBedu";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.1.1";
  // Fields from build type: XBrelease
  public static final boolean LOG_DEBUG = false;
  // Fields from product flavor: XBedu
  public static final boolean HAS_EC = false;
}
