/*
 * Binds each AddressBean to an address row showing the consignee, phone and area plus street, and
 * tracks one selected row by adapter position. The selection starts at -1. It is taken from the
 * first row whose order-default flag is "是" when that row is bound, and any call to
 * setSelectedPosition replaces it. Taps on the selector icon reach the activity's child-click
 * listener.
 */
package com.Jalrelin.fitting.user.orderitem;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.trialPocket.AddressBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    // 当前选中的地址
    private int selectedPosition = -1;

    public AddressAdapter(@Nullable List<AddressBean> data) {
        super(R.layout.item_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean address) {
        helper.setText(R.id.tv_consignee, String.format("收货人：%s", address.getLinkman()));
        helper.setText(R.id.tv_phone, address.getPhone());
        helper.setText(R.id.tv_address, String.format("%s %s", address.getAreaTitle(), address.getAddress()));
        ImageView selectedFlag = helper.getView(R.id.iv_selected);

        // 是默认地址的坐标选中
        if (TextUtils.equals(address.getIsOrderDefault(), "是")
                && selectedPosition == -1) selectedPosition = helper.getAdapterPosition();

        // Only the first default row bound while nothing is selected claims the selection, so
        // rebinding never overrides a row the user picked.
        selectedFlag.setSelected(selectedPosition == helper.getAdapterPosition());
        helper.addOnClickListener(R.id.iv_selected);

    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Redraws every row so the previously checked icon is cleared, not just the new one set.
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
