/*
 * Base for the count-row adapters. Subclasses write getView by pulling fields from their own
 * product type into bind, and implement onPlus and onMinus to route those taps. bind inflates
 * item_product_count on first use, fills it, and sets all three click listeners again on every
 * call, so a recycled row always reports its current position.
 */
package com.Jalrelin.fitting.user.home.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Locale;

/**
 * The product rows the buying screens share (item_product_count): a tick, the product and a count with
 * plus and minus. Taps on the row, the plus and the minus are handed on with the row's position.
 */
public abstract class ProductCountRows<T> extends BaseAdapter {

    final Activity activity;
    /**
     * Package-private, so subclasses index the list directly in getView.
     */
    final List<T> products;
    /**
     * A single listener for whole-row taps serves every subclass and is set through
     * setmItemOnClickListener.
     */
    private OnItemClickListener itemClickListener;

    ProductCountRows(Activity activity, List<T> products) {
        this.activity = activity;
        this.products = products;
    }

    @Override
    public int getCount() {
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

    /**
     * Returns the row view filled with the given values. The price shows with two decimals in the
     * device locale, so 120 becomes ¥120.00, and the count shows as a plain integer.
     */
    View bind(final int position, View convertView, ViewGroup parent, boolean select, String image, String name,
              String size, double price, int count) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_product_count, parent, false);
        }
        // The tick is drawn as the background: dressing_processing when selected, dressing_round
        // otherwise.
        convertView.findViewById(R.id.iv_check).setBackgroundResource(select ? R.drawable.dressing_processing : R.drawable.dressing_round);
        Glide.with(activity).load(image).placeholder(R.drawable.ic_defult6).into((ImageView) convertView.findViewById(R.id.iv_img));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(name);
        ((TextView) convertView.findViewById(R.id.tv_size)).setText(size);
        ((TextView) convertView.findViewById(R.id.tv_price)).setText(String.format(Locale.getDefault(), "¥%.2f", price));
        ((TextView) convertView.findViewById(R.id.tv_number)).setText(String.valueOf(count));
        // The listener is looked up at tap time, so one set after the rows are drawn still
        // receives taps.
        convertView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position);
            }
        });
        // Each call captures its own position; a row recycled from position 5 to position 2 then
        // reports 2.
        convertView.findViewById(R.id.iv_add).setOnClickListener(v -> onPlus(v, position));
        convertView.findViewById(R.id.iv_reduce).setOnClickListener(v -> onMinus(v, position));
        return convertView;
    }

    abstract void onPlus(View view, int position);

    abstract void onMinus(View view, int position);

    public void setmItemOnClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
