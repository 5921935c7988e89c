/*
 * Builds a row of indicator dots as ImageViews inside a LinearLayout, with one dot drawn as
 * selected and the rest as normal. setDots rebuilds the row, and setCurrentPosition moves the
 * highlight, wrapping the given position onto the number of dots.
 */
package com.Jalrelin.fitting.user.discover.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Jalrelin.fitting.user.R;

public class BottomLineLayoutView extends LinearLayout {

    private int itemSize;
    private int itemMargin;
    /**
     * Index of the highlighted dot. setDots resets it to 0.
     */
    private int currentIndex;
    private int normalDrawable = R.drawable.datfashion;
    private int selectedDrawable = R.drawable.datfashionye;

    public BottomLineLayoutView(Context context) {
        super(context);
    }

    public BottomLineLayoutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The three-argument constructor sets horizontal orientation and horizontal centring.
     */
    public BottomLineLayoutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(LinearLayout.HORIZONTAL);

        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setDots(int size, int itemSize, int itemMargin) {
        this.itemSize = itemSize;
        this.itemMargin = itemMargin;
        removeAllViews();
        this.currentIndex = 0;
        // Zero dots or a zero dot size leaves the row empty after it is cleared.
        if (size == 0 || itemSize == 0) {
            return;
        }
        // The first dot starts selected, which matches currentIndex being reset to 0.
        View dot = createDot(itemSize, this.itemMargin);
        dot.setBackgroundResource(selectedDrawable);
        addView(dot);
        if (size == 1) {
            return;
        }
        for (int i = 1; i < size; i++) {
            dot = createDot(itemSize, this.itemMargin);
            dot.setBackgroundResource(normalDrawable);
            addView(dot);
        }
    }

    public View createDot(int itemSize, int margin) {
        ImageView imageView = new ImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(itemSize, itemSize);
        // Margins are applied to the left and right only when they are positive.
        if (margin > 0) {
            layoutParams.setMargins(margin, 0, margin, 0);
        }
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }

    public void setCurrentPosition(int position) {
        // With zero or one dot there is nothing to move, so the call does nothing.
        if (getChildCount() > 1) {
            getChildAt(this.currentIndex).setBackgroundResource(normalDrawable);
            // The modulo lets callers pass positions past the dot count. With 3 dots, position 7
            // selects index 1.
            this.currentIndex = position % getChildCount();
            getChildAt(this.currentIndex).setBackgroundResource(selectedDrawable);
        }
    }
}
