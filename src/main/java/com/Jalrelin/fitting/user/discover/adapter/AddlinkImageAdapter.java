/*
 * Shows each image with a caption for its attached link, or a prompt to add one when no link name
 * is set. Tapping a row reports its position to the LinkImageClickListener. The list is held by
 * reference, so the host changes the beans and refreshes the adapter.
 */
package com.Jalrelin.fitting.user.discover.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.discover.BaseDiscoverImageBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class AddlinkImageAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private List<BaseDiscoverImageBean> imageList;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLinkImageViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindLinkImageItem((LinkImageViewHolder)holder,position);
    }

    @Override
    public int getItemCount() {
        // The count matches the list exactly, with one row per image.
        return imageList.size();
    }

    class LinkImageViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView nameView;
        private RelativeLayout rootLayout;

        public LinkImageViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.add_link_ig_iv);
            nameView = (TextView) itemView.findViewById(R.id.add_link_name_tv);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.add_link_rl);
        }
    }

    private LinkImageClickListener itemClickListener;

    public interface LinkImageClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(LinkImageClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public AddlinkImageAdapter(Activity activity, List<BaseDiscoverImageBean> images) {
        this.activity = activity;
        this.imageList = images;
    }

    public LinkImageViewHolder createLinkImageViewHolder(ViewGroup parent, int viewType) {
        return new LinkImageViewHolder(LayoutInflater.from(activity).inflate(R.layout.add_link_image_item, parent, false));
    }

    public void bindLinkImageItem(LinkImageViewHolder holder, final int position) {
        if (holder instanceof LinkImageViewHolder) {
            // Loads the URL without a size suffix. DiskCacheStrategy.RESULT caches only the
            // transformed image, and bg_shoping shows on failure.
            Glide.with(activity).load(imageList.get(position).getImageUrl()).diskCacheStrategy(DiskCacheStrategy.RESULT).error(R.drawable.bg_shoping).dontAnimate().into(( holder).imageView);
            ( holder).nameView.setSelected(true);
            // A null or empty link name shows the prompt text. Otherwise the caption is the type,
            // then ": ", then the name, so type "A" with name "B" gives "A: B".
            if (imageList.get(position).getLinkName() != null && !imageList.get(position).getLinkName().equals("")) {
                ( holder).nameView.setText(imageList.get(position).getLinkType() + ": " + imageList.get(position).getLinkName());
            } else {
                ( holder).nameView.setText("点击添加店铺或商品链接");
            }
            ( holder).rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The root layout takes the tap and reports the position captured when the row
                    // was bound.
                    itemClickListener.onItemClick(position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
}
