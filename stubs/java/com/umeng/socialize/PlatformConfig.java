// Stand-in for the Umeng share SDK's platform keys; it does not reach any share service, so the
// keys are not used.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
