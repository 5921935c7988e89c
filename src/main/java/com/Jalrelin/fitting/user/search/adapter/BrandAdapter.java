/*
 * RecyclerView adapter that shows each brand search result as one line of text, the shop name,
 * using the public_item_2 layout.
 */
package com.Jalrelin.fitting.user.search.adapter;

import android.support.annotation.Nullable;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.search.GetListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 品牌
 */

public class BrandAdapter extends BaseQuickAdapter<GetListBean.ReturnObjectBean, BaseViewHolder> {


    public BrandAdapter(@Nullable List<GetListBean.ReturnObjectBean> data) {
        super(R.layout.public_item_2, data);
    }

    /**
     * The shop name is the only value bound to each row.
     */
    @Override
    protected void convert(BaseViewHolder helper, GetListBean.ReturnObjectBean item) {
        helper.setText(R.id.tv_brand, item.getShopName());
    }
}
