package com.Jalrelin.fitting.user.ideacity.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.discover.fragment.FocusonFragemntNew;
import com.Jalrelin.fitting.user.home.activity.MainActivity;
import com.Jalrelin.fitting.user.login.activity.SignActivity;
import com.Jalrelin.fitting.user.mycritle.activity.MyAcitleMainActivity;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.EventMessage;
import com.Jalrelin.fitting.user.utils.PrefsHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout feeds = main.findViewById(R.id.tab_fashion);
        assertEquals(3, feeds.getTabCount());
        assertEquals("推荐", feeds.getTabAt(feeds.getSelectedTabPosition()).getText().toString());

        main.findViewById(R.id.tv_my_circle).performClick();
        assertEquals(SignActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        PrefsHelper.getInstance().put("ISLOGIN", "true");
        main.findViewById(R.id.tv_my_circle).performClick();
        Intent circle = Await.value(Duration.ofMillis(10), () -> shadowOf(main).getNextStartedActivity());
        // the stand-in's user has circle tags
        assertEquals(MyAcitleMainActivity.class.getName(), circle.getComponent().getClassName());
    }

    @Test
    public void loginReloadsTheFollowingFeed() throws Exception {
        PrefsHelper.getInstance().put("ISLOGIN", "false");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.id_have_in_hand).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View feed = null;
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MainFashinWorld) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    feed = page instanceof FocusonFragemntNew ? page.getView() : feed;
                }
            }
        }
        assertEquals(View.VISIBLE, feed.findViewById(R.id.no_login).getVisibility());

        PrefsHelper.getInstance().put("ISLOGIN", "true");
        EventBus.getDefault().post(new EventMessage(2000));
        ListView blogs = feed.findViewById(R.id.rey);
        Await.until(() -> blogs.getAdapter() != null && blogs.getAdapter().getCount() > 1);
        assertEquals(View.GONE, feed.findViewById(R.id.no_login).getVisibility());
    }
}
