/*
 * Opens the logistics track for order 1. Once the state label has text, it checks the state,
 * carrier and tracking number fields, and that the entry list holds two rows.
 */
package com.Jalrelin.fitting.user.home.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ViewLogisticsActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void prefs() {
        // Runs before each test, so the helper is ready when the activity is created in setup().
        PrefsHelper.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void trackShowsStateCarrierNumberAndEntries() throws Exception {
        // As the old purchase order opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewLogisticsActivity.class).putExtra("orderId", 1);
        ViewLogisticsActivity activity = Robolectric.buildActivity(ViewLogisticsActivity.class, intent).setup().get();
        TextView status = activity.findViewById(R.id.tv_logistics_status);
        // The state label is the field waited on; the carrier, number and entries are read right
        // after it, on the premise that the same answer fills them all.
        Await.until(() -> status.getText().length() > 0);

        // State code 3 is the fourth label.
        assertEquals("已签收", status.getText().toString());
        assertEquals("顺丰速运", ((TextView) activity.findViewById(R.id.tv_carrier_source)).getText().toString());
        assertEquals("SF1234567890", ((TextView) activity.findViewById(R.id.tv_express_number)).getText().toString());
        ListView entries = activity.findViewById(R.id.lv_logistics);
        // Two track entries come back for this order, one row each.
        assertEquals(2, entries.getAdapter().getCount());
    }
}
