/*
 * Checks the step of the coupon transfer screen that looks up the receiver by phone. A blank
 * number is refused with a toast, and the receiver panel stays hidden. A known number swaps the
 * phone panel for the receiver panel, which shows the customer's nickname.
 */
package com.Jalrelin.fitting.user.home.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SendCouponActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    /**
     * Rebuilt before each test, so one test's panel state never reaches the next.
     */
    private SendCouponActivity activity;

    @Before
    public void open() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        // WinToast.result is a static field, so it is cleared before each test rather than
        // carrying a value over from an earlier one.
        WinToast.result = null;
        // As the valid-coupon list opens it: the coupon's Gid as "id".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendCouponActivity.class).putExtra("id", "coupon-1");
        activity = Robolectric.buildActivity(SendCouponActivity.class, intent).setup().get();
    }

    @Test
    public void emptyPhoneAsksForTheNumber() {
        ((EditText) activity.findViewById(R.id.ed)).setText("   ");
        // Three spaces count as no number: the screen treats input made only of blanks as empty.
        activity.findViewById(R.id.tv_laststep).performClick();

        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("请输入电话号码", message.getText().toString());
        // With the number refused, the receiver panel is still hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_forsend).getVisibility());
    }

    @Test
    public void phoneOfACustomerShowsWhoGetsTheCoupon() throws Exception {
        ((EditText) activity.findViewById(R.id.ed)).setText("13800000000");
        activity.findViewById(R.id.tv_laststep).performClick();
        TextView nickname = activity.findViewById(R.id.tv2_1);
        // The nickname comes with the lookup's answer, so the test waits for the text before it
        // checks either panel.
        Await.until(() -> nickname.getText().length() > 0);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_forsend).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rlforphone).getVisibility());
        assertEquals("昵称 ：NickName 1", nickname.getText().toString());
    }
}
