/*
 * Drives StickyListHeadersListView with a 30-row adapter laid out at 1080 by 1000 px, checking
 * where headers are inlined, which header is reported as sticky after each scroll, and that a
 * click on an inline header reaches the header click listener. The listeners append
 * "position:text" or "position:id" strings to the test's lists, and the checks look at the last
 * change entry or search the clicks. Each selection or data change is followed by a layout pass
 * before the sticky header is checked.
 */
package com.quarero.baselibrary.stickylistview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickyListHeadersListViewTest {

    /**
     * 30 rows of 100px in groups of 10; headers are 50px.
     */
    static class GroupAdapter extends BaseAdapter implements StickyListHeadersAdapter {
        /**
         * Added to every header id; the second test raises it to 5 so the same rows fall into
         * differently numbered groups.
         */
        int shift;

        @Override
        public int getCount() {
            return 30;
        }

        @Override
        public Object getItem(int position) {
            return "row " + position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            view.setText((String) getItem(position));
            return view;
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
            view.setText("group " + getHeaderId(position));
            return view;
        }

        @Override
        public long getHeaderId(int position) {
            // Rows 0-9 get id 0, 10-19 id 1, 20-29 id 2, plus shift; for example row 15 gives 15 /
            // 10 = 1.
            return position / 10 + shift;
        }
    }

    private final List<String> changes = new ArrayList<>();
    private final List<String> clicks = new ArrayList<>();

    @Test
    public void groupHeadersShowInlineAndStickToTheTopWhileScrolling() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StickyListHeadersListView list = new StickyListHeadersListView(activity);
        list.setLayoutParams(new AbsListView.LayoutParams(1080, 1000));
        list.setOnStickyHeaderChangedListener(new StickyListHeadersListView.OnStickyHeaderChangedListener() {
            @Override
            public void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long headerId) {
                changes.add(itemPosition + ":" + ((TextView) header).getText());
            }
        });
        list.setOnHeaderClickListener(new StickyListHeadersListView.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId,
                                      boolean currentlySticky) {
                clicks.add(itemPosition + ":" + headerId);
            }
        });
        list.setAdapter(new GroupAdapter());
        activity.setContentView(list);
        layout(list);

        // Each list child wraps one row; a row that starts a group also holds its inline header.
        ViewGroup firstRow = (ViewGroup) list.getChildAt(0);
        ViewGroup secondRow = (ViewGroup) list.getChildAt(1);
        // Row 0 starts group 0, so its wrapper holds header and item; row 1 is in the same group
        // and holds only the item.
        assertEquals(2, firstRow.getChildCount());
        assertEquals("group 0", ((TextView) firstRow.getChildAt(0)).getText().toString());
        assertEquals(1, secondRow.getChildCount());
        assertEquals("0:group 0", changes.get(changes.size() - 1));

        // Row 15 is in group 1, which starts at row 10, so the sticky header must be reported with
        // item position 10 and text "group 1".
        list.setSelection(15);
        layout(list);
        assertEquals("10:group 1", changes.get(changes.size() - 1));

        list.setSelection(20);
        layout(list);
        assertEquals("20:group 2", changes.get(changes.size() - 1));
        ((ViewGroup) list.getChildAt(0)).getChildAt(0).performClick();
        assertTrue(clicks.contains("20:2"));
    }

    @Test
    public void stickyHeaderIsRebuiltWhenTheDataChanges() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StickyListHeadersListView list = new StickyListHeadersListView(activity);
        list.setOnStickyHeaderChangedListener(new StickyListHeadersListView.OnStickyHeaderChangedListener() {
            @Override
            public void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long headerId) {
                changes.add(itemPosition + ":" + ((TextView) header).getText());
            }
        });
        GroupAdapter adapter = new GroupAdapter();
        list.setAdapter(adapter);
        activity.setContentView(list);
        layout(list);
        // With shift 5 row 0 maps to id 5; notifyDataSetChanged plus a layout must rebuild the
        // sticky header with "group 5" instead of keeping "group 0".
        adapter.shift = 5;
        adapter.notifyDataSetChanged();
        layout(list);
        assertEquals("0:group 5", changes.get(changes.size() - 1));
    }

    /**
     * Measures exactly at 1080 by 1000 and lays out at that size, so the list creates the rows
     * that fit: about ten 100px rows plus their headers.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1000);
    }
}
