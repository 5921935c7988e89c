/*
 * Base of the order product adapters: it holds a list of fitting-order products, possibly of a
 * subtype, and draws each as an item_order_goods row. Only products of the purchase-order detail
 * type carry a count. getView detects them by type and shows the count after an "x", leaving the
 * field empty otherwise. setData swaps in a new list and redraws.
 */
package com.Jalrelin.fitting.user.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.home.FittingOrderDetailBean;
import com.Jalrelin.fitting.user.entities.home.OrderDetailBean2;
import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Locale;

/**
 * The product rows the order lists share (item_order_goods): picture, name, size, price and, where the
 * row has one, the count bought.
 */
class OrderGoodsRows extends BaseAdapter {

    private Context context;
    /**
     * The wildcard lets each subclass pass a list of its own product subtype without copying it.
     */
    private List<? extends FittingOrderDetailBean.ResultBean.ProductlistBean> products;

    OrderGoodsRows(Context context, List<? extends FittingOrderDetailBean.ResultBean.ProductlistBean> products) {
        this.context = context;
        this.products = products;
    }

    public void setData(List<? extends FittingOrderDetailBean.ResultBean.ProductlistBean> products, String status) {
        this.products = products;
        // Asks the list to redraw, so the new products appear at once.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are drawn.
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
        FittingOrderDetailBean.ResultBean.ProductlistBean product = products.get(position);
        // Example: a purchase-order product with number 2 shows "x2", while a fitting-order
        // product, or a count of 0, leaves tv_number blank.
        int number = product instanceof OrderDetailBean2.ResultBean.ProductlistBean
                ? ((OrderDetailBean2.ResultBean.ProductlistBean) product).getNumber() : 0;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_goods, parent, false);
        }
        // The price line below uses two decimals in the device locale, so 99.5 shows as ¥99.50.
        Glide.with(context).load(product.getProductImg()).placeholder(R.drawable.ic_defult6).into((ImageView) convertView.findViewById(R.id.iv_img));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(product.getProductName());
        ((TextView) convertView.findViewById(R.id.tv_size)).setText(product.getSize());
        ((TextView) convertView.findViewById(R.id.tv_price)).setText(String.format(Locale.getDefault(), "¥%.2f", product.getPrice()));
        ((TextView) convertView.findViewById(R.id.tv_number)).setText(number > 0 ? "x" + number : "");
        return convertView;
    }
}
