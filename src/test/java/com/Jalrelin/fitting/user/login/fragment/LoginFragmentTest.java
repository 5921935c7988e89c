/*
 * Drives both login fragments hosted by SignActivity. open() builds the activity and keeps the
 * chosen fragment's view in page, which type(), error() and the clicks then use, so open() must
 * run first in each test. Success is judged by the ISLOGIN preference becoming "true", and
 * failures by the tv_error text or the last toast. Before each test, online() clears WinToast's
 * static result, passes a QbSdk settings map and reports a connected Wi-Fi network. One test
 * points the backend data property at a temp directory holding a failing phoneVerifyLogin answer,
 * then clears the property.
 */
package com.Jalrelin.fitting.user.login.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.login.activity.SignActivity;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.dialog.WinToast;
import com.tencent.smtt.sdk.QbSdk;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import backend.Backend;

/** The login screen's two ways in: SMS code (PhoneNumberLoginFragment) and password (PasswordLoginFragment). */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    /**
     * Root view of the fragment under test; open() sets it, and it is null until then.
     */
    private View page;

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void online() {
        WinToast.result = null;
        Map<String, Object> settings = new HashMap<>();
        settings.put("KEY_SET_SENDREQUEST_AND_UPLOAD", "false");
        QbSdk.initTbsSettings(settings);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Scans the fragments that SignActivity added during setup and keeps the view of the last one
     * of the given type. If none matches, page keeps its previous value, which is null in a fresh
     * test.
     */
    private void open(Class<? extends Fragment> type) {
        SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
        for (Fragment f : sign.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                page = f.getView();
            }
        }
    }

    private void type(int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private String error() {
        return ((TextView) page.findViewById(R.id.tv_error)).getText().toString();
    }

    /** Runs the main looper until the login is stored or time is up. */
    private static void awaitLogin() throws InterruptedException {
        Await.until(Duration.ofMillis(10), () -> "true".equals(PrefsHelper.getInstance().getString("ISLOGIN", "false")));
    }

    @Test
    public void smsCodeLogsIn() throws Exception {
        open(PhoneNumberLoginFragment.class);
        type(R.id.et_account_phone, "13800000000");
        type(R.id.et_verify_code, "123456");
        page.findViewById(R.id.btn_login).performClick();
        awaitLogin();
        assertEquals("true", PrefsHelper.getInstance().getString("ISLOGIN", "false"));
        // The token is stored with its "Bearer " prefix, not bare.
        assertEquals("Bearer sample-token", PrefsHelper.getInstance().getString("discover_access_token", ""));
    }

    @Test
    public void inviteCodeIsCheckedBeforeTheSmsLogin() throws Exception {
        open(PhoneNumberLoginFragment.class);
        type(R.id.et_account_phone, "13800000000");
        type(R.id.et_verify_code, "123456");
        type(R.id.et_invite_code, "1234");
        page.findViewById(R.id.btn_login).performClick();
        // A four-character invite code is refused with a toast before any login, so the check
        // needs no wait. Five characters, as on the next try, pass the check.
        assertEquals("请填写正确的邀请码", lastToast());
        type(R.id.et_invite_code, "12345");
        page.findViewById(R.id.btn_login).performClick();
        awaitLogin();
        assertEquals("true", PrefsHelper.getInstance().getString("ISLOGIN", "false"));
    }

    @Test
    public void codeAskedForAnEmptyPhoneShowsTheAppsMessage() {
        open(PhoneNumberLoginFragment.class);
        // With the phone field empty, the request for a code is refused locally and the message
        // goes to tv_error.
        page.findViewById(R.id.tv_get_verify_code).performClick();
        assertEquals("手机号不能为空", error());
    }

    @Test
    public void wrongCodeShowsTheServersAnswerAndStaysLoggedOut() throws Exception {
        Path data = Files.createTempDirectory("login");
        // Canned failing answer with Status 1 and an Error text, which the screen must show
        // unchanged.
        Files.write(data.resolve("phoneVerifyLogin.json"),
                "{\"ObjectData\":{\"Status\":1,\"Error\":\"验证码错误\"},\"HasException\":false}".getBytes(StandardCharsets.UTF_8));
        System.setProperty("fitting.backend.data", data.toString());
        try {
            open(PhoneNumberLoginFragment.class);
            type(R.id.et_account_phone, "13800000000");
            type(R.id.et_verify_code, "000000");
            page.findViewById(R.id.btn_login).performClick();
            // Polls until any error text appears, then checks that it is the server's own text.
            Await.until(Duration.ofMillis(10), () -> !error().isEmpty());
            assertEquals("验证码错误", error());
            // The default passed is "false", so this holds whether the flag was written as false
            // or never written.
            assertEquals("false", PrefsHelper.getInstance().getString("ISLOGIN", "false"));
        } finally {
            System.clearProperty("fitting.backend.data");
        }
    }

    @Test
    public void passwordLogsIn() throws Exception {
        open(PasswordLoginFragment.class);
        type(R.id.et_account_phone, "13800000000");
        type(R.id.et_password, "abc12345");
        page.findViewById(R.id.btn_login).performClick();
        awaitLogin();
        assertEquals("true", PrefsHelper.getInstance().getString("ISLOGIN", "false"));
    }

    @Test
    public void passwordOfTheWrongShapeIsRefusedBeforeAsking() {
        open(PasswordLoginFragment.class);
        type(R.id.et_account_phone, "13800000000");
        type(R.id.et_password, "123");
        page.findViewById(R.id.btn_login).performClick();
        // No wait follows the click, so a three-character password must be rejected synchronously,
        // before any request is sent.
        assertEquals("请输入正确的密码", error());
    }

    /** The app's one reused toast: its first text is in its view, a later one in its shadow. */
    private static String lastToast() {
        // The fallback runs when the shadow's text is null or empty; a toast must exist by then,
        // or getLatestToast() gives nothing to read and this throws.
        String text = ShadowToast.getTextOfLatestToast();
        if (text == null || text.isEmpty()) {
            Toast toast = ShadowToast.getLatestToast();
            text = ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
        }
        return text;
    }

    @Test
    public void weChatLoginNeedsWeChatAndEndsWhereTheShareServiceRefuses() {
        open(PhoneNumberLoginFragment.class);
        // With no package com.tencent.mm installed, the click only shows the missing-app toast.
        page.findViewById(R.id.tv_weixin).performClick();
        assertEquals("您的手机没有该软件，请安装后重试！", lastToast());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        page.findViewById(R.id.tv_weixin).performClick();
        // Idling the main looper runs whatever the click queued, so the failure toast and the
        // re-enabled button are in place before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("授权失败", lastToast());
        // The button must be clickable again after the failure, so the user can try again.
        assertTrue(page.findViewById(R.id.tv_weixin).isClickable());
    }

    @Test
    public void agreementLinkCoversTheAgreementsTitle() {
        open(PhoneNumberLoginFragment.class);
        Spanned text = (Spanned) ((TextView) page.findViewById(R.id.tv_user_agreement)).getText();
        // Takes the first clickable span; its start and end must enclose exactly the bracketed
        // agreement title.
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("《用户使用协议》", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
    }
}
