/*
 * Feeds the shared order's products into ProductCountRows: getView reads each product's selection,
 * picture, name, size, shown price and count and passes them to bind, which fills the row. Plus
 * and minus taps reach the two listeners set here with the row's position. The adapter never
 * changes a count itself, so a new count shows only after the product is updated and the list
 * redraws.
 */
package com.Jalrelin.fitting.user.home.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.Jalrelin.fitting.user.entities.brand.GetShareCustomerOrdersBean.ForCustomerProduct.ProductListOutput.ProductinfoOuput;

import java.util.List;

/**
 * The products of a customer's order shared to the assistant, with the count to buy.
 */
public class GoodsAdapter extends ProductCountRows<ProductinfoOuput> {

    private OnIncreaseClickListener increaseClickListener;
    private OnDecreaseClickListener decreaseClickListener;

    public GoodsAdapter(Activity activity, List<ProductinfoOuput> products) {
        super(activity, products);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The position indexes the list directly, so the list must not shrink between getCount and
        // getView.
        ProductinfoOuput product = products.get(position);
        return bind(position, convertView, parent, product.isSelect(), product.getProductImg(), product.getProductName(),
                product.getSize(), product.getShowPrice(), product.getCount());
    }

    /**
     * Does nothing until a plus listener has been set.
     */
    @Override
    void onPlus(View view, int position) {
        if (increaseClickListener != null) {
            increaseClickListener.onIncreaseClick(view, position);
        }
    }

    /**
     * Does nothing until a minus listener has been set.
     */
    @Override
    void onMinus(View view, int position) {
        if (decreaseClickListener != null) {
            decreaseClickListener.onDecreaseClick(view, position);
        }
    }

    public void setOnIncreaseClickListener(OnIncreaseClickListener listener) {
        this.increaseClickListener = listener;
    }

    public void setOnDecreaseClickListener(OnDecreaseClickListener listener) {
        this.decreaseClickListener = listener;
    }

    public interface OnIncreaseClickListener {
        void onIncreaseClick(View view, int position);
    }

    public interface OnDecreaseClickListener {
        void onDecreaseClick(View view, int position);
    }
}
