/*
 * Binds the shop cells of the combined search results, showing each shop's logo with a placeholder
 * and its name. A tap builds one intent carrying the shop's Gid as brandGid and picks the target
 * screen from the shop's H5 link. It then records the click with the keyword, the tab label, the
 * position and the shop's Gid and name.
 */
package com.Jalrelin.fitting.user.search.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.BrandActivity;
import com.Jalrelin.fitting.user.brand.activity.BrandH5Activity;
import com.Jalrelin.fitting.user.entities.search.GetSearchTopListBean;
import com.Jalrelin.fitting.user.utils.Analytics.SearchClickTracker;
import com.bumptech.glide.Glide;
import com.quarero.baselibrary.adapter.BaseListAdapter;

import java.util.List;

/**
 * 综合搜索的店铺格子，点击打开店铺(有H5链接时打开H5店铺)
 */
public class ShopSearchAdapter extends BaseListAdapter<GetSearchTopListBean.ShopsBean.ListBeanX> {
    private Activity activity;
    /**
     * Null until setKeyword is called; it is passed to the click tracker unchanged.
     */
    private String keyword;

    public ShopSearchAdapter(Activity activity, List<GetSearchTopListBean.ShopsBean.ListBeanX> items) {
        this.activity = activity;
        setListData(items);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getItemResouceId() {
        return R.layout.item_search_shop;
    }

    @Override
    public void bindData(View convertView, final int position, final GetSearchTopListBean.ShopsBean.ListBeanX item) {
        Glide.with(activity).load(item.getLogoUrl()).placeholder(R.drawable.ic_defult6).into((ImageView) convertView.findViewById(R.id.iv_pic));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.getShopName());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent().putExtra("brandGid", item.getGid());
                // TextUtils.isEmpty treats both a null and an empty link as absent, which opens
                // the native brand screen. Any other link opens the H5 screen with the shop name
                // and the link as extras.
                if (TextUtils.isEmpty(item.getH5Link())) {
                    intent.setClass(activity, BrandActivity.class);
                } else {
                    intent.setClass(activity, BrandH5Activity.class)
                            .putExtra("ShopName", item.getShopName()).putExtra("LinkUrl", item.getH5Link());
                }
                activity.startActivity(intent);
                SearchClickTracker.trackClick(keyword, "综合", position, item.getGid(), item.getShopName());
            }
        });
    }
}
