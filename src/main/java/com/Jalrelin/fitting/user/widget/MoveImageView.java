/*
 * Places an ImageView by passing a PointF's x and y straight to setX and setY.
 */
package com.Jalrelin.fitting.user.widget;

import android.content.Context;
import android.graphics.PointF;
import android.widget.ImageView;

public class MoveImageView extends ImageView {


    public MoveImageView(Context context) {
        super(context);
    }

    public void setMPointF(PointF mPointF) {
        setX(mPointF.x);
        setY(mPointF.y);
    }
}
