/*
 * Opens the coupon detail screen for one coupon Gid. Once the backend's answer fills the price, it
 * checks the amount, the rule, the scope, the display text, the validity prefix and that the
 * coupon-code view is hidden. A second test calls hasFractionPart on a bare instance created with
 * new, so it needs no running activity.
 */
package com.Jalrelin.fitting.user.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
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
public class MarketingDetailActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void prefs() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void couponDetailShowsAmountConditionScopeAndValidity() throws Exception {
        // As the valid-coupon list opens it: the coupon's Gid as "id".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketingDetailActivity.class)
                .putExtra("id", "00000000-0000-0000-0000-000000000001");
        MarketingDetailActivity activity = Robolectric.buildActivity(MarketingDetailActivity.class, intent).setup().get();
        TextView price = activity.findViewById(R.id.tv_price);
        // The price is empty until the detail arrives, so the remaining fields are read only after
        // it has text.
        Await.until(() -> price.getText().length() > 0);

        // The amount shows as ¥20 with no decimal part, which matches hasFractionPart returning
        // false for 20 in the test below.
        assertEquals("¥20", price.getText().toString());
        assertEquals("满199减20", ((TextView) activity.findViewById(R.id.tv_typeName)).getText().toString());
        assertEquals("通用优惠劵", ((TextView) activity.findViewById(R.id.tv_coupsType)).getText().toString());
        assertEquals("新人专享券", ((TextView) activity.findViewById(R.id.tv_dispalyText)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tv_validityDate)).getText().toString().startsWith("有效期："));
        // The code view is GONE for this coupon, so it takes no space in the layout.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_couponCode).getVisibility());
    }

    @Test
    public void onlyRealFractionsCountAsFractional() {
        // Constructed with new rather than through Robolectric, so only methods that need no views
        // or context can be called on it.
        MarketingDetailActivity activity = new MarketingDetailActivity();
        // 0.85 and 299.5 have a fractional part. 8.0 and the int 20, which is widened to 20.0, do
        // not.
        assertTrue(activity.hasFractionPart(0.85));
        assertTrue(activity.hasFractionPart(299.5));
        assertFalse(activity.hasFractionPart(8.0));
        assertFalse(activity.hasFractionPart(20));
    }
}
