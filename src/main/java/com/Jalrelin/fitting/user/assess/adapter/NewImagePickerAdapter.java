/*
 * Shows the photos chosen for a comment as a grid of plain path strings, ending in an add tile
 * while fewer than maxCount paths are held. getItemCount adds the tile's slot, and bindItem draws
 * it with the add-picture drawable at the last position, while other cells load their path through
 * Glide and toggle the delete badge with deleteMode. All taps and long-presses go to one
 * OnItemActionListener with the live adapter position, and the listener separates badge from photo
 * by view id. The path list may start null and is created by the first addImages; otherwise it is
 * the caller's own list, changed in place.
 */
package com.Jalrelin.fitting.user.assess.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * ================================================
 * 功能: 评论时选择图片
 * ================================================
 */

public class NewImagePickerAdapter extends RecyclerView.Adapter {
    /**
     * Single receiver for clicks and long-presses; null makes long-presses return false and taps
     * do nothing.
     */
    private OnItemActionListener listener;
    /**
     * Photo limit; the add tile exists only while the list is shorter.
     */
    private int maxCount = 9;
    /**
     * Shared by every photo cell; toggled as a whole by setDeleteMode.
     */
    private boolean deleteMode = false;
    private Context context;
    /**
     * Held without copying, so additions here also appear in the list the caller passed in.
     */
    private List<String> images;

    public NewImagePickerAdapter(Context context, @Nullable List<String> images) {
        this.images = images;
        this.context = context;
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        // Full redraw, since every photo cell's badge depends on this flag.
        notifyDataSetChanged();
    }

    public boolean isDeleteMode() {
        return deleteMode;
    }

    /**
     * Funnels the single path through addImages so null handling lives in one place.
     */
    public void addImage(String path) {
        List<String> path_list = new ArrayList<>();
        path_list.add(path);
        addImages(path_list);
    }

    /**
     * Adds without a maxCount check; at or above the limit getItemCount just drops the add tile.
     */
    public void addImages(List<String> paths) {
        if (images == null) {
            images = new ArrayList<>();
        }
        images.addAll(paths);
        notifyDataSetChanged();
    }

    public List<String> getImages() {
        return images;
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_image_picker, null);
        return new BaseViewHolder(view);
    }

    public void bindItem(final BaseViewHolder holder, int position) {
        View v = holder.getView(R.id.iv_delete_photo);
        // Last position below maxCount, or the only cell of a null list, is the add tile; e.g. 5
        // paths give 6 cells and position 5 becomes the tile.
        if (images == null || (getItemCount() - 1 == position && images.size() < maxCount)) {
            holder.setImageResource(R.id.iv_img, R.drawable.circle_dynamic_add_picture);
            v.setVisibility(View.GONE);
        } else {
            // Safe index because the add tile, the only position past the list end, was taken by
            // the branch above.
            String item = images.get(position);
            ImageView imgView = holder.getView(R.id.iv_img);
            Glide.with(context).load(item)
                    .error(R.drawable.ic_defult6)
                    .placeholder(R.drawable.ic_defult6)
                    .into(imgView);
            // Badge visible when deleteMode is true, removed from layout when false.
            holder.setGone(R.id.iv_delete_photo, deleteMode);
        }
        holder.getView(R.id.iv_img).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // getAdapterPosition is read at event time, not captured at bind time.
                return listener != null && listener.onItemLongClick(NewImagePickerAdapter.this, v, holder.getAdapterPosition());
            }
        });

        // Routed to onItemClick like a photo tap; the badge's view id is what marks it as a
        // delete.
        holder.getView(R.id.iv_delete_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(NewImagePickerAdapter.this, v, holder.getAdapterPosition());
                }
                // Click is reported to the Sensors Data analytics SDK after the listener has run.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.getView(R.id.iv_img).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(NewImagePickerAdapter.this, v, holder.getAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


    }


    @Override
    public int getItemCount() {
        // Example: null gives 1, 4 paths give 5, 9 paths give 9.
        return images == null ? 1 : images.size() < maxCount ? images.size() + 1 : images.size();
    }


    /**
     * Despite the name, installs the listener for both clicks and long-presses.
     */
    public void setOnItemLongClickListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public interface OnItemActionListener {
        boolean onItemLongClick(RecyclerView.Adapter parent, View view, int position);

        void onItemClick(RecyclerView.Adapter parent, View view, int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Cast holds because createItemViewHolder only returns BaseViewHolder.
        bindItem((BaseViewHolder) holder, position);
    }
}
