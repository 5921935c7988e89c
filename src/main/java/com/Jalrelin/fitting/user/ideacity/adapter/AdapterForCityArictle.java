/*
 * Backs a list of article previews, each showing a title, browse count, reply count, cover picture
 * and the date part of the publish time. setArticles replaces the list and redraws, and getView
 * binds each row from the list by position.
 */
package com.Jalrelin.fitting.user.ideacity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.newarticleport.PagedArticleListBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class AdapterForCityArictle extends BaseAdapter {
    private Context context;
    private List<PagedArticleListBean.ObjectDataBean.ReturnObjectBean> articles = new ArrayList<>();

    public AdapterForCityArictle(Context context) {
        this.context = context;
    }

    /**
     * Holds the caller's list itself, and a null list makes the next getCount throw.
     */
    public void setArticles(List<PagedArticleListBean.ObjectDataBean.ReturnObjectBean> articles) {
        this.articles = articles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View cacheView, ViewGroup viewGroup) {
        ArticleItemViewHolder holder;
        // When a recycled row is given, the holder cached in its tag is reused. Views are inflated
        // and looked up only when no row is supplied.
        if (cacheView == null) {
            holder = new ArticleItemViewHolder();
            cacheView = LayoutInflater.from(context).inflate(R.layout.item_city_arcitle, viewGroup, false);
            holder.cover = (ImageView) cacheView.findViewById(R.id.img);
            holder.title = (TextView) cacheView.findViewById(R.id.tvTitle);
            holder.browseCount = (TextView) cacheView.findViewById(R.id.tv_snu);
            holder.replyCount = (TextView) cacheView.findViewById(R.id.tv_tnu);
            holder.publishTime = (TextView) cacheView.findViewById(R.id.tv_time);
            cacheView.setTag(holder);
        } else {
            holder = (ArticleItemViewHolder) cacheView.getTag();
        }

        holder.title.setText(articles.get(i).getTitle());
        // String.valueOf is needed because setText with an int would look the number up as a
        // string resource id.
        holder.browseCount.setText(String.valueOf(articles.get(i).getBrowseCount()));
        holder.replyCount.setText(String.valueOf(articles.get(i).getReplyCount()));

        // The cover uses the first title image when that list exists and is non-empty, and
        // otherwise the head picture. Concatenating with "" makes the load argument a String, so a
        // null url becomes the text "null".
        if ( articles.get(i).getTitleImgObject() != null && articles.get(i).getTitleImgObject().size() > 0) {
            Glide.with(context)
                    .load(""+articles.get(i).getTitleImgObject().get(0).getPicurl())
                    .placeholder(R.drawable.ic_defult)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(holder.cover);
        } else {
            Glide.with(context)
                    .load(""+articles.get(i).getHeadPic())
                    .placeholder(R.drawable.ic_defult)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(holder.cover);
        }
        // Only the part before the first space is shown, so a value "day time" shows "day". With
        // no space the whole string is shown, and a null time throws.
        String publishTime = articles.get(i).getPublishedTime();
        String[] time = publishTime.split(" ");
        holder.publishTime.setText(time[0]);
        return cacheView;
    }

    class ArticleItemViewHolder {
        ImageView cover;
        TextView title;
        TextView browseCount;
        TextView replyCount;
        TextView publishTime;
    }
}
