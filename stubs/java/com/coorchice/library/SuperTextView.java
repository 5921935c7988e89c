// Stand-in for SuperTextView (com.coorchice.library.SuperTextView).
// Not the library: a small working replacement with only the members this app calls.
package com.coorchice.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView that paints a solid fill colour behind its text. */
public class SuperTextView extends TextView {

    private final Paint solidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int solid = 0;

    public SuperTextView(Context context) {
        super(context);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The fill colour (0 = none). */
    public SuperTextView setSolid(int color) {
        this.solid = color;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (solid != 0) {
            solidPaint.setColor(solid);
            canvas.drawRect(0, 0, getWidth(), getHeight(), solidPaint);
        }
        super.onDraw(canvas);
    }
}
