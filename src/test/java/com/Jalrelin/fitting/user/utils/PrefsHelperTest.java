/*
 * Exercises PrefsHelper, a singleton over shared preferences: reading missing keys, each write
 * method, reading values as other types, and removing a key by writing null. init must run before
 * getInstance.
 */
package com.Jalrelin.fitting.user.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsHelperTest {

    @Test
    public void valuesKeepTheirTypeAndReadAcrossTypes() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        PrefsHelper prefs = PrefsHelper.getInstance();
        // A missing key reads as an empty string, and getStringOrDefault returns the given
        // default.
        assertEquals("", prefs.getString("app_user_gid"));
        assertEquals("d", prefs.getStringOrDefault("ShareGid", "d"));

        prefs.put("token_time", 1234L, true);
        prefs.put("Fans", "3");
        prefs.putValue("checksizefrist", true);
        prefs.save("USER_NICKNAME", "Ann", true);

        assertEquals(1234L, prefs.getLong("token_time", 0));
        // A long stored under token_time reads back as its decimal text through getString, and the
        // text "3" reads back as the int 3.
        assertEquals("1234", prefs.getString("token_time"));
        assertEquals(3, prefs.getInt("Fans"));
        assertTrue(prefs.getBoolean("checksizefrist", false));
        assertEquals("Ann", prefs.getPref("USER_NICKNAME"));

        // Putting null removes the key, so get returns the fallback and the preferences no longer
        // contain it.
        prefs.put("USER_NICKNAME", null);
        assertEquals("x", prefs.get("USER_NICKNAME", "x"));
        assertFalse(prefs.getPreferences().contains("USER_NICKNAME"));
    }
}
