/*
 * Routes BrandStyleActivity's class name through ActionRouter from a plain host activity. It
 * checks that the router reports success and starts an intent for that class. It then builds the
 * screen from that very intent and checks it is already finishing after setup.
 */
package com.Jalrelin.fitting.user.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.Jalrelin.fitting.user.utils.ActionRouter;
import com.Jalrelin.fitting.user.utils.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrandStyleActivityTest {

    @Test
    public void serverKeyOpensTheScreenWhichClosesAtOnce() {
        // Nothing in the app starts this screen; a server module command can, by class name.
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The call must return true for this class name. The null and false fill the router's
        // other two parameters.
        assertTrue(ActionRouter.getInstance().route(from, BrandStyleActivity.class.getName(), null, false));

        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(BrandStyleActivity.class.getName(), started.getComponent().getClassName());
        // Building from the started intent, not a fresh one, checks the screen with exactly what
        // the router sent.
        assertTrue(Robolectric.buildActivity(BrandStyleActivity.class, started).setup().get().isFinishing());
    }
}
