/*
 * Covers the fitting order page of the old order pager, and the two order adapters on their own.
 * The first test lists fitting orders and opens the detail for order 1. The other two bind a
 * hand-made Gson order straight into a fresh row holder. One shows that a date without a year
 * leaves the time blank, and the other shows the freight inside the total line.
 */
package com.Jalrelin.fitting.user.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.home.ProcessingFittingOrdersBean;
import com.Jalrelin.fitting.user.entities.home.ProcessingFittingOrdersBean2;
import com.Jalrelin.fitting.user.home.adapter.OrderAdapter;
import com.Jalrelin.fitting.user.home.adapter.OrderAdapter2;
import com.Jalrelin.fitting.user.home.activity.OrderDetailActivity;
import com.Jalrelin.fitting.user.home.activity.SelectBrandActivityTest;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class OrderFragmentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void fittingOrdersListAndOpenTheirDetail() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        CannotUseFragment2Test.Host host = Robolectric.buildActivity(CannotUseFragment2Test.Host.class).setup().get();
        // The first page of the old order pager: fitting orders.
        OrderFragment fragment = new OrderFragment();
        // Order type 0 is set before the fragment is added, so the first load already uses it.
        fragment.setOrderType(0);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final RecyclerView list = host.findViewById(R.id.list);
        // The dialog's buttons live only in the dialog, not on the Orders screen.
        assertNull(host.findViewById(R.id.btn_determine));
        Await.until(() -> list.getAdapter().getItemCount() > 0);
        // One fitting order comes back.
        assertEquals(1, list.getAdapter().getItemCount());

        // Rows exist only after a layout pass; 1080x1920 pixels gives the list room for its first
        // row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The click goes to R.id.item inside the row, and the started intent carries that order's
        // id.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("orderId", 0));
    }

    @Test
    public void fittingOrderWithoutAYearInItsDateBindsWithoutTheTime() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        CannotUseFragment2Test.Host host = Robolectric.buildActivity(CannotUseFragment2Test.Host.class).setup().get();
        // The adapter is used without any RecyclerView: onCreate builds a holder against a
        // throwaway FrameLayout parent, and bindOrderItem fills it directly.
        OrderAdapter adapter = new OrderAdapter(host, 0);
        RecyclerView.ViewHolder holder = adapter.onCreate(new FrameLayout(host), 0);
        // Gson builds the order from a JSON literal, so only status, dateTimeStr and an empty
        // productlist are set, and every other field keeps its default.
        ProcessingFittingOrdersBean.ResultBean order = new Gson().fromJson(
                "{\"status\":0,\"dateTimeStr\":\"01月05日 14:00-16:00\",\"productlist\":[]}",
                ProcessingFittingOrdersBean.ResultBean.class);
        adapter.bindOrderItem(holder, 0, 0, order);
        // Unlike the detail screen, which shows the part after the year, a dateTimeStr with no
        // year leaves the time text empty.
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void purchaseOrderShowsItsFreightAsTheShippingFee() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        CannotUseFragment2Test.Host host = Robolectric.buildActivity(CannotUseFragment2Test.Host.class).setup().get();
        // OrderAdapter2 binds purchase orders and takes only the context.
        OrderAdapter2 adapter = new OrderAdapter2(host);
        RecyclerView.ViewHolder holder = adapter.onCreate(new FrameLayout(host), 0);
        ProcessingFittingOrdersBean2.ResultBean order = new Gson().fromJson(
                "{\"imgUrls\":[],\"freight\":10.0,\"payAmount\":109.0}", ProcessingFittingOrdersBean2.ResultBean.class);
        adapter.bindOrderItem(holder, 0, 0, order);
        // With freight 10.0 and payAmount 109.0, the line reads 合计:¥109.0 followed by 含运费:¥10.0;
        // the empty imgUrls array goes with a count of 0 items.
        assertEquals("共计0件商品    合计:¥109.0(含运费:¥10.0)", ((TextView) holder.itemView.findViewById(R.id.tv_price_size)).getText().toString());
    }
}
