/*
 * Feeds a list view from a product's attribute list. The constructor keeps the product's list when
 * there is one. getView inflates or reuses a row and sets its key and value texts.
 */
package com.Jalrelin.fitting.user.brand.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.brand.ProdAttrs;
import com.Jalrelin.fitting.user.entities.trialPocket.ProductBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a product's specification table: one attribute name and its value a row.
 */
public class SpecAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Starts empty, so a null product or attribute list gives zero rows instead of failing in
     * getCount.
     */
    private List<ProdAttrs> attrs = new ArrayList<>();

    public SpecAdapter(Activity activity, ProductBean product) {
        this.activity = activity;
        if (product != null && product.getProdAttrs() != null) {
            attrs = product.getProdAttrs();
        }
    }

    @Override
    public int getCount() {
        return attrs.size();
    }

    @Override
    public ProdAttrs getItem(int position) {
        return attrs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reused rows are refilled below, so no text from an earlier attribute remains.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_spec, parent, false);
        }
        ProdAttrs attr = attrs.get(position);
        ((TextView) convertView.findViewById(R.id.tv_spec_key)).setText(attr.getSpecKey());
        ((TextView) convertView.findViewById(R.id.tv_spec_value)).setText(attr.getSpecValue());
        return convertView;
    }
}
