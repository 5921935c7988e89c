package com.Jalrelin.fitting.user.search.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.search.GetSearchTopListBean;
import com.Jalrelin.fitting.user.utils.Analytics.SearchClickTracker;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 综合搜索的店铺格子，点击打开店铺(有H5链接时打开H5店铺)
 */
public class ShopSearchAdapter extends BaseAdapter {
    private Activity activity;
    private List<GetSearchTopListBean.ShopsBean.ListBeanX> items;
    private String keyword;

    public ShopSearchAdapter(Activity activity, List<GetSearchTopListBean.ShopsBean.ListBeanX> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_search_shop, null);
        }
        final GetSearchTopListBean.ShopsBean.ListBeanX item = items.get(position);
        Glide.with(activity).load(item.getLogoUrl()).placeholder(R.drawable.ic_defult6).into((ImageView) convertView.findViewById(R.id.iv_pic));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.getShopName());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent().putExtra("brandGid", item.getGid());
                if (TextUtils.isEmpty(item.getH5Link())) {
                    intent.setClassName(activity, "com.Jalrelin.fitting.user.brand.activity.BrandActivity");
                } else {
                    intent.setClassName(activity, "com.Jalrelin.fitting.user.brand.activity.BrandH5Activity")
                            .putExtra("ShopName", item.getShopName()).putExtra("LinkUrl", item.getH5Link());
                }
                activity.startActivity(intent);
                SearchClickTracker.trackClick(keyword, "综合", position, item.getGid(), item.getShopName());
            }
        });
        return convertView;
    }
}
