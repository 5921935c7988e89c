/*
 * Binds a list of strings into single-text popup rows with no selection state, and routes taps on
 * each row's name view to the adapter's child-click listener.
 */
package com.Jalrelin.fitting.user.orderitem.refund.refunddetail;

import android.support.annotation.Nullable;

import com.Jalrelin.fitting.user.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PopSingleStringItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PopSingleStringItemAdapter(@Nullable List<String> data) {
        super(R.layout.item_pop_single_string, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.name, item);
        holder.addOnClickListener(R.id.name);
    }
}
