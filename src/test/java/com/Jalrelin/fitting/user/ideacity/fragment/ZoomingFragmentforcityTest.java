/*
 * Checks that long-pressing a picture in zoomingPicActivityforcity1 offers a QR option, and that
 * picking it opens the page the server matches to the code. The test writes a real QR PNG into a
 * temp directory and puts a canned GetMatchingWebpage.json answer beside it, naming
 * ScanJumpActivity and one extra. It then opens the viewer on the picture, holds a touch on the
 * photo until a dialog appears, and clicks the option with the matching label. option() finds that
 * label by searching the dialog's view tree.
 */
package com.Jalrelin.fitting.user.ideacity.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.ideacity.activity.ScanJumpActivity;
import com.Jalrelin.fitting.user.ideacity.activity.zoomingPicActivityforcity1;
import com.Jalrelin.fitting.user.service.Await;
import com.quarero.baselibrary.base.AppUiManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ZoomingFragmentforcityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    /**
     * Depth-first search for the first TextView, subclasses such as Button included, whose text
     * equals the given string exactly. It returns null when nothing in the tree matches, so a
     * caller that chains performClick() then throws a NullPointerException. The loop guard
     * re-checks instanceof, so a plain View skips the loop and returns null.
     */
    static View option(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = option(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Native graphics gives the generated bitmap real pixels, which the QR step must read back
     * from the saved file.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void longPressOnAQrPictureOpensTheMatchedPage() throws Exception {
        Path data = Files.createTempDirectory("qr");
        File picture = data.resolve("qr.png").toFile();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Encodes the URL as a 300 by 300 QR bitmap and saves it as PNG, a lossless format
            // that ignores the quality value of 100.
            AppUiManager.getInstance().createQRImage("http://127.0.0.1/s/qr", 300, 300, null).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The canned answer names ScanJumpActivity as androidKey and carries ks=matched inside
        // androidNewStr; the assertions below expect exactly that class and that extra on the
        // started intent.
        Files.write(data.resolve("GetMatchingWebpage.json"), ("{\"ObjectData\":{\"Status\":\"Success\",\"Data\":{\"isUserLogin\":\"否\","
                + "\"androidKey\":\"" + ScanJumpActivity.class.getName() + "\",\"androidNewStr\":{\"ks\":\"matched\"}}},\"HasException\":false}")
                .getBytes(StandardCharsets.UTF_8));
        zoomingPicActivityforcity1 zoom = Robolectric.buildActivity(zoomingPicActivityforcity1.class, new Intent()
                .putExtra("imgs", new ArrayList<>(Collections.singletonList(picture.getPath())))).setup().get();
        View photo = zoom.findViewById(R.id.iv_photo);
        // Each run of the block presses at (10,10), advances the main looper by one second so the
        // long-press delay passes, lifts at the same point and returns the newest dialog, which is
        // the long-press menu.
        Dialog dialog = Await.value(() -> {
            long now = SystemClock.uptimeMillis();
            photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            photo.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
            return ShadowDialog.getLatestDialog();
        });
        // The property names the directory holding the canned answer. It is set only around the
        // option click and cleared in finally, so later tests in the same JVM do not pick it up.
        System.setProperty("fitting.backend.data", data.toString());
        try {
            option(dialog.getWindow().getDecorView(), "识别图中二维码").performClick();
            // Recognising the code and looking up the page can finish after the click returns, so
            // the started intent is awaited instead of being read once.
            Intent next = Await.value(() -> shadowOf(zoom).getNextStartedActivity());
            assertEquals(ScanJumpActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("matched", next.getStringExtra("ks"));
        } finally {
            System.clearProperty("fitting.backend.data");
        }
    }
}
