/*
 * Keeps three counts in a fixed array, one per cell, and shows each over the name at the same
 * index in the order_status_names string array. Each setter writes its own slot and redraws at
 * once, so the counts can arrive in any order.
 */
package com.Jalrelin.fitting.user.home.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;

/**
 * The order cells of the old "Mine" tab: orders, orders in progress and returns, each with its
 * count.
 */
public class OrderStatusAdapter extends BaseAdapter {

    private FragmentActivity activity;
    /**
     * Index 0 holds all orders, 1 those in progress and 2 returns; each stays zero until its
     * setter runs.
     */
    private int[] numbers = new int[3];

    public OrderStatusAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setOrderNumber(int number) {
        numbers[0] = number;
        notifyDataSetChanged();
    }

    public void setGoingOrderNumber(int number) {
        numbers[1] = number;
        notifyDataSetChanged();
    }

    public void setReturnNumber(int number) {
        numbers[2] = number;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // There are always three cells, so order_status_names needs at least three entries or
        // getView throws.
        return numbers.length;
    }

    @Override
    public Object getItem(int position) {
        return numbers[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Reuses the item_behavior layout, the same number-over-name cell as the behavior
            // counts.
            convertView = activity.getLayoutInflater().inflate(R.layout.item_behavior, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_number)).setText(String.valueOf(numbers[position]));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(activity.getResources().getStringArray(R.array.order_status_names)[position]);
        return convertView;
    }
}
