/*
 * UI tests for the account screens. They cover AboutActivity's update check, its
 * cancelled-permission and link handling, the password change, and the phone and mailbox change
 * screens, all against a local backend started once per class. Each test seeds the PrefsHelper
 * keys the screens read, clicks views by id, and reads the outcome from the latest toast, the
 * started intent or the stored preferences. Where a screen waits on the backend, the test polls
 * isFinishing with Await.until.
 */
package com.Jalrelin.fitting.user.set.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void setUp() {
        WinToast.result = null;
        PrefsHelper.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Idles the main looper first so toasts posted through it are shown. It then prefers the plain
     * text Robolectric records, falls back to the message TextView of a toast built with its own
     * view, and returns null when no toast was shown.
     */
    private static String latestToast() {
        shadowOf(Looper.getMainLooper()).idle();
        if (ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aboutTellsWhenTheAppIsUpToDateAndOffersANewerVersion() {
        // With "discover_update_stayus" at "0" the check must toast that the app is current. At
        // "1", with an update address and version stored, the same click must show a dialog
        // instead.
        PrefsHelper.getInstance().put("discover_update_stayus", "0");
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        about.findViewById(R.id.about_check_ll).performClick();
        assertEquals("当前已是最新版本", latestToast());

        PrefsHelper.getInstance().put("discover_update_stayus", "1");
        PrefsHelper.getInstance().put("discover_update_url", "http://127.0.0.1/update");
        PrefsHelper.getInstance().put("discover_update_version", "2.0.0");
        about.findViewById(R.id.about_check_ll).performClick();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aboutDownloadsAnUpdateWhoseAddressIsAnApk() {
        // as the splash screen stores them: the API host apart from the update's address
        PrefsHelper.getInstance().put("discover_url", "http://127.0.0.1/");
        PrefsHelper.getInstance().put("discover_update_url", "http://127.0.0.1/fitting.apk");
        PrefsHelper.getInstance().put("discover_update_stayus", "1");
        // The storage permission is granted up front so the tap on the dialog's update button
        // reaches the download. With the address ending in ".apk", exactly one DownloadManager
        // request is expected.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        about.findViewById(R.id.about_check_ll).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.update_remind_dialog_text_update).performClick();
        // the apk is downloaded, not opened in a browser
        assertEquals(1, shadowOf(about.getSystemService(android.app.DownloadManager.class)).getRequestCount());
        assertNull(shadowOf(about).getNextStartedActivity());
    }

    @Test
    public void aboutOutlivesACancelledPermissionAndALinkNoAppOpens() {
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        // Empty permission and result arrays are what Android delivers when the user cancels a
        // permission request. The screen must answer with the storage-permission toast rather than
        // fail.
        about.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals("请开启读写手机储存权限!!", latestToast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        WebView web = about.findViewById(R.id.web);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://dl/chat"));
    }

    @Test
    public void changedPasswordIsNotStoredAndThePageCloses() throws Exception {
        ModifyLoginPasswordActivity activity = Robolectric.setupActivity(ModifyLoginPasswordActivity.class);
        ((EditText) activity.findViewById(R.id.curr_pwd__password_et)).setText("old123456");
        ((EditText) activity.findViewById(R.id.new_pwd__password_et)).setText("new123456");
        // The change goes through the backend, so the test polls until the activity finishes
        // instead of asserting right after the click.
        activity.findViewById(R.id.curr_pwd__finish_btn).performClick();
        Await.until(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("密码修改成功", latestToast());
        // The default "x" differs from the expected "", so this check fails if the lookup falls
        // back to the default.
        assertEquals("", PrefsHelper.getInstance().getString("intent_password", "x"));
    }

    @Test
    public void newPhoneOrMailboxIsCheckedBeforeACodeIsAsked() {
        // Without a "type" extra the screen checks phone numbers, and "12345" must be rejected
        // with a toast before any code is requested. The mailbox screen below passes type 1, where
        // text without "@" must be rejected instead.
        ModifyPhotoOrMailboxActivity phone = Robolectric.setupActivity(ModifyPhotoOrMailboxActivity.class);
        ((EditText) phone.findViewById(R.id.ed_phone_or_mailbox)).setText("12345");
        phone.findViewById(R.id.tv_verification_code).performClick();
        assertEquals("手机号格式不正确", latestToast());

        ModifyPhotoOrMailboxActivity mailbox = Robolectric.buildActivity(ModifyPhotoOrMailboxActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ModifyPhotoOrMailboxActivity.class).putExtra("type", 1)).setup().get();
        ((EditText) mailbox.findViewById(R.id.ed_phone_or_mailbox)).setText("no-at-sign");
        mailbox.findViewById(R.id.tv_verification_code).performClick();
        assertEquals("邮箱格式不正确", latestToast());
    }

    @Test
    public void theNewPhoneIsBoundAndKept() throws Exception {
        // As the old phone's check opens it.
        ModifyPhotoOrMailboxThreeActivity activity = Robolectric.buildActivity(ModifyPhotoOrMailboxThreeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ModifyPhotoOrMailboxThreeActivity.class)
                        .putExtra("oldPhone", "13800000000").putExtra("type", 0)).setup().get();
        ((EditText) activity.findViewById(R.id.ed_phone_or_mailbox)).setText("13900000000");
        ((EditText) activity.findViewById(R.id.ed_verification_code)).setText("1234");
        // The oldPhone extra carries the current number, and type 0 selects phone mode. Once the
        // backend accepts, the new number must be stored under "APP_USER_PHONE".
        activity.findViewById(R.id.btn_finish).performClick();
        Await.until(activity::isFinishing);
        assertEquals("手机号码修改成功", latestToast());
        assertEquals("13900000000", PrefsHelper.getInstance().getString("APP_USER_PHONE", ""));
    }

    @Test
    public void theNewMailboxIsBoundAndKept() throws Exception {
        // As the old mailbox's check opens it.
        ModifyPhotoOrMailboxThreeActivity activity = Robolectric.buildActivity(ModifyPhotoOrMailboxThreeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ModifyPhotoOrMailboxThreeActivity.class)
                        .putExtra("oldPhone", "ann@example.com").putExtra("type", 1)).setup().get();
        ((EditText) activity.findViewById(R.id.ed_phone_or_mailbox)).setText("bob@example.com");
        ((EditText) activity.findViewById(R.id.ed_verification_code)).setText("1234");
        // With type 1 the oldPhone extra carries the old mailbox. The new one must be stored under
        // "APP_USER_EMAIL" once the backend accepts.
        activity.findViewById(R.id.btn_finish).performClick();
        Await.until(activity::isFinishing);
        assertEquals("邮箱修改成功", latestToast());
        assertEquals("bob@example.com", PrefsHelper.getInstance().getString("APP_USER_EMAIL", ""));
    }
}
