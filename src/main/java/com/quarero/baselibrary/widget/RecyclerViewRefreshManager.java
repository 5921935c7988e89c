/*
 * Finds the first RecyclerView and a refresh container inside a view tree, then wires
 * pull-to-refresh to an OnRefreshListener and reaching the list bottom to an OnLoadMoreListener,
 * as a RefreshOption allows. Callers construct it, set listeners and call initRefreshView once the
 * views exist; setRefresh only acts after that call has located a layout. The mLoading flag,
 * shared by the scroll listener and loadMore, blocks repeated load-more requests until the caller
 * clears it with setLoading(false).
 */
package com.quarero.baselibrary.widget;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.quarero.baselibrary.base.BaseRecyclerAdapter;

/**
 * 为容器中的RecyclerView接上下拉刷新和滑到底部加载更多。
 * 容器中需有RecyclerView；下拉刷新使用容器中的RefreshLayout（没有时用SwipeRefreshLayout）。
 */
public class RecyclerViewRefreshManager {

    private final ViewGroup mContainer;
    private final BaseRecyclerAdapter mAdapter;
    private final RefreshOption mOption;

    private RecyclerView mRecyclerView;
    private RefreshLayout mRefreshLayout;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private boolean mLoading;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * 刷新选项：默认可下拉刷新，不加载更多
     */
    public static class RefreshOption {
        private boolean refresh = true;
        private boolean loadMore;

        public RefreshOption setRefresh(boolean refresh) {
            this.refresh = refresh;
            return this;
        }

        public RefreshOption setLoadMore(boolean loadMore) {
            this.loadMore = loadMore;
            return this;
        }
    }

    public RecyclerViewRefreshManager(ViewGroup container, BaseRecyclerAdapter adapter, RefreshOption option) {
        mContainer = container;
        mAdapter = adapter;
        mOption = option == null ? new RefreshOption() : option;
    }

    public void initRefreshView() {
        // The search includes the container itself, so passing a RecyclerView directly as the
        // container also works.
        mRecyclerView = find(mContainer, RecyclerView.class);
        mRefreshLayout = find(mContainer, RefreshLayout.class);
        // SwipeRefreshLayout is looked up only when no RefreshLayout exists, so at most one of the
        // two fields is non-null and later calls use whichever was found.
        if (mRefreshLayout == null) {
            mSwipeRefreshLayout = find(mContainer, SwipeRefreshLayout.class);
        }
        if (mOption.refresh) {
            // The listener reads mRefreshListener only when a refresh fires, so setRefreshListener
            // may be called before or after this method.
            SwipeRefreshLayout.OnRefreshListener listener = new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (mRefreshListener != null) {
                        mRefreshListener.onRefresh();
                    }
                }
            };
            if (mRefreshLayout != null) {
                mRefreshLayout.setOnRefreshListener(listener);
            } else if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setOnRefreshListener(listener);
            }
        } else if (mRefreshLayout != null) {
            mRefreshLayout.setEnabled(false);
        } else if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setEnabled(false);
        }
        if (mOption.loadMore && mRecyclerView != null) {
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Fires only on a downward scroll (dy > 0) once the list can no longer scroll
                    // further down, and not while a load is still pending.
                    if (dy > 0 && !mLoading && !recyclerView.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        }
    }

    /**
     * 列表已滑到底部：显示"加载更多"条目并通知监听器，直到setLoading(false)前不再重复
     */
    private void loadMore() {
        // Without a listener nothing is marked as loading, so the next scroll to the bottom tries
        // again.
        if (mLoadMoreListener == null) {
            return;
        }
        mLoading = true;
        mAdapter.showLoadMore();
        mLoadMoreListener.onLoadMore();
    }

    public void setRefresh(boolean refresh) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(refresh);
        } else if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(refresh);
        }
    }

    public void setLoading(boolean loading) {
        mLoading = loading;
    }

    public void setRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /**
     * Depth-first search in child order; returns the first view of the type, or null when the tree
     * has none.
     */
    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
