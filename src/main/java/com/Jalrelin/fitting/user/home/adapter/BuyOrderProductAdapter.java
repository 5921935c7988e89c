package com.Jalrelin.fitting.user.home.adapter;

import android.app.Activity;
import com.Jalrelin.fitting.user.entities.home.OrderDetailBean2;

import java.util.List;

/**
 * The products of a purchase order in the wardrobe order detail, with the count bought.
 */
public class BuyOrderProductAdapter extends OrderGoodsRows {

    public BuyOrderProductAdapter(Activity context, List<OrderDetailBean2.ResultBean.ProductlistBean> products, String status, int type) {
        super(context, products);
    }
}
