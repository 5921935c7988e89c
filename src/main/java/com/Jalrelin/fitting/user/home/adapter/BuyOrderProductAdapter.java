package com.Jalrelin.fitting.user.home.adapter;

import android.app.Activity;
import com.Jalrelin.fitting.user.entities.home.OrderDetailBean2;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * The products of a purchase order in the wardrobe order detail.
 */
public class BuyOrderProductAdapter extends BaseAdapter {

    private Activity context;
    private List<OrderDetailBean2.ResultBean.ProductlistBean> products;
    private String status;
    private int type;

    public BuyOrderProductAdapter(Activity context, List<OrderDetailBean2.ResultBean.ProductlistBean> products, String status, int type) {
        this.context = context;
        this.products = products;
        this.status = status;
        this.type = type;
    }

    public void setData(List<OrderDetailBean2.ResultBean.ProductlistBean> products, String status) {
        this.products = products;
        this.status = status;
        notifyDataSetChanged();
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
        OrderDetailBean2.ResultBean.ProductlistBean product = products.get(position);
        return OrderGoodsRows.bind(context, convertView, parent, product.getProductImg(), product.getProductName(),
                product.getSize(), product.getPrice(), product.getNumber());
    }
}
