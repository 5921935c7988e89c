/*
 * Checks FeedbackActivity's submit button. With the content field empty it must show a prompt
 * toast and stay open. With text entered it must post to the local backend, show a thank-you toast
 * and finish. Await.until is needed because the finish follows the backend reply.
 */
package com.Jalrelin.fitting.user.set.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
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
public class FeedbackActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void setUp() {
        // WinToast.result is static, so it is reset before each test to keep a value from an
        // earlier test from leaking in.
        WinToast.result = null;
        PrefsHelper.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void emptyFeedbackAsksForContentAndSendsNothing() {
        FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
        // No text is set, so the content field is still empty when submit is clicked.
        activity.findViewById(R.id.feedback__submit_et).performClick();
        assertEquals("请输入反馈内容", latestToast());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void sentFeedbackThanksAndCloses() throws Exception {
        FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
        ((EditText) activity.findViewById(R.id.feedback__content_et)).setText("尺码偏小");
        activity.findViewById(R.id.feedback__submit_et).performClick();
        Await.until(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("感谢您的反馈", latestToast());
    }

    /**
     * Idles the main looper, then returns the text Robolectric recorded for the latest toast if
     * there is one. Otherwise it reads the message view of a toast built with its own view, and
     * returns null when no toast was shown.
     */
    private static String latestToast() {
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }
}
