/*
 * Binds article search results into rows: a cover image loaded by Glide with a placeholder, the
 * title, abstract and shop name, the read and comment counts formatted by UiUtils.transformation
 * with their labels, and the creation date.
 */
package com.Jalrelin.fitting.user.seek;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.search.GetSearchArticleListBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarero.baselibrary.utils.UiUtils;

import java.util.List;

public class ArticleAdapter extends BaseQuickAdapter<GetSearchArticleListBean.ReturnObjectBean, BaseViewHolder> {


    public ArticleAdapter(@Nullable List<GetSearchArticleListBean.ReturnObjectBean> data) {
        super(R.layout.articleadapter_, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetSearchArticleListBean.ReturnObjectBean item) {

        ImageView iv_pro= helper.getView(R.id.iv_pro);
        // Concatenating with "" always gives Glide a String; a null head picture becomes the text
        // "null" instead of a null reference.
        Glide.with(mContext)
                .load(""+item.getHeadPic())
                .placeholder(R.drawable.ic_defult)
                .into(iv_pro);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_subtitle, item.getAbstract());
        helper.setText(R.id.tv_shopName, item.getShopName());
        // The formatted count is followed by 阅读 (reads); the next line does the same for comments
        // with 评论.
        helper.setText(R.id.tv_readNum, UiUtils.transformation(item.getBrowseCount())+"阅读");
        helper.setText(R.id.tv_comments, UiUtils.transformation(item.getReplyCount())+"评论");
        helper.setText(R.id.tv_time, item.getCreateDate());

    }
}
