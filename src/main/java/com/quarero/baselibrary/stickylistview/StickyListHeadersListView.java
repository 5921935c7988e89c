/*
 * Wraps each adapter row in a LinearLayout that places the group header above a group's first
 * item, and separately paints a copy of the current group's header over the top of the list.
 * Scrolling drives updateStickyHeader, which picks that header and an upward offset once the next
 * group's row comes close, and dispatchDraw paints it from those fields. Touches that start on the
 * painted header are kept from the list and reported as header clicks. Only the setAdapter
 * overload taking a StickyListHeadersAdapter sets the adapter these steps read.
 */
package com.quarero.baselibrary.stickylistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * 分组列表：每组第一条上方显示分组头；滚动时当前组的分组头固定在列表顶部，
 * 下一组的分组头到达时把它顶上去。条目位置与适配器中的位置一致。
 */
public class StickyListHeadersListView extends ListView {

    public interface OnHeaderClickListener {
        void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId,
                           boolean currentlySticky);
    }

    public interface OnStickyHeaderChangedListener {
        void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long headerId);
    }

    public interface OnLoadingMoreLinstener {
        void OnLoadingMore();
    }

    private StickyListHeadersAdapter mAdapter;
    private boolean mAreHeadersSticky = true;
    /**
     * Header view painted on top; it is never added as a child, so it is measured, laid out and
     * drawn by hand, and null means nothing is painted.
     */
    private View mStickyHeader;
    private int mStickyPosition = -1;
    private long mStickyHeaderId;
    private int mStickyOffset;
    private boolean mStickyHeaderPressed;

    private OnScrollListener mOnScrollListener;
    private OnHeaderClickListener mOnHeaderClickListener;
    private OnStickyHeaderChangedListener mOnStickyHeaderChangedListener;
    private OnLoadingMoreLinstener mLoadingMoreListener;

    public StickyListHeadersListView(Context context) {
        this(context, null);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The internal listener is set on the superclass once; the overridden setOnScrollListener
        // only stores the caller's listener, which is called first from here.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrollStateChanged(view, scrollState);
                }
                // Load-more fires when scrolling comes to rest with the last row visible, and
                // again on every later rest there.
                if (scrollState == SCROLL_STATE_IDLE && mLoadingMoreListener != null
                        && getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
                    mLoadingMoreListener.OnLoadingMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                updateStickyHeader();
            }
        });
    }

    public void setAdapter(StickyListHeadersAdapter adapter) {
        mAdapter = adapter;
        // Clearing the sticky state makes the next scroll update fetch a header from the new
        // adapter.
        mStickyHeader = null;
        mStickyPosition = -1;
        super.setAdapter(adapter == null ? null : new WrapperAdapter(adapter));
    }

    @Override
    protected void handleDataChanged() {
        super.handleDataChanged();
        // Drops the cached header so the next update fetches it again; mStickyPosition is kept, so
        // the change listener fires only if the header id differs.
        mStickyHeader = null;
    }

    public void setAreHeadersSticky(boolean areHeadersSticky) {
        mAreHeadersSticky = areHeadersSticky;
        invalidate();
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        mOnHeaderClickListener = listener;
    }

    public void setOnStickyHeaderChangedListener(OnStickyHeaderChangedListener listener) {
        mOnStickyHeaderChangedListener = listener;
    }

    public void setLoadingMoreListener(OnLoadingMoreLinstener listener) {
        mLoadingMoreListener = listener;
    }

    /**
     * 以第一个可见条目所在的组更新固定在顶部的分组头，及其被下一组顶上去的偏移
     */
    private void updateStickyHeader() {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        int first = getFirstVisiblePosition();
        if (!mAreHeadersSticky || count == 0 || getChildCount() == 0 || first >= count) {
            mStickyHeader = null;
            mStickyPosition = -1;
            return;
        }
        long headerId = mAdapter.getHeaderId(first);
        int sectionStart = first;
        // Walks back to the group's first position: for ids A, A, A, B with first = 2,
        // sectionStart becomes 0.
        while (sectionStart > 0 && mAdapter.getHeaderId(sectionStart - 1) == headerId) {
            sectionStart--;
        }
        if (mStickyHeader == null || sectionStart != mStickyPosition) {
            mStickyHeader = mAdapter.getHeaderView(sectionStart, mStickyHeader, this);
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            ViewGroup.LayoutParams lp = mStickyHeader.getLayoutParams();
            // A fixed positive layout height is measured exactly; a wrap or match height is
            // measured unconstrained, so the header takes its natural height.
            int heightSpec = lp != null && lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            mStickyHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
            mStickyHeader.layout(0, 0, width, mStickyHeader.getMeasuredHeight());
            // The change listener is told only on the first header or when the id changes, not
            // when the same group's header is rebuilt.
            boolean changed = mStickyPosition == -1 || headerId != mStickyHeaderId;
            mStickyPosition = sectionStart;
            mStickyHeaderId = headerId;
            if (changed && mOnStickyHeaderChangedListener != null) {
                mOnStickyHeaderChangedListener.onStickyHeaderChanged(this, mStickyHeader, sectionStart, headerId);
            }
        }
        mStickyOffset = 0;
        // Child i shows position first + i; the first child from another group decides the offset:
        // with a 40 px header and that child's top 25 px below the padding, the offset is -15.
        for (int i = 1; i < getChildCount() && first + i < count; i++) {
            if (mAdapter.getHeaderId(first + i) != headerId) {
                int top = getChildAt(i).getTop() - getPaddingTop();
                if (top < mStickyHeader.getHeight()) {
                    mStickyOffset = top - mStickyHeader.getHeight();
                }
                break;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Painting after the children puts the header on top; clipping at the top padding hides
        // the part pushed above it.
        super.dispatchDraw(canvas);
        if (mAreHeadersSticky && mStickyHeader != null) {
            canvas.save();
            canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight());
            canvas.translate(getPaddingLeft(), getPaddingTop() + mStickyOffset);
            mStickyHeader.draw(canvas);
            canvas.restore();
        }
    }

    private boolean inStickyHeader(MotionEvent ev) {
        // Only the vertical position counts: any y above the header's painted bottom edge, top
        // padding included, is inside.
        return mAreHeadersSticky && mStickyHeader != null
                && ev.getY() < getPaddingTop() + mStickyOffset + mStickyHeader.getHeight();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // The decision is made once per gesture, on the down event; a gesture that starts
            // there never reaches the list, so it neither scrolls nor selects rows.
            mStickyHeaderPressed = inStickyHeader(ev);
        }
        if (!mStickyHeaderPressed) {
            return super.dispatchTouchEvent(ev);
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mStickyHeaderPressed = false;
            // A click needs the finger lifted while still over the header; it reports the group's
            // first position and currentlySticky true.
            if (action == MotionEvent.ACTION_UP && inStickyHeader(ev) && mOnHeaderClickListener != null) {
                mOnHeaderClickListener.onHeaderClick(this, mStickyHeader, mStickyPosition, mStickyHeaderId, true);
            }
        }
        return true;
    }

    /**
     * 每个条目包在一个竖直的LinearLayout里，组的第一条在条目上方加上分组头
     */
    private class WrapperAdapter extends BaseAdapter {
        private final StickyListHeadersAdapter delegate;

        WrapperAdapter(StickyListHeadersAdapter delegate) {
            this.delegate = delegate;
        }

        /**
         * Observers go straight to the delegate, so its notifyDataSetChanged reaches the list
         * without this wrapper relaying it.
         */
        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            delegate.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            delegate.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return delegate.getCount();
        }

        @Override
        public Object getItem(int position) {
            return delegate.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return delegate.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return delegate.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return delegate.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return delegate.getItemViewType(position);
        }

        @Override
        public boolean isEnabled(int position) {
            return delegate.isEnabled(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return delegate.areAllItemsEnabled();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled wrapper's old item and header are passed back as convertViews; because
            // the list recycles by the delegate's view type, the old item has the same type.
            ItemWrapper wrapper = convertView instanceof ItemWrapper ? (ItemWrapper) convertView
                    : new ItemWrapper(getContext());
            View item = delegate.getView(position, wrapper.item, wrapper);
            View header = null;
            final long headerId = delegate.getHeaderId(position);
            // A header is shown above position 0 and above every position whose id differs from
            // the one before it.
            if (position == 0 || delegate.getHeaderId(position - 1) != headerId) {
                header = delegate.getHeaderView(position, wrapper.header, wrapper);
                final View clicked = header;
                header.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnHeaderClickListener != null) {
                            mOnHeaderClickListener.onHeaderClick(StickyListHeadersListView.this, clicked,
                                    position, headerId, false);
                        }
                    }
                });
            }
            wrapper.bind(header, item);
            return wrapper;
        }
    }

    private static class ItemWrapper extends LinearLayout {
        View header;
        View item;

        ItemWrapper(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }

        void bind(View header, View item) {
            // Removing the old children first lets the delegate's reused views be added again,
            // since a view can have only one parent.
            removeAllViews();
            if (header != null) {
                // A null header leaves the field holding the last header, so it can still be
                // reused as convertView later.
                this.header = header;
                addView(header);
            }
            this.item = item;
            addView(item);
        }
    }
}
