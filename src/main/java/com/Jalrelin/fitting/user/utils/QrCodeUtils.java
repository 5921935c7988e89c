/*
 * Decodes a barcode from a Bitmap with ZXing: the pixels are copied out, turned into a luminance
 * image, binarized and handed to a reader that tries every format it supports; decodeQrCode is
 * another name for decodeBitmap.
 */
package com.Jalrelin.fitting.user.utils;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * Reads the QR code (or other barcode) in a picture; null when there is none.
 */
public class QrCodeUtils {

    public static Result decodeBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel, so a 100 x 50 bitmap fills 5000 entries row by row, with the row
        // stride equal to the width.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // TRY_HARDER spends more time searching the image in exchange for finding more codes.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (NotFoundException e) {
            // A picture with no readable code yields null instead of the exception.
            return null;
        }
    }

    public static Result decodeQrCode(Bitmap bitmap) {
        return decodeBitmap(bitmap);
    }
}
