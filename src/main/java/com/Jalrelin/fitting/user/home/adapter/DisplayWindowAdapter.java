/*
 * Adapts a list of click events for a list view. The count follows the list, and each row inflates
 * item_display_window once and then reuses the recycled view, setting only its name text to the
 * event's values.
 */
package com.Jalrelin.fitting.user.home.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.home.ShopBean.ShoppingData.BrandsData.BrandsShow.ClickEventShow;

import java.util.List;

/**
 * The hotspot choices of a shop-window image, one row each, showing the hotspot's value.
 */
public class DisplayWindowAdapter extends BaseAdapter {

    private Activity activity;
    private List<ClickEventShow> clickEvents;

    public DisplayWindowAdapter(Activity activity, List<ClickEventShow> clickEvents) {
        this.activity = activity;
        this.clickEvents = clickEvents;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows.
        return clickEvents == null ? 0 : clickEvents.size();
    }

    @Override
    public Object getItem(int position) {
        return clickEvents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating against the parent without attaching keeps the row layout's own width and
        // height parameters.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_display_window, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(clickEvents.get(position).getValues());
        return convertView;
    }
}
