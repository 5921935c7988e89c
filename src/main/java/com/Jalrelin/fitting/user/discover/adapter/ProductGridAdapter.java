/*
 * Binds each product in the constructor's list to a recycled grid cell: picture through Glide over
 * a placeholder, shop name, product name and sale price prefixed with the yuan sign. The list is
 * kept as passed and has no setter, so changes to it show once the grid redraws.
 */
package com.Jalrelin.fitting.user.discover.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.brand.ShopProdListBean;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The products of a liked-products row in a grid: picture, name and sale price. Taps are handled
 * by the grid's owner.
 */
public class ProductGridAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Must not be null, since getCount reads its size.
     */
    private List<ShopProdListBean> products;

    public ProductGridAdapter(Activity activity, List<ShopProdListBean> products) {
        this.activity = activity;
        this.products = products;
    }

    @Override
    public int getCount() {
        return products.size();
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
        // Inflates only without a recycled cell; every field below is rewritten on each bind so a
        // recycled cell keeps nothing of its previous product.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_grid_product, parent, false);
        }
        ShopProdListBean product = products.get(position);
        // Appending "" turns a null image URL into the text "null", so load always receives a
        // String.
        Glide.with(activity).load(product.getProdImageUrl() + "").placeholder(R.drawable.ic_defult6)
                .into((ImageView) convertView.findViewById(R.id.iv_prod_pic));
        ((TextView) convertView.findViewById(R.id.tv_brand_name)).setText(product.getShopName());
        ((TextView) convertView.findViewById(R.id.tv_product_name)).setText(product.getProdName());
        ((TextView) convertView.findViewById(R.id.tv_sale_price)).setText("¥" + product.getSalePrice());
        return convertView;
    }
}
