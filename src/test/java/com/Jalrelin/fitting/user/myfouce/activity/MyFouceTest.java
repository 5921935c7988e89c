/*
 * Covers the follows screen: its three tabs, following a shop, the recommended idea cities and
 * opening a followed city. The backend is started once. The cities test serves its own replies
 * from a temp directory named by "fitting.backend.data" and clears the property afterwards. Two
 * tests fix the screen size with a qualifier so the lists lay out real rows, and they tap through
 * the Touch helper instead of calling performClick.
 */
package com.Jalrelin.fitting.user.myfouce.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.Touch;
import com.Jalrelin.fitting.user.ideacity.activity.City_DetailActivity;
import com.Jalrelin.fitting.user.ideacity.adapter.Adapter_CityFragment;
import com.Jalrelin.fitting.user.myfouce.fragment.IdeaCityFragment;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class MyFouceTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void followsOpenOnTheShopsTabWithTheFollowedShops() throws Exception {
        com.quarero.baselibrary.dialog.WinToast.result = null;
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        MyFouce activity = Robolectric.setupActivity(MyFouce.class);
        TabLayout tabs = activity.findViewById(R.id.tablayoutx1);
        // Three tabs, with shops first and friends third.
        assertEquals(3, tabs.getTabCount());
        assertEquals("店铺", tabs.getTabAt(0).getText().toString());
        assertEquals("好友", tabs.getTabAt(2).getText().toString());

        final ListView follows = activity.findViewById(R.id.lv_follow);
        Await.until(() -> follows.getAdapter() != null && follows.getAdapter().getCount() > 0);
        // The default reply holds one followed shop.
        assertEquals(1, follows.getAdapter().getCount());
        TextView name = follows.getAdapter().getView(0, null, follows).findViewById(R.id.tv_shop_name);
        assertEquals("ShopName 1", name.getText().toString());

        // A fresh row is built before and after the click. The label is checked on a newly built
        // view after the item's isCollection flag has changed.
        android.view.View row = follows.getAdapter().getView(0, null, follows);
        assertEquals("关注", ((TextView) row.findViewById(R.id.tv_follow)).getText().toString());
        row.findViewById(R.id.tv_follow).performClick();
        Await.until(() -> ((com.Jalrelin.fitting.user.entities.myfouce.ShopAttentionBean) follows.getAdapter().getItem(0)).isCollection());
        row = follows.getAdapter().getView(0, null, follows);
        assertEquals("已关注", ((TextView) row.findViewById(R.id.tv_follow)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void recommendedIdeaCitiesShowUnderTheirHeaderAndATouchOnOneOpensIt() throws Exception {
        Path data = Files.createTempDirectory("cities");
        Files.copy(Paths.get("stubs/backend/getAuthorizeToken.json"), data.resolve("getAuthorizeToken.json"));
        // No followed cities are served, so the list shows only the recommended ones.
        Files.write(data.resolve("GetAttentionCityList.json"),
                "{\"HasException\":false,\"ObjectData\":{\"ReturnObject\":[]}}".getBytes(StandardCharsets.UTF_8));
        // %1$d is filled with the index, so the three cities get the gids c1 to c3 and the names
        // 城1 to 城3.
        String city = "{\"Gid\":\"c%1$d\",\"Name\":\"城%1$d\",\"HeadPic\":\"\",\"IsAttention\":\"0\"}";
        Files.write(data.resolve("GetRecommendCityList.json"), ("{\"HasException\":false,\"ObjectData\":{\"ReturnObject\":["
                + String.format(city, 1) + "," + String.format(city, 2) + "," + String.format(city, 3) + "]}}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("fitting.backend.data", data.toString());
        try {
            PrefsHelper.init(RuntimeEnvironment.getApplication());
            // visible() attaches the window, so the list lays out the rows that are tapped below.
            MyFouce activity = Robolectric.buildActivity(MyFouce.class).setup().visible().get();
            ((ViewPager) activity.findViewById(R.id.vp)).setCurrentItem(1, false);
            ListView cities = null;
            for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
                cities = page instanceof IdeaCityFragment ? (ListView) page.getView().findViewById(R.id.listView) : cities;
            }
            final ListView list = cities;
            Await.until(() -> list.getAdapter() instanceof Adapter_CityFragment);
            // A header row plus the three cities makes 4.
            assertEquals(4, list.getAdapter().getCount());
            // Position 0 is the header, a bare TextView.
            assertEquals("推荐创意之城", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
            TextView last = list.getAdapter().getView(3, null, list).findViewById(R.id.tvTitle);
            assertEquals("城3", last.getText().toString());
            Touch.tap(list.getChildAt(3).findViewById(R.id.tvTitle));
            android.content.Intent detail = shadowOf(activity).getNextStartedActivity();
            assertEquals(City_DetailActivity.class.getName(), detail.getComponent().getClassName());
            // The tapped row's city gid is passed as "gid".
            assertEquals("c3", detail.getStringExtra("gid"));
        } finally {
            System.clearProperty("fitting.backend.data");
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aFollowedIdeaCityRowOpensItsCityAndBackCloses() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        MyFouce activity = Robolectric.setupActivity(MyFouce.class);
        TabLayout tabs = activity.findViewById(R.id.tablayoutx1);
        // Tapping the tab starts an animated page change instead of a jump.
        Touch.tap(tabs.getTabAt(1).view);
        // the frames a phone draws while the pager slides to the page
        android.support.v4.view.ViewPager pager = activity.findViewById(R.id.vp);
        // Sixty 16 ms steps: each one idles the main looper and then advances the pager's
        // scroller, until the page is in place.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            pager.computeScroll();
        }
        ListView cities = null;
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            cities = page instanceof IdeaCityFragment ? (ListView) page.getView().findViewById(R.id.listView) : cities;
        }
        final ListView list = cities;
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        Touch.onScreen(list);
        // a touch on the city's name lands in the row's tap area
        Touch.tap(list.getChildAt(0).findViewById(R.id.tv1));
        android.content.Intent city = shadowOf(activity).getNextStartedActivity();
        assertEquals(City_DetailActivity.class.getName(), city.getComponent().getClassName());
        // Gid of the first followed city in the default reply.
        assertEquals("00000000-0000-0000-0000-000000000001", city.getStringExtra("gid"));
        // The back button finishes the screen.
        Touch.tap(activity.findViewById(R.id.back_iv));
        assertTrue(activity.isFinishing());
    }
}
