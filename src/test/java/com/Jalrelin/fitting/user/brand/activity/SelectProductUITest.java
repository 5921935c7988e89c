/*
 * Tests the JavaScript bridge of the product web screen by calling its WebChromeClient.onJsPrompt
 * the same way a page would. The message is a JSON object with key and data, and the bridge
 * answers by confirming a JSON string on the prompt result. call builds the message and returns
 * the Prompt, and Prompt.json parses what the bridge confirmed. The tests cover starting a screen
 * by action name, the login gate, the login info handed to the page, and unknown or malformed
 * messages.
 */
package com.Jalrelin.fitting.user.brand.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SelectProductUITest {

    /** What a web page gets back from the native side. */
    public static class Prompt implements JsPromptResult {
        /**
         * Holds the last string passed to confirm(String); it stays null if the bridge never
         * answers, so json() would then fail.
         */
        public String answer;

        @Override
        public void confirm(String s) {
            answer = s;
        }

        @Override
        public void cancel() {
        }

        @Override
        public void confirm() {
        }

        public JsonObject json() {
            // The answer is expected to be a JSON object carrying fields such as success, data and
            // errCode.
            return JsonParser.parseString(answer).getAsJsonObject();
        }
    }

    /** Calls the screen's bridge the way a page does: a prompt with {key, data}. */
    public static Prompt call(WebView webView, String key, String data) {
        Prompt prompt = new Prompt();
        JsonObject message = new JsonObject();
        message.addProperty("key", key);
        message.addProperty("data", data);
        // The message travels as the prompt text, with the current page URL and an empty default
        // value.
        webView.getWebChromeClient().onJsPrompt(webView, webView.getUrl(), message.toString(), "", prompt);
        return prompt;
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void prefs() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
    }

    private Activity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectProductUI.class);
        intent.putExtra(SelectProductUI.GID_KEY, "prod-7");
        return Robolectric.buildActivity(SelectProductUI.class, intent).setup().get();
    }

    @Test
    public void productPageLoadsAndAnActionByNameOpensItsScreen() {
        Activity activity = start();
        WebView webView = activity.findViewById(R.id.wv_brand);
        // The loaded product page address must carry the gid passed in GID_KEY.
        assertTrue(shadowOf((android.webkit.WebView) webView.getView()).getLastLoadedUrl().contains("prod-7"));

        // The login flag is set after start and before the call, so the gate is checked at the
        // time of the call.
        PrefsHelper.getInstance().put("ISLOGIN", "true", true);
        Prompt prompt = call(webView, "App.GotoCart", "{}");
        assertTrue(prompt.json().get("success").getAsBoolean());
        assertEquals("com.Jalrelin.fitting.user.trialPocket.activity.TrialPacketActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginGatedActionAsksForLoginFirst() {
        Activity activity = start();
        PrefsHelper.getInstance().put("ISLOGIN", "false", true);
        call((WebView) activity.findViewById(R.id.wv_brand), "App.GotoCart", "{}");
        assertEquals("com.Jalrelin.fitting.user.login.activity.SignActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginInfoGivesThePageTheBareToken() {
        Activity activity = start();
        // The stored token carries a "Bearer " prefix, and the page must receive "abc" without it.
        PrefsHelper.getInstance().put("discover_access_token", "Bearer abc", true);
        PrefsHelper.getInstance().put("USER_NICKNAME", "Ann", true);
        Prompt prompt = call((WebView) activity.findViewById(R.id.wv_brand), "User.GetLoginInfo", "{}");
        // The answer's data field is itself a JSON string, so it is parsed a second time.
        JsonObject data = JsonParser.parseString(prompt.json().get("data").getAsString()).getAsJsonObject();
        assertEquals("abc", data.get("Token").getAsString());
        assertEquals("Ann", data.get("NickName").getAsString());
    }

    @Test
    public void unknownActionAnswersUnsupported() {
        Activity activity = start();
        Prompt prompt = call((WebView) activity.findViewById(R.id.wv_brand), "App.NoSuchAction", "{}");
        assertFalse(prompt.json().get("success").getAsBoolean());
        // An unknown key is answered with success false and errCode "0001", and no screen is
        // started.
        assertEquals("0001", prompt.json().get("errCode").getAsString());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // a message that is no {key, data} object is answered as handled
        WebView webView = activity.findViewById(R.id.wv_brand);
        Prompt malformed = new Prompt();
        // Text that is not JSON still gets an answer, and that answer reports success true.
        webView.getWebChromeClient().onJsPrompt(webView, webView.getUrl(), "not json", "", malformed);
        assertTrue(malformed.json().get("success").getAsBoolean());
    }
}
