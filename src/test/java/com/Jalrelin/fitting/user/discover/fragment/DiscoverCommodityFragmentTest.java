/*
 * Shows a user's liked products in a fragment hosted by NewBlogFragmentTest.Host. Rows are grouped
 * by shop, each with a product grid, and a grid tap opens the product screen with the user and a
 * share type. A second test starts with a user who has no likes and waits for the empty view. It
 * then calls reload with another user and checks that the list replaces the empty view.
 */
package com.Jalrelin.fitting.user.discover.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class DiscoverCommodityFragmentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void likedProductsShowByShopAndOpenTheProduct() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        NewBlogFragmentTest.Host activity = Robolectric.buildActivity(NewBlogFragmentTest.Host.class).setup().visible().get();
        // commitNow adds the fragment synchronously, so its views can be looked up on the next
        // line.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, DiscoverCommodityFragment.newInstance("user-1", "link-1")).commitNow();
        RecyclerView list = activity.findViewById(R.id.list);
        // Measuring and laying out inside the wait makes the RecyclerView create rows for data
        // that arrives while polling; without a layout, getChildCount stays 0.
        Await.until(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1000, 3000);
            return list.getChildCount() > 0;
        });
        View row = list.getChildAt(0);
        assertEquals("ShopName 1", ((TextView) row.findViewById(R.id.title_time)).getText().toString());
        GridView grid = row.findViewById(R.id.afp_grid_view);
        // performItemClick at position 0 fires the grid's item listener as a tap on the first
        // product would.
        grid.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.Jalrelin.fitting.user.brand.activity.SelectProductUI", next.getComponent().getClassName());
        assertEquals("00000000-0000-0000-0000-000000000001", next.getStringExtra("Gid"));
        // The started intent carries the product Gid, the share type and the UserGid that was
        // passed to newInstance.
        assertEquals("时尚秀点赞商品", next.getStringExtra("ShareType"));
        assertEquals("user-1", next.getStringExtra("UserGid"));
    }

    @Test
    public void aReloadWithLikesAfterAnEmptyListShowsTheList() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        NewBlogFragmentTest.Host activity = Robolectric.buildActivity(NewBlogFragmentTest.Host.class).setup().visible().get();
        DiscoverCommodityFragment fragment = DiscoverCommodityFragment.newInstance("user-none", "link-1");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View empty = activity.findViewById(R.id.circle_you_no_dynamic);
        Await.until(() -> empty.getVisibility() == View.VISIBLE);
        // reload switches to user-1, whose likes are expected to fill the list; the empty view
        // must then be hidden and the list shown again.
        fragment.reload("user-1");
        Await.until(() -> fragment.getItemCount() > 0);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.swipeRefreshLayout).getVisibility());
    }
}
