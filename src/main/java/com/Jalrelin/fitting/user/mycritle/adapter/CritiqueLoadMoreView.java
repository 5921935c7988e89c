/*
 * Supplies the load-more footer used by the list adapter library: a custom layout and the ids of
 * the three views inside it, for loading, failed and no more data.
 */
package com.Jalrelin.fitting.user.mycritle.adapter;

import com.Jalrelin.fitting.user.R;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * 列表底部的加载更多：加载中、加载失败(点击重试)、没有更多
 */
public class CritiqueLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.critique_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_end;
    }
}
