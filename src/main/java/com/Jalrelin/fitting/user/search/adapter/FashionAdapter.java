/*
 * ListView adapter for fashion article search rows in public_item_1: head picture, title, abstract
 * and a meta line of source, read count, reply count and formatted creation date. Row views are
 * recycled through a view holder stored as the view tag. Unlike the other BaseAdapter lists here,
 * setItems notifies the list view, so a new list shows without an extra refresh call.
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
import com.Jalrelin.fitting.user.utils.DateFormats;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

/***
 * 时尚穿搭
 */

public class FashionAdapter extends BaseAdapter {
    /**
     * Starts empty so getCount is 0 before any data arrives. A null list passed to setItems makes
     * getCount throw.
     */
    private List<GetSearchArticleListBean.ReturnObjectBean> items = new ArrayList<>();
    private Context context;

    public FashionAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so later changes the caller makes
     * to that list appear on the next redraw.
     */
    public void setItems(List<GetSearchArticleListBean.ReturnObjectBean> items) {
        this.items = items;
        notifyDataSetChanged();//数据更新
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
        // Position doubles as the id, so ids are not stable when items change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FashionViewHolder fashionViewHolder = null;
        // Without a recycled view, the row is inflated and its four children are cached in a new
        // holder set as the tag. A recycled view returns its holder from the tag.
        if (convertView == null) {
            fashionViewHolder = new FashionViewHolder();
            convertView = View.inflate(context, R.layout.public_item_1, null);
            fashionViewHolder.headImage = (ImageView) convertView.findViewById(R.id.iv_head);
            fashionViewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            fashionViewHolder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
            fashionViewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(fashionViewHolder);
        } else {
            fashionViewHolder = (FashionViewHolder) convertView.getTag();

        }
        // Glide keeps the original download in its disk cache. The abstract fills the view named
        // for price.
        Glide.with(context).load(items.get(position).getHeadPic()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(fashionViewHolder.headImage);
        fashionViewHolder.titleView.setText(items.get(position).getTitle());
        fashionViewHolder.priceView.setText(items.get(position).getAbstract());
        // The meta line joins source, count with 阅读, count with 评论 and the DateFormats result with
        // spaces. For example, 120 reads and 3 replies show as 120阅读 and 3评论 between the source
        // and the date. A null source prints as null.
        String externalSource = items.get(position).getExternalSource();//来源
        int browseCount = items.get(position).getBrowseCount();//阅读
        int replyCount = items.get(position).getReplyCount();//回复
        String listTime = DateFormats.format(items.get(position).getCreateDate());//创建时间
        fashionViewHolder.timeView.setText(externalSource + "  " + browseCount + "阅读  " + replyCount + "评论   " + listTime);
        return convertView;
    }

    /**
     * Caches one row's four child views so rebinding skips findViewById.
     */
    class FashionViewHolder {
        private ImageView headImage;
        private TextView titleView;
        private TextView priceView;
        private TextView timeView;

    }
}
