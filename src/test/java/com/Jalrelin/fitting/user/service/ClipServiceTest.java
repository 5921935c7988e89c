/*
 * Puts a short link on the clipboard and starts ClipService with it. The service clears the
 * clipboard, looks the link up on the backend and starts an activity chosen from the answer. The
 * copy helper returns that started intent. One case uses the standard answers and checks that the
 * dialog receives the LinkInfoBean and that ShareGid is stored in prefs. The other points the
 * backend at a temp directory with a custom-jump answer. Its androidKey names the activity to
 * start, and androidNewStr supplies that activity's extras.
 */
package com.Jalrelin.fitting.user.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.Jalrelin.fitting.user.entities.service.LinkInfoBean;
import com.Jalrelin.fitting.user.utils.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ClipServiceTest {

    private Application app;

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PrefsHelper.init(app);
    }

    /**
     * Cleared after each case so the next one gets the standard answers, even when a case fails
     * before reaching its end.
     */
    @After
    public void backToTheStandardAnswers() {
        System.clearProperty("fitting.backend.data");
    }

    private Intent copy(String text) throws InterruptedException {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        // The service receives the text both on the clipboard and as the "clip" extra.
        Robolectric.buildService(ClipService.class, new Intent(app, ClipService.class).putExtra("clip", text)).create().startCommand(0, 1);
        // The clipboard is already cleared when startCommand returns, before any backend answer
        // arrives.
        assertNull(clipboard.getPrimaryClip().getItemAt(0).getText());
        // peekNextStartedActivity waits without taking the intent, so getNextStartedActivity can
        // then return it.
        Await.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void copiedShareLinkOpensItsDialogAndKeepsTheSharer() throws Exception {
        Intent started = copy("https://127.0.0.1/s/abc");
        assertEquals(ClipInfoDialogActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("LinkId 1", ((LinkInfoBean) started.getSerializableExtra("data")).getLinkId());
        assertEquals("00000000-0000-0000-0000-000000000001", PrefsHelper.getInstance().getString("ShareGid"));
    }

    @Test
    public void customJumpIsRoutedByItsKey() throws Exception {
        Path data = Files.createTempDirectory("backend");
        // ProductDescrible is itself a JSON string. Each \\\" in the source becomes \" in the
        // file, which parses to a quote inside that string.
        Files.write(data.resolve("GetPersonInfoByShortUrl.json"), ("{\"ObjectData\":{\"Status\":\"Success\",\"Data\":{"
                + "\"ShareGid\":\"s-1\",\"ShareType\":\"自定义跳转\",\"Customer\":{\"Gid\":\"c-1\",\"NickName\":\"Ann\"},"
                + "\"ProductDescrible\":\"{\\\"androidKey\\\":\\\"com.Jalrelin.fitting.user.utils.PushDialogActivity\\\","
                + "\\\"androidNewStr\\\":{\\\"orderGid\\\":\\\"g-1\\\"}}\"}},\"HasException\":false}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("fitting.backend.data", data.toString());

        Intent started = copy("https://127.0.0.1/s/def");
        assertEquals("com.Jalrelin.fitting.user.utils.PushDialogActivity", started.getComponent().getClassName());
        // The orderGid inside androidNewStr reaches the started activity as a string extra.
        assertEquals("g-1", started.getStringExtra("orderGid"));
    }
}
