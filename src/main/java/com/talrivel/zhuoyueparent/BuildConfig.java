package com.talrivel.zhuoyueparent;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talrivel.zhuoyueparent";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prd";
  public static final int VERSION_CODE = 245;
  public static final String VERSION_NAME = "6.3.0";
  public static final boolean IS_NEW_ARCHITECTURE_ENABLED = false;
  public static final boolean IS_HERMES_ENABLED = true;
  public static final String APP_ENV = "prd";
  public static final String APP_NAME = "示例应用";
  public static final String APP_VERSION_CODE = "245";
  public static final String APP_VERSION_NAME = "6.3.0";
  public static final String APP_VERSION_IOS_CODE = "9.34";
  public static final String IMAGE_URL = "http://oss.example";
}
