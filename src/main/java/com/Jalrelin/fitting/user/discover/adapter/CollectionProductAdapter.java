/*
 * Shows a fixed list of collected products, each drawn by the shared static bindProduct, which
 * other link pickers in this package can call with their own fields. The adapter and its rows
 * share one BaseDiscoverImageBean. Rows read its linkContent to decide the tick, and a tap writes
 * the product's type, name, gid, image and price into it and then posts a MessageStatue on the
 * default EventBus.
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
import com.Jalrelin.fitting.user.entities.discover.BaseDiscoverImageBean;
import com.Jalrelin.fitting.user.entities.discover.MessageStatue;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Collected products to link a picture to: the one in the link bean is ticked, and a tap makes a
 * product the picture's link ("商品") and tells the pickers to redraw.
 */
public class CollectionProductAdapter extends BaseAdapter {
    private Activity activity;
    private List<ShopProdListBean> products;
    /**
     * Must be set before any row is tapped, because the click handler writes into it; while it is
     * null, no row shows the tick.
     */
    private BaseDiscoverImageBean linkBean;

    public CollectionProductAdapter(Activity activity, List<ShopProdListBean> products) {
        this.activity = activity;
        this.products = products;
    }

    public void setLinkBean(BaseDiscoverImageBean linkBean) {
        this.linkBean = linkBean;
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
        ShopProdListBean product = products.get(position);
        // The product's fields are copied into bindProduct's parameters, so the click handler
        // keeps the values captured at bind time.
        return bindProduct(activity, convertView, parent, linkBean, product.getGid(), product.getProdName(),
                product.getProdImageUrl(), product.getSalePrice());
    }

    /** One product row of a link picker; a tap stores the product in the link bean. */
    static View bindProduct(Activity activity, View convertView, ViewGroup parent, final BaseDiscoverImageBean linkBean,
                            final String gid, final String name, final String imageUrl, final double price) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.select_product_link_item, parent, false);
        }
        Glide.with(activity).load(imageUrl + "").placeholder(R.drawable.ic_defult6)
                .into((ImageView) convertView.findViewById(R.id.link_product_iv));
        ((TextView) convertView.findViewById(R.id.link_product_name_tv)).setText(name);
        ((TextView) convertView.findViewById(R.id.link_product_price_tv)).setText("¥" + price);
        // The tick shows only for the product whose gid equals the bean's current linkContent; a
        // null gid or a null bean shows no tick.
        convertView.findViewById(R.id.select_iv).setVisibility(linkBean != null && gid != null
                && gid.equals(linkBean.getLinkContent()) ? View.VISIBLE : View.GONE);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linkBean.setLinkType("商品");
                linkBean.setLinkName(name);
                linkBean.setLinkContent(gid);
                linkBean.setLinkImgUrl(imageUrl);
                linkBean.setShowPrice(price);
                // This adapter does not call notifyDataSetChanged itself, so the tick moves only
                // when the list is bound again.
                EventBus.getDefault().post(new MessageStatue("11"));
            }
        });
        return convertView;
    }
}
