/*
 * Checks the combined search screen opened with the keyword coat. It waits for the product grid to
 * fill, then expects one entry in each of the four lists: shops, products, books and fashion
 * posts. It then follows three links: a shop row opens the brand page with that shop's gid, the
 * first book opens the web page screen, and the third "more" link opens the article sort screen
 * with the same keyword.
 */
package com.Jalrelin.fitting.user.search.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.BrandH5Activity;
import com.Jalrelin.fitting.user.brand.activity.H5UI;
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
public class HomeSearchActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    /**
     * Counts the entries in the list with the given id, giving zero while no adapter is set so the
     * wait can start before the results arrive.
     */
    private static int count(HomeSearchActivity activity, int id) {
        AbsListView list = activity.findViewById(id);
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    @Test
    public void combinedResultsShowEachKindAndLeadOn() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeSearchActivity.class).putExtra("search", "coat");
        HomeSearchActivity activity = Robolectric.buildActivity(HomeSearchActivity.class, intent).setup().get();
        // The other lists are counted only after the product grid has filled.
        Await.until(() -> count(activity, R.id.gd_sgproduct) > 0);
        assertEquals(1, count(activity, R.id.gridview_brandLogo));
        assertEquals(1, count(activity, R.id.gd_sgproduct));
        assertEquals(1, count(activity, R.id.lv_books));
        assertEquals(1, count(activity, R.id.lv_fashion));
        // the server's IsFound flags decide the "not found" labels, not the list sizes
        assertEquals(View.VISIBLE, activity.findViewById(R.id.product_notfound).getVisibility());

        AbsListView shops = activity.findViewById(R.id.gridview_brandLogo);
        // The shop row is built straight from the adapter, so it needs no layout before being
        // clicked.
        View shop = shops.getAdapter().getView(0, null, shops);
        assertEquals("ShopName 1", ((TextView) shop.findViewById(R.id.tv_name)).getText().toString());
        shop.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrandH5Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("00000000-0000-0000-0000-000000000001", next.getStringExtra("brandGid"));

        AbsListView books = activity.findViewById(R.id.lv_books);
        // Item 0 is clicked with no view and id 0; the listener here reacts to the position.
        books.performItemClick(null, 0, 0);
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(H5UI.class.getName(), next.getComponent().getClassName());

        activity.findViewById(R.id.more3).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArictSortActvity.class.getName(), next.getComponent().getClassName());
        // The more link carries the screen's keyword on to the article results.
        assertEquals("coat", next.getStringExtra("keyWord"));
    }
}
