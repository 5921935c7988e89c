/*
 * A web view that reports each completed draw to a listener and measures its height without the
 * parent's limit, so the page can lay out at its full content height.
 */
package com.Jalrelin.fitting.user.brand.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.smtt.sdk.WebView;

public class MyWebView extends WebView {
    OnDrawListener drawListener;

    /**
     * Must be set before the first draw, because onDraw calls the listener unconditionally.
     */
    public void setDf(OnDrawListener drawListener) {
        this.drawListener = drawListener;
    }
    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context) {
        super(context);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawListener.onDrawn();
    }

    /**
     * 高度不受父容器限制，按内容完整展开
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A measure spec keeps its mode in the top two bits, so shifting right by two keeps the
        // size within the bits left for it; Integer.MAX_VALUE >> 2 is 536870911. AT_MOST then lets
        // the content take any height up to that.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
    public interface OnDrawListener {
        void onDrawn();
    }
}
