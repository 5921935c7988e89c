/*
 * Shows suggested search words as tappable labels. A tap posts a KeywordSearchEvent with the word
 * and source code 2 on the default EventBus, and the subscribers run the search. setData replaces
 * the list and refreshes the view.
 */
package com.Jalrelin.fitting.user.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.search.DiscoveryInfoBean;
import com.Jalrelin.fitting.user.utils.EventMessages;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 搜索发现词(推荐词)，点击即搜索该词
 */
public class DiscoveryAdapter extends BaseAdapter {
    private List<DiscoveryInfoBean> data;

    public DiscoveryAdapter(List<DiscoveryInfoBean> data) {
        this.data = data;
    }

    public void setData(List<DiscoveryInfoBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new label is inflated every time and convertView is ignored, so no label is reused
        // between rows.
        TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.search_label_tv, parent, false);
        // Captured as final so the click posts this row's word even if the data is replaced later.
        final String name = data.get(position).getName();
        tv.setText(name);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventMessages.KeywordSearchEvent(name, 2));
            }
        });
        return tv;
    }
}
