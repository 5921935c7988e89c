/*
 * Shows the user's collected products with picture, name, shop name, price and a heart icon filled
 * or empty by isCollection. A tap on the heart only reports the row position to the owner's
 * listener; the adapter changes neither the bean nor the icon. The list is the caller's own, so
 * edits show after notifyDataSetChanged.
 */
package com.Jalrelin.fitting.user.userinfo.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.brand.ShopProdListBean;
import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Locale;

/**
 * Collected products: picture, name, shop, price and a collect toggle.
 */
public class ProductCollectionAdapter extends BaseAdapter {

    private final FragmentActivity activity;
    private final List<ShopProdListBean> productList;
    private ItemClickListener mItemOnClickListener;

    public ProductCollectionAdapter(FragmentActivity activity, List<ShopProdListBean> productList) {
        this.activity = activity;
        // Holds the caller's list itself rather than a copy of it.
        this.productList = productList;
    }

    public void setmItemOnClickListener(ItemClickListener listener) {
        mItemOnClickListener = listener;
    }

    @Override
    public int getCount() {
        return productList.size();
    }

    @Override
    public ShopProdListBean getItem(int position) {
        return productList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the item id, so ids are not stable across removals.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is rebound in full below, including the heart listener.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_collect_product, parent, false);
        }
        ShopProdListBean product = productList.get(position);
        Glide.with(activity).load(product.getProdImageUrl()).placeholder(R.drawable.ic_defult6).into((ImageView) convertView.findViewById(R.id.iv_product_pic));
        ((TextView) convertView.findViewById(R.id.tv_product_name)).setText(product.getProdName());
        ((TextView) convertView.findViewById(R.id.tv_shop_name)).setText(product.getShopName());
        ((TextView) convertView.findViewById(R.id.tv_sale_price)).setText(String.format(Locale.getDefault(), "¥%.2f", product.getSalePrice()));
        ImageView collect = convertView.findViewById(R.id.iv_collect);
        // heart is shown for a collected product, recent_heart otherwise.
        collect.setImageResource(product.isCollection() ? R.drawable.heart : R.drawable.recent_heart);
        collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is not swapped here; it changes only after the owner updates the bean
                // and the list redraws.
                if (mItemOnClickListener != null) mItemOnClickListener.onItemClick(v, position);
            }
        });
        return convertView;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
