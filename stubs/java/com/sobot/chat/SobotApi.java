// Stand-in for the Sobot customer-service SDK; it does not reach any service, so there are
// never unread service messages.
package com.sobot.chat;

import android.content.Context;

public class SobotApi {

    public static void initSobotSDK(Context context, String appKey, String uid) {
    }

    public static void setNotificationFlag(Context context, boolean enabled, int smallIcon, int largeIcon) {
    }

    public static int getUnreadMsg(Context context, String uid) {
        return 0;
    }
}
