/*
 * Opens the rating screen for an assistant and checks the name shown with its prefix. It then taps
 * release three times: with no score, with a score but no text, and with both. The first two taps
 * are refused with toasts. The third is sent and the screen finishes with RESULT_OK. The toast
 * helper reads whichever place WinToast's single toast holds its latest text.
 */
package com.Jalrelin.fitting.user.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.dialog.WinToast;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class HousekeepingEvaluationActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    /** WinToast's one toast: its view holds the first text, later texts are set on the toast. */
    private static String toast() {
        // getTextOfLatestToast is null while no text has been set on the toast, so the first
        // message is read from the toast view's message field instead.
        String replaced = ShadowToast.getTextOfLatestToast();
        return replaced != null ? replaced
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void ratingNeedsScoreAndTextThenIsSent() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        WinToast.result = null;
        // As the fitting order detail opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HousekeepingEvaluationActivity.class)
                .putExtra("type", 0).putExtra("id", 1).putExtra("name", "王顾问");
        HousekeepingEvaluationActivity activity = Robolectric.buildActivity(HousekeepingEvaluationActivity.class, intent).setup().get();
        // The name extra is shown after a fixed prefix, so "王顾问" appears as the full label.
        assertEquals("家庭时尚助理王顾问", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());

        activity.findViewById(R.id.tv_release).performClick();
        assertEquals("请选择评价分数", toast());

        // As a touch on the fourth star reports it.
        RatingBar stars = activity.findViewById(R.id.rb_evaluate);
        // A rating of 4 passes the score check, so the next refusal can only come from the empty
        // content field.
        stars.getOnRatingBarChangeListener().onRatingChanged(stars, 4, true);
        activity.findViewById(R.id.tv_release).performClick();
        assertEquals("请填写评价内容", toast());

        ((EditText) activity.findViewById(R.id.ed_content)).setText("准时又耐心");
        activity.findViewById(R.id.tv_release).performClick();
        // Sending goes through the backend, so the test waits until the screen is finishing before
        // reading its result code.
        Await.until(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
