/*
 * Opens the fitting-order and purchase-order detail screens for order 1 and checks text that is
 * filled in from the backend. Each screen gets the order as an int "orderId" extra. The waits hold
 * until the asynchronous load has written its values into the views, because that text is not
 * present when setup returns.
 */
package com.Jalrelin.fitting.user.myWrdrobe.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.dialog.WinToast;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class WardrobeOrdersTest {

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
    public void fittingOrderShowsItsAssistant() throws Exception {
        final WrdrobeFittingOrderActivity activity = Robolectric.buildActivity(WrdrobeFittingOrderActivity.class,
                new Intent().putExtra("orderId", 1)).setup().get();
        // tv_name only gets the assistant line once the order reply has arrived.
        Await.until(() -> "王顾问正在为您服务".equals(((TextView) activity.findViewById(R.id.tv_name)).getText().toString()));
    }

    @Test
    public void purchaseOrderShowsItsInvoiceTitle() throws Exception {
        final WrdrobeBuyOrderDetailActivity activity = Robolectric.buildActivity(WrdrobeBuyOrderDetailActivity.class,
                new Intent().putExtra("orderId", 1)).setup().get();
        Await.until(() -> "发票抬头：invoice 1".equals(((TextView) activity.findViewById(R.id.tv_01_02)).getText().toString()));
        // This is checked right after the wait without waiting again, so it relies on the order
        // number being set no later than the invoice title.
        assertEquals("订单编号：orderNo 1", ((TextView) activity.findViewById(R.id.tv_order_number)).getText().toString());
    }
}
