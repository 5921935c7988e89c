/*
 * Shows stored search words, one item_search_history row each, with a delete icon. Only the icon
 * is wired here: a tap hands the row's position to the listener, which decides what to do. The
 * adapter keeps the constructor's list by reference, so changes made to that list show after
 * notifyDataSetChanged.
 */
package com.Jalrelin.fitting.user.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.database.SearchHistoryBean;

import java.util.List;

/**
 * 搜索历史列表：每行一个历史词和一个删除按钮
 */
public class SearchHistoryAdapter extends BaseAdapter {
    private Context context;
    private List<SearchHistoryBean> items;
    private ItemClickListener mItemOnClickListener;

    public SearchHistoryAdapter(Context context, List<SearchHistoryBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setmItemOnClickListener(ItemClickListener listener) {
        this.mItemOnClickListener = listener;
    }

    @Override
    public int getCount() {
        // Needs a non-null list, because its size is read without a check.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with no parent ignores the row layout's own layout parameters, and the
            // list view supplies its own.
            convertView = View.inflate(context, R.layout.item_search_history, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(items.get(position).getContent());
        ImageView deleteView = (ImageView) convertView.findViewById(R.id.iv_delete);
        // The listener is set again on each bind so a recycled row reports its current position,
        // not an old one.
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time, so a listener set later still works.
                if (mItemOnClickListener != null) {
                    mItemOnClickListener.onItemClick(v, position);
                }
            }
        });
        return convertView;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
