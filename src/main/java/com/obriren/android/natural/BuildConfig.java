package com.obriren.android.natural;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.obriren.android.natural.yyh";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "yyh";
    public static final String AD_APP_ID = "YOUR_AD_APP_ID";
    public static final String NATIVE_BANNER_ID = "YOUR_NATIVE_BANNER_ID";
    public static final String NATIVE_SPLASH_ID = "YOUR_NATIVE_SPLASH_ID";
    public static final int VERSION_CODE = 2;
    public static final String VERSION_NAME = "1.0.0";
}
