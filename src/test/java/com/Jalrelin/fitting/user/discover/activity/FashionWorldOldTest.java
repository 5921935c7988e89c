/*
 * Checks that the older fashion-circle screen can be opened by class name, starts on the
 * recommended tab of three, and posts a MainStyleBean with isStyle set when back is pressed. The
 * test instance receives that event on the default EventBus while registered around the key press.
 */
package com.Jalrelin.fitting.user.discover.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.home.MainStyleBean;
import com.Jalrelin.fitting.user.utils.ActionRouter;
import com.Jalrelin.fitting.user.utils.PrefsHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class FashionWorldOldTest {

    /**
     * Holds the last MainStyleBean posted on the bus while this test is registered, and stays null
     * if none arrives.
     */
    private MainStyleBean style;

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Subscribe
    public void onStyle(MainStyleBean bean) {
        style = bean;
    }

    @Test
    public void theOldFashionCircleOpensByItsNameOnRecommendedAndBackShowsTheMainBar() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(ActionRouter.getInstance().route(from, Fashion_WorldActivityActivityOld.class.getName(), null, false));
        Intent open = shadowOf(from).getNextStartedActivity();
        Fashion_WorldActivityActivityOld circle = Robolectric.buildActivity(Fashion_WorldActivityActivityOld.class, open).setup().get();
        TabLayout tabs = circle.findViewById(R.id.tab_fashion);
        assertEquals(3, tabs.getTabCount());
        // The tab at the pager's current position must be the recommended one, so the screen opens
        // on it.
        assertEquals("推荐", tabs.getTabAt(((ViewPager) circle.findViewById(R.id.vp_fashion)).getCurrentItem()).getText().toString());
        // Registration covers only the back press, so only the event it triggers is caught, and
        // the finally block removes this instance from the shared default bus even if the key
        // handler throws.
        EventBus.getDefault().register(this);
        try {
            circle.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertTrue(style.isStyle());
    }
}
