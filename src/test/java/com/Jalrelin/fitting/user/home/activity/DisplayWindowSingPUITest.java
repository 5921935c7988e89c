/*
 * Opens a shop window's product screen against a local backend, once as a logged-in user and once
 * as a guest, by setting the ISLOGIN preference before the activity is built. open() returns only
 * after the title is filled from the server. The tests then check the title and the one product.
 * Tapping the trial bag must start TrialPacketActivity for a user who is logged in, and
 * SignActivity for a guest. The top-left control must finish the screen.
 */
package com.Jalrelin.fitting.user.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.Touch;
import com.Jalrelin.fitting.user.login.activity.SignActivity;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.trialPocket.activity.TrialPacketActivity;
import com.Jalrelin.fitting.user.utils.PrefsHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DisplayWindowSingPUITest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    private DisplayWindowSingPUI open(String login) throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        // The flag is stored as the string "true" or "false" before the activity is built, so it
        // is already in place when setup creates the screen.
        PrefsHelper.getInstance().put("ISLOGIN", login, true);
        // As a shop window's picture opens it: the window's group and its shop.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisplayWindowSingPUI.class)
                .putExtra("id", "group-1").putExtra("shopGid", "shop-1");
        DisplayWindowSingPUI activity = Robolectric.buildActivity(DisplayWindowSingPUI.class, intent).setup().get();
        // An empty title means the server reply has not been applied yet. Each test reads the list
        // and taps the bag only after this wait.
        Await.until(() -> ((TextView) activity.findViewById(R.id.title_dwsp_tv)).getText().length() > 0);
        return activity;
    }

    @Test
    public void windowProductsShowAndTheBagOpensForAUserWhoIsIn() throws Exception {
        DisplayWindowSingPUI activity = open("true");
        assertEquals("GroupTitle 1", ((TextView) activity.findViewById(R.id.title_dwsp_tv)).getText().toString());
        // Group "group-1" is expected to come back with a single product.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv_dwsp)).getAdapter().getItemCount());

        Touch.tap(activity.findViewById(R.id.ll_trial_pocket));
        assertEquals(TrialPacketActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Touch.tap(activity.findViewById(R.id.ll_top_left));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theBagAsksAGuestToLogIn() throws Exception {
        DisplayWindowSingPUI activity = open("false");
        // Only the stored flag differs from the logged-in test, so the different target comes from
        // the login state alone.
        Touch.tap(activity.findViewById(R.id.ll_trial_pocket));
        assertEquals(SignActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
