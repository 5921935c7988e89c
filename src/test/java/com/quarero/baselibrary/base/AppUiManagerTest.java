/*
 * Exercises the shared AppUiManager: its activity stack as Robolectric activities are created,
 * destroyed and finished, and its QR bitmap builders, whose output is read back with ZXing or
 * sampled by pixel. Every test goes through getInstance(), so the stack tests first call
 * finishAllActivity to empty whatever earlier tests left on that one instance. The drawing tests
 * switch to native graphics so real pixels are rendered.
 */
package com.quarero.baselibrary.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class AppUiManagerTest {

    @Test
    public void destroyedActivityLeavesTheStack() {
        AppUiManager manager = AppUiManager.getInstance();
        // Without this reset, activities from other tests would still be counted and the expected
        // size of 1 would fail.
        manager.finishAllActivity();
        ActivityController<BaseActivityTest.FirstActivity> controller =
                Robolectric.buildActivity(BaseActivityTest.FirstActivity.class).setup();
        assertEquals(1, manager.getActivityStack());

        // The activity must be walked to destroy for the manager to drop it, taking the count from
        // 1 to 0.
        controller.pause().stop().destroy();

        assertEquals(0, manager.getActivityStack());
        assertNull(manager.getActivity(BaseActivityTest.FirstActivity.class));
    }

    @Test
    public void finishActivityByClassFinishesOnlyThatClass() {
        AppUiManager.getInstance().finishAllActivity();
        BaseActivityTest.FirstActivity first =
                Robolectric.buildActivity(BaseActivityTest.FirstActivity.class).setup().get();
        BaseActivityTest.SecondActivity second =
                Robolectric.buildActivity(BaseActivityTest.SecondActivity.class).setup().get();
        AppUiManager manager = AppUiManager.getInstance();

        // SecondActivity extends FirstActivity, yet finishing by its class must leave the
        // FirstActivity instance running and still retrievable.
        manager.finishActivity(BaseActivityTest.SecondActivity.class);

        assertTrue(second.isFinishing());
        assertFalse(first.isFinishing());
        assertNull(manager.getActivity(BaseActivityTest.SecondActivity.class));
        assertSame(first, manager.getActivity(BaseActivityTest.FirstActivity.class));
    }

    @Test
    public void qrImageDecodesBackToItsContent() throws Exception {
        Bitmap qr = AppUiManager.getInstance().createQRImage("fitting://order/42", 200, 200, null);

        assertEquals(200, qr.getWidth());
        // getPixels fills a row-major ARGB array with stride 200, the layout RGBLuminanceSource
        // reads; the binarizer turns it into black and white modules for QRCodeReader.
        int[] pixels = new int[200 * 200];
        qr.getPixels(pixels, 0, 200, 0, 0, 200, 200);
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(200, 200, pixels)));
        assertEquals("fitting://order/42", new QRCodeReader().decode(binary).getText());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void logoQrKeepsTheLogoInTheMiddle() {
        Bitmap logo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.RED);

        // A 40px red logo on a 300px code: the centre pixel (150,150) must be red, and empty
        // content must give null.
        Bitmap qr = AppUiManager.getInstance().createBitmap("fitting", 300, 300, logo);

        assertEquals(Color.RED, qr.getPixel(qr.getWidth() / 2, qr.getHeight() / 2));
        assertNull(AppUiManager.getInstance().createBitmap("", 300, 300, logo));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void contentTooLongForAQrCodeGivesNoBitmap() {
        // 3000 'x' chars, built by replacing the NULs of a fresh array; more than the 2953 bytes
        // the largest QR symbol holds in byte mode, so both builders must return null.
        String content = new String(new char[3000]).replace('\0', 'x');

        assertNull(AppUiManager.getInstance().createQRImage(content, 200, 200, null));
        assertNull(AppUiManager.getInstance().createBitmap(content, 300, 300,
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
    }
}
