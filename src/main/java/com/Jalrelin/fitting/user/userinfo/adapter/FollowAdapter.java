/*
 * Shows followed shops, each with a logo, a name and a follow button whose text and selected state
 * follow isCollection. The row filling sits in the static bindShop, which BrandFollowAdapter uses
 * as well. A tap on the button reports only the position; the owner changes the data and redraws.
 */
package com.Jalrelin.fitting.user.userinfo.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.myfouce.ShopAttentionBean;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Followed shops: logo, name and a follow / unfollow button.
 */
public class FollowAdapter extends BaseAdapter {

    private final FragmentActivity activity;
    /**
     * The caller's list is held as given, so its changes show after notifyDataSetChanged.
     */
    private final List<ShopAttentionBean> listData;
    private ItemClickListener mItemOnClickListener;

    public FollowAdapter(FragmentActivity activity, List<ShopAttentionBean> listData) {
        this.activity = activity;
        this.listData = listData;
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
            convertView = activity.getLayoutInflater().inflate(R.layout.item_follow_shop, parent, false);
        }
        // A listener is built only when one is set; otherwise null goes to bindShop.
        return bindShop(convertView, listData.get(position), position, mItemOnClickListener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemOnClickListener.onItemClick(v, position);
            }
        });
    }

    /**
     * Package-visible and static so BrandFollowAdapter can fill the same layout; it sets every
     * field on each call, so a recycled row keeps nothing from its previous shop.
     */
    static View bindShop(View row, ShopAttentionBean shop, int position, View.OnClickListener followClick) {
        ImageView logo = row.findViewById(R.id.iv_shop_logo);
        Glide.with(row.getContext()).load(shop.getLogoUrl()).placeholder(R.drawable.ic_defult6).into(logo);
        ((TextView) row.findViewById(R.id.tv_shop_name)).setText(shop.getShopName());
        TextView follow = row.findViewById(R.id.tv_follow);
        // Text and selected state both follow isCollection, so a followed shop shows the cancel
        // text in its selected look.
        follow.setText(shop.isCollection() ? R.string.cancel_collection : R.string.add_collection);
        follow.setSelected(shop.isCollection());
        // Passing null clears the listener of a recycled row, leaving the button without a tap
        // action.
        follow.setOnClickListener(followClick);
        return row;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
