/*
 * Shows street names, one item_street_name row each, and tracks one selected name. A row's text
 * view is marked selected when its name equals selectedName. A tap stores the new name, redraws
 * every row so the old one loses its mark, and then notifies the listener.
 */
package com.Jalrelin.fitting.user.home.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;

import java.util.List;

/**
 * The street names of the "Street" tab's picker popup; the selected street stands out and a tap
 * hands the name to the listener.
 */
public class StreetNameAdapter extends BaseAdapter {
    private Activity context;
    private List<String> names;
    /**
     * May be null, and then no row is marked, since equals returns false.
     */
    private String selectedName;
    private OnStreetNameSelectListener listener;

    public StreetNameAdapter(Activity context, List<String> names, String selectedName) {
        this.context = context;
        this.names = names;
        this.selectedName = selectedName;
    }

    public void setOnStreetNameSelectListener(OnStreetNameSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Needs a non-null list, because its size is read without a check.
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_street_name, parent, false);
        }
        TextView nameText = (TextView) convertView.findViewById(R.id.tv_street_name);
        final String name = names.get(position);
        nameText.setText(name);
        // Selection compares text, so duplicate names are all marked together.
        nameText.setSelected(name.equals(selectedName));
        // The handler is set again on each bind and captures this row's name, so recycled views
        // report the right street.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is stored and the rows redrawn before the listener runs, so the
                // adapter's state is already current when it is called.
                selectedName = name;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onStreetNameSelected(name);
                }
            }
        });
        return convertView;
    }

    public interface OnStreetNameSelectListener {
        void onStreetNameSelected(String name);
    }
}
