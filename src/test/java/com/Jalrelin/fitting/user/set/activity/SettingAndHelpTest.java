/*
 * Checks two screens against the local backend. SettingActivity's mailbox entry must open
 * ModifyPhotoOrMailboxActivity in mailbox mode (type 1) when no "APP_USER_EMAIL" is stored, and
 * ModifyPhotoOrMailboxTwoActivity once one is. MyHelpUI's web view must load a page address from
 * the backend that ends in "/files/sample.png".
 */
package com.Jalrelin.fitting.user.set.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SettingAndHelpTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void setUp() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void mailboxEntryBindsANewMailboxAndChangesAKnownOne() {
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        assertEquals("设置", ((TextView) settings.findViewById(R.id.page_header_lable_tv)).getText().toString());
        assertEquals("修改邮箱", ((TextView) settings.findViewById(R.id.setting__update_email_entrance).findViewById(R.id.core_entry_title)).getText().toString());
        settings.findViewById(R.id.setting__update_email_entrance).performClick();
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(ModifyPhotoOrMailboxActivity.class.getName(), started.getComponent().getClassName());
        // -1 as the default separates a missing extra from a wrong value; only an explicit 1
        // passes.
        assertEquals(1, started.getIntExtra("type", -1));

        // A fresh SettingActivity is built after the mailbox is stored, so the second click acts
        // on a screen created with the stored value present.
        PrefsHelper.getInstance().put("APP_USER_EMAIL", "ann@example.com");
        settings = Robolectric.setupActivity(SettingActivity.class);
        settings.findViewById(R.id.setting__update_email_entrance).performClick();
        assertEquals(ModifyPhotoOrMailboxTwoActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void helpShowsTheConfiguredPage() throws Exception {
        MyHelpUI help = Robolectric.setupActivity(MyHelpUI.class);
        WebView web = help.findViewById(R.id.web);
        // The help page address comes from the backend, so the test polls until the web view has
        // loaded some URL before checking its ending.
        Await.until(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/files/sample.png"));
    }
}
