package com.Jalrelin.fitting.user.utils;

import android.app.Activity;
import android.widget.Toast;

/**
 * The main screen's back key: the first press only warns, a second press within two seconds
 * lets the app close.
 */
public class ApiClient {
    static final long EXIT_WINDOW_MS = 2000L;

    private final Activity activity;
    private long lastPress;

    public ApiClient(Activity activity) {
        this.activity = activity;
    }

    /** True when the press was taken (the warning shown); false when the screen may close. */
    public boolean handleBackPressed() {
        long now = System.currentTimeMillis();
        if (now - lastPress > EXIT_WINDOW_MS) {
            lastPress = now;
            Toast.makeText(activity, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }
}
