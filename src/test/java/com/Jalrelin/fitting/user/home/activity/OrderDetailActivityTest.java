/*
 * Opens the order detail screen for order 1 with the extras the order list passes. It waits for
 * the screen's data, then checks the assistant line, the trimmed appointment time, the state
 * label, and the row counts of the logistics and reserved-goods lists. Every field is read only
 * after the name has text, on the premise that one answer fills them all.
 */
package com.Jalrelin.fitting.user.home.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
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
public class OrderDetailActivityTest {

    /**
     * Runs once before any test in the class, so whatever Backend.start sets up is in place before
     * an activity is built and sends its first load.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void fittingOrderShowsAssistantTimeStateLogAndGoods() throws Exception {
        // PrefsHelper gets the application before the activity is built, so it is ready when
        // setup() creates the screen.
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        // As the old order list opens an order in progress.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("type", 1).putExtra("ordertype", 2).putExtra("orderId", 1);
        // setup() drives the activity through create, start and resume, so its load has already
        // been issued when the next line runs.
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_name);
        // The name is the field waited on; the other fields are asserted straight after it.
        Await.until(() -> name.getText().length() > 0);

        assertEquals("王顾问将为您服务", name.getText().toString());
        // Only the part after the year is shown.
        assertEquals("预约时间:01月05日 14:00-16:00", ((TextView) activity.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("进行中", ((TextView) activity.findViewById(R.id.tv_order_type)).getText().toString());
        assertEquals(1, ((ListView) activity.findViewById(R.id.lv_logistics)).getAdapter().getCount());
        assertEquals(1, ((ListView) activity.findViewById(R.id.lv_reserved_goods)).getAdapter().getCount());
    }
}
