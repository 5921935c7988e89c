/*
 * Shows an order's log entries in a list. Each row is an item_order_log view, inflated once and
 * then reused, with the entry's content and creation date set as given, unformatted.
 */
package com.Jalrelin.fitting.user.home.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.trialPocket.OrderLogBean;

import java.util.List;

/**
 * The log of an order (or its delivery track): one row per entry, its text and its date.
 */
public class OrderLogAdapter extends BaseAdapter {

    private Activity activity;
    private List<OrderLogBean> logs;

    public OrderLogAdapter(Activity activity, List<OrderLogBean> logs) {
        this.activity = activity;
        this.logs = logs;
    }

    @Override
    public int getCount() {
        // A null log list counts as empty, so no rows are drawn.
        return logs == null ? 0 : logs.size();
    }

    @Override
    public Object getItem(int position) {
        return logs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against the parent without attaching keeps the row layout's own sizes.
            convertView = activity.getLayoutInflater().inflate(R.layout.item_order_log, parent, false);
        }
        // Rows follow the list's order, since nothing is sorted here.
        OrderLogBean log = logs.get(position);
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(log.getLogContent());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(log.getCreatedDate());
        return convertView;
    }
}
