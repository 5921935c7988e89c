/*
 * Robolectric tests of the application class. One writes preferences and calls onCreate again to
 * see whether a stored share id outlives the days set for it. The other puts text on the
 * clipboard, starts a plain activity, and checks two things: that ClipService is started with that
 * text, and that the clipboard text is gone afterwards.
 */
package com.Jalrelin.fitting.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.Jalrelin.fitting.user.service.ClipService;
import com.Jalrelin.fitting.user.utils.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserApplicationTest {

    @Test
    public void shareGidIsForgottenAfterItsDaysAndKeptBefore() {
        UserApplication app = (UserApplication) RuntimeEnvironment.getApplication();
        // 86,400,000 ms. The share time is set 4 days (345,600,000 ms) or 6 days (518,400,000 ms)
        // before now, on either side of the 5-day limit written next.
        long day = 24L * 60 * 60 * 1000;
        PrefsHelper.getInstance().put("GDKTimeOfClear", "5");
        PrefsHelper.getInstance().put("ShareGid", "share-1");
        PrefsHelper.getInstance().put("ShareTime", System.currentTimeMillis() - 4 * day);
        app.onCreate();
        assertEquals("share-1", PrefsHelper.getInstance().getString("ShareGid", ""));
        PrefsHelper.getInstance().put("ShareTime", System.currentTimeMillis() - 6 * day);
        app.onCreate();
        assertEquals("", PrefsHelper.getInstance().getString("ShareGid", ""));
    }

    @Test
    public void copiedTextIsHandedToClipServiceOnceWhenTheAppComesToTheFront() {
        Context app = RuntimeEnvironment.getApplication();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "share link"));
        // Set before the activity is built, because the clipboard is handed over when the app
        // comes to the front.
        UserApplication.firstResumeInProcess = true;
        Robolectric.buildActivity(Activity.class).setup();
        // Runs the work posted to the main looper, so the service start can be seen before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ClipService.class.getName(), service.getComponent().getClassName());
        assertEquals("share link", service.getCharSequenceExtra("clip").toString());
        // The clipboard text is null afterwards, so a later return to the front has nothing left
        // to hand over again.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText() == null);
    }
}
