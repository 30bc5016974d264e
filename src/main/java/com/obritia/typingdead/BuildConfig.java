package com.obritia.typingdead;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obritia.typingdead";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.01.1";
  public static final int VERSION_CODE = 4;
}
