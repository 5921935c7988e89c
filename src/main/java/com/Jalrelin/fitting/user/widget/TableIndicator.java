package com.Jalrelin.fitting.user.widget;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.Jalrelin.fitting.user.R;

/**
 * A segmented track under a picture strip: one segment of itemWidth per picture in the table
 * layout, and a bar in the line layout that moves to the segment of the shown picture.
 */
public class TableIndicator {
    private final View bar;
    private final int itemWidth;

    public TableIndicator(Activity activity, LinearLayout table, int count, FrameLayout line, int itemWidth) {
        this.itemWidth = itemWidth;
        table.removeAllViews();
        for (int i = 0; i < count; i++) {
            View segment = new View(activity);
            segment.setBackgroundResource(R.color.core_dialog_bg);
            table.addView(segment, new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        line.removeAllViews();
        bar = new View(activity);
        bar.setBackgroundResource(R.color.core_text_primary);
        line.addView(bar, new FrameLayout.LayoutParams(itemWidth, FrameLayout.LayoutParams.MATCH_PARENT));
        setSelectedPosition(0);
    }

    public void setSelectedPosition(int position) {
        bar.setTranslationX(position * itemWidth);
    }
}
