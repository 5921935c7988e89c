/*
 * ListView adapter for the brand-article entries of a top search result. It binds each entry into
 * public_item_1 as head picture, title, abstract and raw creation date. A view holder kept as the
 * row's tag lets recycled rows skip inflation and view lookups. setItems replaces the list
 * reference without notifying, so the caller must trigger the redraw.
 */
package com.Jalrelin.fitting.user.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.search.GetSearchTopListBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class ArticleAndFashionAdapter2 extends BaseAdapter {
    /**
     * Starts empty so getCount is 0 before setItems. A null list passed to setItems makes getCount
     * throw.
     */
    private List<GetSearchTopListBean.BrandArticlesBean.ListBeanXX> items = new ArrayList<>();
    private Context context;

    public ArticleAndFashionAdapter2(Context context) {
        this.context = context;
    }

    public void setItems(List<GetSearchTopListBean.BrandArticlesBean.ListBeanXX> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it is not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ArticleAndFashion2ViewHolder articleAndFashion2ViewHolder = null;
        // A null convertView means no recycled row exists: the row is inflated, its children are
        // cached in a holder and the holder is stored as the tag. A recycled row supplies its
        // holder from the tag.
        if (convertView == null) {
            articleAndFashion2ViewHolder = new ArticleAndFashion2ViewHolder();
            convertView = View.inflate(context, R.layout.public_item_1, null);
            articleAndFashion2ViewHolder.headImage = (ImageView) convertView.findViewById(R.id.iv_head);
            articleAndFashion2ViewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            articleAndFashion2ViewHolder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
            articleAndFashion2ViewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(articleAndFashion2ViewHolder);
        } else {
            articleAndFashion2ViewHolder = (ArticleAndFashion2ViewHolder) convertView.getTag();

        }
        // Shows ic_defult2 until the picture arrives and keeps the original download in Glide's
        // disk cache. The abstract goes into the price view.
        Glide.with(context).load(items.get(position).getHeadPic()).placeholder(R.drawable.ic_defult2).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(articleAndFashion2ViewHolder.headImage);
        articleAndFashion2ViewHolder.titleView.setText(items.get(position).getTitle());
        articleAndFashion2ViewHolder.priceView.setText(items.get(position).getAbstract());
        articleAndFashion2ViewHolder.timeView.setText(items.get(position).getCreateDate());
        return convertView;
    }

    /**
     * Holds the four child views of one row so getView binds them without repeated lookups.
     */
    class ArticleAndFashion2ViewHolder {
        private ImageView headImage;
        private TextView titleView;
        private TextView priceView;
        private TextView timeView;

    }
}
