/*
 * Lists recommended shops in the same item_follow_shop row as FollowAdapter and fills it through
 * FollowAdapter.bindShop, so both lists look and behave alike. The owner hands the shops in
 * through setListData, and a tap on the follow button reports only the row position.
 */
package com.Jalrelin.fitting.user.userinfo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.myfouce.ShopAttentionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Recommended shops, each with a follow / unfollow button; the list is handed in later.
 */
public class BrandFollowAdapter extends BaseAdapter {

    /**
     * Starts empty, so the list shows nothing until setListData is called.
     */
    private List<ShopAttentionBean> listData = new ArrayList<>();
    private ItemClickListener mItemOnClickListener;

    public void setListData(List<ShopAttentionBean> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    public void setmItemOnClickListener(ItemClickListener listener) {
        mItemOnClickListener = listener;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public ShopAttentionBean getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follow_shop, parent, false);
        }
        // With no listener set, null is passed and bindShop clears any click listener a recycled
        // row still holds.
        return FollowAdapter.bindShop(convertView, listData.get(position), position, mItemOnClickListener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemOnClickListener.onItemClick(v, position);
            }
        });
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
