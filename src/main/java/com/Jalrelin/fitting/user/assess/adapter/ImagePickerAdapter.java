/*
 * Shows a grid of picked photos backed by a list of ImageItem. While fewer than maxCount photos
 * are held, the grid ends in one extra add tile. getItemCount reserves the tile's slot, and
 * bindItem draws it as an upload placeholder at the last position; other positions load the item
 * path through Glide and show or hide the delete badge according to deleteMode. Photo taps,
 * delete-badge taps and photo long-presses all go to one OnItemActionListener with the current
 * adapter position, and the listener tells them apart by view id. addImage and addImages grow the
 * list, which may start as null, and redraw every cell.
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
import com.lzy.imagepicker.bean.ImageItem;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * ================================================
 * 功能: 图片选择添加图片
 * ================================================
 */

public class ImagePickerAdapter extends RecyclerView.Adapter {
    /**
     * Receives every tap and long-press; while null, taps do nothing and long-presses report
     * false.
     */
    private OnItemActionListener listener;
    /**
     * Upper bound that decides whether the add tile exists; once the list reaches it the tile
     * disappears.
     */
    private int maxCount = 9;
    /**
     * When true, every photo cell shows its delete badge; the add tile hides it whatever the mode.
     */
    private boolean deleteMode = false;
    private Context context;
    /**
     * May be null until the first addImages creates it; otherwise the caller's list is held and
     * changed in place.
     */
    private List<ImageItem> images;

    public ImagePickerAdapter(Context context, @Nullable List<ImageItem> images) {
        this.images = images;
        this.context = context;
    }

    /**
     * Redraws all cells so every delete badge flips at once.
     */
    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        notifyDataSetChanged();
    }

    public boolean isDeleteMode() {
        return deleteMode;
    }

    /**
     * Wraps the item in a one-element list so both add paths share addImages.
     */
    public void addImage(ImageItem imageItem) {
        List<ImageItem> imageItems = new ArrayList<>();
        imageItems.add(imageItem);
        addImages(imageItems);
    }

    /**
     * Not capped at maxCount; a list at or past it simply loses the add tile.
     */
    public void addImages(List<ImageItem> imageItems) {
        if (images == null) {
            images = new ArrayList<>();
        }
        images.addAll(imageItems);
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        return images;
    }

    /**
     * Every position, add tile included, uses this same cell layout; bindItem alone decides what
     * it shows.
     */
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_image_picker, null);
        return new BaseViewHolder(view);
    }

    public void bindItem(final BaseViewHolder holder, int position) {
        View v = holder.getView(R.id.iv_delete_photo);
        // The add tile is the last position while below maxCount, or the lone cell of a null list;
        // e.g. 3 photos give 4 cells with the tile at position 3, while 9 photos give 9 cells and
        // no tile.
        if (images == null || (getItemCount() - 1 == position && images.size() < maxCount)) {
            holder.setImageResource(R.id.iv_img, R.drawable.after_sale_upload_picture);
            v.setVisibility(View.GONE);
        } else {
            ImageItem item = images.get(position);
            ImageView imgView = holder.getView(R.id.iv_img);
            Glide.with(context).load(item.path)
                    .error(R.drawable.ic_defult6)
                    .placeholder(R.drawable.ic_defult6)
                    .into(imgView);
            // setGone shows the badge when deleteMode is true and removes it from layout
            // otherwise.
            holder.setGone(R.id.iv_delete_photo, deleteMode);
        }
        holder.getView(R.id.iv_img).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Position is read when the event fires, so a cell shifted by later changes
                // reports its current slot.
                return listener != null && listener.onItemLongClick(ImagePickerAdapter.this, v, holder.getAdapterPosition());
            }
        });

        // Badge and photo share onItemClick; the listener tells them apart by the view id.
        holder.getView(R.id.iv_delete_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(ImagePickerAdapter.this, v, holder.getAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.getView(R.id.iv_img).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(ImagePickerAdapter.this, v, holder.getAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


    }


    @Override
    public int getItemCount() {
        // One slot above the list size while below maxCount, for the add tile; a null list yields
        // just that tile.
        return images == null ? 1 : images.size() < maxCount ? images.size() + 1 : images.size();
    }


    /**
     * Sets the single listener for clicks as well as long-presses.
     */
    public void setOnItemLongClickListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * onItemLongClick's return value is handed back as the long-click result, true meaning
     * consumed.
     */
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
        // Safe cast only because onCreateViewHolder always builds a BaseViewHolder.
        bindItem((BaseViewHolder) holder, position);
    }
}
