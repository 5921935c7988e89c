/*
 * Lists products that cannot be bought, showing only each product's name in the
 * item_cannot_buy_prod row.
 */
package com.Jalrelin.fitting.user.trialPocket.adapter;

import android.support.annotation.Nullable;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.trialPocket.ProdListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CannotBuyProdAdapter extends BaseQuickAdapter<ProdListBean, BaseViewHolder> {


    public CannotBuyProdAdapter(@Nullable List<ProdListBean> data) {
        super(R.layout.item_cannot_buy_prod, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProdListBean item) {
        helper.setText(R.id.tv_prod_name, item.getProdName());
    }
}
