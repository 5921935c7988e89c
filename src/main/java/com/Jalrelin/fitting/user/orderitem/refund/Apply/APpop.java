/*
 * Lists plain strings in a popup and marks the one equal to the selected value with a black
 * background and white text, while the others get the reverse colours. Taps on each row's name
 * view reach the adapter's child-click listener.
 */
package com.Jalrelin.fitting.user.orderitem.refund.Apply;

import android.support.annotation.Nullable;

import com.Jalrelin.fitting.user.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class APpop extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Set only in the constructor, so changing the highlight needs a new adapter.
     */
    private String selectedItem;

    public APpop(@Nullable List<String> data, String selectedItem) {
        super(R.layout.item_pop_single_string, data);

        this.selectedItem = selectedItem;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        if (item.equals(selectedItem)) {
            holder.setBackgroundColor(R.id.name, mContext.getResources().getColor(R.color.black));
            holder.setTextColor(R.id.name, mContext.getResources().getColor(R.color.white));
        } else {
            holder.setBackgroundColor(R.id.name, mContext.getResources().getColor(R.color.white));
            holder.setTextColor(R.id.name, mContext.getResources().getColor(R.color.black));
        }
        holder.setText(R.id.name, item);
        holder.addOnClickListener(R.id.name);
    }
}
