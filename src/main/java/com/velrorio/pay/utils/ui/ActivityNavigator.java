package com.velrorio.pay.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Opens a pay screen with the given extras. From an activity the screen is started for a result,
 * so its result code comes back to onActivityResult.
 */
public class ActivityNavigator {
    private static final int REQUEST_CODE = 1;

    public static void start(Context context, Class<?> target, String action, Bundle extras) {
        Intent intent = new Intent(context, target);
        if (!TextUtils.isEmpty(action)) {
            intent.setAction(action);
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
