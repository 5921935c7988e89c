package com.Jalrelin.fitting.user.home.adapter;

import android.app.Activity;
import com.Jalrelin.fitting.user.entities.home.FittingOrderDetailBean;

import java.util.List;

/**
 * The products of a fitting order in the wardrobe order detail.
 */
public class FittingOrderProductAdapter extends OrderGoodsRows {

    public FittingOrderProductAdapter(Activity context, List<FittingOrderDetailBean.ResultBean.ProductlistBean> products, String status, int type) {
        super(context, products);
    }
}
