/*
 * Drives an album grid where each square thumbnail can be toggled as selected, and tapping the
 * cell opens DragPicturesUI with its path. The selection look is read from the ImagePicker's
 * selected list captured at construction. The limit check adds selectedCount, set from outside, to
 * the picker's current count. Each toggle is reported through OnSelectChangedListener; the adapter
 * only updates the cell's look, so keeping the picker's list in step is left to the listener. The
 * thumbnail side is computed once and applied to every new holder.
 */
package com.Jalrelin.fitting.user.discover.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.brand.activity.DragPicturesUI;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.utils.UiUtils;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ImagePicker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class LocalAlbumUIAdapter extends RecyclerView.Adapter<LocalAlbumUIAdapter.ViewHolder> {

    private ArrayList<ImageItem> images;
    private ArrayList<ImageItem> selectedImages;
    private Activity activity;
    private String sizeSuffix;
    private OnSelectChangedListener listener;
    /**
     * Count of images chosen elsewhere, added to the picker's count when checking the nine-image
     * limit.
     */
    private int selectedCount;
    /**
     * Square cell side in pixels, shared by the photo and the dark overlay label.
     */
    private int thumbSize;

    private ImagePicker picker;

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    /**
     * Null or empty input becomes a fresh empty list, so getItemCount and binding never see null.
     */
    public void setImages(ArrayList<ImageItem> images) {
        if (images == null || images.size() == 0)
            this.images = new ArrayList<>();
        else
            this.images = images;
        notifyDataSetChanged();
    }

    public ArrayList<ImageItem> getImages(){
        return images;
    }

    public LocalAlbumUIAdapter(Activity activity, ImagePicker pickers) {
        this.activity = activity;
        // Splits the window width, minus one dimen, into four columns. For example, a 1080 px
        // window and a 12 px dimen give (1080 - 12) / 4 = 267 px. The suffix string reuses that
        // side for both width and height.
        thumbSize = (UiUtils.getWindowWidth(activity) - UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim6)) / 4;
        sizeSuffix = String.format("?imageView2/2/w/%d/h/%d", thumbSize, thumbSize);
        this.picker = pickers;
        // Read once here for drawing the selection state. The limit check in the click handler
        // calls picker.getSelectedImages() again.
        selectedImages = picker.getSelectedImages();
    }

    public void setListener(OnSelectChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.local_album_items, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            // Resets the cell to the unselected look first because holders are reused. Without
            // this, a recycled cell would keep a previous image's check and overlay.
            holder.selectView.setVisibility(View.VISIBLE);
            holder.contentLayout.setVisibility(View.GONE);
            holder.selectView.setImageResource(R.drawable.shopping_cart_iocn_choice_normal);
            holder.labelView.setVisibility(View.GONE);
            // Matches this image's path against the captured selected list. On the first hit it
            // shows the pressed check plus a black overlay at alpha 130 of 255.
            for (int i = 0; i < selectedImages.size(); i++) {
                if (images.get(position).path.equals(selectedImages.get(i).path)) {
                    holder.selectView.setImageResource(R.drawable.shopping_cart_iocn_choice__pressed);
                    holder.labelView.setBackground(new ColorDrawable(Color.BLACK));
                    holder.labelView.getBackground().setAlpha(130);
                    holder.labelView.setVisibility(View.VISIBLE);
                    break;
                }
            }

            Glide.with(activity)
                    .load(images.get(position).path)
                    .placeholder(R.drawable.ic_defult6)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.photoView);

            holder.selectView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    boolean isSelected = false;
                    // An already-selected image is unticked without any limit check; a new one is
                    // accepted only while the total stays under nine.
                    if (!isSelected(images.get(position).path)) {
                        // at most 9 images in total
                        if (selectedCount + picker.getSelectedImages().size() < 9) {
                            // Example: selectedCount 3 with 5 in the picker gives 8, so the tick
                            // is drawn. With 6 in the picker the sum is 9, and the else branch
                            // leaves the cell unchanged.
                            holder.selectView.setImageResource(R.drawable.shopping_cart_iocn_choice__pressed);
                            holder.labelView.setBackground(new ColorDrawable(Color.BLACK));
                            holder.labelView.getBackground().setAlpha(130);
                            holder.labelView.setVisibility(View.VISIBLE);
                            isSelected = true;
                        } else {
                            // At the limit nothing changes on screen, but the listener below still
                            // receives selected=false for this position.
                            isSelected = false;
                        }
                    } else {
                        holder.selectView.setImageResource(R.drawable.shopping_cart_iocn_choice_normal);
                        holder.labelView.setVisibility(View.GONE);
                        isSelected = false;
                    }
                    // Reached on every branch, so a refused add and a real untick both arrive as
                    // selected=false.
                    listener.onSelectChanged(position, isSelected, images.get(position));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Tapping the cell's frame opens DragPicturesUI with this image's path under the
            // img_url key.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    Intent intent = new Intent(activity, DragPicturesUI.class);
                    intent.putExtra("img_url", images.get(position).path);
                    activity.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    /**
     * Compares paths one by one against the list captured in the constructor; returns false when
     * that list is empty.
     */
    private boolean isSelected(String url) {
        boolean isSelected = false;
        for (int i = 0; i < selectedImages.size(); i++) {
            if (url.equals(selectedImages.get(i).path)) {
                isSelected = true;
                break;
            }
        }
        return isSelected;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView photoView;
        private ImageView selectView;
        private LinearLayout contentLayout;
        private TextView labelView;
        private FrameLayout itemLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.item_album_img);
            selectView = itemView.findViewById(R.id.select_iv);
            contentLayout = itemView.findViewById(R.id.my_user_head_ll);
            labelView = itemView.findViewById(R.id.tv_dg_item);
            itemLayout = itemView.findViewById(R.id.lai_rl);

            // Forces the overlay label and the photo to the computed square, so every cell matches
            // the four-column width. thumbSize is already set in the constructor before any holder
            // is created.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) labelView.getLayoutParams();
            params.height = thumbSize;
            params.width = thumbSize;
            labelView.setLayoutParams(params);

            FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) photoView.getLayoutParams();
            params2.height = thumbSize;
            params2.width = thumbSize;
            photoView.setLayoutParams(params2);
        }
    }

    /**
     * position and imageItem identify the toggled cell; selected is true only when a new image was
     * accepted under the limit.
     */
    public interface OnSelectChangedListener {
        void onSelectChanged(int position, boolean selected, ImageItem imageItem);
    }
}
