/*
 * RecyclerView adapter for the fashion article results shown by the sorted article screen. It
 * fills public_item_1 with head picture, title, abstract and a meta line built from source, counts
 * and formatted date.
 */
package com.Jalrelin.fitting.user.search.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.search.GetSearchArticleListBean;
import com.Jalrelin.fitting.user.utils.DateFormats;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/***
 * 搜索穿搭
 */

public class FashinArcitAdapter extends BaseQuickAdapter<GetSearchArticleListBean.ReturnObjectBean, BaseViewHolder> {

    /**
     * A null list is allowed; the library supplies data later through setNewData.
     */
    public FashinArcitAdapter(@Nullable List<GetSearchArticleListBean.ReturnObjectBean> data) {
        super(R.layout.public_item_1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetSearchArticleListBean.ReturnObjectBean item) {
        ImageView imageView = (ImageView) helper.getView(R.id.iv_head);
        // Glide keeps the original download in its disk cache (SOURCE strategy).
        Glide.with(mContext).load(item.getHeadPic()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_price, item.getAbstract());
        helper.setText(R.id.tv_price, item.getAbstract());
        String externalSource = item.getExternalSource();//来源
        int browseCount = item.getBrowseCount();//阅读
        int replyCount = item.getReplyCount();//回复
        String listTime = DateFormats.format(item.getCreateDate());//创建时间
        helper.setText(R.id.tv_time, externalSource + "  " + browseCount + "阅读  " + replyCount + "评论   " + listTime);
    }
}
