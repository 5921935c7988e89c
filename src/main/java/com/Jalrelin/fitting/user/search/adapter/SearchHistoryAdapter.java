/*
 * Supplies search history labels for an AdapterView: each position gets a TextView with the
 * entry's content, and a tap reports only the position to the listener. setData swaps the list and
 * redraws. getData hands back the held list itself, so changes made through it show only after a
 * later notifyDataSetChanged.
 */
package com.Jalrelin.fitting.user.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.database.SearchHistoryBean;

import java.util.List;

/**
 * 搜索历史标签(流式布局)，点击标签回调位置
 */
public class SearchHistoryAdapter extends BaseAdapter {
    private List<SearchHistoryBean> data;
    private OnItemClickListener listener;

    public SearchHistoryAdapter(List<SearchHistoryBean> data) {
        this.data = data;
    }

    public List<SearchHistoryBean> getData() {
        return data;
    }

    public void setData(List<SearchHistoryBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no labels are shown before data arrives.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new label is inflated on each call rather than reusing convertView; passing parent
        // with false applies the parent's layout params without attaching the label.
        TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.search_label_tv, parent, false);
        tv.setText(data.get(position).getContent());
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        return tv;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
