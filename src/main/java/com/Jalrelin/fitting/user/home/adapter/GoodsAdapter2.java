package com.Jalrelin.fitting.user.home.adapter;

import android.app.Activity;
import com.Jalrelin.fitting.user.entities.home.FittingOrderDetailBean;

import java.util.List;

/**
 * The products reserved in a fitting order.
 */
public class GoodsAdapter2 extends OrderGoodsRows {

    public GoodsAdapter2(Activity context, List<? extends FittingOrderDetailBean.ResultBean.ProductlistBean> products, String vipFlag) {
        super(context, products);
    }

    /** The rows look the same whatever the order's status. */
    public void setStatus(int status) {
    }
}
