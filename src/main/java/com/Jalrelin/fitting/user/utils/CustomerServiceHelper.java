package com.Jalrelin.fitting.user.utils;

import android.app.Activity;
import android.content.Context;

import com.quarero.baselibrary.dialog.WinToast;

/**
 * Opens the customer-service chat (title, and optionally the product, order or shop it is about).
 * The chat screen belongs to the Sobot SDK, whose stand-in holds none: the request is answered
 * with the service's name.
 */
public class CustomerServiceHelper {

    public static void startChat(Context context, String title, String objectGid, String type, String shopGid) {
        WinToast.toast(context, title);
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
