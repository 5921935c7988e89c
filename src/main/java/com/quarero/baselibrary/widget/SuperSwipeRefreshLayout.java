/*
 * Lays out one content child between an optional header and footer and shifts them together as the
 * user drags: mPullOffset moves the content down to reveal the header, mPushOffset lifts it to
 * reveal the footer. Touch handling picks a drag mode once the finger passes the touch slop, turns
 * finger travel into an offset, and on release either locks the offset at the header or footer
 * height and calls the listener, or resets it to zero. Offsets take effect only through
 * requestLayout and onLayout, and the caller ends a refresh or load with setRefreshing(false) or
 * setLoadMore(false).
 */
package com.quarero.baselibrary.widget;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 下拉刷新、上拉加载更多的容器：内容视图下拉露出头部视图，上拉露出底部视图，
 * 拉过头部（底部）的高度后松手即进入刷新（加载更多）状态，并通知监听器
 */
public class SuperSwipeRefreshLayout extends ViewGroup {

    /**
     * Finger travel is halved: a 200 px drag gives a 100 px offset, so a 120 px header needs 240
     * px of travel to trigger a refresh.
     */
    private static final float DRAG_RATE = 0.5f;
    /**
     * Drag mode is chosen once per gesture and cleared on down, up and cancel.
     */
    private static final int DRAG_NONE = 0;
    private static final int DRAG_PULL = 1;
    private static final int DRAG_PUSH = 2;

    private View mTarget;
    private View mHeaderView;
    private View mFooterView;
    private int mPullOffset;
    private int mPushOffset;
    private boolean mRefreshing;
    private boolean mLoadMore;
    private boolean mLoadMoreEnabled = true;
    /**
     * Last threshold state sent through onPullEnable or onPushEnable, so a listener hears only
     * changes.
     */
    private boolean mPullEnable;
    private boolean mPushEnable;
    private int mDragMode = DRAG_NONE;
    private float mDownY;
    private final int mTouchSlop;

    private OnPullRefreshListener mPullRefreshListener;
    private OnPushLoadMoreListener mPushLoadMoreListener;

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Replaces any previous header child; target() then skips it when choosing the content view.
     */
    public void setHeaderView(View headerView) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = headerView;
        if (headerView != null) {
            addView(headerView);
        }
    }

    public void setFooterView(View footerView) {
        if (mFooterView != null) {
            removeView(mFooterView);
        }
        mFooterView = footerView;
        if (footerView != null) {
            addView(footerView);
        }
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        mPullRefreshListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        mPushLoadMoreListener = listener;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        // Snaps the header fully open; if the header hasn't been measured yet this gives 0, and
        // onLayout corrects it.
        mPullOffset = refreshing ? headerHeight() : 0;
        requestLayout();
    }

    /**
     * 显示或收起底部的加载更多视图
     */
    public void setLoadMore(boolean loadMore) {
        mLoadMore = loadMore;
        mPushOffset = loadMore ? footerHeight() : 0;
        requestLayout();
    }

    /**
     * 关闭上拉加载更多
     */
    public void disableLoadMore() {
        mLoadMoreEnabled = false;
        setLoadMore(false);
    }

    private int headerHeight() {
        return mHeaderView == null ? 0 : mHeaderView.getMeasuredHeight();
    }

    private int footerHeight() {
        return mFooterView == null ? 0 : mFooterView.getMeasuredHeight();
    }

    /**
     * Returns the cached content view, rescanning only when the cache is empty or that view was
     * removed; the first child that is neither header nor footer wins, so further children are
     * ignored.
     */
    private View target() {
        if (mTarget == null || mTarget.getParent() != this) {
            mTarget = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mHeaderView && child != mFooterView) {
                    mTarget = child;
                    break;
                }
            }
        }
        return mTarget;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View target = target();
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        int width = 0;
        int height = 0;
        if (target != null) {
            // First pass uses the parent's specs to learn the content's preferred size, which then
            // sizes this layout.
            measureChild(target, widthMeasureSpec, heightMeasureSpec);
            width = target.getMeasuredWidth() + padH;
            height = target.getMeasuredHeight() + padV;
        }
        width = resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec);
        height = resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (target != null) {
            // Second pass forces the content to fill the final padded area exactly.
            target.measure(MeasureSpec.makeMeasureSpec(width - padH, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height - padV, MeasureSpec.EXACTLY));
        }
        int edgeWidth = MeasureSpec.makeMeasureSpec(width - padH, MeasureSpec.EXACTLY);
        // Header and footer match the content width but take their own natural height.
        int edgeHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (mHeaderView != null) {
            mHeaderView.measure(edgeWidth, edgeHeight);
        }
        if (mFooterView != null) {
            mFooterView.measure(edgeWidth, edgeHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Re-reading heights here keeps a locked refresh or load offset in step with the current
        // header or footer size.
        if (mRefreshing) {
            mPullOffset = headerHeight();
        }
        if (mLoadMore) {
            mPushOffset = footerHeight();
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // Pull moves the content down, push moves it up; e.g. pull 80 and push 0 places the
        // content top 80 px below the top padding.
        int shift = mPullOffset - mPushOffset;
        View target = target();
        if (target != null) {
            target.layout(left, top + shift, left + width, top + shift + height);
        }
        if (mHeaderView != null) {
            int h = mHeaderView.getMeasuredHeight();
            // The header's bottom edge sits on the content's top edge, so at offset 0 it lies
            // entirely above the content area.
            mHeaderView.layout(left, top + mPullOffset - h, left + width, top + mPullOffset);
        }
        if (mFooterView != null) {
            int h = mFooterView.getMeasuredHeight();
            // The footer's top edge follows the content's bottom edge, so at offset 0 it sits just
            // below the area.
            int footerTop = top + height - mPushOffset;
            mFooterView.layout(left, footerTop, left + width, footerTop + h);
        }
    }

    private boolean canPull() {
        View target = target();
        // Pull is allowed only when the content cannot scroll further up.
        return target != null && !target.canScrollVertically(-1);
    }

    private boolean canPush() {
        View target = target();
        // CoordinatorLayout自身从不滚动（滚动的是它的子视图），不算到底
        return mLoadMoreEnabled && target != null
                && !(target instanceof CoordinatorLayout) && !target.canScrollVertically(1);
    }

    /**
     * 手指移动了dy后，判断是否开始下拉或上拉
     */
    private int startDrag(float dy) {
        // No new drag starts while disabled or while a refresh or load-more is already showing.
        if (!isEnabled() || mRefreshing || mLoadMore) {
            return DRAG_NONE;
        }
        // Positive dy means the finger moved down; it must exceed the slop before pull is chosen.
        if (dy > mTouchSlop && canPull()) {
            return DRAG_PULL;
        }
        if (dy < -mTouchSlop && canPush()) {
            return DRAG_PUSH;
        }
        return DRAG_NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragMode = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragMode == DRAG_NONE) {
                    // Once a mode is chosen, returning true takes the rest of the gesture away
                    // from the child.
                    mDragMode = startDrag(ev.getY() - mDownY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragMode = DRAG_NONE;
                break;
            default:
                break;
        }
        return mDragMode != DRAG_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragMode = DRAG_NONE;
                // Claiming the down event keeps move and up events coming even when no child
                // handled it.
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - mDownY;
                if (mDragMode == DRAG_NONE) {
                    mDragMode = startDrag(dy);
                }
                if (mDragMode == DRAG_PULL) {
                    // Clamped at zero: moving back above the start point closes the header but
                    // keeps pull mode until release.
                    onPull(Math.max(0, (int) (dy * DRAG_RATE)));
                } else if (mDragMode == DRAG_PUSH) {
                    onPush(Math.max(0, (int) (-dy * DRAG_RATE)));
                }
                return mDragMode != DRAG_NONE;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return mDragMode != DRAG_NONE;
        }
    }

    private void onPull(int offset) {
        // plus tells the listener whether the header is opening (offset grew) or closing.
        boolean plus = offset > mPullOffset;
        mPullOffset = offset;
        requestLayout();
        if (mPullRefreshListener != null) {
            mPullRefreshListener.onPullDistance(offset, plus);
            // The threshold is the full header height; with no header any pull counts as enough.
            boolean enable = offset >= headerHeight();
            if (enable != mPullEnable) {
                mPullEnable = enable;
                mPullRefreshListener.onPullEnable(enable);
            }
        }
    }

    private void onPush(int offset) {
        mPushOffset = offset;
        requestLayout();
        if (mPushLoadMoreListener != null) {
            mPushLoadMoreListener.onPushDistance(offset);
            boolean enable = offset >= footerHeight();
            if (enable != mPushEnable) {
                mPushEnable = enable;
                mPushLoadMoreListener.onPushEnable(enable);
            }
        }
    }

    /**
     * 松手：拉够了就进入刷新（加载更多），否则收回
     */
    private void release() {
        // Mode is cleared first, so the callbacks made below see no drag in progress.
        int mode = mDragMode;
        mDragMode = DRAG_NONE;
        if (mode == DRAG_PULL) {
            // Example: header 120 px, offset 100 means not enough, so the content returns to 0 and
            // onPullEnable(false) is sent; offset 130 locks at 120 and onRefresh is called.
            boolean refresh = mPullOffset >= headerHeight();
            mPullEnable = false;
            if (refresh) {
                setRefreshing(true);
                if (mPullRefreshListener != null) {
                    mPullRefreshListener.onRefresh();
                }
            } else {
                setRefreshing(false);
                if (mPullRefreshListener != null) {
                    mPullRefreshListener.onPullEnable(false);
                }
            }
        } else if (mode == DRAG_PUSH) {
            boolean loadMore = mPushOffset >= footerHeight();
            mPushEnable = false;
            // Too short a push resets the footer offset to 0; enough locks it at the footer
            // height.
            setLoadMore(loadMore);
            if (loadMore && mPushLoadMoreListener != null) {
                mPushLoadMoreListener.onLoadMore();
            }
        }
    }

    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance, boolean plus);

        void onPullEnable(boolean enable);
    }

    public interface OnPushLoadMoreListener {
        void onLoadMore();

        void onPushDistance(int distance);

        void onPushEnable(boolean enable);
    }
}
