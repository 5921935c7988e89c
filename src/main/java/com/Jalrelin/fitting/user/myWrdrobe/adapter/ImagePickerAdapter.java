/*
 * Shows a RecyclerView grid of picked photos for a refund screen, with a trailing "add" tile while
 * fewer than maxCount images are held. setItems copies the images and appends a blank ImageItem as
 * that tile, recording the choice in hasAddButton, which getSelectedItems and each holder's bind
 * read to treat the last slot as a placeholder. Photos are drawn through the ImagePicker
 * singleton's image loader. Item taps reach onItemClick3 with -1 for the add tile, and delete taps
 * reach the delete listener with the bound index.
 */
package com.Jalrelin.fitting.user.myWrdrobe.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private Context context;
    private List<ImageItem> items;
    private boolean hasAddButton;
    private int maxCount;

    private DeleteClickListener deleteClickListener;
    private ItemClickListener itemClickListener;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPicViewHolder((SelectedPicViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPicViewHolder(parent, viewType);
    }

    public void setOnItemClickListener(ItemClickListener l) {
        this.itemClickListener = l;
    }

    /**
     * Works on a copy of the given list. With maxCount 3 and two images, a placeholder is
     * appended, giving three items; with three images none is added.
     */
    public void setItems(List<ImageItem> list) {
        this.items = new ArrayList<>(list);
        // below the limit, a trailing placeholder item acts as the "add" button
        if (getItemCount() < maxCount) {
            this.items.add(new ImageItem());
            hasAddButton = true;
        } else {
            hasAddButton = false;
        }
        notifyDataSetChanged();
    }

    public List<ImageItem> getSelectedItems() {
        // Returns a copy without the placeholder when one exists; otherwise it returns the
        // internal list itself.
        return hasAddButton ? new ArrayList<>(items.subList(0, items.size() - 1)) : items;
    }

    public ImagePickerAdapter(Context context, List<ImageItem> items, int maxCount) {
        this.context = context;
        // Set before setItems, which needs maxCount to decide whether to append the add tile.
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(context);
        setItems(items);
    }

    public SelectedPicViewHolder createPicViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.refund_grid_photo, parent, false);
        return new SelectedPicViewHolder(view);
    }

    public void bindPicViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * -1 marks the add tile and any other value is the photo's index; onClick forwards
         * whichever value the last bind stored.
         */
        private int position;
        private ImageView imageView, deleteButton;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.item_grida_image);
            deleteButton = (ImageView) itemView.findViewById(R.id.iv_delete_photo);
        }

        public void bind(final int index) {
            itemView.setOnClickListener(this);

            final ImageItem item = items.get(index);
            // The placeholder exists only while hasAddButton is true and is always the final item,
            // so only that slot gets the evidence drawable and no delete icon.
            if (hasAddButton && index == getItemCount() - 1) {
                imageView.setImageResource(R.drawable.evidence);
                deleteButton.setVisibility(View.GONE);
                position = -1;
            } else {
                // The cast requires context to be an Activity.
                ImagePicker.getInstance().getImageLoader().displayImage((Activity) context, item.path, imageView, 0, 0);
                deleteButton.setVisibility(View.VISIBLE);
                position = index;
            }
            // Bound to the index captured at bind time; deleteClickListener must be set before a
            // delete tap, as it is called without a null check.
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    deleteClickListener.onDeleteClick(v, index);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick3(v, position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    public interface DeleteClickListener {
        void onDeleteClick(View view, int position);
    }

    public void setmItemOnClickListener(DeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    public interface ItemClickListener {
        void onItemClick3(View view, int position);
    }

}
