package com.Jalrelin.fitting.user.home.adapter;

import android.content.Context;
import com.Jalrelin.fitting.user.entities.home.ProcessingFittingOrdersBean;

import java.util.List;

/**
 * The products of one fitting order inside the old order list.
 */
public class OrderProductAdapter extends OrderGoodsRows {

    public OrderProductAdapter(Context context, List<ProcessingFittingOrdersBean.ResultBean.ProductlistBean> products) {
        super(context, products);
    }
}
