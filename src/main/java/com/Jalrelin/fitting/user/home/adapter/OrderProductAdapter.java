package com.Jalrelin.fitting.user.home.adapter;

import android.content.Context;
import com.Jalrelin.fitting.user.entities.home.ProcessingFittingOrdersBean;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * The products of one fitting order inside the old order list.
 */
public class OrderProductAdapter extends BaseAdapter {

    private Context context;
    private List<ProcessingFittingOrdersBean.ResultBean.ProductlistBean> products;

    public OrderProductAdapter(Context context, List<ProcessingFittingOrdersBean.ResultBean.ProductlistBean> products) {
        this.context = context;
        this.products = products;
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
        ProcessingFittingOrdersBean.ResultBean.ProductlistBean product = products.get(position);
        return OrderGoodsRows.bind(context, convertView, parent, product.getProductImg(), product.getProductName(),
                product.getSize(), product.getPrice(), 0);
    }
}
