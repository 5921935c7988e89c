/*
 * Tests for the web-based and smaller brand screens, run against the local Backend server. start
 * builds a screen from key-value extras. loaded reads the last URL of its web view through X5's
 * platform view, and next names the activity started after it. Page actions are sent with
 * SelectProductUITest.call, whose Prompt holds the page's answer. The tests cover link loading,
 * bridge actions and the sign-in they lead to, and bridge calls refused for outside pages. They
 * also cover the comment thread's field, the spec table, the invoice share dialog, picture and
 * input screens, and opening by the router.
 */
package com.Jalrelin.fitting.user.brand.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.trialPocket.ProductBean;
import com.Jalrelin.fitting.user.shopH5.ShopH5Activity;
import com.Jalrelin.fitting.user.utils.ActionRouter;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.google.gson.Gson;
import com.quarero.baselibrary.dialog.WinToast;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class BrandScreensTest {
    /**
     * The base address that Backend.start returned. It ends in "/", so file paths are joined onto
     * it directly.
     */
    private static String backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @Before
    public void prefs() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        // Cleared before each test so a toast from an earlier test is not read again.
        WinToast.result = null;
    }

    /** The text of the app's latest toast (WinToast shows it in its own view). */
    static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // Null when no toast has been shown in this test.
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The extras go in as key, value pairs: ("url", "x") puts one extra. An odd count fails at
     * extras[i + 1].
     */
    private static <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String loaded(Activity activity, int id) {
        android.view.View view = activity.findViewById(id);
        if (view instanceof WebView) {
            // The X5 WebView wraps a platform WebView, and only that inner view has a shadow that
            // records loaded URLs.
            view = ((WebView) view).getView();
        }
        return shadowOf((android.webkit.WebView) view).getLastLoadedUrl();
    }

    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void webPagesLoadTheLinkTheyAreGiven() {
        assertEquals("http://127.0.0.1/banner", loaded(start(CarouselWebActivity.class, "url", "http://127.0.0.1/banner"), R.id.web));
        // The design page loads its link with "0" appended after "u=".
        assertEquals("http://127.0.0.1/design?u=0", loaded(start(DesginToWebActivity2.class, "toUrl", "http://127.0.0.1/design?u="), R.id.web));
        assertEquals("http://127.0.0.1/mall", loaded(start(ShopH5Activity.class, ShopH5Activity.EXTRA_LINK_URL, "http://127.0.0.1/mall"), R.id.wv_brand));
    }

    @Test
    public void designPageOpensTheProductItsScriptNames() {
        Activity activity = start(DesginToWebActivity2.class, "toUrl", "http://127.0.0.1/design?u=", "brandId", "brand-1");
        android.webkit.WebView web = activity.findViewById(R.id.web);
        ((DesginToWebActivity2.JsBridge) shadowOf(web).getJavascriptInterface("hello"))
                .javaMethod("7", "2", "", "", "");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectProductUI.class.getName(), next.getComponent().getClassName());
        assertEquals("brand-1", next.getStringExtra("brandId"));
    }

    @Test
    public void brandShopPageLoadsTheShopAndHandsActionsToTheBridge() {
        Activity activity = start(BrandH5Activity.class, "brandGid", "shop-1", "ShopName", "Shop");
        assertTrue(loaded(activity, R.id.wv_brand).contains("ShopGid=shop-1"));
        Activity named = start(BrandH5Activity.class, "brandGid", "shop-1", "ShopName", "Tom & Jerry");
        // The shop name is URL-encoded with spaces as %20, so "Tom & Jerry" becomes
        // "Tom%20%26%20Jerry" at the end of the link.
        assertTrue(loaded(named, R.id.wv_brand).endsWith("&ShopName=Tom%20%26%20Jerry"));
        SelectProductUITest.call((WebView) activity.findViewById(R.id.wv_brand), "App.GoToCoupon", "{}");
        assertEquals("com.Jalrelin.fitting.user.home.activity.MarketingActivity", next(activity));
    }

    @Test
    public void mallPageHandsActionsToTheBridge() {
        Activity activity = start(ShopH5Activity.class, ShopH5Activity.EXTRA_LINK_URL, "http://127.0.0.1/mall");
        PrefsHelper.getInstance().put("ISLOGIN", "false", true);
        SelectProductUITest.call((WebView) activity.findViewById(R.id.wv_brand), "App.GotoCart", "{}");
        // With ISLOGIN "false", the cart action leads to the sign-in screen.
        assertEquals("com.Jalrelin.fitting.user.login.activity.SignActivity", next(activity));
    }

    @Test
    public void aJumpWhoseCommandDoesNotDecipherIsAnsweredAsFailed() {
        String data = "{\"command\":\"AAAAAAAAAAA=\"}";
        Activity mall = start(ShopH5Activity.class, ShopH5Activity.EXTRA_LINK_URL, "http://127.0.0.1/mall");
        // Both the mall and the brand shop answer with success false when the jump command does
        // not decipher.
        assertFalse(SelectProductUITest.call((WebView) mall.findViewById(R.id.wv_brand), "App.AnywhereJump", data).json().get("success").getAsBoolean());
        Activity brand = start(BrandH5Activity.class, "brandGid", "shop-1", "ShopName", "Shop");
        assertFalse(SelectProductUITest.call((WebView) brand.findViewById(R.id.wv_brand), "App.AnywhereJump", data).json().get("success").getAsBoolean());
    }

    @Test
    public void anOutsidePageFollowedFromTheMallGetsNoBridge() {
        Activity activity = start(ShopH5Activity.class, ShopH5Activity.EXTRA_LINK_URL, "http://127.0.0.1/mall");
        WebView web = activity.findViewById(R.id.wv_brand);
        // After the mall follows an outside https page, the bridge no longer answers and no
        // activity starts.
        web.loadUrl("https://example.com/page");
        PrefsHelper.getInstance().put("ISLOGIN", "false", true);
        assertNull(SelectProductUITest.call(web, "App.GotoCart", "{}").answer);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anOutsideAddressTheMallOpensGetsNoLoginInfo() {
        Activity mall = start(ShopH5Activity.class, ShopH5Activity.EXTRA_LINK_URL, "http://127.0.0.1/mall");
        SelectProductUITest.call((WebView) mall.findViewById(R.id.wv_brand), "Article.GoToUrlPage", "{\"UrlPage\":\"https://example.com/page\",\"Title\":\"t\"}");
        // Built from the intent the mall started for the outside address, so it is the screen the
        // user would reach.
        Activity outside = Robolectric.buildActivity(com.Jalrelin.fitting.user.discover.activity.Casws.class, shadowOf(mall).getNextStartedActivity()).setup().get();
        // The outside page gets no answer to its request for login info.
        assertNull(SelectProductUITest.call((WebView) outside.findViewById(R.id.web), "User.GetLoginInfo", "{}").answer);
    }

    @Test
    public void commentThreadAsksForTextBeforeSending() {
        Activity activity = start(H5jumpH5.class, "twoCommentUrl", "http://127.0.0.1/comments");
        assertEquals("http://127.0.0.1/comments", loaded(activity, R.id.web));
        EditText editText = activity.findViewById(R.id.mEditText);
        editText.requestFocus();
        PrefsHelper.getInstance().put("ISLOGIN", "true", true);
        // Logged in with an empty field, sending is refused with a toast. Logged out, the same
        // click opens sign-in.
        activity.findViewById(R.id.tvSend).performClick();
        assertEquals("您还没有输入评论内容！", toast());
        PrefsHelper.getInstance().put("ISLOGIN", "false", true);
        activity.findViewById(R.id.tvSend).performClick();
        assertEquals("com.Jalrelin.fitting.user.login.activity.SignActivity", next(activity));
    }

    @Test
    public void replyingToACommentNamesItsAuthorInTheField() {
        Activity activity = start(H5jumpH5.class, "twoCommentUrl", "http://127.0.0.1/comments");
        String data = "{\"ParentGid\":\"p-1\",\"RootGid\":\"r-1\",\"ReplyUserGid\":\"u-1\",\"ReplyUserName\":\"Ann\",\"ArticleGid\":\"a-1\",\"IsOpen\":\"1\"}";
        SelectProductUITest.Prompt prompt = SelectProductUITest.call((WebView) activity.findViewById(R.id.web), "Article.ReplyComment", data);
        // The page is answered with errCode "0000", and the field's hint names the reply's author
        // as "Ann:".
        assertEquals("0000", prompt.json().get("errCode").getAsString());
        assertEquals("Ann:", ((EditText) activity.findViewById(R.id.mEditText)).getHint().toString());
    }

    @Test
    public void aTitleFromThePageIsAnswered() {
        Activity activity = start(H5jumpH5.class, "twoCommentUrl", "http://127.0.0.1/comments");
        String data = "{\"Content\":\"Replies\",\"ArticleGid\":\"a-1\"}";
        assertNotNull(SelectProductUITest.call((WebView) activity.findViewById(R.id.web), "Article.SetTitle", data).answer);
    }

    @Test
    public void specTableListsTheProductsAttributes() {
        // Gson builds a product with one attribute, and the first row of the spec list shows its
        // value "黑".
        ProductBean product = new Gson().fromJson("{\"ProdAttrs\":[{\"SpecKey\":\"颜色\",\"SpecValue\":\"黑\"}]}", ProductBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecUI.class).putExtra("bean", product);
        Activity activity = Robolectric.buildActivity(SpecUI.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.spec_lv);
        TextView value = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_spec_value);
        assertEquals("黑", value.getText().toString());
    }

    @Test
    public void invoiceIsSharedAsALinkToQqOrWechat() {
        Activity activity = start(InvoiceActivity.class, "pdf", backend + "files/invoice.pdf");
        activity.findViewById(R.id.ll_trial_pocket).performClick();
        android.app.AlertDialog board = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(board.isShowing());
        // The share dialog offers two entries.
        assertEquals(2, board.getListView().getAdapter().getCount());
    }

    @Test
    public void pictureAndInputScreensShowTheirContent() {
        // The picture screen is given an image served by the local Backend server.
        assertNotNull(start(DragPicturesUI.class, "img_url", backend + "files/sample.png").findViewById(R.id.iv_photo));
        Activity activity = start(EditTextTest.class);
        ListView list = activity.findViewById(R.id.list);
        android.view.View row = list.getAdapter().getView(0, null, list);
        // Clicking the first row copies that row's text into the input field.
        list.performItemClick(row, 0, 0);
        assertEquals(((TextView) row.findViewById(R.id.tv)).getText().toString(), ((EditText) activity.findViewById(R.id.mEditText)).getText().toString());
    }

    @Test
    public void unstartedScreenOpensThroughTheRouter() {
        Activity activity = start(CarouselWebActivity.class, "url", "http://127.0.0.1/banner");
        // With these arguments, the router starts DesginToWebActivity2 by its class name from a
        // screen that is already running.
        ActionRouter.getInstance().route(activity, DesginToWebActivity2.class.getName(), Collections.singletonMap("toUrl", "x"), false);
        assertEquals(DesginToWebActivity2.class.getName(), next(activity));
    }
}
