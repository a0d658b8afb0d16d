// Stand-in for the Umeng share SDK's PlatformConfig (no share platform is served here).
package com.umeng.socialize;

public class PlatformConfig {
    public static String weixinId, weixinSecret;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }
}
