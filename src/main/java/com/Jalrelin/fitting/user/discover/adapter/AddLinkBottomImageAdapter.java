/*
 * Shows thumbnails from an image list held by reference, marks selected entries with an overlay
 * and gives each one a delete icon. Selection comes from each bean's isSelect flag, which the host
 * sets before refreshing. The delete icon is the only view wired to the listener, and it reports
 * the tapped position.
 */
package com.Jalrelin.fitting.user.discover.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.entities.discover.BaseDiscoverImageBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class AddLinkBottomImageAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private List<BaseDiscoverImageBean> imageList;
    private String imageSuffix;

    public AddLinkBottomImageAdapter(Activity activity, List<BaseDiscoverImageBean> images) {
        this.activity = activity;
        this.imageList = images;
        // The resize suffix uses the dim160 pixel size for both sides. For example, dim160 = 320
        // px gives "?imageView2/2/w/320/h/320".
        imageSuffix = String.format("?imageView2/2/w/%d/h/%d",
                UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim160),
                UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim160));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBottomImageViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBottomImageItem((BottomImageViewHolder)holder,position);
    }

    @Override
    public int getItemCount() {
        // The count follows the held list exactly, with no extra cells.
        return imageList.size();
    }

    class BottomImageViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private ImageView deleteView;
        private RelativeLayout selectedBg;

        public BottomImageViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.sas_iv);
            deleteView = (ImageView) itemView.findViewById(R.id.sas_delete_iv);
            selectedBg = (RelativeLayout) itemView.findViewById(R.id.sas_iv_bg);
        }
    }

    /**
     * Receives delete-icon taps, so it must be set before any delete icon is tapped.
     */
    private BottomImageClickListener itemClickListener;

    public interface BottomImageClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(BottomImageClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public BottomImageViewHolder createBottomImageViewHolder(ViewGroup parent, int viewType) {
        return new BottomImageViewHolder(LayoutInflater.from(activity).inflate(R.layout.add_link_bottom_image_item, parent, false));
    }

    public void bindBottomImageItem(BottomImageViewHolder holder, final int position) {
        if (holder instanceof BottomImageViewHolder) {
            // Category 1 images get the size suffix and any other category loads the URL
            // unchanged. Both paths use a placeholder, centerCrop and DiskCacheStrategy.ALL.
            if (imageList.get(position).getCategory() == 1) {
                Glide.with(activity).load(imageList.get(position).getImageUrl()+imageSuffix).placeholder(R.drawable.ic_defult6).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView);
            } else {
                Glide.with(activity).load(imageList.get(position).getImageUrl()).placeholder(R.drawable.ic_defult6).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView);
            }
            // Both branches set the overlay's visibility, so a recycled holder does not keep the
            // previous entry's selection mark.
            if (imageList.get(position).isSelect()) {
                holder.selectedBg.setVisibility(View.VISIBLE);
            } else {
                holder.selectedBg.setVisibility(View.GONE);
            }
            // The tap only reports the position. Removing the image and refreshing are up to the
            // listener.
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    itemClickListener.onItemClick(position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
}
