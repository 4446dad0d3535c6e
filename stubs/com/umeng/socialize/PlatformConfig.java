// Stand-in for the Umeng share SDK (com.umeng.socialize): the apps' keys of the third-party platforms, read by UMShareAPI.
package com.umeng.socialize;

public final class PlatformConfig {

    private static String weixinAppId;
    private static String weixinAppSecret;
    private static String weixinFileProvider;

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }

    /** Authority of the FileProvider through which files are shared to WeChat. */
    public static void setWXFileProvider(String authority) {
        weixinFileProvider = authority;
    }

    static boolean isWeixinConfigured() {
        return weixinAppId != null && !weixinAppId.isEmpty() && weixinAppSecret != null && !weixinAppSecret.isEmpty();
    }
}
