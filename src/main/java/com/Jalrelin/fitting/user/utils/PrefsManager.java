package com.Jalrelin.fitting.user.utils;

import android.content.SharedPreferences;

/**
 * The app's preferences (those of PrefsHelper) for screens that read them directly.
 */
public class PrefsManager {
    private static final PrefsManager INSTANCE = new PrefsManager();

    public static PrefsManager getInstance() {
        return INSTANCE;
    }

    public SharedPreferences getPreferences() {
        return PrefsHelper.getInstance().getPreferences();
    }
}
