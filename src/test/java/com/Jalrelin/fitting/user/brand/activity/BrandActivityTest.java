package com.Jalrelin.fitting.user.brand.activity;

import static com.Jalrelin.fitting.user.brand.activity.SingleProductLlistActivityTest.firstOption;
import static com.Jalrelin.fitting.user.brand.activity.SingleProductLlistActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.utils.PrefsHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.Backend;

/** The brand shop, opened from a shop search result: follow the shop, trial bag, filter in the search drawer. */
@RunWith(RobolectricTestRunner.class)
public class BrandActivityTest {
    private BrandActivity activity;

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void open() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        PrefsHelper.getInstance().put("ISLOGIN", "false", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandActivity.class).putExtra("brandGid", "shop-1");
        activity = Robolectric.buildActivity(BrandActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.iv_system).getVisibility() == View.VISIBLE);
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
        waitFor(() -> {
            activity.findViewById(R.id.iv_system).performClick();
            return "取消关注".equals(firstOption().getText().toString());
        });
        assertEquals("取消关注", firstOption().getText().toString());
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
        waitFor(() -> activity.findViewById(R.id.item_4) != null);
        activity.findViewById(R.id.item_4).performClick();
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(content));

        content.findViewById(R.id.make_sure).performClick();
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(content));
    }

    private static void slide(DrawerLayout drawer) {
        for (int i = 0; i < 50; i++) {
            // no drawing here: run the slide the way a frame would
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }
}
