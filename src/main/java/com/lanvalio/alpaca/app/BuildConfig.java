package com.lanvalio.alpaca.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanvalio.alpaca.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "online";
  public static final int VERSION_CODE = 34;
  public static final String VERSION_NAME = "1.0.1";

  public static final boolean LOG_DEBUG = false;
  public static final String versionNumber = "1.0.1";

  public static final String APPID_QQ = "YOUR_QQ_APP_ID";
  public static final String APPKEY_QQ = "YOUR_QQ_APP_KEY";

  public static final String APPID_WX = "YOUR_WX_APP_ID";
  public static final String APPKEY_WX = "YOUR_WX_APP_KEY";

  public static final String REDIRECTURL_WB = "https://sns.whalecloud.com/sina2/callback";
  public static final String APPID_WB = "YOUR_WB_APP_ID";
  public static final String APPKEY_WB = "YOUR_WB_APP_KEY";

  public static final String AppID_MEIZU = "YOUR_MEIZU_APP_ID";
  public static final String AppKey_MEIZU = "YOUR_MEIZU_APP_KEY";
  public static final String AppSecret_MEIZU = "YOUR_MEIZU_APP_SECRET";

  public static final String AppID_XIAOMI = "YOUR_XIAOMI_APP_ID";
  public static final String AppKey_XIAOMI = "YOUR_XIAOMI_APP_KEY";
  public static final String AppSecret_XIAOMI = "YOUR_XIAOMI_APP_SECRET";

  public static final String AppSecret_HuaWei = "YOUR_HUAWEI_APP_SECRET";

  public static final String GDT_APPID = "YOUR_GDT_APP_ID";
  public static final String GDT_AD_CHAPTEREND_ADID = "YOUR_GDT_CHAPTER_END_AD_ID";
}
