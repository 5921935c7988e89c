/*
 * Draws one attribute value as a text cell whose selected state and colour follow its "是"/"否"
 * check flag and its stock count. When a group has a single value, binding marks that value as
 * checked in the bean itself.
 */
package com.Jalrelin.fitting.user.trialPocket.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.trialPocket.AttrValue;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AttrDetailAdapter extends BaseQuickAdapter<AttrValue, BaseViewHolder> {

    public AttrDetailAdapter(@Nullable List<AttrValue> data) {
        super(R.layout.item_attr_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AttrValue item) {
        holder.setText(R.id.tv_attr_detail, item.getAttr());
        TextView textView = holder.getView(R.id.tv_attr_detail);
        // The flag is written into the shared bean, so a single-value group always counts as
        // chosen.
        if (getItemCount() == 1) {
            item.setIsCheck("是");
        }
        // The selected state drives the cell's background; a checked value uses the
        // colorBackground text colour.
        textView.setSelected(item.getIsCheck() != null && item.getIsCheck().equals("是"));
        if (item.getIsCheck() != null && item.getIsCheck().equals("是")) {
            textView.setTextColor(mContext.getResources().getColor(R.color.colorBackground));
        } else {
            // An unchecked value is dark when its stock is above zero and light grey when it is
            // zero or less.
            textView.setTextColor(item.getInvQty() > 0 ? Color.parseColor("#333333") : Color.parseColor("#cccccc"));
        }
    }
}
