package com.Jalrelin.fitting.user.home.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.userinfo.MyHelpListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu rows of the old "Mine" tab: an icon and a name each.
 */
public class MenuAdapter extends BaseAdapter {

    private FragmentActivity activity;
    private List<MyHelpListBean> items = new ArrayList<>();

    public MenuAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setData(List<MyHelpListBean> items) {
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
            convertView = activity.getLayoutInflater().inflate(R.layout.item_menu, parent, false);
        }
        TextView nameText = (TextView) convertView.findViewById(R.id.tv_name);
        nameText.setText(items.get(position).getName());
        nameText.setCompoundDrawablesWithIntrinsicBounds(items.get(position).getDrawable(), 0, 0, 0);
        return convertView;
    }
}
