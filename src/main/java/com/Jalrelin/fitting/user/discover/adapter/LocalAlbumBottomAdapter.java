/*
 * Shows picked album images as RecyclerView cells, each with a delete icon. Tapping the icon
 * reports the cell's position and image path through OnPathSelectedListener. The owner supplies
 * the images with setImages, which also triggers a redraw, and registers the listener. The adapter
 * itself never changes the list.
 */
package com.Jalrelin.fitting.user.discover.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.bean.ImageItem;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class LocalAlbumBottomAdapter extends RecyclerView.Adapter<LocalAlbumBottomAdapter.ViewHolder> {

    /**
     * Null until setImages runs, so the list must be set before the RecyclerView asks for
     * getItemCount.
     */
    private ArrayList<ImageItem> images;
    private Activity activity;
    private String sizeSuffix;
    private OnPathSelectedListener listener;

    public void setImages(ArrayList<ImageItem> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    public LocalAlbumBottomAdapter(Activity activity) {
        this.activity = activity;
        this.images = images;
        // The size suffix uses the same pixel value for width and height. For example, a 320 px
        // dimen gives "?imageView2/2/w/320/h/320".
        int sz = UserApplication.getAppContext().getResources()
                .getDimensionPixelSize(R.dimen.dim160);
        sizeSuffix = String.format("?imageView2/2/w/%d/h/%d", sz, sz);
    }

    public void setListener(OnPathSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.select_album_statu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Loads the local path center-cropped, with DiskCacheStrategy.ALL caching both the source
        // and the transformed result on disk.
        Glide.with(activity)
                .load(images.get(position).path)
                .placeholder(R.drawable.ic_defult6)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.photoView);

        // Tapping delete only forwards the position and path. Removing the item and calling
        // setImages again is up to the listener, which must be set before any tap.
        viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                listener.onPathSelected(position, images.get(position).path);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView photoView;
        private ImageView deleteView;

        public ViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.sas_iv);
            deleteView = itemView.findViewById(R.id.sas_delete_iv);
        }
    }

    /**
     * Callback for the delete icon; index is the adapter position captured when the cell was
     * bound.
     */
    public interface OnPathSelectedListener {
        void onPathSelected(int index, String path);
    }
}
