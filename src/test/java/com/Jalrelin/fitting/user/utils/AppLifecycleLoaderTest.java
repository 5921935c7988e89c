/*
 * Tests the floating window of AppLifecycleLoader: the loader fetches the window data from the
 * local backend, shows a dialog only when IsShow allows it, and stop closes that dialog.
 * serveWindow writes an AppFloatingWindow.json file into a fresh temp directory and points the
 * fitting.backend.data system property at it. The property is cleared after each test, so later
 * tests get the default data again.
 */
package com.Jalrelin.fitting.user.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.service.Await;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class AppLifecycleLoaderTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @After
    public void data() {
        // System properties outlive a test, so without this the served data would carry over into
        // other test classes.
        System.clearProperty("fitting.backend.data");
    }

    private static void serveWindow(String isShow) throws Exception {
        Path dir = Files.createTempDirectory("window");
        // Only IsShow changes between tests; the rest of the object is fixed.
        String json = "{\"ObjectData\":{\"Gid\":\"w1\",\"IsShow\":\"" + isShow + "\",\"ImageURL\":\"{backend}files/sample.png\","
                + "\"H5URL\":\"{backend}h5\",\"Status\":\"Success\"},\"HasException\":false}";
        Files.write(dir.resolve("AppFloatingWindow.json"), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("fitting.backend.data", dir.toString());
    }

    @Test
    public void theFloatingWindowShowsWhenTheServerSaysSoAndCloseWhenTheAppLeaves() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        serveWindow("是");
        AppLifecycleLoader loader = new AppLifecycleLoader();

        loader.start(new BaseLoader(), activity);
        // The dialog appears only after the asynchronous fetch, so Await.value waits until
        // ShadowDialog reports one.
        Dialog window = Await.value(ShadowDialog::getLatestDialog);
        assertNotNull(window);
        assertTrue(window.isShowing());

        // stop must dismiss the dialog it showed, so the same reference is no longer showing.
        loader.stop();
        assertFalse(window.isShowing());
    }

    @Test
    public void noWindowWhenTheServerSaysNo() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        serveWindow("否");

        new AppLifecycleLoader().start(new BaseLoader(), activity);
        // With "否" no dialog is expected, so the test waits a fixed 100 rounds instead of a
        // condition and then checks that no dialog was ever created.
        Await.rounds(100);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
