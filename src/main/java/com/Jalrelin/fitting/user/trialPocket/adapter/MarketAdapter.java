/*
 * Shows name and value pairs in a plain list, one row per item.
 */
package com.Jalrelin.fitting.user.trialPocket.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.trialPocket.ShowItemsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MarketAdapter extends BaseQuickAdapter<ShowItemsBean, BaseViewHolder>{
    public MarketAdapter(@Nullable List<ShowItemsBean> data) {
        super(R.layout.item_market_value,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShowItemsBean item) {
        // Null or empty strings are written as an empty string, so a recycled row never keeps the
        // previous item's text.
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getItemName())?"":item.getItemName());
        helper.setText(R.id.tv_content, TextUtils.isEmpty(item.getItemValue())?"":item.getItemValue());
    }
}
