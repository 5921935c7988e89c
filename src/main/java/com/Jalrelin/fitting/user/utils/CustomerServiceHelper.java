package com.Jalrelin.fitting.user.utils;

import android.app.Activity;
import android.content.Context;

import com.quarero.baselibrary.http.FittingUserHttpUtil;
import com.sobot.chat.SobotApi;

/**
 * Opens the customer-service chat (title, and optionally the product, order or shop it is about)
 * in the Sobot SDK, for the service and user it was set up with in UserApplication.
 */
public class CustomerServiceHelper {

    public static void startChat(Context context, String title, String objectGid, String type, String shopGid) {
        SobotApi.startSobotChat(context, FittingUserHttpUtil.SERVICE_ID, PrefsHelper.getInstance().getString("app_user_gid",
                "00000000-0000-0000-0000-000000000000"), title, type, objectGid, shopGid);
    }

    public static void startChat(Context context, String title) {
        startChat(context, title, "", "", "");
    }

    public static void openCustomerService(Activity activity, String title, String objectGid, String type) {
        startChat(activity, title, objectGid, type, "");
    }

    public static void openCustomerService(Activity activity, String title) {
        startChat(activity, title);
    }

    public static void openService(Activity activity, String title, String objectGid, String type) {
        startChat(activity, title, objectGid, type, "");
    }

    public static void openService(Activity activity, String title) {
        startChat(activity, title);
    }
}
