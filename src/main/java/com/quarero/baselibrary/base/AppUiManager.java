/*
 * Keeps one shared stack of open BaseActivity instances, with the newest on top, and offers
 * helpers that finish one activity, every activity of a class, or all of them, and can then end
 * the process. BaseActivity adds itself with addActivity in onCreate and removes itself with
 * finishActivity(this) in onDestroy, so the stack follows activities from creation to destruction.
 * The same object also draws QR codes with ZXing into ARGB_8888 bitmaps, either plain or with a
 * scaled logo in the centre, and can pad a bitmap with a white border. The bitmap helpers share no
 * state with the stack.
 */
package com.quarero.baselibrary.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.quarero.baselibrary.utils.LogUtils;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Stack;

/**
 * description: 对界面进行统一管理
 */
public class AppUiManager {
    private static AppUiManager instance;

    /**
     * Only BaseActivity subclasses are tracked: the bottom entry is the oldest and the top entry
     * is the most recently created.
     */
    private Stack<BaseActivity> activityStack = new Stack<>();

    public static AppUiManager getInstance() {
        if (instance == null) {
            instance = new AppUiManager();
        }
        return instance;
    }

    /**
     * Returns how many activities are tracked, not the stack itself, and gives 0 when none are
     * open.
     */
    public int getActivityStack() {
        return activityStack.size();
    }

    private AppUiManager() {
    }

    /**
     * 添加Activity到堆栈
     */
    public boolean addActivity(BaseActivity activity) {
        // A null activity is ignored and reported as false. Otherwise Stack.add returns true, and
        // an activity added twice is pushed twice.
        boolean result = false;
        if (activity != null) {
            result = activityStack.add(activity);
        }
        return result;
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    public BaseActivity currentActivity() {
        // Throws NoSuchElementException when the stack is empty, for example after
        // finishAllActivity, rather than returning null.
        return activityStack.lastElement();
    }

    /**
     * 移除并关闭当前的Activity
     */
    public void finishActivity() {
        // lastElement throws on an empty stack, so the null check only guards against a null
        // entry.
        BaseActivity activity = activityStack.lastElement();
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 移除并关闭指定的Activity
     */
    public void finishActivity(BaseActivity activity) {
        if (activity != null) {
            // BaseActivity.onDestroy calls this again later. If the entry is already gone by then,
            // removeElement just returns false.
            activityStack.removeElement(activity);
            activity.finish();
        }
    }

    /**
     * 移除并关闭指定类的Activity
     */
    public void finishActivity(Class<? extends BaseActivity> cls) {
        // Walks from the top down so that remove(i) only shifts entries already visited. It
        // matches on exact class equality, so subclasses of cls are left open.
        for (int i = activityStack.size() - 1; i > -1; i--) {
            BaseActivity activity = activityStack.get(i);
            if (activity != null && activity.getClass().equals(cls)) {
                activityStack.remove(i);
                activity.finish();
            }
        }
    }

    /**
     * 关闭所有的Activity
     */
    public void finishAllActivity() {
        // Calls finish() on every entry and then clears the stack. finish() does not destroy the
        // activity at once, so the onDestroy calls that follow find nothing left to remove.
        int size = activityStack.size();
        for (int i = 0; i < size; i++) {
            BaseActivity activity = activityStack.get(i);
            if (activity != null) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /**
     * @param cls Activity的class
     * @return 指定的Activity
     */
    public Activity getActivity(Class<?> cls) {
        // Scans from the bottom, so it returns the oldest activity whose class is exactly cls, or
        // null if none matches.
        if (activityStack != null) {
            for (Activity activity : activityStack) {
                if (activity.getClass().equals(cls)) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * 退出应用程序
     *
     * @param isBackground 是否开开启后台运行,如果为true则为开启后台运行
     */
    public void exitApp(Context context, boolean isBackground) {
        try {
            // Activities are finished before any process is killed; when isBackground is true the
            // process keeps running. Any exception, such as a SecurityException from
            // killBackgroundProcesses, is only logged, and every step after it is skipped.
            finishAllActivity();
            ActivityManager activityMgr = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            activityMgr.killBackgroundProcesses(context.getPackageName());
            if (!isBackground) {
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * 生成中间带有logo的二维码图片
     *
     * @param str     要转换的字符串
     * @param width   要导出的二维码图片的宽
     * @param height  要导出的二维码图片的长
     * @param mipmap  Logo图片
     * @return 生成的二维码Bitmap
     */
    public Bitmap createBitmap(String str, int width, int height, Bitmap mipmap) {
        Bitmap bitmap = null;
        // Null or empty text returns null. mipmap must be non-null, because its size is read
        // below.
        if (str == null || "".equals(str)) {
            return null;
        } else {
            // Example with width 500: the targets are 100 and 50. A 200x200 logo starts with
            // factors 100/200 by 50/200; because 200 < 500, the height factor becomes 100/200, so
            // the logo is 100x100. A 600x600 logo keeps 50/600 on both axes and ends up 50x50.
            int size1 = width / 5;//二维码宽的1/5
            int size2 = width / 10;//二维码宽的1/10
            Bitmap mBitmap = mipmap;
            int mBitmapWidth = mBitmap.getWidth();//logo原图宽
            int mBitmapHeight = mBitmap.getHeight();//logo原图高
            Matrix matrix = new Matrix();
            float scaleWidth = (float) size1 / mBitmapWidth;
            float scaleHeight = (float) size2 / mBitmapHeight;
            if (mBitmapWidth >= width) {
                scaleWidth = (float) size2 / mBitmapWidth;
            }
            if (mBitmapHeight < width) {
                scaleHeight = (float) size1 / mBitmapHeight;
            }
            matrix.setScale(scaleWidth, scaleHeight);
            mBitmap = android.graphics.Bitmap.createBitmap(mBitmap, 0, 0,
                    mBitmapWidth, mBitmapHeight, matrix, false);
            int mBitmapWidth2 = mBitmap.getWidth();
            int mBitmapHeight2 = mBitmap.getHeight();
            Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
            // Level H gives the most error correction, so the code can still be read with its
            // centre covered by the logo. A margin of 0 removes the quiet zone.
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hst.put(EncodeHintType.MARGIN, 0);//设置白边
            /*
             * 调用writer对象的encode方法生成二维码矩阵，
             * 参数：1、需要转换成二维码的字符串，2、转换格式，3、输出图片的宽，4、输出图片的高，5、编码参数
             */
            BitMatrix matrix2 = null;
            try {
                matrix2 = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, width, height, hst);
            } catch (WriterException e) {
                e.printStackTrace();
                return null;
            }
            // The pixel buffer and the bitmap take their size from the matrix, which ZXing can
            // make larger than the requested size.
            int width2 = matrix2.getWidth();
            int height2 = matrix2.getHeight();
            //二维码的中心点
            int middleW = width2 / 2;
            int middleH = height2 / 2;
            int[] pixels = new int[width2 * height2];
            // Inside the logo window, whose bounds are strict on both sides, each pixel is read
            // from the scaled logo, shifted so that the window's corner maps to logo (0,0). For a
            // 500-wide matrix and a 100-wide logo, x runs 201..299 and reads logo columns 1..99.
            // Every other pixel is opaque black for a set module and opaque white otherwise.
            for (int y = 0; y < height2; y++) {
                for (int x = 0; x < width2; x++) {
                    //中间区域放置logo
                    if (x > middleW - mBitmapWidth2 / 2 && x < mBitmapWidth2 / 2 + middleW
                            && y > middleH - mBitmapHeight2 / 2 && y < mBitmapHeight2 / 2 + middleH) {
                        //记录logo每个像素信息
                        pixels[y * width2 + x] = mBitmap.getPixel(x - (width2 / 2 - mBitmapWidth2 / 2), y - (height2 / 2 - mBitmapHeight2 / 2));
                    } else {
                        if (matrix2.get(x, y)) {
                            pixels[y * width2 + x] = 0xff000000;
                        } else {
                            pixels[y * width2 + x] = 0xffffffff;
                        }
                    }
                }
            }
            //Bitmap.Config.ARGB_8888,ARGB长度各占8位
            bitmap = Bitmap.createBitmap(width2, height2, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width2, 0, 0, width2, height2);
        }
        return bitmap;
    }

    /**
     * 创建二维码普通图片.
     *
     * @param content 扫描结果
     * @param width   宽度
     * @param height  高度
     * @return b 位图
     */
    public Bitmap createQRImage(String content, int width, int height, Bitmap bitmap) {
        // Produces the same black and white rendering as createBitmap, without a logo. It encodes
        // text as UTF-8 and adds a quiet zone one module wide.
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // 指定字符编码为“utf-8”
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // 指定编码纠错等级为H
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // 指定二维码边空白区域大小
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = null;

        try {
            matrix = new com.google.zxing.qrcode.QRCodeWriter().encode(content,
                    BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }

        // 二维矩阵转为一维像素数组
        int[] pixels = new int[width * height];

        // The loops use the requested width and height for both the matrix reads and the row-major
        // index. A WriterException returns null instead.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * width + x] = 0xff000000;
                } else {
                    pixels[y * width + x] = 0xffffffff;
                }
            }
        }
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        b.setPixels(pixels, 0, width, 0, 0, width, height);
        return b;
    }

    /**
     * 在背景图片外层加空白
     *
     * @param bitmap 二维码bitmap
     * @param x      前后补充的宽度大小
     * @param y      前后补充的长度大小
     * @return b  返回一个包含白色空白边的二维码图
     */
    public synchronized Bitmap bitmapCombine(Bitmap bitmap, int x, int y) {
        // A null bitmap returns null. Otherwise the result is a new bitmap that is x wider on the
        // left and right and y taller at the top and bottom.
        Bitmap b = null;
        if (bitmap != null) {
            //旧图片的宽和高
            int bitWidth = bitmap.getWidth();
            int bitHeight = bitmap.getHeight();

            // 为了加空白，我们让这个bitmap比图片宽一些
            int newWidth = bitWidth + 2 * x;
            int newHeight = bitHeight + 2 * y;
            b = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
            // 创建一个canvas，用指定的bitmap初始化，这样我们后来画的任何东西都是默认填充在这个bitmap上
            Canvas canvas = new Canvas(b);

            Paint paint = new Paint();
            paint.setColor(Color.WHITE);

            Rect rect = new Rect(0, 0, newWidth, newHeight);
            // 先填充白色背景
            canvas.drawRect(rect, paint);

            // This works out to x, and the next line to y. For example, a 300x300 code with x = y
            // = 20 gives a 340x340 white canvas with the code drawn at (20, 20).
            int sourceLeft = (newWidth - bitWidth - 2 * x) / 2 + x;
            int sourceTop = (newHeight - bitHeight - 2 * y) / 2 + y;

            // 把源bitmap画在指定宽高的新bitmap中
            canvas.drawBitmap(bitmap, sourceLeft, sourceTop, null);

            canvas.save();
            canvas.restore();
        }
        return b;
    }

}
