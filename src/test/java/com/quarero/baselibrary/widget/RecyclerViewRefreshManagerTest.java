/*
 * Tests RecyclerViewRefreshManager on real RecyclerViews: load-more fires on reaching the end, not
 * again while loading, and again after setLoading(false) and hideLoadMore; with refresh switched
 * off a pull does not refresh. The manager takes the container holding the list, so each test
 * places it in a LinearLayout inside an activity before calling initRefreshView. Layout runs at
 * 1080 by 1920, while the list's height comes from its own layout params.
 */
package com.quarero.baselibrary.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarero.baselibrary.base.BaseRecyclerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecyclerViewRefreshManagerTest {

    /**
     * Minimal BaseRecyclerAdapter that shows each string in a 100px TextView and returns null as
     * its head holder.
     */
    static class TextAdapter extends BaseRecyclerAdapter<String> {
        @Override
        public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
            return null;
        }

        @Override
        public void onBind(RecyclerView.ViewHolder holder, int position, int realPosition, String data) {
            ((TextView) holder.itemView).setText(data);
        }
    }

    private int loadMoreCalls;

    @Test
    public void scrollingToBottomLoadsMoreOnceUntilLoadingEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout container = new LinearLayout(activity);
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // A 500px window over 20 rows of 100px, 2000px of content, so the list can scroll 1500px.
        container.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500));
        TextAdapter adapter = new TextAdapter();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            items.add("item " + i);
        }
        adapter.setDatas(items);
        recyclerView.setAdapter(adapter);
        activity.setContentView(container);

        RecyclerViewRefreshManager manager = new RecyclerViewRefreshManager(container, adapter,
                new RecyclerViewRefreshManager.RefreshOption().setLoadMore(true));
        manager.initRefreshView();
        manager.setLoadMoreListener(new RecyclerViewRefreshManager.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreCalls++;
            }
        });
        layout(container);

        // Moves to 500 of 1500px, short of the end, so no load yet.
        recyclerView.scrollBy(0, 500);
        assertEquals(0, loadMoreCalls);
        // The scroll stops at the bottom and triggers one load; the adapter then shows a load-more
        // row, taking its count from 20 to 21.
        recyclerView.scrollBy(0, 5000);
        assertEquals(1, loadMoreCalls);
        assertEquals(21, adapter.getItemCount());
        layout(container);
        // Still loading, so reaching the bottom again must not call the listener.
        recyclerView.scrollBy(0, 5000);
        assertEquals(1, loadMoreCalls);

        // Both steps re-arm load-more: clearing the loading flag and removing the extra row.
        manager.setLoading(false);
        adapter.hideLoadMore();
        layout(container);
        // Leaves the bottom first so the next scroll reaches the end again.
        recyclerView.scrollBy(0, -200);
        recyclerView.scrollBy(0, 5000);
        assertEquals(2, loadMoreCalls);
    }

    @Test
    public void pullingDoesNotStartARefreshWhenRefreshIsOff() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout container = new LinearLayout(activity);
        RefreshLayout refreshLayout = new RefreshLayout(activity);
        refreshLayout.addView(new RecyclerView(activity));
        container.addView(refreshLayout);
        activity.setContentView(container);
        // Here the container holds a RefreshLayout wrapping the list, and the options switch
        // refresh off.
        new RecyclerViewRefreshManager(container, new TextAdapter(),
                new RecyclerViewRefreshManager.RefreshOption().setRefresh(false)).initRefreshView();
        layout(container);

        long t = SystemClock.uptimeMillis();
        // Each pair is {action, y}: down at 100, move to 1500, up at 1500, a 1400px pull, longer
        // than the 1100px pull that refreshes in RefreshLayoutTest.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 1500}, {MotionEvent.ACTION_UP, 1500}}) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 500, e[1], 0));
        }
        assertFalse(refreshLayout.isRefreshing());
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
