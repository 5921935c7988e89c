/*
 * Tests VivoPushReceiver's click handler with a message whose "rc" parameter holds a Rong payload
 * as JSON. The payload is routed only while a MainActivity is registered with AppUiManager;
 * otherwise, or when rc is not JSON, nothing starts. The registered activity is removed in a
 * finally block so later tests see no main screen.
 */
package com.Jalrelin.fitting.user.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.Jalrelin.fitting.user.home.activity.MainActivity;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.base.AppUiManager;
import com.vivo.push.model.UPSNotificationMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class VivoPushReceiverTest {

    /**
     * Wraps the string as the only entry, under key "rc", of the message's params.
     */
    private static UPSNotificationMessage message(String rc) {
        UPSNotificationMessage message = new UPSNotificationMessage();
        message.setParams(Collections.singletonMap("rc", rc));
        return message;
    }

    @Test
    public void tapRoutesTheRongPayloadOnlyWhileTheMainScreenIsOpen() {
        Application app = RuntimeEnvironment.getApplication();
        PrefsHelper.init(app);
        // Clears the activity registry so the first click happens with no main screen open.
        AppUiManager.getInstance().finishAllActivity();
        // rc holds the target, the conversation type and an ext string that is itself JSON: type 8
        // with id a-1.
        String rc = "{\"targetId\":\"t-1\",\"conversationType\":\"SYSTEM\",\"ext\":\"{\\\"type\\\":8,\\\"id\\\":\\\"a-1\\\"}\"}";
        new VivoPushReceiver().onNotificationMessageClicked(app, message(rc));
        assertNull(shadowOf(app).getNextStartedActivity());

        // Built but not set up; it only needs to be registered as open, not shown.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        AppUiManager.getInstance().addActivity(main);
        try {
            new VivoPushReceiver().onNotificationMessageClicked(app, message("not json"));
            assertNull(shadowOf(app).getNextStartedActivity());
            new VivoPushReceiver().onNotificationMessageClicked(app, message(rc));
            // With the main screen registered, the ext payload is routed and its id reaches the
            // "Gid" extra.
            assertEquals("a-1", shadowOf(app).getNextStartedActivity().getStringExtra("Gid"));
        } finally {
            AppUiManager.getInstance().finishActivity(main);
        }
    }
}
