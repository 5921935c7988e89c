package com.Jalrelin.fitting.user.home.adapter;

import android.app.Activity;
import com.Jalrelin.fitting.user.entities.home.OrderDetailBean;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * The products of an old purchase order, one row per order line.
 */
public class OrderDetailAdapter extends BaseAdapter {

    private Activity context;
    private List<OrderDetailBean.ResultBean> products;
    private String status;

    public OrderDetailAdapter(Activity context, List<OrderDetailBean.ResultBean> products, String status) {
        this.context = context;
        this.products = products;
        this.status = status;
    }

    @Override
    public int getCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderDetailBean.ResultBean product = products.get(position);
        return OrderGoodsRows.bind(context, convertView, parent, product.getProductImg(), product.getProductName(),
                product.getSize(), product.getPrice(), product.getNumber());
    }
}
