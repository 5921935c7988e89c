/*
 * Key-value settings over one private SharedPreferences file, created by init and reached through
 * the static getInstance. Every read takes the raw value from getAll and converts it in the
 * getter, and every write goes through put, which picks the editor method by the value's runtime
 * type. The other string getters and writers are aliases for getString and put.
 */
package com.Jalrelin.fitting.user.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * The app's key-value settings, kept in one SharedPreferences file. Values keep the type they are
 * put with; the getters convert, so a key put as a number can be read as a string and back.
 * The boolean of the three-argument writes asks for a synchronous commit.
 */
public class PrefsHelper {

    private static final String PREFS_NAME = "fitting_user_prefs";
    /**
     * getInstance returns null until init has run; another init replaces the instance.
     */
    private static PrefsHelper instance;

    private final SharedPreferences preferences;

    private PrefsHelper(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        instance = new PrefsHelper(context);
    }

    public static PrefsHelper getInstance() {
        return instance;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    private Object value(String key) {
        // Reading the getAll map avoids the ClassCastException typed SharedPreferences getters
        // throw when a key holds another type.
        Map<String, ?> all = preferences.getAll();
        return all.get(key);
    }

    public String getString(String key, String defValue) {
        Object v = value(key);
        // Any stored type reads as text: an int 5 as "5", a boolean as "true".
        return v == null ? defValue : String.valueOf(v);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String get(String key, String defValue) {
        return getString(key, defValue);
    }

    public String get(String key) {
        return getString(key, "");
    }

    public String getValue(String key) {
        return getString(key, "");
    }

    public String getPref(String key) {
        return getString(key, "");
    }

    public String getStringOrDefault(String key, String defValue) {
        String v = getString(key, defValue);
        // Unlike getString, a stored empty string also yields defValue.
        return v == null || v.isEmpty() ? defValue : v;
    }

    public boolean getBoolean(String key, boolean defValue) {
        Object v = value(key);
        if (v instanceof Boolean) {
            return (Boolean) v;
        }
        // Other values are parsed from their text, so "TRUE" reads true and an int 1 reads false.
        return v == null ? defValue : Boolean.parseBoolean(String.valueOf(v));
    }

    public int getInt(String key, int defValue) {
        return (int) getLong(key, defValue);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public long getLong(String key, long defValue) {
        Object v = value(key);
        if (v instanceof Number) {
            // A stored float is truncated, so 2.7f reads as 2.
            return ((Number) v).longValue();
        }
        try {
            // Text is trimmed before parsing: " 15 " reads 15, while "3.5" or "abc" give defValue.
            return v == null ? defValue : Long.parseLong(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public void put(String key, Object value, boolean commit) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Other types, such as a Double 3.5, are stored as the text "3.5", which getLong
            // cannot parse.
            editor.putString(key, String.valueOf(value));
        }
        if (commit) {
            // commit writes synchronously; apply updates memory at once and writes to disk in the
            // background.
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public void put(String key, Object value) {
        put(key, value, false);
    }

    public void putValue(String key, Object value) {
        put(key, value, false);
    }

    public void putString(String key, String value, boolean commit) {
        put(key, value, commit);
    }

    public void save(String key, String value, boolean commit) {
        put(key, value, commit);
    }
}
