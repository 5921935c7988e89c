package com.Jalrelin.fitting.user.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.bumptech.glide.Glide;

import java.util.Locale;

/**
 * The product row the order lists share (item_order_goods): picture, name, size, price and count.
 */
class OrderGoodsRows {

    static View bind(Context context, View convertView, ViewGroup parent, String image, String name,
                     String size, double price, int number) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_goods, parent, false);
        }
        Glide.with(context).load(image).placeholder(R.drawable.ic_defult6).into((ImageView) convertView.findViewById(R.id.iv_img));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(name);
        ((TextView) convertView.findViewById(R.id.tv_size)).setText(size);
        ((TextView) convertView.findViewById(R.id.tv_price)).setText(String.format(Locale.getDefault(), "¥%.2f", price));
        ((TextView) convertView.findViewById(R.id.tv_number)).setText(number > 0 ? "x" + number : "");
        return convertView;
    }
}
