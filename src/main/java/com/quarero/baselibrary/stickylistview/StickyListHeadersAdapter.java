/*
 * Adds per-position header views and ids; a new group starts wherever a position's id differs from
 * the one before it.
 */
package com.quarero.baselibrary.stickylistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * StickyListHeadersListView的适配器：相邻且headerId相同的条目同属一组，每组第一条上方显示分组头
 */
public interface StickyListHeadersAdapter extends ListAdapter {

    View getHeaderView(int position, View convertView, ViewGroup parent);

    long getHeaderId(int position);
}
