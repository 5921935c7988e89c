// Stand-in for the Sobot customer-service SDK; it does not reach any service, so there are
// never unread service messages, and a chat shows as a toast of its title and card.
package com.sobot.chat;

import android.content.Context;
import android.widget.Toast;

public class SobotApi {

    public static void initSobotSDK(Context context, String appKey, String uid) {
    }

    public static void setNotificationFlag(Context context, boolean enabled, int smallIcon, int largeIcon) {
    }

    public static int getUnreadMsg(Context context, String uid) {
        return 0;
    }

    /** The chat of user uid titled title; the card is the product or order (type, gid) and shop it is about. */
    public static void startSobotChat(Context context, String appKey, String uid, String title,
                                      String cardType, String cardGid, String shopGid) {
        String card = (cardType + " " + cardGid + " " + shopGid).trim();
        Toast.makeText(context, card.isEmpty() ? title : title + "\n" + card, Toast.LENGTH_LONG).show();
    }
}
