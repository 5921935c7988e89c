/*
 * Drives the main screen against the local backend. It covers the four-page pager and the Mine tab
 * for logged-out and logged-in users, the article category tabs, a scanned share link, the
 * red-envelope rain, the privacy dialog, the forced-update dialog, the service call and the mall
 * page. Each scenario is set up by preferences written before the screen is built, or by pointing
 * the fitting.backend.data property at a temporary directory of JSON answers; each test that sets
 * that property clears it in finally. Results that depend on backend answers are awaited, because
 * they arrive after setup returns.
 */
package com.Jalrelin.fitting.user.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.Touch;
import com.Jalrelin.fitting.user.brand.activity.SelectProductUI;
import com.Jalrelin.fitting.user.login.activity.SignActivity;
import com.Jalrelin.fitting.user.login.activity.UserManualActivity;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.service.RedEnvelopedRainDialogActivity;
import com.Jalrelin.fitting.user.shopH5.ShopH5Activity;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.utils.SdkUtils;
import com.tencent.smtt.sdk.WebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void mineTabAsksALoggedOutUserToLogIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.id_viewpager);
        // Logged out, tapping Mine starts the sign-in screen and leaves the pager on page 0 rather
        // than moving it to the last page.
        assertEquals(4, pager.getAdapter().getCount());
        main.findViewById(R.id.id_my).performClick();
        assertEquals(SignActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void newestTabHasATabPerArticleCategory() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout categories = main.findViewById(R.id.tab_category);
        // The category tabs are added only when the category request returns, so the test waits
        // for the first tab before reading its text.
        Await.until(Duration.ofMillis(10), () -> categories.getTabCount() > 0);
        assertEquals("Name 1", categories.getTabAt(0).getText().toString());
    }

    @Test
    public void scannedShareOfAProductOpensTheProductAndKeepsTheSharer() throws Exception {
        Path data = Files.createTempDirectory("scan");
        // The matching answer gives a product page URL with gid=product-1 and goToType=product,
        // plus a share record. Resolving the scanned link should therefore open that product and
        // keep share-1.
        Files.write(data.resolve("GetMatchingWebpage.json"), ("{\"ObjectData\":{\"Status\":\"Success\",\"Data\":{"
                + "\"androidKey\":\"CompatibleWithTheChain\",\"isUserLogin\":\"否\","
                + "\"androidNewStr\":{\"htmlString\":\"http://127.0.0.1/p?gid=product-1&goToType=product\"},"
                + "\"ShareManage\":{\"ShareGid\":\"share-1\",\"SharePersonal\":\"someone\"}}},\"HasException\":false}")
                .getBytes(StandardCharsets.UTF_8));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Set after the screen is built, so the startup requests use the usual data and only
        // requests made after this point read the new directory.
        System.setProperty("fitting.backend.data", data.toString());
        try {
            main.findViewById(R.id.tv_scan).performClick();
            Intent scan = shadowOf(main).getNextStartedActivity();
            // receiveResult delivers the scanner's answer to the activity's result callback, as if
            // the scan screen had returned this link.
            shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "http://127.0.0.1/s/1"));
            // Await.value keeps asking until the next started intent is not null. The product
            // screen opens only after the link has been resolved through the backend.
            Intent product = Await.value(Duration.ofMillis(10), () -> shadowOf(main).getNextStartedActivity());
            assertEquals(SelectProductUI.class.getName(), product.getComponent().getClassName());
            assertEquals("product-1", product.getStringExtra("Gid"));
            // the sharer is kept and handed on
            assertEquals("share-1", PrefsHelper.getInstance().getString("ShareGid", ""));
            assertEquals("share-1", product.getStringExtra("ShareGid"));
        } finally {
            System.clearProperty("fitting.backend.data");
        }
    }

    @Test
    public void redEnvelopeRainIsShownWhenTheServerSaysSo() throws Exception {
        Path data = Files.createTempDirectory("rain");
        // IsShow set to "是" with an image URL is the answer that should make the screen start the
        // rain dialog, carrying that URL as its "content" extra.
        Files.write(data.resolve("RedActivityEntre.json"),
                "{\"ObjectData\":{\"IsShow\":\"是\",\"ImageURL\":\"http://127.0.0.1/rain.png\"},\"HasException\":false}".getBytes(StandardCharsets.UTF_8));
        // Unlike the scan test, this is set before building, because the red-envelope request is
        // made while the screen starts up.
        System.setProperty("fitting.backend.data", data.toString());
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Intent rain = Await.value(Duration.ofMillis(10), () -> shadowOf(main).getNextStartedActivity());
            assertEquals(RedEnvelopedRainDialogActivity.class.getName(), rain.getComponent().getClassName());
            assertEquals("http://127.0.0.1/rain.png", rain.getStringExtra("content"));
            RedEnvelopedRainDialogActivity dialog = Robolectric.buildActivity(RedEnvelopedRainDialogActivity.class, rain).setup().get();
            dialog.findViewById(R.id.close).performClick();
            assertTrue(dialog.isFinishing());
        } finally {
            System.clearProperty("fitting.backend.data");
        }
    }

    @Test
    public void privacyDialogLinksThePolicyAndAgreeingIsRemembered() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Nothing has stored first_open yet, so the privacy dialog is the latest dialog shown once
        // setup finishes.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // The first clickable span in the dialog text is the policy link. Calling its onClick
        // should start the manual screen with config_type set to advertisingInfo.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(content);
        Intent policy = shadowOf(main).getNextStartedActivity();
        assertEquals(UserManualActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("advertisingInfo", policy.getStringExtra("config_type"));
        dialog.findViewById(R.id.tv_agree).performClick();
        assertFalse(dialog.isShowing());
        // Agreeing stores first_open as false. The update test writes that value up front so the
        // privacy dialog is not shown in its place.
        assertFalse(PrefsHelper.getInstance().getBoolean("first_open", true));
    }

    @Test
    public void forcedUpdateOfTheVersionFileIsShownOnceThePolicyIsAgreed() {
        PrefsHelper.getInstance().put("first_open", false);
        // Storing the running version name as current, together with an update version of 9.9.9
        // and the update status, URL and description below, is the setup this test expects to
        // bring up the forced-update dialog.
        PrefsHelper.getInstance().put("current_version", SdkUtils.getAppVersionName(RuntimeEnvironment.getApplication()));
        PrefsHelper.getInstance().put("discover_update_stayus", "3");
        PrefsHelper.getInstance().put("discover_update_url", "http://127.0.0.1/update.html");
        PrefsHelper.getInstance().put("discover_update_desc", "新版本上线");
        PrefsHelper.getInstance().put("discover_update_version", "9.9.9");
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        List<TextView> texts = new ArrayList<>();
        // The dialog's view ids are not used. Every TextView under the decor view is gathered and
        // searched for the description, so the check does not depend on which view holds it.
        collectTexts(update.getWindow().getDecorView(), texts);
        boolean described = false;
        for (TextView t : texts) {
            described |= t.getText().toString().contains("新版本上线");
        }
        assertTrue(described);
    }

    /**
     * Walks the view tree depth first, adding each TextView it meets and descending only into
     * ViewGroups.
     */
    private static void collectTexts(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void mineTabOpensForALoggedInUser() {
        PrefsHelper.getInstance().put("ISLOGIN", "true");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.id_my).performClick();
        // Runs the tasks that the tap posted to the main looper before the pager position is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        // Logged in, Mine moves the pager to its last page, index 3 of 4, and starts no other
        // screen.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.id_viewpager)).getCurrentItem());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void serviceCallAsksForThePhoneAndOnceAllowedDialsTheServiceNumber() throws Exception {
        // Glide's singleton outlives a test and would deliver the icons to an earlier test's main thread.
        java.lang.reflect.Method tearDown = com.bumptech.glide.Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        PrefsHelper.getInstance().put("ISLOGIN", "true");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.id_my).performClick();
        // Waits until the module list has at least two rows and the second row's icon has loaded,
        // so the tap lands on a row that is filled in.
        RecyclerView modules = Await.value(() -> {
            RecyclerView list = main.findViewById(R.id.rv_module);
            boolean shown = list != null && list.getChildCount() > 1
                    && ((ImageView) list.getChildAt(1).findViewById(R.id.iv_module_icon)).getDrawable() != null;
            return shown ? list : null;
        });
        // Tapping the second module shows a confirm dialog; its determine button then asks for the
        // CALL_PHONE permission.
        Touch.tap(modules.getChildAt(1).findViewById(R.id.tv_module_name));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_determine).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        // The permission is granted in the shadow application before the result callback runs, so
        // the screen's own permission check also passes when it places the call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-8888-666", call.getDataString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void mallPageOfMineReloadsAfterAFailedLoadAndItsBackCloses() {
        PrefsHelper.getInstance().put("ISLOGIN", "true");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.id_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_go_cart).performClick();
        // The cart tap only records an intent. Building ShopH5Activity from that intent is what
        // runs the mall page in this test.
        ShopH5Activity mall = Robolectric.buildActivity(ShopH5Activity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The X5 WebView hands back a platform WebView, whose shadow records the last loaded URL,
        // reload calls and the WebViewClient.
        android.webkit.WebView web = (android.webkit.WebView) ((WebView) mall.findViewById(R.id.wv_brand)).getView();
        // A main-frame GET request for the last loaded URL, so the reported error concerns the
        // page itself rather than one of its resources.
        WebResourceRequest page = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(shadowOf(web).getLastLoadedUrl()); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        // Reports a failed load, which brings up the error view with its refresh and back
        // controls.
        shadowOf(web).getWebViewClient().onReceivedError(web, page, null);
        Touch.tap(mall.findViewById(R.id.tv_refresh));
        // Refresh reloads exactly once, hides the error view and shows the web view again.
        assertEquals(1, shadowOf(web).getReloadInvocations());
        assertFalse(mall.findViewById(R.id.error).isShown());
        assertTrue(web.isShown());
        // Fails the page again so that the error view, and its back control, are showing before
        // back is tapped.
        shadowOf(web).getWebViewClient().onReceivedError(web, page, null);
        Touch.tap(mall.findViewById(R.id.tv_back));
        assertTrue(mall.isFinishing());
    }
}
