/*
 * Feeds a RecyclerView with article cards. setArticles hands over the list, and each bind loads
 * the cover with a size suffix and fills in the title, abstract, author and approval date. A tap
 * on a card opens H5UI with the article's Gid. setArticles stores the list without notifying, so
 * the caller has to trigger the refresh.
 */
package com.Jalrelin.fitting.user.discover.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.brand.activity.H5UI;
import com.Jalrelin.fitting.user.entities.discover.FashionHomeInfoBean;
import com.bumptech.glide.Glide;
import com.quarero.baselibrary.utils.UiUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 潮流资讯适配器
 */
public class FashionCFtAdapter_a extends RecyclerView.Adapter {
    private Context context;
    /**
     * Starts as an empty list, so the count is 0 before setArticles. Passing null there makes
     * getItemCount throw.
     */
    private List<FashionHomeInfoBean.ObjectData.Article.AXX> articles = new ArrayList<>();
    private int imageWidth;
    private String imageSuffix;

    public FashionCFtAdapter_a(Context context) {
        this.context = context;
        imageWidth = UiUtils.getWindowWidth(context) - UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim80);
        // Cover URLs get a query asking for a width and height of dim420 pixels each, built once
        // from the app context's resources.
        imageSuffix = String.format("?imageView2/2/w/%d/h/%d",
                UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim420),
                UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim420));
    }

    public void setArticles(List<FashionHomeInfoBean.ObjectData.Article.AXX> articles) {
        // The caller's list itself is kept, not a copy, so later changes to it show on the next
        // bind.
        this.articles = articles;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCoverViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only holders from createCoverViewHolder reach here, so the cast holds.
        bindArticle((FashionCoverViewHolder) holder, position);
    }

    public FashionCoverViewHolder createCoverViewHolder(ViewGroup parent, int viewType) {
        return new FashionCFtAdapter_a.FashionCoverViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fashion_cover, parent, false));
    }

    public void bindArticle(final FashionCoverViewHolder holder, int position) {
        // The position comes from RecyclerView and is below getItemCount, which keeps the get in
        // range.
        final FashionHomeInfoBean.ObjectData.Article.AXX article = articles.get(position);
        // The same default drawable serves as both placeholder and error image.
        Glide.with(context).load(article.getCoverImgUrl() + imageSuffix).error(R.drawable.ic_defult6).placeholder(R.drawable.ic_defult6).dontAnimate().into(holder.coverView);

        holder.titleView.setText(article.getTitle());//稿件标题
        holder.introView.setText(article.getAbstract());//稿件简介
        // The author's name goes into the view named for an address.
        holder.addressView.setText(article.getAuthor());
        holder.timeView.setText(article.getApproveDate());//稿件时间
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // The card's Gid is the only extra the web screen receives.
                Intent intent = new Intent(context, H5UI.class);
                intent.putExtra("Gid", article.getGid());
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    class FashionCoverViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverView;
        private TextView titleView, introView, addressView, timeView;
        private RelativeLayout itemLayout;

        public FashionCoverViewHolder(View itemView) {
            super(itemView);
            coverView = (ImageView) itemView.findViewById(R.id.img_fashion_crilce);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            introView = (TextView) itemView.findViewById(R.id.tv_introduce);
            addressView = (TextView) itemView.findViewById(R.id.tv_newsadress);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rls);
        }
    }
}
