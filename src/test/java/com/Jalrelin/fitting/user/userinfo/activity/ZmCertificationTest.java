/*
 * Drives the certification screens under Robolectric against a local backend that is started once
 * for the class, checking the form validation, the reply to a failed check and the face-check
 * flow. Before each test, the captured WinToast result is cleared and the preferences helper is
 * initialised, because the tests read the zhiMaValidate preference and the latest message
 * afterwards. Replies from the backend arrive asynchronously, so results are awaited with Await
 * before any assertion.
 */
package com.Jalrelin.fitting.user.userinfo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.view.View;
import android.widget.EditText;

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
public class ZmCertificationTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once per class, so every test here talks to the same started backend.
        Backend.start();
    }

    @Before
    public void setUp() {
        // The field is static, so clearing it keeps one test's message from leaking into the next.
        WinToast.result = null;
        PrefsHelper.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void anEmptyFieldKeepsTheCheckFromStarting() {
        ZmCertificationLogin activity = Robolectric.setupActivity(ZmCertificationLogin.class);
        EditText name = activity.findViewById(R.id.name);
        EditText code = activity.findViewById(R.id.code);
        // With only the name filled in, the test expects the error on the ID field and a disabled
        // button at once, so validation runs on each text change rather than on the click.
        name.setText("张三");
        assertEquals("身份证号不能为空", code.getError().toString());
        assertFalse(activity.findViewById(R.id.btn_login).isEnabled());
        code.setText("110101199001011234");
        assertTrue(activity.findViewById(R.id.btn_login).isEnabled());
        // Clearing the name again must move the error to the name field and disable the button, so
        // both fields are rechecked on every edit.
        name.setText("");
        assertEquals("姓名不能为空", name.getError().toString());
        assertFalse(activity.findViewById(R.id.btn_login).isEnabled());
    }

    @Test
    public void theZhimaCheckAnswersNotVerified() throws Exception {
        ZmCertificationLogin activity = Robolectric.setupActivity(ZmCertificationLogin.class);
        ((EditText) activity.findViewById(R.id.name)).setText("张三");
        ((EditText) activity.findViewById(R.id.code)).setText("110101199001011234");
        // The click sends the check to the backend, and the reply comes back later, so the test
        // polls until a message appears.
        activity.findViewById(R.id.btn_login).performClick();
        Await.until(() -> latestToast() != null);
        // The expected text, including its leading space and the code -1, must match exactly. The
        // preference stays empty and the activity stays open, so a failed check neither marks the
        // user verified nor leaves the screen.
        assertEquals(" 芝麻验证失败错误码-1", latestToast());
        assertEquals("", PrefsHelper.getInstance().getString("zhiMaValidate", ""));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theFaceCheckLeavesTheUserUnverified() throws Exception {
        ZmCertificationUI activity = Robolectric.setupActivity(ZmCertificationUI.class);
        activity.findViewById(R.id.face_auth_rl).performClick();
        // No message is awaited in this flow, so a fixed 100 rounds give the background work time
        // to finish before the checks.
        Await.rounds(100);
        assertEquals("", PrefsHelper.getInstance().getString("zhiMaValidate", ""));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.face_next).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.face_info_tv).getVisibility());
    }

    /**
     * Idles the main looper first, so that toasts posted from callbacks are registered. It then
     * prefers the shadow's recorded text and falls back to the message TextView of the toast's
     * view. It returns null when no toast has been shown.
     */
    private static String latestToast() {
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }
}
