/*
 * Binds the selected products of a list of MyTrialPocketBean.ResultBean brands to read-only rows.
 * Each row shows the name, price, "X" and count, and a product image. products flattens every
 * brand's selected products, and getCount, getItem and getView all use that same order. When
 * showSize is set, a product with a size shows it after the name.
 */
package com.Jalrelin.fitting.user.trialPocket.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.userinfo.MyTrialPocketBean;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The selected trial-pocket products of an order, brand by brand; with sizes picked each row shows
 * its size.
 */
public class TrialPocketAdapter extends BaseAdapter {
    private final Activity activity;
    private final ArrayList<MyTrialPocketBean.ResultBean> brands;
    private final boolean showSize;

    public TrialPocketAdapter(Activity activity, ArrayList<MyTrialPocketBean.ResultBean> brands, boolean showSize) {
        this.activity = activity;
        this.brands = brands;
        this.showSize = showSize;
    }

    /**
     * The list is rebuilt on every call, so changes to the select flags take effect after
     * notifyDataSetChanged. Each call walks all brands and products.
     */
    private List<MyTrialPocketBean.ResultBean.ProductlistBean> products() {
        List<MyTrialPocketBean.ResultBean.ProductlistBean> list = new ArrayList<>();
        for (MyTrialPocketBean.ResultBean brand : brands) {
            for (MyTrialPocketBean.ResultBean.ProductlistBean product : brand.getProductlist()) {
                // Only selected products become rows. An unselected product takes no position.
                if (product.isSelect()) list.add(product);
            }
        }
        return list;
    }

    @Override
    public int getCount() {
        return products().size();
    }

    @Override
    public Object getItem(int position) {
        return products().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_trial_product, parent, false);
        }
        MyTrialPocketBean.ResultBean.ProductlistBean product = products().get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(showSize && product.getSize() != null
                ? product.getProductName() + " " + product.getSize() : product.getProductName());
        ((TextView) convertView.findViewById(R.id.tv_price)).setText("¥" + product.getShowPrice());
        ((TextView) convertView.findViewById(R.id.tv_number)).setText("X" + product.getNumber());
        // The select box and the minus and plus buttons are hidden, so the rows here only display
        // the product.
        convertView.findViewById(R.id.cb_select).setVisibility(View.GONE);
        convertView.findViewById(R.id.iv_cut).setVisibility(View.GONE);
        convertView.findViewById(R.id.iv_add).setVisibility(View.GONE);
        // Glide shows the placeholder while the image loads, and it replaces any pending load on a
        // recycled row.
        Glide.with(activity).load(product.getProductImg()).placeholder(R.drawable.ic_defult5).into((ImageView) convertView.findViewById(R.id.iv_product));
        return convertView;
    }
}
