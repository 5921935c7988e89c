/*
 * Tests the fashion tab of the main screen under Robolectric with the local backend. It covers the
 * feed tabs, the login gate on My Circle, the following feed's own login flow, its refresh error
 * handling, and an answer that lands after the screen is destroyed. following opens the fashion
 * tab and finds the FocusonFragemntNew among the MainFashinWorld fragment's child fragments, so
 * tests can reach the feed's views and its onRefresh. The ISLOGIN preference, stored as the string
 * "true" or "false", decides whether clicks lead to SignActivity or to the logged-in screens.
 */
package com.Jalrelin.fitting.user.ideacity.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.discover.fragment.FocusonFragemntNew;
import com.Jalrelin.fitting.user.home.activity.MainActivity;
import com.Jalrelin.fitting.user.login.activity.SignActivity;
import com.Jalrelin.fitting.user.login.fragment.PhoneNumberLoginFragment;
import com.Jalrelin.fitting.user.mycritle.activity.MyAcitleMainActivity;
import com.Jalrelin.fitting.user.service.AnswersInFlight;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.widget.RefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class MainFashinWorldTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void feedsOpenOnRecommendedAndMyCircleNeedsALogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.id_have_in_hand).performClick();
        // Idling the main looper runs the work posted by the tab click, so the tab layout exists
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout feeds = main.findViewById(R.id.tab_fashion);
        assertEquals(3, feeds.getTabCount());
        assertEquals("推荐", feeds.getTabAt(feeds.getSelectedTabPosition()).getText().toString());

        main.findViewById(R.id.tv_my_circle).performClick();
        // With no login stored yet, My Circle leads to the sign-in screen.
        assertEquals(SignActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        PrefsHelper.getInstance().put("ISLOGIN", "true");
        main.findViewById(R.id.tv_my_circle).performClick();
        // Once logged in, the next screen starts only after the circle tags arrive, so the intent
        // is polled instead of read at once.
        Intent circle = Await.value(Duration.ofMillis(10), () -> shadowOf(main).getNextStartedActivity());
        // the stand-in's user has circle tags
        assertEquals(MyAcitleMainActivity.class.getName(), circle.getComponent().getClassName());
    }

    @Test
    public void itsOwnLoginReloadsTheFollowingFeed() throws Exception {
        // Logged out, so the following feed starts out showing its no_login view.
        PrefsHelper.getInstance().put("ISLOGIN", "false");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View feed = following(main.get()).getView();
        assertEquals(View.VISIBLE, feed.findViewById(R.id.no_login).getVisibility());

        feed.findViewById(R.id.tv_s1).performClick();
        Intent login = shadowOf(main.get()).getNextStartedActivity();
        // The main activity is paused and stopped as it would be behind the sign-in screen, so
        // restart and resume below can bring the feed back with the new login.
        main.pause().stop();
        SignActivity sign = Robolectric.buildActivity(SignActivity.class, login).setup().get();
        View form = null;
        // The loop keeps the last PhoneNumberLoginFragment found among the sign-in screen's
        // fragments, and form stays null if none is attached.
        for (Fragment page : sign.getSupportFragmentManager().getFragments()) {
            form = page instanceof PhoneNumberLoginFragment ? page.getView() : form;
        }
        ((EditText) form.findViewById(R.id.et_account_phone)).setText("13800000000");
        ((EditText) form.findViewById(R.id.et_verify_code)).setText("123456");
        // The phone number and code entered above are expected to log in and finish the sign-in
        // screen.
        form.findViewById(R.id.btn_login).performClick();
        Await.until(sign::isFinishing);
        // The feed view captured before login is reused. More than one row and a hidden no_login
        // view show that returning to the main screen reloaded the feed with the login.
        main.restart().resume();
        ListView blogs = feed.findViewById(R.id.rey);
        Await.until(() -> blogs.getAdapter() != null && blogs.getAdapter().getCount() > 1);
        assertEquals(View.GONE, feed.findViewById(R.id.no_login).getVisibility());
    }

    @Test
    public void aFollowingFeedRefreshAnsweredWithAnExceptionStopsTheSpinner() throws Exception {
        PrefsHelper.getInstance().put("ISLOGIN", "true");
        FocusonFragemntNew feed = following(Robolectric.buildActivity(MainActivity.class).setup().get());
        Path data = Files.createTempDirectory("backend");
        Files.write(data.resolve("GetCmsFollowBlogs.json"),
                "{\"Exception\":{\"Message\":\"refused\"},\"HasException\":true}".getBytes(StandardCharsets.UTF_8));
        System.setProperty("fitting.backend.data", data.toString());
        try {
            RefreshLayout refresh = feed.getView().findViewById(R.id.refhs);
            refresh.setRefreshing(true);
            feed.onRefresh();
            Await.until(() -> !refresh.isRefreshing());
        } finally {
            System.clearProperty("fitting.backend.data");
        }
    }

    @Test
    public void leavingBeforeMyCircleTagsArriveDoesNotCrash() throws Exception {
        PrefsHelper.getInstance().put("ISLOGIN", "true");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.id_have_in_hand).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.get().findViewById(R.id.tv_my_circle).performClick();
        // Destroying the activity right after the My Circle click leaves the tags' request
        // unanswered while the screen still exists.
        main.pause().stop().destroy();
        // the tags' answer lands after the screen has gone
        new AnswersInFlight().testFinished(null);
        // Idling runs whatever AnswersInFlight.testFinished queued on the main looper. The test
        // has no assertion and passes as long as nothing throws.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the fashion tab and returns its following feed. */
    private static FocusonFragemntNew following(MainActivity main) {
        main.findViewById(R.id.id_have_in_hand).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Stays null if the fashion tab holds no FocusonFragemntNew child, and when several match,
        // the last one found is returned.
        FocusonFragemntNew feed = null;
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MainFashinWorld) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    feed = page instanceof FocusonFragemntNew ? (FocusonFragemntNew) page : feed;
                }
            }
        }
        return feed;
    }
}
