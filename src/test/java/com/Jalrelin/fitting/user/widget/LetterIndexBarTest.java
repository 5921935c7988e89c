/*
 * Lays LetterIndexBar out at 40 by 540 pixels, which gives 27 rows of 20 pixels. It then sends one
 * down event and two moves and checks the letter and index reported for each touched row.
 */
package com.Jalrelin.fitting.user.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LetterIndexBarTest {

    @Test
    public void touchingARowReportsItsLetter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LetterIndexBar bar = new LetterIndexBar(activity);
        bar.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(27 * 20, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 40, 27 * 20);
        final StringBuilder letters = new StringBuilder();
        bar.setOnLetterSelectedListener((letter, pos) -> letters.append(letter).append(pos).append(' '));

        long now = SystemClock.uptimeMillis();
        // y=5 falls in row 0 (A), y=45 in row 2 (C) and y=525 in row 26 (#), and each move to a
        // new row reports again.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 2 * 20 + 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 26 * 20 + 5, 0));

        assertEquals("A0 C2 #26 ", letters.toString());
    }
}
