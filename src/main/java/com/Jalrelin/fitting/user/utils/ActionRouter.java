package com.Jalrelin.fitting.user.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.Jalrelin.fitting.user.brand.activity.H5UInoGid;
import com.Jalrelin.fitting.user.login.activity.SignActivity;

import java.util.Map;

/**
 * Opens the screen a server command names. The key is the screen's class name (e.g.
 * "com.Jalrelin.fitting.user.brand.activity.H5UI"), or one of the short keys "Nothing" (stay),
 * "CompatibleWithTheChain" (open the page at params' "htmlString") and "Phone" (dial params'
 * "Phone"). Each param becomes a String extra of that name. A command that needs login opens
 * the login screen instead while nobody is logged in.
 */
public class ActionRouter {
    private static final ActionRouter INSTANCE = new ActionRouter();

    public static ActionRouter getInstance() {
        return INSTANCE;
    }

    /** Starts the screen; returns false when the key names none. */
    public boolean route(Context context, String androidKey, Map<String, String> params, boolean needLogin) {
        if (context == null || TextUtils.isEmpty(androidKey)) {
            return false;
        }
        String key = androidKey.trim();
        if ("Nothing".equals(key)) {
            return false;
        }
        if (needLogin && !"true".equals(PrefsHelper.getInstance().getString("ISLOGIN", "false"))) {
            return start(context, new Intent(context, SignActivity.class));
        }
        Intent intent;
        if ("CompatibleWithTheChain".equals(key)) {
            intent = new Intent(context, H5UInoGid.class);
            intent.putExtra("webUrl", params == null ? null : params.get("htmlString"));
            intent.putExtra("sdk_type", 2);
        } else if ("Phone".equals(key)) {
            String phone = params == null ? null : params.get("Phone");
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (phone == null ? "" : phone)));
        } else {
            intent = screen(context, key);
            if (params != null) {
                // a map parsed without its type may hold numbers: each value goes as its text
                for (Map.Entry<String, ?> entry : ((Map<String, ?>) params).entrySet()) {
                    Object value = entry.getValue();
                    intent.putExtra(entry.getKey(), value == null ? null : String.valueOf(value));
                }
            }
        }
        return start(context, intent);
    }

    public boolean openPage(Context context, String androidKey, Map<String, String> params, boolean needLogin) {
        return route(context, androidKey, params, needLogin);
    }

    public boolean navigate(Context context, String androidKey, Map<String, String> params, boolean needLogin) {
        return route(context, androidKey, params, needLogin);
    }

    private static Intent screen(Context context, String className) {
        return new Intent().setComponent(new ComponentName(context.getPackageName(), className));
    }

    private static boolean start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            if (intent.getComponent() != null) {
                // a screen that the app does not register
                context.getPackageManager().getActivityInfo(intent.getComponent(), 0);
            }
            context.startActivity(intent);
        } catch (PackageManager.NameNotFoundException | ActivityNotFoundException e) {
            return false;
        }
        ActivityUtils.afterStartActivity(context);
        return true;
    }
}
