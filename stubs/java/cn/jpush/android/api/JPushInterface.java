// Stand-in for the JPush push SDK (cn.jpush.android.api.JPushInterface); a plain stand-in: the push service
// can't be had, so nothing registers and the registration ID stays empty, as before a real registration.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
