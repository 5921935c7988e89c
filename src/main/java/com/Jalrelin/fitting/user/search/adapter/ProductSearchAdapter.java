/*
 * Binds the product cells of the combined search results; each cell shows the product image with a
 * placeholder, its name, and its sale price after the yuan sign. A tap opens the product detail
 * screen with the product's Gid and a fixed referrer. It then records the click with the keyword,
 * the tab label, the cell position and the product's Gid and name.
 */
package com.Jalrelin.fitting.user.search.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.SelectProductUI;
import com.Jalrelin.fitting.user.entities.search.GetSearchTopListBean;
import com.Jalrelin.fitting.user.utils.Analytics.SearchClickTracker;
import com.bumptech.glide.Glide;
import com.quarero.baselibrary.adapter.BaseListAdapter;

import java.util.List;

/**
 * 综合搜索的商品格子，点击打开商品详情
 */
public class ProductSearchAdapter extends BaseListAdapter<GetSearchTopListBean.ProdsBean.ListBean> {
    private Activity activity;
    /**
     * Null until setKeyword is called; it is passed to the click tracker as it stands.
     */
    private String keyword;

    public ProductSearchAdapter(Activity activity, List<GetSearchTopListBean.ProdsBean.ListBean> items) {
        this.activity = activity;
        setListData(items);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getItemResouceId() {
        return R.layout.item_search_product;
    }

    @Override
    public void bindData(View convertView, final int position, final GetSearchTopListBean.ProdsBean.ListBean item) {
        Glide.with(activity).load(item.getProdImageUrl()).placeholder(R.drawable.ic_defult6).into((ImageView) convertView.findViewById(R.id.iv_prod_pic));
        ((TextView) convertView.findViewById(R.id.tv_product_name)).setText(item.getProdName());
        ((TextView) convertView.findViewById(R.id.tv_sale_price)).setText("¥" + item.getSalePrice());
        // The listener is set on every bind because recycled cells get a new item and position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, SelectProductUI.class)
                        .putExtra("Gid", item.getGid()).putExtra("ref", "搜索"));
                SearchClickTracker.trackClick(keyword, "综合", position, item.getGid(), item.getProdName());
            }
        });
    }
}
