package com.Jalrelin.fitting.user.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Jalrelin.fitting.user.R;

/**
 * The dots under an image pager: one per image, put into the given container, with the dot of
 * the shown image selected.
 */
public class IndicatorView {
    private final LinearLayout container;
    private final int count;

    public IndicatorView(Context context, LinearLayout container, int count, int selected) {
        this.container = container;
        this.count = count;
        container.removeAllViews();
        int size = context.getResources().getDimensionPixelSize(R.dimen.core_indicator_size);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(context);
            dot.setImageResource(R.drawable.core_indicator_dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            container.addView(dot, params);
        }
        setCurrentPosition(selected);
    }

    /** Selects the dot at position (others are deselected); out of range leaves none selected. */
    public void setCurrentPosition(int position) {
        for (int i = 0; i < container.getChildCount() && i < count; i++) {
            container.getChildAt(i).setSelected(i == position);
        }
    }

    public void select(int position) {
        setCurrentPosition(position);
    }

    public void selectIndicator(int position) {
        setCurrentPosition(position);
    }

    public void selectPosition(int position) {
        setCurrentPosition(position);
    }

    public void setCurrentIndex(int position) {
        setCurrentPosition(position);
    }
}
