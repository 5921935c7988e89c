package com.Jalrelin.fitting.user.home.adapter;

import android.app.Activity;
import com.Jalrelin.fitting.user.entities.home.FittingOrderDetailBean;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * The products reserved in a fitting order. The order status is kept for the rows.
 */
public class GoodsAdapter2 extends BaseAdapter {

    private Activity context;
    private List<FittingOrderDetailBean.ResultBean.ProductlistBean> products;
    private String vipFlag;
    private int status;

    public GoodsAdapter2(Activity context, List<FittingOrderDetailBean.ResultBean.ProductlistBean> products, String vipFlag) {
        this.context = context;
        this.products = products;
        this.vipFlag = vipFlag;
    }

    public void setStatus(int status) {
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
        FittingOrderDetailBean.ResultBean.ProductlistBean product = products.get(position);
        return OrderGoodsRows.bind(context, convertView, parent, product.getProductImg(), product.getProductName(),
                product.getSize(), product.getPrice(), 0);
    }
}
