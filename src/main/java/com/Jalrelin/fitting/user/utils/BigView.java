/*
 * Shows a tall image scaled to the view's width and lets the user drag or fling it vertically,
 * decoding only the visible slice for each frame. setImage reads the image size and creates a
 * region decoder. onMeasure derives the scale and the initial visible rectangle in image pixels,
 * and onDraw decodes that rectangle and scales it onto the canvas. Touch events go to a gesture
 * detector: scrolls shift the rectangle directly, while flings start a Scroller that computeScroll
 * reads on each draw pass.
 */
package com.Jalrelin.fitting.user.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BigView extends View implements GestureDetector.OnGestureListener, View.OnTouchListener {

    private BitmapRegionDecoder regionDecoder;
    /**
     * The part of the image currently shown, in image pixels. Its height is kept at viewHeight /
     * scale, and its width always spans the whole image.
     */
    private Rect visibleRect = new Rect();
    private BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
    private int imageWidth;
    private int imageHeight;
    private float scale;
    private int viewWidth;
    private int viewHeight;
    private GestureDetector gestureDetector;
    private Bitmap bitmap;
    private Scroller scroller;

    public BigView(Context context) {
        this(context, null);
    }

    public BigView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BigView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 手势识别器
        gestureDetector = new GestureDetector(context, this);
        //设置监听器
        setOnTouchListener(this);
        // 专门用于记录偏移值的 (辅助我们更容易得到偏移值)
        scroller = new Scroller(context);
    }

    /**
     * 设置图片
     */
    public void setImage(InputStream inputStream) {
        //在不加载bitmap到内存时获取图片的宽、高信息
        //首先，将inJustDecodeBounds设置为true来获取图片大小，
        //然后，将inJustDecodeBounds设置false并将其传递到bitmap对象
        decodeOptions.inJustDecodeBounds = true;
        if (!inputStream.markSupported()) {
            inputStream = new BufferedInputStream(inputStream);
        }
        // Marking the start lets the stream be rewound after the bounds-only pass has consumed it.
        // The wrap above is needed because reset works only on streams that support mark.
        inputStream.mark(Integer.MAX_VALUE);
        //获得指定图片的宽、高
        BitmapFactory.decodeStream(inputStream, null, decodeOptions);
        imageWidth = decodeOptions.outWidth;
        imageHeight = decodeOptions.outHeight;

        //设置属性，解码图片
        decodeOptions.inMutable = true; // 设置可以使用内存复用
        decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565; // 内存消耗更少的格式，但是解码没有argb_888好

        //当一个图片进行了内存复用，将复用的图片的inJustDecodeBounds必须设置为false。否则异常
        decodeOptions.inJustDecodeBounds = false;

        try {
            //从输入流中创建 一个 只读的 BitmapRegionDecoder对象。
            //第二个参数：是否共享这个输入流的图片数据到 BitmapRegionDecoder 对象。
            inputStream.reset();
            regionDecoder = BitmapRegionDecoder.newInstance(inputStream, false);
        } catch (IOException e) {
            // If the decoder cannot be created, the exception is only printed and regionDecoder
            // keeps its earlier value (null on first use), so onMeasure and onDraw skip the image.
            e.printStackTrace();
        }

        //请求此视图在未来的某个时刻进行布局处理。
        requestLayout();
    }


    //onMeasure 计算自己和子view大小
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        //初始显示默认的图片
        if (regionDecoder != null) {

            // Every measure pass resets the view to the top of the image.
            visibleRect.left = 0;
            visibleRect.top = 0;

            // 放大的图片宽度是 图片的实际宽度
            visibleRect.right = imageWidth;

            // 图片显示出来的宽度 / 图片实际宽度 = 当前图片显示出来的高度  / 当前图片的实际高度
            scale = viewWidth / (float) imageWidth;

            // scale用于求view当前显示的高度 / 图片显示出来的宽度 * 比率 = 放大到原图的高度
            visibleRect.bottom = (int) (viewHeight / scale);
        }
    }

    //OnDraw 绘制自己和子view内容
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //真正显示图片
        if (regionDecoder != null) {
            //复用bitmap
            decodeOptions.inBitmap = bitmap;

            //显示指定矩形区域 的bitmap
            //第一个参数：两个点 确定一个矩形，请保证是放大后的尺寸
            //第二个参数：解码的一些设置
            bitmap = regionDecoder.decodeRegion(visibleRect, decodeOptions);

            //对图片进行缩放处理 Matrix(矩阵)
            Matrix matrix = new Matrix();
            // The decoded region is in image pixels, so scaling by scale maps its full width onto
            // the view width.
            matrix.setScale(scale, scale);
            //绘制bitmap
            //参数1：图片 参数2：矩阵 参数3：画笔
            canvas.drawBitmap(bitmap,matrix,null);
        }
    }

    // 触摸事件的收集者
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 触摸事件给 gestureDetector 进行分析
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * 落下，手指按压屏幕的瞬间,
     *
     */
    @Override
    public boolean onDown(MotionEvent e) {
        // 如果当前图片 是在移动
        if (!scroller.isFinished()) {
            //  快速终止上一个 move 事件
            scroller.forceFinished(true);
        }
        // 代表我们的任何手势 都要处理
        return true;
    }

    // 按下
    @Override
    public void onShowPress(MotionEvent e) {

    }

    // 抬起，手指离开屏幕
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * 1. 手指在屏幕上滚动 ACTION_MOVE
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // distanceY is the previous finger position minus the current one. Dragging up therefore
        // gives a positive value and moves the window down the image. Horizontal movement is
        // ignored.
        visibleRect.offset(0, (int) distanceY); // 每次偏移多少

        // Keeps the window inside the image. For example, with imageHeight 10000 and a 3840-row
        // window, a window whose bottom reaches 10100 is pinned to 6160..10000. The top check
        // below does the same at 0.
        if (visibleRect.bottom > imageHeight) {
            // 底边越界处理
            visibleRect.bottom = imageHeight;
            visibleRect.top = imageHeight - (int) (viewHeight / scale);
        }
        if (visibleRect.top < 0) {
            visibleRect.top = 0;
            visibleRect.bottom = (int) (viewHeight / scale);
        }

        invalidate(); // 重绘

        return false;
    }

    // 长按，手指按在持续一段时间，并且没有松开
    @Override
    public void onLongPress(MotionEvent e) {

    }



    /**
     * 普通的移动 没有速度值，快速移动 有速度值。
     * 2.手指在屏幕上快速滑动 松开的一瞬间ACTION_UP
     *
     * @param velocityX 当前速度 x方向的速度值 像素/s
     * @param velocityY 当前速度 y方向的速度值 像素/s
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        //只能上下滑（滚动条），不能左右滑
        scroller.fling(0, visibleRect.top, 0, (int) -velocityY

                , 0, 0, 0, imageHeight - (int) (viewHeight / scale));
        // The fling starts from the current top. velocityY is negated because a downward finger
        // fling (positive velocity) should move the window up the image. Y is bounded to 0 through
        // imageHeight minus the window height. Nothing is drawn here; computeScroll does the
        // moving.
        return false;
    }

    //scroller执行  一气呵成的移动
    @Override
    public void computeScroll() {
        // The framework calls this during drawing. Each call takes the Scroller's current Y as the
        // new top, keeps the window height and invalidates to get another frame. This continues
        // until the fling ends or onDown stops it.
        if(!scroller.isFinished() && scroller.computeScrollOffset()) {
            visibleRect.top = scroller.getCurrY();
            visibleRect.bottom = visibleRect.top + (int) (viewHeight / scale);
            invalidate();

        }
    }
}
