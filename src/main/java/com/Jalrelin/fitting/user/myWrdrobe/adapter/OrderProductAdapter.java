/*
 * Shows the products of a wardrobe order in a list, one inflated row per product: its image loaded
 * by Glide, its name, size and price. The list is typed List<?>, but each element is cast to
 * FittingOrderDetailBean.ResultBean.ProductlistBean when it is drawn, so it must hold only that
 * type.
 */
package com.Jalrelin.fitting.user.myWrdrobe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.home.FittingOrderDetailBean;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The products of one wardrobe order (a fitting or purchase order, or a refund): picture, name,
 * size and price.
 */
public class OrderProductAdapter extends BaseAdapter {
    private final Context context;
    private final List<?> products;

    public OrderProductAdapter(Context context, List<?> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of throwing.
        return products == null ? 0 : products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row reuses its inflated layout. All four fields are set again on each call,
        // so no earlier product's data remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wrdrobe_product, parent, false);
        }
        // An element of any other type fails here with a ClassCastException.
        FittingOrderDetailBean.ResultBean.ProductlistBean product = (FittingOrderDetailBean.ResultBean.ProductlistBean) products.get(position);
        Glide.with(context).load(product.getProductImg()).into((ImageView) convertView.findViewById(R.id.iv_product));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(product.getProductName());
        ((TextView) convertView.findViewById(R.id.tv_size)).setText(product.getSize());
        ((TextView) convertView.findViewById(R.id.tv_price)).setText("¥" + product.getPrice());
        return convertView;
    }
}
