/*
 * Adapts a list of streets for a sticky-header list view. getHeaderView gives each street a header
 * with its name, and getView builds a row with one inflated view per shop of that street. A row's
 * shops come from the street's shop list followed by its other-shop list. Each shop view loads its
 * logo with Glide, opens BrandActivity with the shop's gid when the logo or name is tapped, and,
 * when the shop has groups, fills a horizontal RecyclerView with a StoreListRecyclerRightAdapter.
 * The street list is shared by reference with the caller, so changes to it appear once the list is
 * redrawn.
 */
package com.Jalrelin.fitting.user.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.BrandActivity;
import com.Jalrelin.fitting.user.entities.home.StreetBean;
import com.Jalrelin.fitting.user.entities.home.StreetShopListBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.stickylistview.StickyListHeadersAdapter;
import com.quarero.baselibrary.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The "Street" tab's list: one row per street under a sticky header with its name. A row shows the
 * street's shops, each with its logo, name and a strip of its shop windows
 * (StoreListRecyclerRightAdapter); the logo or name opens the shop.
 */
public class StreetSectionAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    /**
     * Kept as an Activity rather than a plain Context because the click handler starts
     * BrandActivity from it and Glide.with binds image loads to its lifecycle.
     */
    private Activity context;
    /**
     * Held by reference, not copied: positions index straight into the caller's list, so the
     * caller must call notifyDataSetChanged after changing it.
     */
    private List<StreetBean> streets;

    public StreetSectionAdapter(Activity context, List<StreetBean> streets) {
        this.context = context;
        this.streets = streets;
    }

    public StreetBean getStreetAt(int position) {
        return streets.get(position);
    }

    @Override
    public int getCount() {
        return streets.size();
    }

    @Override
    public Object getItem(int position) {
        return streets.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable when streets are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_street_section, parent, false);
        }
        LinearLayout shopsLayout = (LinearLayout) convertView.findViewById(R.id.ll_shops);
        // A recycled row still holds the previous street's shop views; without this clear, shops
        // would pile up as the list scrolls.
        shopsLayout.removeAllViews();
        StreetBean street = streets.get(position);
        // Concatenates shopList then otherShopList and skips either one when it is null, so a
        // street with no shop data gives an empty row; for example, 2 listed shops and 1 other
        // shop give 3 shop views in that order.
        List<StreetShopListBean> shops = new ArrayList<>();
        if (street.getShop() != null && street.getShop().getShopList() != null) {
            shops.addAll(street.getShop().getShopList());
        }
        if (street.getShop() != null && street.getShop().getOtherShopList() != null) {
            shops.addAll(street.getShop().getOtherShopList());
        }
        for (final StreetShopListBean shop : shops) {
            // Inflated with attachToRoot false so it takes the container's layout params, then
            // added by hand further down. Shop views are never reused: every getView call inflates
            // them afresh.
            View shopView = LayoutInflater.from(context).inflate(R.layout.item_street_shop, shopsLayout, false);
            ImageView logoImage = (ImageView) shopView.findViewById(R.id.iv_shop_logo);
            TextView nameText = (TextView) shopView.findViewById(R.id.tv_shop_name);
            RecyclerView windowList = (RecyclerView) shopView.findViewById(R.id.rv_windows);
            nameText.setText(shop.getShopName());
            // RESULT caches the transformed image on disk rather than the source, and the
            // placeholder shows while the logo loads.
            Glide.with(context).load(shop.getShopLogo()).diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .placeholder(R.drawable.ic_defult6).into(logoImage);
            View.OnClickListener openShop = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, BrandActivity.class);
                    // The shop's gid travels under the extra key brandGid.
                    intent.putExtra("brandGid", shop.getShopGid());
                    context.startActivity(intent);
                }
            };
            logoImage.setOnClickListener(openShop);
            nameText.setOnClickListener(openShop);
            // With no groups, the RecyclerView gets no layout manager or adapter and shows
            // nothing. Because shop views are new on each call, no stale adapter can carry over
            // from a recycled row.
            if (shop.getGroupList() != null) {
                windowList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                StoreListRecyclerRightAdapter windowAdapter = new StoreListRecyclerRightAdapter(context,
                        shop.getGroupList(), UiUtils.getWindowWidth(context), shop.getShopGid(), shop.getShoppingPicUrl());
                windowAdapter.setShop(shop);
                windowAdapter.setLinks(shop.getH5Link(), shop.getShopName());
                windowList.setAdapter(windowAdapter);
            }
            shopsLayout.addView(shopView);
        }
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_street_header, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_street_name)).setText(streets.get(position).getStreetName());
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Each position is its own header id, so every street gets its own sticky header, even
        // when two neighbouring streets share a name.
        return position;
    }
}
