/*
 * Walks registration and password reset one screen at a time. Each step types into fields, clicks
 * the action button and uses next() to capture the screen that is started. The following screen is
 * then built from the captured intent, because Robolectric only records starts. Before each test,
 * online() reports a connected Wi-Fi network so that connectivity checks pass. Registration must
 * end on MainActivity with the login flag stored as the string "true", and the reset must end with
 * NewPasswordActivity finishing.
 */
package com.Jalrelin.fitting.user.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.home.activity.MainActivity;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import backend.Backend;

/** Registering (RegisterActivity, RegisterVerificationActivity) and a new password (FindPasswordActivity, NewPasswordActivity). */
@RunWith(RobolectricTestRunner.class)
public class AccountActivitiesTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void online() {
        // The shadow connectivity manager is told that the active network is a connected Wi-Fi
        // link, and screens built afterwards see that state.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Sets the text directly, which fires any text watchers the screen attached but sends no key
     * events.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Runs the main looper until the activity starts another one or finishes. */
    private static Intent next(Activity activity) throws InterruptedException {
        // A one-element array lets the lambda keep the intent it fetched. getNextStartedActivity
        // removes that intent from the queue, so it must be kept on the try that sees it. The
        // result is null when the activity finishes without starting another one.
        Intent[] next = new Intent[1];
        Await.until(Duration.ofMillis(10), () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null || activity.isFinishing());
        return next[0];
    }

    @Test
    public void registeringWithTheSmsCodeLogsInAndOpensTheMainScreen() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_account_phone, "13800000000");
        type(register, R.id.et_password, "abc12345");
        type(register, R.id.et_nickname, "Amy");
        register.findViewById(R.id.btn_next).performClick();
        // The phone number typed on the first screen must reach the verification screen as the
        // phone extra.
        Intent verify = next(register);
        assertEquals(RegisterVerificationActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals("13800000000", verify.getStringExtra("phone"));

        RegisterVerificationActivity verification = Robolectric.buildActivity(RegisterVerificationActivity.class, verify).setup().get();
        type(verification, R.id.et_verify_code, "123456");
        verification.findViewById(R.id.btn_finish).performClick();
        // Registration also logs in. The flag is read with a default of "false", so a flag that
        // was never set fails the check.
        assertEquals(MainActivity.class.getName(), next(verification).getComponent().getClassName());
        assertEquals("true", PrefsHelper.getInstance().getString("ISLOGIN", "false"));
    }

    @Test
    public void forgottenPasswordIsReplacedAfterTheCodeIsAccepted() throws Exception {
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(find, R.id.find_pwd__phone_et, "13800000000");
        type(find, R.id.find_pwd__verifycode_et, "123456");
        find.findViewById(R.id.find_pwd__next_step_btn).performClick();
        Intent newPassword = next(find);
        assertEquals(NewPasswordActivity.class.getName(), newPassword.getComponent().getClassName());

        NewPasswordActivity replace = Robolectric.buildActivity(NewPasswordActivity.class, newPassword).setup().get();
        type(replace, R.id.new_pwd__password_et, "abc12345");
        replace.findViewById(R.id.new_pwd__finish_btn).performClick();
        // next() returns null here because the screen finishes without starting another one; only
        // the finishing state is checked.
        next(replace);
        assertTrue(replace.isFinishing());
    }
}
