/*
 * Feeds a past order's products into ProductCountRows: getView reads each product's selection,
 * picture, name, size, shown price and number and passes them to bind. Plus and minus taps reach
 * the add and reduce listeners set here with the row's position. Counts are not changed here, so a
 * new count shows only after the product is updated and the list redraws.
 */
package com.Jalrelin.fitting.user.home.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.Jalrelin.fitting.user.entities.userinfo.MyTrialPocketBean;

import java.util.List;

/**
 * The products of a past order to buy now or book again, with the count to buy.
 */
public class ProductAdapter extends ProductCountRows<MyTrialPocketBean.ResultBean.ProductlistBean> {

    private OnAddClickListener addClickListener;
    private OnReduceClickListener reduceClickListener;

    public ProductAdapter(Activity activity, List<MyTrialPocketBean.ResultBean.ProductlistBean> products, int selectAllState) {
        super(activity, products);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyTrialPocketBean.ResultBean.ProductlistBean product = products.get(position);
        // The count shown is the product's number field.
        return bind(position, convertView, parent, product.isSelect(), product.getProductImg(), product.getProductName(),
                product.getSize(), product.getShowPrice(), product.getNumber());
    }

    /**
     * Does nothing until an add listener has been set.
     */
    @Override
    void onPlus(View view, int position) {
        if (addClickListener != null) {
            addClickListener.onAddClick(view, position);
        }
    }

    /**
     * Does nothing until a reduce listener has been set.
     */
    @Override
    void onMinus(View view, int position) {
        if (reduceClickListener != null) {
            reduceClickListener.onReduceClick(view, position);
        }
    }

    public void setOnAddClickListener(OnAddClickListener listener) {
        this.addClickListener = listener;
    }

    public void setOnReduceClickListener(OnReduceClickListener listener) {
        this.reduceClickListener = listener;
    }

    public interface OnAddClickListener {
        void onAddClick(View view, int position);
    }

    public interface OnReduceClickListener {
        void onReduceClick(View view, int position);
    }
}
