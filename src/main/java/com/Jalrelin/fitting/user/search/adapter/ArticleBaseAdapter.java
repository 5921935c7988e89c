/*
 * RecyclerView adapter on BaseQuickAdapter that renders search article rows into public_item_1.
 * The library inflates the layout and calls convert with each row's item as it is bound.
 */
package com.Jalrelin.fitting.user.search.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.search.GetSearchArticleListBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 文章适配器
 */

public class ArticleBaseAdapter extends BaseQuickAdapter<GetSearchArticleListBean.ReturnObjectBean, BaseViewHolder> {

    /**
     * The list may be null; it is handed with the row layout to BaseQuickAdapter.
     */
    public ArticleBaseAdapter(@Nullable List<GetSearchArticleListBean.ReturnObjectBean> data) {
        super(R.layout.public_item_1, data);
    }


    /**
     * Loads the head picture with Glide's defaults: no placeholder and no explicit cache strategy.
     * It then sets the title, puts the abstract in the price view and shows the creation date
     * unformatted.
     */
    @Override
    protected void convert(BaseViewHolder helper, GetSearchArticleListBean.ReturnObjectBean item) {
        ImageView imageView = (ImageView) helper.getView(R.id.iv_head);
        Glide.with(mContext).load(item.getHeadPic()).into(imageView);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_price, item.getAbstract());
        helper.setText(R.id.tv_time, item.getCreateDate());
    }
}
