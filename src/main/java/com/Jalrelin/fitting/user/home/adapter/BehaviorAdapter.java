package com.Jalrelin.fitting.user.home.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.home.BehaviorBean;
import com.quarero.baselibrary.adapter.BaseListAdapter;

import java.util.List;

/**
 * The counts of the old "Mine" tab (collections, follows, footprints, coupons, cart): a number over
 * a name in each cell.
 */
public class BehaviorAdapter extends BaseListAdapter<BehaviorBean> {

    public BehaviorAdapter(FragmentActivity activity) {
    }

    public void setData(List<BehaviorBean> items) {
        setListData(items);
    }

    @Override
    public int getItemResouceId() {
        return R.layout.item_behavior;
    }

    @Override
    public void bindData(View itemView, int position, BehaviorBean item) {
        ((TextView) itemView.findViewById(R.id.tv_number)).setText(String.valueOf(item.getBehavior_number()));
        ((TextView) itemView.findViewById(R.id.tv_name)).setText(item.getBehavior_name());
    }
}
