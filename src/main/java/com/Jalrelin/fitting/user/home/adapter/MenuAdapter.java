/*
 * Binds menu items through the base list adapter: setData passes the list to setListData, and
 * bindData fills each item_menu row with the item's name and uses its drawable resource as the
 * left-hand icon.
 */
package com.Jalrelin.fitting.user.home.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.userinfo.MyHelpListBean;
import com.quarero.baselibrary.adapter.BaseListAdapter;

import java.util.List;

/**
 * The menu rows of the old "Mine" tab: an icon and a name each.
 */
public class MenuAdapter extends BaseListAdapter<MyHelpListBean> {

    public MenuAdapter(FragmentActivity activity) {
    }

    public void setData(List<MyHelpListBean> items) {
        setListData(items);
    }

    @Override
    public int getItemResouceId() {
        return R.layout.item_menu;
    }

    @Override
    public void bindData(View itemView, int position, MyHelpListBean item) {
        TextView nameText = (TextView) itemView.findViewById(R.id.tv_name);
        nameText.setText(item.getName());
        // A zero for the other three sides means no drawable on top, right or bottom; the icon
        // keeps its own size.
        nameText.setCompoundDrawablesWithIntrinsicBounds(item.getDrawable(), 0, 0, 0);
    }
}
