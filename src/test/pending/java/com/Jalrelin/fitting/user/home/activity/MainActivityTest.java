package com.Jalrelin.fitting.user.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.login.activity.SignActivity;
import com.Jalrelin.fitting.user.utils.PrefsHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void mineTabAsksALoggedOutUserToLogIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.id_viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        main.findViewById(R.id.id_my).performClick();
        assertEquals(SignActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void newestAndStreetTabsShowTheServersContent() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout categories = main.findViewById(R.id.tab_category);
        for (int i = 0; i < 300 && categories.getTabCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertEquals("Name 1", categories.getTabAt(0).getText().toString());
        main.findViewById(R.id.id_brand).performClick();
        TextView street = main.findViewById(R.id.view3);
        for (int i = 0; i < 300 && street.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertEquals("StreetName 1", street.getText().toString());
    }

    @Test
    public void mineTabOpensForALoggedInUser() {
        PrefsHelper.getInstance().put("ISLOGIN", "true");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.id_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(3, ((ViewPager) main.findViewById(R.id.id_viewpager)).getCurrentItem());
    }
}
