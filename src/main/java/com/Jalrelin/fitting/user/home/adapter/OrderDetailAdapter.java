package com.Jalrelin.fitting.user.home.adapter;

import android.app.Activity;
import com.Jalrelin.fitting.user.entities.home.OrderDetailBean;

import java.util.List;

/**
 * The products of an old purchase order, one row per order line.
 */
public class OrderDetailAdapter extends OrderGoodsRows {

    public OrderDetailAdapter(Activity context, List<OrderDetailBean.ResultBean> products, String status) {
        super(context, products);
    }
}
