// Stand-in for the TuSDK photo-filter SDK's bitmap helper (decodes and scales for real); it does
// not reach any service.
package org.lasque.tusdk.core.utils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.lasque.tusdk.core.struct.TuSdkSize;

import java.io.File;

public class BitmapHelper {

    /** Null when the file is missing or not an image. */
    public static Bitmap getBitmap(File file) {
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /** Scales the image, keeping its aspect ratio, to fit inside size. */
    public static Bitmap imageResize(Bitmap image, TuSdkSize size) {
        float scale = Math.min((float) size.width / image.getWidth(), (float) size.height / image.getHeight());
        int width = Math.max(1, Math.round(image.getWidth() * scale));
        int height = Math.max(1, Math.round(image.getHeight() * scale));
        return Bitmap.createScaledBitmap(image, width, height, true);
    }
}
