/*
 * Shows a list of brand-name strings as text rows in a ListView, reusing convertView when one is
 * offered.
 */
package com.Jalrelin.fitting.user.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌名称列表(ListView)
 */
public class BrandNameAdapter extends BaseAdapter {
    private Context context;
    private String type;
    private List<String> items = new ArrayList<>();

    public BrandNameAdapter(Context context, String type) {
        this.context = context;
        this.type = type;
    }

    public void setData(List<String> items) {
        // Only replaces the list without notifying, so the ListView shows the new names once
        // notifyDataSetChanged is called or it redraws.
        this.items = items;
    }

    @Override
    public int getCount() {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with no parent, so the layout params on the row's XML root are not applied.
            convertView = View.inflate(context, R.layout.public_item_2, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_brand)).setText(items.get(position));
        return convertView;
    }
}
