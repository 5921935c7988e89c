/*
 * Drives the message centre screen under Robolectric, with the Backend started once for the class.
 * The one test waits for the user-message list to fill and checks its single title. Clicking that
 * row must start the detail screen, carrying the row's bean under "bean". Clicking the
 * system-message row must start the system-message screen. Finally the detail screen is built from
 * the intent captured earlier, so that last check depends on the row click coming first.
 */
package com.Jalrelin.fitting.user.chart.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.home.UserMessageBean;

import com.Jalrelin.fitting.user.service.Await;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ChartListActivityTest {

    /**
     * Runs once before any test in the class, since the screens built here load their lists from
     * the backend.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void theMessageCentreListsTheUserMessagesAndOpensOneAndTheSystemMessages() throws Exception {
        ChartListActivity activity = Robolectric.buildActivity(ChartListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_view);
        // The list is filled after an asynchronous answer, so Await.until polls until at least one
        // row exists before the count and the title are checked.
        Await.until(() -> list.getCount() > 0);
        assertEquals(1, list.getCount());
        assertEquals("title 1", list.getItemAtPosition(0));

        shadowOf(list).performItemClick(0);
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so each
        // started screen is read right after the click that started it.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SystemMessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("title 1", ((UserMessageBean.ResultBean) detail.getSerializableExtra("bean")).getTitle());

        activity.findViewById(R.id.system_message_rl).performClick();
        assertEquals("com.Jalrelin.fitting.user.chart.activity.SystemMessageActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Building the detail screen from the captured intent means it gets the same "bean" extra
        // the list put there.
        SystemMessageDetailActivity shown = Robolectric.buildActivity(SystemMessageDetailActivity.class, detail).setup().get();
        assertEquals("OK", ((TextView) shown.findViewById(R.id.tv_content)).getText().toString());
    }
}
