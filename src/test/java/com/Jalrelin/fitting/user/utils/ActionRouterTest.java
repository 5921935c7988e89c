/*
 * Checks that ActionRouter maps a key string to a screen and starts it from an activity, passing
 * the params as string extras. setUp registers the three target activities with the shadow package
 * manager and builds a bare host activity, whose started intents are then read back with
 * getNextStartedActivity. The ISLOGIN preference decides whether a route that asks for login is
 * sent to the sign-in screen instead.
 */
package com.Jalrelin.fitting.user.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.Jalrelin.fitting.user.brand.activity.H5UInoGid;
import com.Jalrelin.fitting.user.login.activity.SignActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ActionRouterTest {
    /**
     * The class name is held as a plain string and is passed to the router as the key itself.
     */
    private static final String H5 = "com.Jalrelin.fitting.user.brand.activity.H5UI";
    private Activity activity;

    @Before
    public void setUp() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Registers each target screen with the shadow package manager. The unregistered
        // NoSuchScreen key used later is expected to fail.
        for (String screen : new String[]{H5, SignActivity.class.getName(), H5UInoGid.class.getName()}) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .addActivityIfNotPresent(new ComponentName(pkg, screen));
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void opensTheScreenTheKeyNamesWithItsParams() {
        PrefsHelper.getInstance().put("ISLOGIN", "true");
        Map<String, String> params = new HashMap<>();
        params.put("webUrl", "http://127.0.0.1/page");
        params.put("ref", "app广告页");

        // The key is padded with spaces, so the router must trim it. The last argument asks for a
        // login check, which passes here because ISLOGIN is "true".
        assertTrue(ActionRouter.getInstance().route(activity, " " + H5 + " ", params, true));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(H5, started.getComponent().getClassName());
        assertEquals("http://127.0.0.1/page", started.getStringExtra("webUrl"));
        assertEquals("app广告页", started.getStringExtra("ref"));
    }

    @Test
    public void aCommandThatNeedsLoginOpensTheLoginScreenWhileLoggedOut() {
        PrefsHelper.getInstance().put("ISLOGIN", "false");

        // With ISLOGIN set to "false", a route that asks for login starts SignActivity instead of
        // the target. The same route with the flag false goes straight to H5.
        ActionRouter.getInstance().route(activity, H5, new HashMap<String, String>(), true);
        assertEquals(SignActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        ActionRouter.getInstance().route(activity, H5, new HashMap<String, String>(), false);
        assertEquals(H5, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shortKeys() {
        Map<String, String> params = new HashMap<>();
        params.put("htmlString", "http://127.0.0.1/chain");

        // An unknown short key returns false and starts nothing.
        assertFalse(ActionRouter.getInstance().route(activity, "Nothing", params, false));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The short key CompatibleWithTheChain opens H5UInoGid, and the htmlString param is passed
        // on under the webUrl extra.
        ActionRouter.getInstance().route(activity, "CompatibleWithTheChain", params, false);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(H5UInoGid.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/chain", web.getStringExtra("webUrl"));

        // A full class name that the package manager does not know also returns false, and no
        // intent is started.
        assertFalse(ActionRouter.getInstance().route(activity, "com.Jalrelin.fitting.user.NoSuchScreen", params, false));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
