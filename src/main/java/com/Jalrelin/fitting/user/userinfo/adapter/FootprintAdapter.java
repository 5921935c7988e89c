/*
 * Flattens the days of FootprintListBean into a single product list for a sticky-header list, with
 * each product keeping the index of its day as its header id, so each run of same-day products
 * shares one header. Every data change goes through the overridden notifyDataSetChanged, which
 * rebuilds that flat list before redrawing. In select mode, row taps and header boxes tick
 * products and keep each day's tick in step with its products; otherwise a row tap opens the
 * product screen.
 */
package com.Jalrelin.fitting.user.userinfo.adapter;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.SelectProductUI;
import com.Jalrelin.fitting.user.entities.userinfo.FootprintListBean;
import com.Jalrelin.fitting.user.entities.userinfo.ProductFootprintBean;
import com.bumptech.glide.Glide;
import com.quarero.baselibrary.stickylistview.StickyListHeadersAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Product footprints by day: one pinned header per day, then that day's products. In select mode a
 * tap ticks a product (the day is ticked once all its products are), otherwise it opens the product.
 */
public class FootprintAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private final FragmentActivity activity;
    /**
     * The days as handed in through setData; the product lists inside them are the source that
     * items is rebuilt from.
     */
    private List<FootprintListBean> groups = new ArrayList<>();
    /**
     * Parallel to items: items[i] belongs to groups[groupOfItem[i]], which makes it both the
     * lookup for a row's day and the header id.
     */
    private final List<Integer> groupOfItem = new ArrayList<>();
    /**
     * Flat product list built from groups; positions in the list index this.
     */
    private final List<ProductFootprintBean> items = new ArrayList<>();
    private boolean selectMode;
    /**
     * Turns off only the header boxes' clickability; row taps are governed by itemClickEnabled.
     */
    private boolean headerClickEnabled = true;
    private boolean itemClickEnabled = true;

    public FootprintAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setData(List<FootprintListBean> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    public void setHeaderClickEnabled(boolean enabled) {
        headerClickEnabled = enabled;
    }

    public void setItemClickEnabled(boolean enabled) {
        itemClickEnabled = enabled;
    }

    /**
     * Rebuilds items and groupOfItem before redrawing; with days of 2 and 3 products, items holds
     * 5 entries and groupOfItem is [0,0,1,1,1].
     */
    @Override
    public void notifyDataSetChanged() {
        items.clear();
        groupOfItem.clear();
        for (int g = 0; g < groups.size(); g++) {
            for (ProductFootprintBean product : groups.get(g).getProducts()) {
                items.add(product);
                groupOfItem.add(g);
            }
        }
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ProductFootprintBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_footprint_product, parent, false);
        }
        final ProductFootprintBean product = items.get(position);
        Glide.with(activity).load(product.getProdImageUrl()).placeholder(R.drawable.ic_defult6).into((ImageView) convertView.findViewById(R.id.iv_product_pic));
        ((TextView) convertView.findViewById(R.id.tv_product_name)).setText(product.getProductName());
        ((TextView) convertView.findViewById(R.id.tv_sale_price)).setText(String.format(Locale.getDefault(), "¥%.2f", product.getSalePrice()));
        CheckBox select = convertView.findViewById(R.id.cb_select);
        select.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        select.setChecked(product.isSelect());
        // The row's own click toggles selection, so the box must not take the tap itself.
        select.setClickable(false);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With row clicks off, a tap does nothing in either mode.
                if (!itemClickEnabled) return;
                if (selectMode) {
                    product.setSelect(!product.isSelect());
                    FootprintListBean group = groups.get(groupOfItem.get(position));
                    boolean all = true;
                    // The day is ticked only when every one of its products is; with ticks
                    // [true,false] it ends unticked.
                    for (ProductFootprintBean p : group.getProducts()) all &= p.isSelect();
                    group.setSelect(all);
                    // Redraws through the override, so headers and rows show the new ticks.
                    notifyDataSetChanged();
                } else {
                    // Outside select mode, opens the product screen with the product gid, a fixed
                    // share-type text and an empty ref.
                    Intent intent = new Intent(activity, SelectProductUI.class);
                    intent.putExtra("Gid", product.getProdGid());
                    intent.putExtra("ShareType", "单品分享");
                    intent.putExtra("ref", "");
                    activity.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_product_footprint_day, parent, false);
        }
        // The header for a position shows the day that position's product belongs to.
        final FootprintListBean group = groups.get(groupOfItem.get(position));
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(group.getProductTrackDate());
        CheckBox select = convertView.findViewById(R.id.cb_select);
        select.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        select.setChecked(group.isSelect());
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CheckBox has already toggled when onClick runs, so its new state is read and
                // copied to the day and all its products.
                group.setSelect(((CheckBox) v).isChecked());
                for (ProductFootprintBean p : group.getProducts()) p.setSelect(group.isSelect());
                notifyDataSetChanged();
            }
        });
        // Must follow setOnClickListener, since setting a listener makes a view clickable again
        // and would undo a disabled header.
        select.setClickable(headerClickEnabled);
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Rows with the same day index share a header, so with [0,0,1,1,1] two headers appear.
        return groupOfItem.get(position);
    }
}
