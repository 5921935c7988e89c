/*
 * Shows BillBean entries as key/value rows, one per bean, in list order.
 */
package com.Jalrelin.fitting.user.orderitem;

import android.support.annotation.Nullable;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.orderitem.BillBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BillAdapter extends BaseQuickAdapter<BillBean, BaseViewHolder> {

    public BillAdapter(@Nullable List<BillBean> data) {
        super(R.layout.billadapter_, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillBean item) {
        // The key gets a trailing " :", so a key "Total" is shown as "Total :".
        helper.setText(R.id.tv_key,item.getKey()+" :");
        helper.setText(R.id.tv_vaule,item.getVal());
    }
}
