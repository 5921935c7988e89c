/*
 * ListView adapter that binds search article rows into the shared public_item_1 layout as head
 * picture, title, abstract and creation date. Each row view is recycled through a view holder
 * stored as its tag, so a layout is inflated and its children looked up only when no recycled view
 * exists. setItems only swaps the list reference and sends no change notification, so the caller
 * must refresh the list view itself.
 */
package com.Jalrelin.fitting.user.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.search.GetSearchArticleListBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class ArticleAndFashionAdapter extends BaseAdapter {
    /**
     * Starts empty so getCount returns 0 before setItems is called. Passing null to setItems makes
     * getCount throw.
     */
    private List<GetSearchArticleListBean.ReturnObjectBean> items = new ArrayList<>();
    private Context context;

    public ArticleAndFashionAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<GetSearchArticleListBean.ReturnObjectBean> items) {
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
        // The id is the position itself, so ids do not follow items when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ArticleAndFashionViewHolder articleAndFashionViewHolder = null;
        // With no recycled view, the layout is inflated, its four children are cached in a new
        // holder and the holder is set as the tag. Otherwise the holder is read back from the tag.
        if (convertView == null) {
            articleAndFashionViewHolder = new ArticleAndFashionViewHolder();
            convertView = View.inflate(context, R.layout.public_item_1, null);
            articleAndFashionViewHolder.headImage = (ImageView) convertView.findViewById(R.id.iv_head);
            articleAndFashionViewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            articleAndFashionViewHolder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
            articleAndFashionViewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(articleAndFashionViewHolder);
        } else {
            articleAndFashionViewHolder = (ArticleAndFashionViewHolder) convertView.getTag();

        }
        // Glide keeps the original download in its disk cache (SOURCE). The abstract goes into the
        // view named for price, and the creation date is shown as given.
        Glide.with(context).load(items.get(position).getHeadPic()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(articleAndFashionViewHolder.headImage);
        articleAndFashionViewHolder.titleView.setText(items.get(position).getTitle());
        articleAndFashionViewHolder.priceView.setText(items.get(position).getAbstract());
        articleAndFashionViewHolder.timeView.setText(items.get(position).getCreateDate());
        return convertView;
    }

    /**
     * Caches one row's four child views so rebinding a recycled row skips the findViewById
     * lookups.
     */
    class ArticleAndFashionViewHolder {
        private ImageView headImage;
        private TextView titleView;
        private TextView priceView;
        private TextView timeView;

    }
}
