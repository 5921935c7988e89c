/*
 * Draws a quarter-circle arc and animates it by redrawing itself: each frame moves the start angle
 * 10 degrees on while the view is VISIBLE.
 */
package com.quarero.baselibrary.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 加载中转圈的控件：一段圆弧不停旋转
 */
public class ProgressWheel extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float angle;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = paint.getStrokeWidth();
        // Insetting by padding plus the stroke width keeps the stroke inside the padded area.
        bounds.set(getPaddingLeft() + stroke, getPaddingTop() + stroke,
                getWidth() - getPaddingRight() - stroke, getHeight() - getPaddingBottom() - stroke);
        canvas.drawArc(bounds, angle, 90, false, paint);
        if (getVisibility() == VISIBLE) {
            // Modulo 360 keeps the angle between 0 and 350; once the view is not VISIBLE no next
            // frame is posted, so drawing stops until something invalidates it.
            angle = (angle + 10) % 360;
            postInvalidateOnAnimation();
        }
    }
}
