/*
 * Extends SuperSwipeRefreshLayout with an inflated header, whose frame animation follows the pull
 * distance, and a footer for load-more. The constructor measures the header, sets the pull
 * threshold, caches the drawable and its frame count, and registers private pull and push
 * listeners with the parent. Those listeners update the header and then forward refresh and
 * load-more events to the callbacks stored by setOnRefreshListener and setOnLoadListener. The
 * setRefreshing override keeps the drawable in step when refresh state is changed from code.
 */
package com.quarero.baselibrary.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarero.baselibrary.R;
import com.quarero.baselibrary.utils.LogUtils;
import com.quarero.baselibrary.utils.UiUtils;

public class RefreshLayout extends SuperSwipeRefreshLayout {

    /**
     * Pull distance at which the last frame is reached, set to 1.5 times the measured header
     * height.
     */
    private int mHeaderDistance;

    /**
     * Frame count cached so the pull distance can be mapped to a frame index.
     */
    private int mLoadingFrameSize;
    private AnimationDrawable mLoadingDrawable;
    private TextView mLibRefreshLoadingTv;

    /**
     * Stored only, never passed to the parent; the inner pull listener calls it, and it may be
     * null.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener;
    private RefreshLayout.OnLoadListener mOnLoadListener;

    private RelativeLayout refresh_rl;

    private View headerView;
    private View footerView;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    @SuppressLint("InflateParams")
    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        headerView = LayoutInflater.from(context).inflate(R.layout.refresh_header, this, false);

        // The header is measured before any layout pass because the threshold comes from its
        // height; for example, a 40px header gives a threshold of 60.
        UiUtils.measureView(headerView);
        mHeaderDistance = (int) (headerView.getMeasuredHeight() * 1.5);
        LogUtils.d("header height : " + mHeaderDistance);
        setHeaderView(headerView);

        mLibRefreshLoadingTv = (TextView) headerView.findViewById(R.id.lib_refresh_loading_tv);
        ImageView libRefreshLoadingIv = (ImageView) headerView.findViewById(R.id.lib_refresh_loading_iv);
        // Assumes the image's drawable is an AnimationDrawable; any other drawable makes this cast
        // throw.
        mLoadingDrawable = (AnimationDrawable) libRefreshLoadingIv.getDrawable();
        mLoadingFrameSize = mLoadingDrawable.getNumberOfFrames();

        footerView = LayoutInflater.from(context).inflate(R.layout.listview_footer, this, false);
        refresh_rl = (RelativeLayout) footerView.findViewById(R.id.refresh_rl);
        setFooterView(footerView);

        // Registered here so the header animation runs even when no outside listener is set.
        setOnPullRefreshListener(mInnerPullRefreshListener);
        setOnPushLoadMoreListener(mInnerPushMoreListener);
    }



    public void setHideHeaderView() {
        headerView.setVisibility(GONE);
    }

    public void setShowHeaderView() {
        headerView.setVisibility(VISIBLE);
    }

    public void setHideFooterView() {
        footerView.setVisibility(GONE);
    }

    public void setShowFooterView() {
        footerView.setVisibility(VISIBLE);
    }

    private SuperSwipeRefreshLayout.OnPullRefreshListener mInnerPullRefreshListener = new SuperSwipeRefreshLayout.OnPullRefreshListener() {
        @Override
        public void onRefresh() {
            // Restarts from the first frame so each refresh shows the same animation sequence.
            mLoadingDrawable.selectDrawable(0);
            mLoadingDrawable.start();
            mLibRefreshLoadingTv.setText("加载数据中");
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh();
            }
        }

        @Override
        public void onPullDistance(int distance, boolean plus) {
            // The frame follows the finger only when plus is true and no refresh or animation is
            // already running.
            if (!isRefreshing() && !mLoadingDrawable.isRunning() && plus) {
                // Multiplying before dividing keeps integer precision. With 12 frames and a
                // threshold of 60, distance 30 gives 12*30/60 = 6; distance 60 gives 12, which is
                // clamped to 11 and starts the animation.
                int selectFrame = mLoadingFrameSize * distance / mHeaderDistance;
                if (selectFrame >= mLoadingFrameSize) {
                    selectFrame = mLoadingFrameSize - 1;
                    mLoadingDrawable.start();
                    mLibRefreshLoadingTv.setText("松开立即刷新");
                }
                mLoadingDrawable.selectDrawable(selectFrame);
            }
        }

        @Override
        public void onPullEnable(boolean enable) {
            // When the pull is no longer enabled and no refresh is running, the animation stops
            // and the text goes back to the pull prompt.
            if (!enable && !isRefreshing()) {
                mLoadingDrawable.stop();
                mLibRefreshLoadingTv.setText("下拉可以更新");
            }
        }
    };

    /**
     * Only onLoadMore does anything; the push distance callbacks are left empty.
     */
    private SuperSwipeRefreshLayout.OnPushLoadMoreListener mInnerPushMoreListener = new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (mOnLoadListener != null) {
                mOnLoadListener.onLoad();
            }
        }

        @Override
        public void onPushDistance(int distance) {
        }

        @Override
        public void onPushEnable(boolean enable) {
        }
    };

    @Override
    public void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
        if (refreshing) {
            mLoadingDrawable.selectDrawable(0);
            mLoadingDrawable.start();
        } else {
            mLoadingDrawable.stop();
        }
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener refreshListener) {
        mRefreshListener = refreshListener;
    }

    public void setLoading(boolean loading) {
        // Passes straight through to the parent's load-more state.
        setLoadMore(loading);
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    public interface OnLoadListener {

        void onLoad();
    }

    public void showLoadView() {
        // Only shows the footer's refresh_rl; nothing in this class hides it again.
        refresh_rl.setVisibility(View.VISIBLE);
    }

}
