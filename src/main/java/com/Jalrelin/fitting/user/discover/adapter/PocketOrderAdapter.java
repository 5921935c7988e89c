/*
 * Presents the products of every shop as one flat list for a sticky-header list view, the header
 * of each product being its shop name. products() rebuilds the flattened list from shops on every
 * call, so counts, items and headers follow the shop list as it is at that moment; row views come
 * from CollectionProductAdapter.bindProduct with the stored linkBean.
 */
package com.Jalrelin.fitting.user.discover.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Jalrelin.fitting.user.entities.discover.BaseDiscoverImageBean;
import com.Jalrelin.fitting.user.entities.trialPocket.OrderShopBean;
import com.Jalrelin.fitting.user.entities.trialPocket.ProdListBean;
import com.quarero.baselibrary.stickylistview.StickyListHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The products in the trial bag under their shops' names, to link a picture to (as
 * CollectionProductAdapter).
 */
public class PocketOrderAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private Activity activity;
    private ArrayList<OrderShopBean> shops;
    /**
     * Null until setLinkBean; that setter does not redraw, so a new value reaches only rows bound
     * after the call.
     */
    private BaseDiscoverImageBean linkBean;

    public PocketOrderAdapter(Activity activity, ArrayList<OrderShopBean> shops) {
        this.activity = activity;
        this.shops = shops;
    }

    public void setLinkBean(BaseDiscoverImageBean linkBean) {
        this.linkBean = linkBean;
    }

    /**
     * Shops with a null product list add no rows; shop A with two products and shop B with one
     * give positions 0 and 1 under A and 2 under B.
     */
    private List<ProdListBean> products() {
        List<ProdListBean> products = new ArrayList<>();
        for (OrderShopBean shop : shops) {
            if (shop.getProdList() != null) {
                products.addAll(shop.getProdList());
            }
        }
        return products;
    }

    /** Rows come shop after shop; each shop's rows sit under its name. */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // Recycles the header only when it is a TextView; the padding is in raw pixels, not
        // density-scaled.
        TextView header = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        header.setPadding(20, 12, 20, 12);
        header.setText(products().get(position).getShopName());
        return header;
    }

    @Override
    public long getHeaderId(int position) {
        // Rows with the same header id share one header, so two shops with the same name fall
        // under one heading, and a null name uses id 0.
        return products().get(position).getShopName() == null ? 0 : products().get(position).getShopName().hashCode();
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
        ProdListBean product = products().get(position);
        return CollectionProductAdapter.bindProduct(activity, convertView, parent, linkBean, product.getProdGid(),
                product.getProdName(), product.getProdImageUrl(), product.getSalePrice());
    }
}
