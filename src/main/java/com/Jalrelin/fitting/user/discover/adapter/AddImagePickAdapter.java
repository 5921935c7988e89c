/*
 * Shows a grid of picked images followed by one trailing add cell, with cells sized so three fit
 * across the window. The host owns the image list and listens for clicks, long clicks and data
 * changes. In edit mode, which the host toggles, each image shows a delete icon. A delete removes
 * the image from the held list in place, notifies the data listener and rebinds the whole grid.
 * Taps on the add cell are reported as position -1, so the host can tell them apart from image
 * taps.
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
import com.quarero.baselibrary.utils.UiUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class AddImagePickAdapter extends RecyclerView.Adapter {

    private Activity activity;
    /**
     * Stored by reference. The delete handler removes from this same object, so the list the
     * caller passed in shrinks as well.
     */
    private List<BaseDiscoverImageBean> imageList;
    private boolean pickerEnabled;
    private boolean editMode;
    private int maxCount = 9;
    private int selectedCount;

    private int itemSize;
    private String imageSuffix;

    public AddImagePickAdapter(Activity activity, List<BaseDiscoverImageBean> images) {
        this.activity = activity;
        this.imageList = images;
        // Cell edge in pixels: the window width minus three dim10 gaps and two dim20 margins,
        // divided by three. For example, 1080 px with dim10 = 30 and dim20 = 60 gives (1080 - 90 -
        // 120) / 3 = 290.
        itemSize = (UiUtils.getWindowWidth(activity) - (UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim10)) * 3 - (UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim20)) * 2) / 3;
        // Puts the same cell size into the resize suffix, so suffixed image URLs ask for images at
        // cell size.
        imageSuffix = String.format("?imageView2/2/w/%d/h/%d", itemSize, itemSize);
    }

    /**
     * Only stores the flag. Delete icons appear or disappear on the next bind.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public interface ImageItemClickListener {
        void onItemClick(View view, int position);
    }

    private ImageItemClickListener itemClickListener;

    public void setmItemOnClickListener(ImageItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ImageItemLongClickListener {
        void onItemLongClick();
    }

    private ImageItemLongClickListener itemLongClickListener;

    public void setOnItemLongClickListener(ImageItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public interface ImageDataChangedListener {
        void onDataChanged();
    }

    private ImageDataChangedListener dataChangedListener;

    public void setOnDataChangedListener(ImageDataChangedListener dataChangedListener) {
        this.dataChangedListener = dataChangedListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createImageViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindImageItem((ImageViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // The one extra slot after the images holds the add cell, so an empty list still shows a
        // single item.
        return imageList.size() + 1;
    }

    public void setImages(List<BaseDiscoverImageBean> images) {
        imageList = images;
        notifyDataSetChanged();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView photoView;
        private ImageView deleteView;
        private ImageView linkView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            photoView = (ImageView) itemView.findViewById(R.id.ds_photo_iv);
            deleteView = (ImageView) itemView.findViewById(R.id.ds_delete_iv);
            linkView = (ImageView) itemView.findViewById(R.id.ds_link_iv);
            // Forces the photo view to a square of itemSize. The cast requires the photo view's
            // layout params to be RelativeLayout params.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) photoView.getLayoutParams();
            params.height = itemSize;
            params.width = itemSize;
            photoView.setLayoutParams(params);
        }
    }

    public ImageViewHolder createImageViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(activity).inflate(R.layout.add_imagepick_item, parent, false));
    }

    public void bindImageItem(ImageViewHolder holder, final int position) {
        // Positions inside the list are images. The only other position, one past the end, is the
        // add cell.
        if (imageList.size() > 0 && position < imageList.size()) {
            holder.photoView.setVisibility(View.VISIBLE);
            // Category 1 images get the size suffix. Any other category loads the URL unchanged,
            // with an error drawable and no animation.
            if (imageList.get(position).getCategory() == 1) {
                Glide.with(activity).load(imageList.get(position).getImageUrl()+imageSuffix).placeholder(R.drawable.ic_defult6).centerCrop().into(holder.photoView);
            } else {
                Glide.with(activity).load(imageList.get(position).getImageUrl()).error(R.drawable.ic_defult6).placeholder(R.drawable.ic_defult6).centerCrop().dontAnimate().into(holder.photoView);
            }

            // The link badge shows only when the link name is neither null nor empty.
            if (imageList.get(position).getLinkName() != null && !imageList.get(position).getLinkName().equals("")) {
                holder.linkView.setVisibility(View.VISIBLE);
            } else {
                holder.linkView.setVisibility(View.GONE);
            }

            if (editMode) {
                holder.deleteView.setVisibility(View.VISIBLE);
            } else {
                holder.deleteView.setVisibility(View.GONE);
            }
        } else {
            // The add slot lands on position 9 only when the list already holds nine images; for
            // example, 9 images make a count of 10, so position 9 is the add slot. In that case
            // the cell is blanked instead of offering another add.
            if (position == 9) {
                holder.photoView.setVisibility(View.GONE);
                holder.deleteView.setVisibility(View.GONE);
            } else {
                // In every other case the add slot shows the add-picture drawable, with the delete
                // and link overlays hidden.
                holder.photoView.setImageResource(R.drawable.circle_dynamic_add_picture);
                holder.photoView.setVisibility(View.VISIBLE);
                holder.deleteView.setVisibility(View.GONE);
                holder.linkView.setVisibility(View.GONE);
            }
        }

        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Removes the image at the position captured at bind time. The full
                // notifyDataSetChanged below then rebinds every holder, so their captured
                // positions match the shorter list.
                imageList.remove(position);
                if (imageList.size() == 0) {
                    // Deleting the last image leaves edit mode, so the lone add cell is not shown
                    // in a delete state.
                    editMode = false;
                }
                // The data listener is told about the change before the grid refreshes, and it
                // must be set before any delete.
                dataChangedListener.onDataChanged();
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Only the add cell has a position equal to the list size, so it is reported as
                // -1. The empty-list check covers that same cell when position and size are both
                // 0.
                if (imageList.size() == 0 || position == imageList.size()) {
                    itemClickListener.onItemClick(v, -1);
                } else {
                    itemClickListener.onItemClick(v, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press reaches the listener only for real image cells. Returning true in
                // every case consumes the event, so no click follows a long press.
                if (position != 9 && imageList.size() > 0 && position < imageList.size()) {
                    itemLongClickListener.onItemLongClick();
                }
                return true;
            }
        });
    }
}
