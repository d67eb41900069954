package com.lanvalio.comment.app.net;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanvalio.comment.app.net";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "online";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  public static final String SevicePlateform = "guanwang";
  public static final String versionNumber = "1.0.1";

  public static final String DOMAIN_NAME = "http://www.api-host.example";
  public static final boolean LOG_DEBUG = false;
  public static final String WEB_DOMAIN_NAME = "http://www.web-host.example/";
}
