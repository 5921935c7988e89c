/*
 * Binds article entries to list rows that show a head image, title, abstract and creation date.
 * The constructor builds an image size suffix once, and each row appends it to the entry's head
 * picture URL before Glide loads it. setArticles replaces the whole list and redraws, and rows are
 * recycled through an ArticleViewHolder kept in the view tag.
 */
package com.Jalrelin.fitting.user.userinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.entities.newarticleport.PageMyCollectArticleBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class MyAritcleAdapter extends BaseAdapter{
    /**
     * Starts as an empty list, so getCount returns 0 and nothing is drawn before setArticles is
     * called.
     */
    private List<PageMyCollectArticleBean.ObjectDataBean.ReturnObjectBean> articles = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private String imageSuffix;

    public MyAritcleAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        int size = UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim140);
        // The suffix asks for an image that fits a square of dim140 pixels; for example, if dim140
        // resolves to 420px the suffix is "?imageView2/2/w/420/h/420".
        imageSuffix = String.format("?imageView2/2/w/%d/h/%d", size,  size);
    }

    public void setArticles(List<PageMyCollectArticleBean.ObjectDataBean.ReturnObjectBean> articles) {
        // The caller's list is stored as given rather than copied, so later changes to it appear
        // at the next notify.
        this.articles = articles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public Object getItem(int i) {
        return articles.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ArticleViewHolder holder;
        // A new row is inflated and its child lookups are saved in the tag; a recycled row reads
        // them back instead of calling findViewById again.
        if (view == null) {
            holder = new ArticleViewHolder();
            view = inflater.inflate(R.layout.aritcle_list_item, null);
            holder.ivHead = (ImageView) view.findViewById(R.id.iv_head);
            holder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
            holder.tvPrice = (TextView) view.findViewById(R.id.tv_price);
            holder.tvTime= (TextView) view.findViewById(R.id.tv_time);
            view.setTag(holder);
        } else {
            holder = (ArticleViewHolder) view.getTag();
        }

        Glide.with(context)
                .load(articles.get(i).getHeadPic() + imageSuffix)
                .placeholder(R.drawable.ic_defult6)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.ivHead);
        holder.tvTitle.setText(articles.get(i).getTitle());
        // The view named tv_price shows the article abstract here.
        holder.tvPrice.setText(articles.get(i).getAbstract());
        holder.tvTime.setText(articles.get(i).getCreateDate());
        return view;
    }

    private static class ArticleViewHolder {
        ImageView ivHead;
        TextView tvTitle;
        TextView tvPrice;
        TextView tvTime;
    }
}
