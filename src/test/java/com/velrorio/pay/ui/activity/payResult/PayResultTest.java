/*
 * Checks that both result screens format the intent's extras and, when closed, hand a payState
 * back to the caller with result code 8: "0" from the success screen and "1" from the failure
 * screen.
 */
package com.velrorio.pay.ui.activity.payResult;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.velrorio.pay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PayResultTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Both screens read the same extras; totalAmount "12.5" is shown with two decimals as
     * "12.50元", and the success screen shows cardNum behind a masked prefix.
     */
    private static Intent result() {
        return new Intent().putExtra("totalAmount", "12.5").putExtra("cardNum", "1234")
                .putExtra("mercOrdNo", "ORD1").putExtra("errMsg", "余额不足");
    }

    @Test
    public void successScreenShowsThePaymentAndReportsPaid() {
        SuccessActivity activity = Robolectric.buildActivity(SuccessActivity.class, result()).setup().get();
        assertEquals("12.50元", text(activity, R.id.tv_payMoney));
        assertEquals("银行卡****1234", text(activity, R.id.tv_payType));
        assertEquals("ORD1", text(activity, R.id.tv_orderNum));

        // Pressing the success screen's button sets result code 8 and payState "0" on the result
        // intent.
        activity.findViewById(R.id.rb_next).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(8, shadow.getResultCode());
        assertEquals("0", shadow.getResultIntent().getStringExtra("payState"));
    }

    @Test
    public void failureScreenShowsTheReasonAndReportsFailed() {
        FailureActivity activity = Robolectric.buildActivity(FailureActivity.class, result()).setup().get();
        assertEquals("余额不足", text(activity, R.id.tv_failReason));
        assertEquals("12.50元", text(activity, R.id.tv_payMoney));

        // The failure screen's button sets the same code 8 but payState "1".
        activity.findViewById(R.id.rb_sure).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(8, shadow.getResultCode());
        assertEquals("1", shadow.getResultIntent().getStringExtra("payState"));
    }
}
