/*
 * Shows an image fitted to the view, dims everything outside a centered crop frame (a rectangle or
 * an oval), and saves the bitmap area under that frame to a file. onDraw and saveBitmapToFile both
 * take the frame from getFocusRect, so the saved area matches what was shown for the current style
 * and size.
 */
package com.jalrelin.fitting.native_plate.image_picker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 显示待裁剪的图片，中间是裁剪框（矩形或圆形），框内的部分即为裁剪结果
 */
public class CropImageView extends ImageView {

    public enum CropStyle {
        RECTANGLE, CIRCLE
    }

    /**
     * Semi-transparent black, set in the constructor, used to paint the dimmed area.
     */
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CropStyle style = CropStyle.RECTANGLE;
    private int focusWidth = 250;
    private int focusHeight = 250;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        maskPaint.setColor(0xAA000000);
    }

    public void setFocusStyle(CropStyle style) {
        this.style = style;
        invalidate();
    }

    public void setFocusSize(int focusWidth, int focusHeight) {
        this.focusWidth = focusWidth;
        this.focusHeight = focusHeight;
        invalidate();
    }

    /** 裁剪框在本 view 中的位置：居中，放不下时按比例缩小 */
    private RectF getFocusRect() {
        // The frame keeps its aspect ratio and is never enlarged: for a 200x400 view and a 250x250
        // frame, scale = min(1, 0.8, 1.6) = 0.8, giving a 200x200 rect at left 0, top 100.
        float scale = Math.min(1f, Math.min((float) getWidth() / focusWidth, (float) getHeight() / focusHeight));
        float w = focusWidth * scale;
        float h = focusHeight * scale;
        float left = (getWidth() - w) / 2;
        float top = (getHeight() - h) / 2;
        return new RectF(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path mask = new Path();
        // With even-odd filling, the frame shape added inside the full-view rectangle is covered
        // twice and so stays unpainted, leaving a clear hole.
        mask.setFillType(Path.FillType.EVEN_ODD);
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (style == CropStyle.CIRCLE) {
            mask.addOval(getFocusRect(), Path.Direction.CW);
        } else {
            mask.addRect(getFocusRect(), Path.Direction.CW);
        }
        canvas.drawPath(mask, maskPaint);
    }

    /**
     * 把裁剪框内的图片按 expectWidth x expectHeight 存到 folder 中，返回文件
     */
    public File saveBitmapToFile(File folder, int expectWidth, int expectHeight) throws IOException {
        Bitmap source = ((BitmapDrawable) getDrawable()).getBitmap();
        RectF focus = getFocusRect();
        Matrix inverse = new Matrix();
        // The inverse of the image matrix maps the frame from view coordinates back into bitmap
        // pixels.
        getImageMatrix().invert(inverse);
        inverse.mapRect(focus);
        Rect src = new Rect();
        focus.round(src);
        // Clamps the rect to the bitmap; if the frame does not overlap the bitmap at all, the
        // whole bitmap is used instead.
        if (!src.intersect(0, 0, source.getWidth(), source.getHeight())) {
            src.set(0, 0, source.getWidth(), source.getHeight());
        }
        Bitmap out = Bitmap.createBitmap(expectWidth, expectHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        RectF dst = new RectF(0, 0, expectWidth, expectHeight);
        // For a circle the oval is drawn first, and SRC_IN then keeps bitmap pixels only where the
        // oval was, leaving the corners transparent.
        if (style == CropStyle.CIRCLE) {
            canvas.drawOval(dst, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }
        canvas.drawBitmap(source, src, dst, paint);

        folder.mkdirs();
        // PNG keeps a circle crop's transparent corners, which JPEG has no alpha for.
        boolean png = style == CropStyle.CIRCLE;
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + (png ? ".png" : ".jpg"));
        try (FileOutputStream os = new FileOutputStream(file)) {
            out.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, os);
        }
        return file;
    }
}
