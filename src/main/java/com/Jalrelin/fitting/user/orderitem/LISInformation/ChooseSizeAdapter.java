/*
 * Shows a list of strings in a grid, one inflated text cell per entry, and reuses convertView when
 * the grid offers one.
 */
package com.Jalrelin.fitting.user.orderitem.LISInformation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;

import java.util.List;

/**
 * The size or colour choices of the logistics dialog's grids, one text cell each.
 */
public class ChooseSizeAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Held as given, so changes the caller makes to this list show on the next redraw; a null list
     * makes getCount throw.
     */
    private final List<String> items;

    public ChooseSizeAdapter(Context context, List<String> items) {
        this.context = context;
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
            // Inflating against the parent with attachToRoot false gives the cell the grid's
            // layout params without adding it to the grid twice.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_size, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_size)).setText(items.get(position));
        return convertView;
    }
}
