/*
 * Checks SetPayPwdActivity's pay-password form: both fields must be filled, hold exactly six
 * digits and match before the password is sent. Each refused press shows its own toast; the valid
 * press reaches the server, whose failure (no reply queued) shows
 * RequestClient.MESSAGE_UNAVAILABLE and enables the button again.
 */
package com.velrorio.pay.ui.activity.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.common.lib.net.RequestClient;
import com.velrorio.pay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetPayPwdTest {

    @Test
    public void payPasswordMustBeSixDigitsTwiceThenIsSent() {
        SetPayPwdActivity activity = Robolectric.buildActivity(SetPayPwdActivity.class,
                new Intent().putExtra("setPayPwdType", "set").putExtra("crdTyp", "0")).setup().get();
        EditText one = activity.findViewById(R.id.et_inputOne);
        EditText two = activity.findViewById(R.id.et_inputTwo);
        // The checks run in a fixed order: empty, then not six digits ("1234"), then a mismatch
        // ("123456" vs "123457"), then a valid pair.
        activity.findViewById(R.id.btn_sure).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

        one.setText("1234");
        two.setText("1234");
        activity.findViewById(R.id.btn_sure).performClick();
        assertEquals("支付密码必须是6位数字", ShadowToast.getTextOfLatestToast());

        one.setText("123456");
        two.setText("123457");
        activity.findViewById(R.id.btn_sure).performClick();
        assertEquals("两次输入的支付密码不同", ShadowToast.getTextOfLatestToast());

        two.setText("123456");
        activity.findViewById(R.id.btn_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RequestClient.MESSAGE_UNAVAILABLE, ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.btn_sure).isEnabled());
    }

    @Test
    public void anEmptySecondFieldKeepsTheFirstEntry() {
        SetPayPwdActivity activity = Robolectric.buildActivity(SetPayPwdActivity.class,
                new Intent().putExtra("setPayPwdType", "set")).setup().get();
        ((EditText) activity.findViewById(R.id.et_inputOne)).setText("123456");
        // A press with the second field empty must leave the first field's text in place, not
        // cleared.
        activity.findViewById(R.id.btn_sure).performClick();
        assertEquals("123456", ((EditText) activity.findViewById(R.id.et_inputOne)).getText().toString());
    }
}
