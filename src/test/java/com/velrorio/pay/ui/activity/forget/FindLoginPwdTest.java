/*
 * Walks the forgotten-login-password flow over two screens. The first sends an SMS code to the
 * typed phone and, once a code is typed, starts the second with the phone and code as extras; the
 * second checks the new password's length and repetition before sending it. No server replies are
 * queued, so each request ends in RequestClient.MESSAGE_UNAVAILABLE.
 */
package com.velrorio.pay.ui.activity.forget;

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
public class FindLoginPwdTest {

    @Test
    public void findPasswordSendsTheCodeAndGoesOnWithPhoneAndCode() {
        FindLoginPwdActivity activity = Robolectric.buildActivity(FindLoginPwdActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phoneNum)).setText("13812345678");
        activity.findViewById(R.id.btn_sendCode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The send fails, yet the next step does not wait on it: the following press is judged
        // only by the code field.
        assertEquals(RequestClient.MESSAGE_UNAVAILABLE, ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_codeNum)).setText("123456");
        // With a code typed, next starts SetLoginPwdActivity at once, with no looper idle,
        // carrying mobileNo and smsCode.
        activity.findViewById(R.id.btn_next).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetLoginPwdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13812345678", next.getStringExtra("mobileNo"));
        assertEquals("123456", next.getStringExtra("smsCode"));
    }

    @Test
    public void newLoginPasswordMustBe8To16AndRepeated() {
        // The extras are the ones the previous screen passes on.
        SetLoginPwdActivity activity = Robolectric.buildActivity(SetLoginPwdActivity.class,
                new Intent().putExtra("mobileNo", "13812345678").putExtra("smsCode", "123456")).setup().get();
        EditText one = activity.findViewById(R.id.et_inputOne);
        EditText two = activity.findViewById(R.id.et_inputTwo);
        // "short" has five characters and fails the length check; "password1" has nine and passes
        // it but differs from the second entry.
        one.setText("short");
        activity.findViewById(R.id.btn_sure).performClick();
        assertEquals("设置密码长度应大于8位，小于16位", ShadowToast.getTextOfLatestToast());

        one.setText("password1");
        two.setText("password2");
        activity.findViewById(R.id.btn_sure).performClick();
        assertEquals("两次输入密码不相同", ShadowToast.getTextOfLatestToast());

        two.setText("password1");
        activity.findViewById(R.id.btn_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RequestClient.MESSAGE_UNAVAILABLE, ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.btn_sure).isEnabled());
    }
}
