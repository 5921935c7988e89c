/*
 * Hosts the purchase order list in the plain activity from CannotUseFragment2Test and waits for
 * its single order. It then lays the list out and clicks the order's row, expecting the purchase
 * order screen for order 1.
 */
package com.Jalrelin.fitting.user.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.home.activity.BuyOrderActivity;
import com.Jalrelin.fitting.user.home.activity.SelectBrandActivityTest;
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
public class BugFragmentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void purchaseOrdersListAndOpenTheirDetail() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        // The host supplies the BaseActivity the fragment needs; the fragment goes into the
        // window's content frame.
        CannotUseFragment2Test.Host host = Robolectric.buildActivity(CannotUseFragment2Test.Host.class).setup().get();
        // commitNow runs the transaction at once, so the fragment's view, and the list inside it,
        // exist on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BugFragment()).commitNow();
        final RecyclerView list = host.findViewById(R.id.list);
        Await.until(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());

        // RecyclerView creates row views only during layout, so without measure and layout
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        // The row's name comes from the order's brand.
        assertEquals("brandName 1", ((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString());
        // The click goes to ll_youhui inside the row, and the started intent must carry order id
        // 1.
        row.itemView.findViewById(R.id.ll_youhui).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(BuyOrderActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("orderId", 0));
    }
}
