/*
 * Robolectric tests of the report screen for the post "blog-1": submitting needs a chosen reason,
 * the reason at position 4 also needs text, and a reason at position 0 is sent and closes the
 * screen. Each test gets a freshly built, signed-in screen from open(), and submit() taps send and
 * returns the toast that tap raised.
 */
package com.Jalrelin.fitting.user.discover.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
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

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    /**
     * Both fields are replaced by open() before every test, so no test sees another's screen.
     */
    private ReportActivity activity;
    private ListView reasons;

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void open() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        PrefsHelper.getInstance().save("ISLOGIN", "true", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                .putExtra("title", "举报动态详情").putExtra("Guid", "blog-1");
        activity = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        reasons = activity.findViewById(R.id.report_lv);
    }

    /**
     * Returns null when the tap raised no toast; resetting WinToast.result first keeps an earlier
     * toast from being read.
     */
    private String submit() {
        WinToast.result = null;
        activity.findViewById(R.id.report_rl).performClick();
        return WinToast.result == null ? null : ((TextView) WinToast.result.getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aReasonIsNeededAndOtherAloneNeedsText() {
        assertEquals("请选择要举报的内容", submit());
        // Choosing the reason at position 4 must show the text field and make sending depend on
        // it.
        reasons.performItemClick(null, 4, 4);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.feedback__content_et).getVisibility());
        assertEquals("输入需要举报的内容", submit());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aChosenReasonIsSentAndTheScreenCloses() throws Exception {
        reasons.performItemClick(null, 0, 0);
        submit();
        // The report is sent asynchronously, so the test waits for the screen to close.
        Await.until(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }
}
