/*
 * Drives RefreshLayout with synthetic drags over a full-size child and counts calls to its load
 * listener and its SwipeRefreshLayout refresh listener. setUp builds a fresh layout for each test,
 * attaches both listeners and lays it out at 1080 by 1920 so the touch points land inside it.
 */
package com.quarero.baselibrary.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RefreshLayoutTest {

    private RefreshLayout refreshLayout;
    /**
     * Counters start at zero in each test, since JUnit creates a new instance of the class per
     * test method.
     */
    private int loads;
    private int refreshes;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        refreshLayout = new RefreshLayout(activity);
        refreshLayout.addView(new View(activity), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                loads++;
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }
        });
        activity.setContentView(refreshLayout);
        refreshLayout.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        refreshLayout.layout(0, 0, 1080, 1920);
    }

    /**
     * Sends down, a move to the midpoint, a move to the end and up, all at x 500 and 10ms apart.
     */
    private void drag(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, fromY, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 500, (fromY + toY) / 2, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 500, toY, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 500, toY, 0));
    }

    @Test
    public void pushingUpFarEnoughCallsLoadListener() {
        // A 1200px upward push: one load and no refresh.
        drag(1500, 300);

        assertEquals(1, loads);
        assertEquals(0, refreshes);
    }

    @Test
    public void pullingDownFarEnoughRefreshes() {
        // An 1100px downward pull must call the refresh listener and leave the layout refreshing.
        drag(100, 1200);

        assertEquals(1, refreshes);
        assertTrue(refreshLayout.isRefreshing());
    }

    @Test
    public void shortPushOrDisabledLoadMoreDoesNotLoad() {
        // A 20px push is too short to load; after disableLoadMore even the 1200px push must not
        // load, so the count stays 0.
        drag(1500, 1480);
        refreshLayout.disableLoadMore();
        drag(1500, 300);

        assertEquals(0, loads);
    }
}
