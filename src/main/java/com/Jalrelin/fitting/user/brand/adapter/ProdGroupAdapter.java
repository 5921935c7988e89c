/*
 * Backs a list of products in a suit. getView inflates a row layout or reuses one, fills it from
 * the product at that position and loads its picture with Glide. It wires the row's add button to
 * report that position to the listener set through setOnItemClickListener.
 */
package com.Jalrelin.fitting.user.brand.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.brand.ProdGroupListBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;
import java.util.Locale;

/**
 * The products of a suit, one row each (picture, name, shop, price); tapping a row's
 * "add" button hands its position to the listener.
 */
public class ProdGroupAdapter extends BaseAdapter {
    private Activity activity;
    private List<ProdGroupListBean.ProdGroupDetailBean> products;
    /**
     * May stay null; taps are then ignored.
     */
    private ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public ProdGroupAdapter(Activity activity, List<ProdGroupListBean.ProdGroupDetailBean> products) {
        this.activity = activity;
        this.products = products;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list shows as empty, though getItem and getView still read it directly.
        return products == null ? 0 : products.size();
    }

    @Override
    public ProdGroupListBean.ProdGroupDetailBean getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are reused, so every field below is set again on each bind.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_prod_group, parent, false);
        }
        ProdGroupListBean.ProdGroupDetailBean product = products.get(position);
        ((TextView) convertView.findViewById(R.id.tv_group_prod_name)).setText(product.getProdName());
        ((TextView) convertView.findViewById(R.id.tv_group_shop_name)).setText(product.getShopName());
        ((TextView) convertView.findViewById(R.id.tv_group_price)).setText(String.format(Locale.getDefault(), "¥%.2f", product.getSalePrice()));
        Glide.with(activity).load(product.getProdImageUrl()).placeholder(R.drawable.ic_defult6).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) convertView.findViewById(R.id.iv_group_prod_pic));
        // The listener is reset on each bind so a reused row reports its current position, not the
        // one it was first made for.
        convertView.findViewById(R.id.tv_group_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        return convertView;
    }
}
