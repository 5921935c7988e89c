/*
 * Keeps one shared instance whose getString hands the key and default straight to PrefsHelper,
 * which must have had init called first.
 */
package com.Jalrelin.fitting.user.utils;

/**
 * The mall page's name for PrefsHelper.
 */
public class PreferenceHelper {
    private static final PreferenceHelper INSTANCE = new PreferenceHelper();

    public static PreferenceHelper getInstance() {
        return INSTANCE;
    }

    public String getString(String key, String defValue) {
        return PrefsHelper.getInstance().getString(key, defValue);
    }
}
