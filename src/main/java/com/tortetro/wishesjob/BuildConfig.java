package com.tortetro.wishesjob;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.tortetro.wishesjob";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "huawei";
  public static final String VERSION_NAME = "0.5.03";

  public static final int VERSION_CODE = 503;
  public static final int appType = 103;
  public static final boolean DEBUG = false;
}
