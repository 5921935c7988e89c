/*
 * Opens WheelViewUtils pickers in a Robolectric activity, optionally drags a wheel with synthetic
 * touch events, then presses the view labelled "确定" and checks the values handed to the selection
 * listener, which are collected in order in picked.
 */
package com.quarero.baselibrary.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarero.baselibrary.widget.pickerview.lib.WheelView;
import com.quarero.baselibrary.widget.pickerview.view.OptionsPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WheelViewUtilsTest {

    private final List<Object> picked = new ArrayList<>();

    private WheelViewUtils.OnWheelViewSeletedListener<Object> listener() {
        return new WheelViewUtils.OnWheelViewSeletedListener<Object>() {
            @Override
            public void onWheelViewSelected(Object t1, Object t2, Object t3) {
                // Stored as t1, t2, t3 so indexes 0 to 2 match the three wheels.
                picked.add(t1);
                picked.add(t2);
                picked.add(t3);
            }
        };
    }

    @Test
    public void yearMonthDayPickerClampsDayAndReportsOneBasedValues() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Held as a raw type so it can be passed to the show methods without generic checks.
        WheelViewUtils.OnWheelViewSeletedListener raw = listener();

        // Asks for day 30 of February 2001, a 28-day month; on confirm the listener must get 2001,
        // month 2 (not a zero-based index) and day 1.
        Dialog dialog = WheelViewUtils.showYearMonthDayWheel(activity, 2001, 2, 30, raw);
        confirm(dialog);

        assertEquals(2001, picked.get(0));
        assertEquals(2, picked.get(1));
        assertEquals(1, picked.get(2));
    }

    @Test
    public void draggingTheWheelUpPicksTheNextValue() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WheelViewUtils.OnWheelViewSeletedListener raw = listener();
        OptionsPickerView picker = (OptionsPickerView) WheelViewUtils.showSexWheel(activity, "男", raw);
        WheelView wheel = picker.getLeftWheelView();

        long t = SystemClock.uptimeMillis();
        // Down at y 200, move to 150, up at 150: a 50px upward drag that must move the left wheel
        // from "男" to "女".
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 150, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 150, 0));
        confirm(picker);

        assertEquals("女", picked.get(0));
    }

    private static void confirm(Dialog dialog) {
        // If no view carries the text, find returns null and this line throws.
        find(dialog.getWindow().getDecorView(), "确定").performClick();
    }

    /**
     * Depth-first search returning the first TextView, in child order, whose text equals the given
     * string, or null.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
