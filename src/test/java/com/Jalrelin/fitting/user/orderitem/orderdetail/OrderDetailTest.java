package com.Jalrelin.fitting.user.orderitem.orderdetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.orderitem.OrderMapActivity;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.Jalrelin.fitting.user.wxapi.WXPayEntryActivity;
import com.quarero.baselibrary.dialog.WinToast;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void setUp() {
        WinToast.result = null;
        PrefsHelper.init(RuntimeEnvironment.getApplication());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void fittingOrderMapPageShowsTheOrder() throws Exception {
        final OrderMapActivity activity = Robolectric.buildActivity(OrderMapActivity.class,
                new Intent().putExtra("gid", "order-1")).setup().get();
        Await.until(() -> "OrderNo 1".equals(text(activity, R.id.tv_orderNum)));
        assertEquals("Success", text(activity, R.id.navTv));
        // its unpaid purchase order's 去付款 opens the cashier for that order
        RecyclerView buyList = activity.findViewById(R.id.mBuyRecyclerView);
        Await.until(() -> buyList.findViewHolderForAdapterPosition(0) != null);
        buyList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_Right).performClick();
        Intent cashier = Await.value(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(WXPayEntryActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("GroupNo 1", cashier.getStringExtra("order_num"));
        assertEquals(99.0, cashier.getDoubleExtra("price", 0), 0.001);
    }

    @Test
    public void purchaseOrderDetailShowsTheReceiver() throws Exception {
        final BuyDetailActivity activity = Robolectric.buildActivity(BuyDetailActivity.class,
                new Intent().putExtra("gid", "order-1")).setup().get();
        Await.until(() -> "ReceiveName 1".equals(text(activity, R.id.buyName)));
        assertEquals("复制", text(activity, R.id.tvCopy));
    }

    @Test
    public void purchaseOrdersCustomerServiceChatCarriesTheOrder() throws Exception {
        final BuyDetailActivity activity = Robolectric.buildActivity(BuyDetailActivity.class,
                new Intent().putExtra("gid", "order-1")).setup().get();
        activity.findViewById(R.id.ll_help).performClick();
        assertEquals("试衣到家客服\norder order-1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fittingPreOrderDetailShowsTheOrderNumber() throws Exception {
        final FitDetailActivity activity = Robolectric.buildActivity(FitDetailActivity.class,
                new Intent().putExtra("gid", "order-1")).setup().get();
        Await.until(() -> "OrderNo 1".equals(text(activity, R.id.tv_1)));
    }
}
