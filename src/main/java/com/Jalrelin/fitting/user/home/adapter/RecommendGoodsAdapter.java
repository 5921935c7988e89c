/*
 * Passes the recommended products and the VIP flag straight to GoodsAdapter2, so they draw as the
 * same shared order rows as the reserved products.
 */
package com.Jalrelin.fitting.user.home.adapter;

import android.app.Activity;
import com.Jalrelin.fitting.user.entities.home.FittingOrderDetailBean;

import java.util.List;

/**
 * The products the assistant recommended with a fitting order.
 */
public class RecommendGoodsAdapter extends GoodsAdapter2 {

    public RecommendGoodsAdapter(Activity context, List<FittingOrderDetailBean.ResultBean.RecommendProductlistBean> products, String vipFlag) {
        super(context, products, vipFlag);
    }
}
