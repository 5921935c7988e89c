/*
 * Binds the selected products of a ForCustomerProduct, brand by brand, to read-only rows showing
 * price and count. products flattens every brand's selected products into one list, and positions
 * index that list. The list is built again on each call, so changes to the select flags show after
 * notifyDataSetChanged without any cached state.
 */
package com.Jalrelin.fitting.user.trialPocket.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.brand.GetShareCustomerOrdersBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The selected products an assistant orders for a customer (HelpGusetsAddOrdersActivity), brand
 * by brand, with their numbers.
 */
public class OrderProductAdapter2 extends BaseAdapter {
    private final Activity activity;
    private final GetShareCustomerOrdersBean.ForCustomerProduct customerProduct;
    private final boolean sizeSelected;

    public OrderProductAdapter2(Activity activity, GetShareCustomerOrdersBean.ForCustomerProduct customerProduct, boolean sizeSelected) {
        this.activity = activity;
        this.customerProduct = customerProduct;
        this.sizeSelected = sizeSelected;
    }

    /**
     * getCount, getItem and getView each rebuild this list by walking every brand. For example,
     * brand A with products [selected, not, selected] and brand B with [selected] gives three
     * rows, and position 2 is B's first product.
     */
    private List<GetShareCustomerOrdersBean.ForCustomerProduct.ProductListOutput.ProductinfoOuput> products() {
        List<GetShareCustomerOrdersBean.ForCustomerProduct.ProductListOutput.ProductinfoOuput> list = new ArrayList<>();
        for (GetShareCustomerOrdersBean.ForCustomerProduct.ProductListOutput brand : customerProduct.getProductiListOutput()) {
            // the order screen adds a 试衣到家 row of its own, with no products
            if (brand.getProductlist() == null) continue;
            for (GetShareCustomerOrdersBean.ForCustomerProduct.ProductListOutput.ProductinfoOuput product : brand.getProductlist()) {
                // Unselected products are skipped, so they take no position at all.
                if (product.isSelect()) list.add(product);
            }
        }
        return list;
    }

    @Override
    public int getCount() {
        return products().size();
    }

    @Override
    public Object getItem(int position) {
        return products().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_trial_product, parent, false);
        }
        GetShareCustomerOrdersBean.ForCustomerProduct.ProductListOutput.ProductinfoOuput product = products().get(position);
        ((TextView) convertView.findViewById(R.id.tv_price)).setText("¥" + product.getShowPrice());
        ((TextView) convertView.findViewById(R.id.tv_number)).setText("X" + product.getCount());
        // The selection box and the minus and plus buttons are hidden, so rows cannot be edited
        // here.
        convertView.findViewById(R.id.cb_select).setVisibility(View.GONE);
        convertView.findViewById(R.id.iv_cut).setVisibility(View.GONE);
        convertView.findViewById(R.id.iv_add).setVisibility(View.GONE);
        return convertView;
    }
}
