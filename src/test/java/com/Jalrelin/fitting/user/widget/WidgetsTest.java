/*
 * Tests FlowView and IndicatorView. FlowView places adapter views left to right, wraps them into
 * new rows and hides rows past a line limit. IndicatorView builds one dot per page in a given
 * layout and marks the shown page as selected. The layout helper measures at an exact width with
 * unspecified height and then lays the view out at its measured height, as a parent would.
 */
package com.Jalrelin.fitting.user.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.widget.flow.FlowView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    @Test
    public void historyTagsWrapIntoRowsAndTheLimitHidesTheRest() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> words = new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e"));
        // Every tag is fixed at 100 by 40 pixels, so the row widths and heights are predictable.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, 0, words) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tag = new TextView(parent.getContext());
                tag.setText(getItem(position));
                tag.setLayoutParams(new ViewGroup.LayoutParams(100, 40));
                return tag;
            }
        };
        FlowView flow = new FlowView(activity);
        flow.setAdapter(adapter);
        flow.setMaxLines(2);
        layout(flow, 250);

        // two 100-px tags fit a 250-px row: rows a b | c d | e
        assertTrue(flow.hasMoreLines());
        // With a limit of two lines, only two rows of 40 count, so the height is 80 and the fifth
        // tag is GONE. Tag d sits at left 100 and top 40, in the second row.
        assertEquals(80, flow.getMeasuredHeight());
        assertEquals(View.GONE, flow.getChildAt(4).getVisibility());
        assertEquals(100, flow.getChildAt(3).getLeft());
        assertEquals(40, flow.getChildAt(3).getTop());

        // showAllLines lifts the limit, so after a new layout the three rows give 120 and tag e is
        // visible.
        flow.showAllLines();
        layout(flow, 250);
        assertFalse(flow.hasMoreLines());
        assertEquals(120, flow.getMeasuredHeight());
        assertEquals(View.VISIBLE, flow.getChildAt(4).getVisibility());

        words.remove(4);
        // notifyDataSetChanged rebuilds the children from the adapter, so removing e leaves four.
        adapter.notifyDataSetChanged();
        assertEquals(4, flow.getChildCount());
    }

    private static void layout(View view, int width) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, width, view.getMeasuredHeight());
    }

    @Test
    public void indicatorSelectsTheDotOfTheShownImage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout dots = new LinearLayout(activity);
        // Three dots are built with index 1 selected. selectPosition then moves the selection and
        // clears the old dot.
        IndicatorView indicator = new IndicatorView(activity, dots, 3, 1);
        assertEquals(3, dots.getChildCount());
        assertTrue(dots.getChildAt(1).isSelected());

        indicator.selectPosition(2);
        assertFalse(dots.getChildAt(1).isSelected());
        assertTrue(dots.getChildAt(2).isSelected());
    }
}
