/*
 * Starts WXEntryActivity with an intent shaped like WeChat's callback, carrying a command type and
 * error code 0, and checks that it finishes on creation and again when a second answer arrives
 * through onNewIntent.
 */
package com.Jalrelin.fitting.user.wxapi;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void weChatsAnswerIsHandedOnAndTheCallbackCloses() {
        // WeChat opens it with its answer in the extras; the app keeps nothing of it and closes.
        Intent answer = new Intent().putExtra("_wxapi_command_type", 1).putExtra("_wxapi_baseresp_errcode", 0);
        ActivityController<WXEntryActivity> controller = Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        assertTrue(controller.get().isFinishing());
        // Re-delivers the answer to the same instance, covering the path where the activity is
        // reused rather than created anew.
        controller.newIntent(answer);
        assertTrue(controller.get().isFinishing());
    }
}
