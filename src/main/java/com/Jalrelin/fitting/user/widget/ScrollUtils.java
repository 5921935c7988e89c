package com.Jalrelin.fitting.user.widget;

import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Scrolls a scroll view to the end of its content once it is laid out.
 */
public class ScrollUtils {

    public static void scrollToBottom(final ScrollView scrollView, final LinearLayout content) {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                int offset = content.getMeasuredHeight() - scrollView.getHeight();
                scrollView.scrollTo(0, Math.max(offset, 0));
            }
        });
    }
}
