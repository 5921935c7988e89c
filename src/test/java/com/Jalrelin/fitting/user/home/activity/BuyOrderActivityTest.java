/*
 * Opens a purchase order screen against a local backend that is started once for the class. After
 * the server reply it checks the receiver line, the shipped status and the track button's label,
 * and that clicking that button starts ViewLogisticsActivity. The screen fills its views only
 * after the reply arrives, so every read that depends on the server goes through Await.
 */
package com.Jalrelin.fitting.user.home.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
public class BuyOrderActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // This runs once before any test, so every activity built in this class talks to the same
        // running backend.
        Backend.start();
    }

    @Test
    public void shippedOrderShowsReceiverAndOpensItsTrack() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        // As the old order list opens a purchase order.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyOrderActivity.class)
                .putExtra("orderId", 1).putExtra("order_content", "B202601020001");
        BuyOrderActivity activity = Robolectric.buildActivity(BuyOrderActivity.class, intent).setup().get();
        TextView receiver = activity.findViewById(R.id.tv_logistics_content);
        // The layout starts with an empty receiver line, so waiting for any text marks the point
        // where the order reply has been applied.
        Await.until(() -> receiver.getText().length() > 0);

        assertEquals("收货人： 张三", receiver.getText().toString());
        assertEquals("卖家已发货", ((TextView) activity.findViewById(R.id.tv_type)).getText().toString());
        TextView track = activity.findViewById(R.id.tv_now_buy);
        assertEquals("查看物流", track.getText().toString());

        track.performClick();
        // The started activity may appear only after the click's own work completes, so it is
        // awaited rather than read once.
        Intent started = Await.value(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(ViewLogisticsActivity.class.getName(), started.getComponent().getClassName());
    }
}
