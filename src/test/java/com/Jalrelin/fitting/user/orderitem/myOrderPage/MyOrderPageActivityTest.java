/*
 * Robolectric tests for MyOrderPageActivity's tabbed order lists, running against the shared
 * Backend. They cover a row's server-named button and its click, the reload of a list whose page
 * view was destroyed and built again, the network-error view with its refresh, and tab selection
 * when the tab counts failed to load. openedWhileTheServerIsDown stops the running backend's
 * HttpServer through reflection and opens the page. It waits for the error view, then starts a new
 * backend at the same base address, so the tests after it can still reach it.
 */
package com.Jalrelin.fitting.user.orderitem.myOrderPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.Touch;
import com.Jalrelin.fitting.user.orderitem.OrderMapActivity;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.dialog.WinToast;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class MyOrderPageActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void setUp() {
        WinToast.result = null;
        PrefsHelper.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void myOrdersListsTheServersOrdersAndOpensAFittingOrder() throws Exception {
        final MyOrderPageActivity activity = Robolectric.buildActivity(MyOrderPageActivity.class,
                new Intent().putExtra("index", 0)).setup().visible().get();
        assertEquals(4, ((TabLayout) activity.findViewById(R.id.mTabLayout)).getTabCount());
        // the pager of the lists reaches down to the page's bottom
        assertEquals(activity.findViewById(R.id.page_content_ll).getHeight(), activity.findViewById(R.id.vp).getBottom());
        final ListView list = (ListView) activity.findViewById(R.id.mRecyclerView);
        // The adapter is set only after the first load, so both the null check and the count of 1
        // are polled.
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Building the row straight from the adapter gives a view that does not depend on the
        // ListView having laid out its children.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("OrderNo 1", ((TextView) row.findViewById(R.id.tv_order_no)).getText().toString());
        // the button the server names sits once in the order's row, not in a product line, and runs its action: here the cancel asks for a cause
        assertEquals(null, row.findViewById(R.id.ll_products).findViewById(R.id.btn_a));
        TextView button = (TextView) row.findViewById(R.id.btn_a);
        assertEquals("取消订单", button.getText().toString());
        // The server names one action here, so the second button is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.btn_b).getVisibility());
        button.performClick();
        // The cancel action opens a dialog to ask for the cause; the wait ends once the latest
        // dialog is showing.
        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // A tap on the row itself opens the order map screen.
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderMapActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aTabLeftAndOpenedAgainLoadsItsOrdersAgain() throws Exception {
        final MyOrderPageActivity activity = Robolectric.buildActivity(MyOrderPageActivity.class,
                new Intent().putExtra("index", 0)).setup().visible().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp);
        final ListView list = (ListView) activity.findViewById(R.id.mRecyclerView);
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // the far page takes the first list's view down; coming back shows that list again, reloaded
        pager.setCurrentItem(3, false);
        assertFalse(list.isAttachedToWindow());
        pager.setCurrentItem(0, false);
        // Returning to page 0 brings the same list view back, and the poll waits for it to be
        // filled again from the backend.
        Await.until(() -> list.getAdapter().getCount() == 1);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void unreachableServerShowsTheErrorAndRefreshLoadsTheOrders() throws Exception {
        final MyOrderPageActivity activity = openedWhileTheServerIsDown();
        // The helper has already restarted the backend, so this refresh succeeds.
        Touch.tap(activity.findViewById(R.id.tv_refresh));
        final ListView list = (ListView) activity.findViewById(R.id.mRecyclerView);
        Await.until(() -> list.getAdapter().getCount() == 1);
        // Once orders arrive the error view is hidden again.
        assertEquals(View.GONE, activity.findViewById(R.id.net_error).getVisibility());
        Touch.onScreen(list.getChildAt(0));
    }

    @Test
    public void aTabChosenWhileTheCountsAreMissingIsShown() throws Exception {
        MyOrderPageActivity activity = openedWhileTheServerIsDown();
        // the tabs still have their plain titles, without the counts' views
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.mTabLayout);
        // Selecting a tab must still work when the counts never loaded; the selected position
        // moves to 1.
        tabs.getTabAt(1).select();
        assertEquals(1, tabs.getSelectedTabPosition());
    }

    private static MyOrderPageActivity openedWhileTheServerIsDown() throws Exception {
        // "started" holds the running Backend instance; its "server" field is the HttpServer, and
        // stop(0) shuts it down without waiting for open exchanges.
        Object backend = ReflectionHelpers.getStaticField(Backend.class, "started");
        ((HttpServer) ReflectionHelpers.getField(backend, "server")).stop(0);
        final MyOrderPageActivity activity;
        // The finally block restarts the backend even when the wait for the error view fails,
        // since @BeforeClass starts it only once for all tests in the class.
        try {
            activity = Robolectric.buildActivity(MyOrderPageActivity.class, new Intent().putExtra("index", 0)).setup().get();
            Await.until(() -> activity.findViewById(R.id.net_error).getVisibility() == View.VISIBLE);
        } finally {
            // the stand-in comes back at the address the app was given
            System.setProperty(Backend.PROPERTY, ReflectionHelpers.getField(backend, "base") + "/");
            // The stopped instance is cleared from "started" before Backend.start() runs again.
            ReflectionHelpers.setStaticField(Backend.class, "started", null);
            Backend.start();
        }
        return activity;
    }
}
