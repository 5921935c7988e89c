/*
 * Shows album images, each with a delete button, and hands delete taps to an AlbumDeleteListener
 * set by the owner. Images load through Glide with a size suffix built from the dim160 dimension.
 * The adapter never removes items itself; removal and refresh are left to the listener and
 * setAlbums.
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
import com.Jalrelin.fitting.user.entities.userinfo.AlbumBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class SelectAlbumStatuAdapter extends RecyclerView.Adapter {
    private List<AlbumBean> albums;
    private Activity activity;
    private String imageSuffix;

    public SelectAlbumStatuAdapter(Activity activity, List<AlbumBean> albums) {
        this.activity = activity;
        this.albums = albums;
        // Width and height both use dim160 in pixels; at 320 px the suffix is
        // ?imageView2/2/w/320/h/320.
        imageSuffix = String.format("?imageView2/2/w/%d/h/%d", UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim160),
                UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim160));
    }

    /**
     * Receives the bind-time position of the row whose delete button was tapped.
     */
    public interface AlbumDeleteListener {
        void onItemDelete(int position);
    }

    private AlbumDeleteListener listener;

    public void setListener(AlbumDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    public ViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.select_album_statu_item, viewGroup, false));
    }

    /**
     * Swaps the list reference without notifying the RecyclerView, so the caller refreshes the
     * list.
     */
    public void setAlbums(List<AlbumBean> albums) {
        this.albums = albums;
    }

    public void bindItem(ViewHolder holder, final int position) {

        // DiskCacheStrategy.ALL keeps both the source image and the resized result in the disk
        // cache.
        Glide.with(activity)
                .load(albums.get(position).getImageUrl() + imageSuffix)
                .placeholder(R.drawable.ic_defult6)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL) //图片保存策略
                .into(holder.imageView);

        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // listener is called without a null check, so setListener must run before any
                // delete tap; the position passed is the one captured at bind time.
                listener.onItemDelete(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    @Override
    public int getItemCount() {
        // albums must be non-null, since its size is read directly.
        return albums.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private ImageView deleteView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.sas_iv);
            deleteView = (ImageView) itemView.findViewById(R.id.sas_delete_iv);
        }
    }
}
