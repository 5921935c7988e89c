/*
 * Each test starts BrandActivity logged out for shop "shop-1" and waits until the shop's column
 * tabs have arrived from the local Backend server. The tests cover following the shop through its
 * menu, which needs a login. They also cover the showcase tab starting DesignActivity, the error
 * view when the server has been stopped and its refresh, the trial bag, and the filter drawer.
 * slide plays the drawer's animation without drawing.
 */
package com.Jalrelin.fitting.user.brand.activity;

import static com.Jalrelin.fitting.user.brand.activity.SingleProductLlistActivityTest.firstOption;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.sun.net.httpserver.HttpServer;
import com.tencent.smtt.sdk.QbSdk;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;

import backend.Backend;

/** The brand shop, opened from a shop search result: follow the shop, its showcase tab, trial bag, filter in the search drawer. */
@RunWith(RobolectricTestRunner.class)
public class BrandActivityTest {
    private BrandActivity activity;

    /**
     * One server serves every test in the class.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void open() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        // The app reads ISLOGIN as a string. "false" here is why the first follow click opens the
        // sign-in screen.
        PrefsHelper.getInstance().put("ISLOGIN", "false", true);
        // X5 (the column tab's web view) would otherwise ask its maker's host once the network reads as connected
        QbSdk.initTbsSettings(new HashMap<String, Object>(Collections.singletonMap("KEY_SET_SENDREQUEST_AND_UPLOAD", "false")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandActivity.class).putExtra("brandGid", "shop-1");
        activity = Robolectric.buildActivity(BrandActivity.class, intent).setup().get();
        // the shop's columns are in (the menu mark shows from the start)
        Await.until(() -> ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabCount() > 0);
    }

    @Test
    public void followingTheShopNeedsLoginAndShowsTheNewState() throws Exception {
        activity.findViewById(R.id.iv_system).performClick();
        assertEquals("com.Jalrelin.fitting.user.login.activity.SignActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        PrefsHelper.getInstance().put("ISLOGIN", "true", true);
        activity.findViewById(R.id.iv_system).performClick();
        assertEquals("关注", firstOption().getText().toString());
        firstOption().performClick();
        // Following goes through the server, so the menu is reopened on each poll until its first
        // option reads "取消关注".
        Await.until(() -> {
            activity.findViewById(R.id.iv_system).performClick();
            return "取消关注".equals(firstOption().getText().toString());
        });
        assertEquals("取消关注", firstOption().getText().toString());
    }

    @Test
    public void showcaseTabOpensTheShowcasesAndTheShopComesBackBesideIt() {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals("全部", title(pager.getCurrentItem()));
        // Tab 3 is the showcase. Selecting it starts DesignActivity with the shop id and does not
        // show a page for that tab.
        assertEquals("橱窗", title(3));
        pager.setCurrentItem(3);
        Intent design = shadowOf(activity).getNextStartedActivity();
        assertEquals(DesignActivity.class.getName(), design.getComponent().getClassName());
        assertEquals("shop-1", design.getStringExtra("id"));
        shadowOf(activity).receiveResult(design, android.app.Activity.RESULT_OK, null);
        // A RESULT_OK from the showcase moves the pager on to tab 4, beside the showcase.
        assertEquals(4, pager.getCurrentItem());
    }

    @Test
    public void unreachableServerShowsTheErrorViewAndRefreshLoadsTheShop() throws Exception {
        // The running server is reached through Backend's private fields "started" and "server".
        // Stopping it makes the app's next request fail.
        Object backend = ReflectionHelpers.getStaticField(Backend.class, "started");
        ((HttpServer) ReflectionHelpers.getField(backend, "server")).stop(0);
        final BrandActivity offline;
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandActivity.class).putExtra("brandGid", "shop-2");
            offline = Robolectric.buildActivity(BrandActivity.class, intent).setup().get();
            Await.until(() -> offline.findViewById(R.id.net_error).getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, offline.findViewById(R.id.net_error).getVisibility());
            // With the server down, the error view is shown in place of the pager.
            assertEquals(View.GONE, offline.findViewById(R.id.viewpager).getVisibility());
        } finally {
            // the stand-in comes back at the address the app was given
            System.setProperty(Backend.PROPERTY, ReflectionHelpers.getField(backend, "base") + "/");
            // Cleared so that Backend.start, called next, brings a server up again at the address
            // set in the line above.
            ReflectionHelpers.setStaticField(Backend.class, "started", null);
            Backend.start();
        }
        // The error view's refresh reloads the shop, and the tabs then fill and the pager comes
        // back.
        offline.findViewById(R.id.tv_refresh).performClick();
        Await.until(() -> ((TabLayout) offline.findViewById(R.id.tab_layout)).getTabCount() > 0);
        assertEquals(View.GONE, offline.findViewById(R.id.net_error).getVisibility());
        assertEquals(View.VISIBLE, offline.findViewById(R.id.viewpager).getVisibility());
    }

    @Test
    public void trialBagOpensForALoggedInUser() {
        PrefsHelper.getInstance().put("ISLOGIN", "true", true);
        activity.findViewById(R.id.ll_trial_pocket).performClick();
        assertEquals("com.Jalrelin.fitting.user.trialPocket.activity.TrialPacketActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void filterOfTheAllTabOpensTheSearchDrawerAndConfirmClosesIt() throws Exception {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        View content = activity.findViewById(R.id.drawer_content);
        // The filter item appears only after the all tab's content has loaded, so the test waits
        // for it.
        Await.until(() -> activity.findViewById(R.id.item_4) != null);
        activity.findViewById(R.id.item_4).performClick();
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(content));

        // The drawer's confirm button closes it. The same slide is needed again before the closed
        // state can be read.
        content.findViewById(R.id.make_sure).performClick();
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(content));
    }

    private String title(int tab) {
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // Each tab uses a custom view, and its label is the rb_newest text inside it.
        return ((TextView) tabs.getTabAt(tab).getCustomView().findViewById(R.id.rb_newest)).getText().toString();
    }

    private static void slide(DrawerLayout drawer) {
        // 50 steps of 20 ms give 1 s of main-looper time. Each step calls computeScroll, which
        // moves the drawer as a drawn frame would, until the slide has settled.
        for (int i = 0; i < 50; i++) {
            // no drawing here: run the slide the way a frame would
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }
}
