package com.Jalrelin.fitting.user.home.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.home.BehaviorBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The counts of the old "Mine" tab (collections, follows, footprints, coupons, cart): a number over
 * a name in each cell.
 */
public class BehaviorAdapter extends BaseAdapter {

    private FragmentActivity activity;
    private List<BehaviorBean> items = new ArrayList<>();

    public BehaviorAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setData(List<BehaviorBean> items) {
        this.items = items;
        notifyDataSetChanged();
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
            convertView = activity.getLayoutInflater().inflate(R.layout.item_behavior, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_number)).setText(String.valueOf(items.get(position).getBehavior_number()));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(items.get(position).getBehavior_name());
        return convertView;
    }
}
