/*
 * Binds product size rows from a list of AttributesBean.ResultBean. Each row has a checkbox for
 * the product's size switch and one inflated text view per size value. Taps write into the beans
 * (the size switch and each value's select flag) and then call notifyDataSetChanged, so the drawn
 * state always comes from the beans.
 */
package com.Jalrelin.fitting.user.trialPocket.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.trialPocket.AttributesBean;

import java.util.List;

/**
 * One row a product on the size screen: a switch that takes the product's size into the order and
 * its size values, of which one is picked. The picks are written into the beans, which the screen
 * hands back. With type 1 only values in stock can be picked.
 */
public class SizeAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<AttributesBean.ResultBean> sizes;
    /**
     * Only the value 1 changes behaviour, and it is checked in getView.
     */
    private final int type;

    public SizeAdapter(Activity activity, List<AttributesBean.ResultBean> sizes, int type) {
        this.activity = activity;
        this.sizes = sizes;
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return sizes == null ? 0 : sizes.size();
    }

    @Override
    public Object getItem(int position) {
        return sizes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_select_size, parent, false);
        }
        final AttributesBean.ResultBean bean = sizes.get(position);
        CheckBox selected = (CheckBox) convertView.findViewById(R.id.cb_size);
        // Any change listener on the recycled box is cleared before setChecked, so restoring a
        // row's state fires no stale callback. User changes arrive only through the click listener
        // below.
        selected.setOnCheckedChangeListener(null);
        selected.setChecked(bean.isSizeSelected());
        selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is flipped from its own state rather than the box's state, and the
                // redraw brings the box back in line with the bean.
                bean.setSizeSelected(!bean.isSizeSelected());
                notifyDataSetChanged();
            }
        });
        LinearLayout values = (LinearLayout) convertView.findViewById(R.id.ll_values);
        // A recycled row still holds the previous product's value views, so they are cleared
        // before this product's values are added.
        values.removeAllViews();
        if (bean.getAttributeValue() != null) {
            for (final AttributesBean.AttributeValueBean value : bean.getAttributeValue()) {
                TextView tv = (TextView) activity.getLayoutInflater().inflate(R.layout.item_size_value, values, false);
                tv.setText(value.getValue());
                tv.setSelected(value.isSelect());
                // When type is not 1, every value is enabled. When type is 1, a value without
                // stock is disabled, and a disabled view does not run its click listener, so it
                // cannot be picked.
                tv.setEnabled(type != 1 || value.isIsHaveStore());
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Values are compared by identity, so exactly the tapped value ends up
                        // selected and all the others are cleared.
                        for (AttributesBean.AttributeValueBean other : bean.getAttributeValue()) {
                            other.setSelect(other == value);
                        }
                        // Picking a value also turns the size switch on.
                        bean.setSizeSelected(true);
                        notifyDataSetChanged();
                    }
                });
                values.addView(tv);
            }
        }
        return convertView;
    }
}
