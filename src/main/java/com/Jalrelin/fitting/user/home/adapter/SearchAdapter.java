/*
 * Shows search results, each with an article image, title and introduction. onCreate inflates
 * search_list_item, and onBind casts each item to ArticleBean.ResultBean and hands it to
 * bindSearchItem, which fills the holder. The image URL gets a size suffix that the constructor
 * builds once from dim140.
 */
package com.Jalrelin.fitting.user.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.entities.home.ArticleBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.base.BaseRecyclerAdapter;

/**
 *  @describe 搜索适配器
 */
public class SearchAdapter extends BaseRecyclerAdapter {

    private Context context;
    /**
     * Added to each image URL so the image is requested at the size of the dim140 dimension.
     */
    private String imageSuffix;

    public SearchAdapter(Context context) {
        this.context = context;
        // If dim140 were 420 px, the suffix would be "?imageView2/2/w/420/h/420".
        int imageSize = UserApplication.getAppContext().getResources()
                .getDimensionPixelSize(R.dimen.dim140);
        imageSuffix = String.format("?imageView2/2/w/%d/h/%d", imageSize, imageSize);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int type) {
        // This adapter has no header rows, so it builds no header view holder.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_list_item, parent, false);
        return new SearchAdapter.SearchViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int RealPosition, int position, Object data) {
        // The base adapter's real position goes in as position and its second position as index.
        bindSearchItem(holder, RealPosition, position, (ArticleBean.ResultBean) data);
    }

    public void bindSearchItem(RecyclerView.ViewHolder holder, int position, int index, ArticleBean.ResultBean data) {
        if (holder instanceof SearchAdapter.SearchViewHolder) {
            SearchAdapter.SearchViewHolder viewHolder = (SearchAdapter.SearchViewHolder) holder;
            // DiskCacheStrategy.ALL keeps both the downloaded image and its resized result on
            // disk, so rows shown again load from the cache.
            Glide.with(context)
                    .load(data.getImgeUrl() + imageSuffix)
                    .placeholder(R.drawable.ic_defult6)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.logo);
            viewHolder.titleText.setText(data.getTitle());
            viewHolder.contentText.setText(data.getIntroduction());
        }
    }

    /**
     * Finds the logo, title and content views once, when the holder is created.
     */
    class SearchViewHolder extends RecyclerView.ViewHolder {
        private ImageView logo;
        private TextView titleText;
        private TextView contentText;

        public SearchViewHolder(View view) {
            super(view);
            logo = (ImageView) view.findViewById(R.id.iv_logo);
            titleText = (TextView) view.findViewById(R.id.tv_title);
            contentText = (TextView) view.findViewById(R.id.tv_content);
        }
    }

}
