/*
 * Checks the product and shop result screens by opening them with a keyword and following their
 * first rows. The shared helper builds a screen from an intent, waits for its recycler list to
 * fill, lays the list out and clicks row 0, returning the intent that click started. Two more
 * product tests cover the first page coming back when a sort tab is pressed after loading a second
 * page, and the results staying when the filter drawer is confirmed without its categories.
 */
package com.Jalrelin.fitting.user.search.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.BrandH5Activity;
import com.Jalrelin.fitting.user.brand.activity.SelectProductUI;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.widget.RefreshLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import backend.Backend;

/** The product and shop result screens that the combined search's "more" links open. */
@RunWith(RobolectricTestRunner.class)
public class ProductAndShopResultsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void prefs() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
    }

    private static Intent firstResultOpens(Class<? extends Activity> screen, Intent intent, int listId) throws Exception {
        // setClass points the intent at the screen, so callers pass only extras.
        Activity activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        RecyclerView list = activity.findViewById(listId);
        Await.until(() -> list.getAdapter().getItemCount() > 0);
        // Rows exist only after the list is measured and laid out, which needs no window here;
        // without this, findViewByPosition(0) returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.getLayoutManager().findViewByPosition(0);
        row.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void productResultOpensTheProduct() throws Exception {
        // Type is passed as the int 2 here, while the product result screen is opened with the
        // string "1" elsewhere.
        Intent next = firstResultOpens(Goods_item_Activity.class, new Intent().putExtra("keyWord", "coat").putExtra("type", 2), R.id.list);
        assertEquals(SelectProductUI.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra("Gid"));
        // The product screen is told it was opened from search through the ref extra.
        assertEquals("搜索", next.getStringExtra("ref"));
    }

    @Test
    public void sortTabAfterLoadingMoreShowsTheFirstPageAgain() throws Exception {
        Goods_item_Activity activity = Robolectric.buildActivity(Goods_item_Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), Goods_item_Activity.class).putExtra("keyWord", "coat")).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        // Loads the next page, adding one row to the one already shown.
        activity.onLoad();
        Await.until(() -> list.getAdapter().getItemCount() == 2);
        activity.findViewById(R.id.times).performClick();
        // Waits for the list to change, then checks it holds exactly the first page again and not
        // the first page added to the two rows.
        Await.until(() -> list.getAdapter().getItemCount() != 2);
        assertEquals(1, list.getAdapter().getItemCount());
        // The refresh indicator must be off once the sort tab's reload has finished.
        assertFalse(((RefreshLayout) activity.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
    }

    @Test
    public void filterConfirmedWhileItsCategoriesFailedKeepsTheResults() throws Exception {
        // the server answers the products but not the drawer's categories
        Path data = Files.createTempDirectory("products");
        // Only the product list file is copied into the new directory that the property below
        // names.
        Files.copy(Paths.get("stubs/backend/GetSearchProdList.json"), data.resolve("GetSearchProdList.json"));
        // Set after the backend has started and cleared in finally, so other tests in the same run
        // are not affected.
        System.setProperty("fitting.backend.data", data.toString());
        try {
            Goods_item_Activity activity = Robolectric.buildActivity(Goods_item_Activity.class,
                    new Intent(RuntimeEnvironment.getApplication(), Goods_item_Activity.class).putExtra("keyWord", "coat")).setup().get();
            RecyclerView list = activity.findViewById(R.id.list);
            Await.until(() -> list.getAdapter().getItemCount() > 0);
            activity.findViewById(R.id.drawer_content).findViewById(R.id.make_sure).performClick();
            // There is nothing to wait for, since the list should stay the same, so pending work
            // gets a fixed number of rounds before the check.
            Await.rounds(20);
            assertEquals(1, list.getAdapter().getItemCount());
        } finally {
            System.clearProperty("fitting.backend.data");
        }
    }

    @Test
    public void shopResultOpensTheShopPage() throws Exception {
        Intent next = firstResultOpens(SortBrandActivity.class, new Intent().putExtra("keyWord", "coat"), R.id.recyclerview);
        assertEquals(BrandH5Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("00000000-0000-0000-0000-000000000001", next.getStringExtra("brandGid"));
        // A shop row also passes its link as an extra, along with the shop's gid.
        assertEquals("H5Link 1", next.getStringExtra("LinkUrl"));
    }
}
