/*
 * Shows one row per AlbumInfoBeanForAll, with its date and a strip of square thumbnails built anew
 * on each bind. A tap on a thumbnail passes that image's gid, the day's whole image list and the
 * tapped index to the listener. The owner supplies the days through setListData, which redraws the
 * list.
 */
package com.Jalrelin.fitting.user.userinfo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.userinfo.AlbumBean;
import com.Jalrelin.fitting.user.entities.userinfo.AlbumInfoBeanForAll;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The album by day: a date row, then that day's photos; a tap hands on the day's photos and the index.
 */
public class AlbumAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount is 0 until setListData is called.
     */
    private List<AlbumInfoBeanForAll> listData = new ArrayList<>();
    private OnItemClickListener mItemOnClickListener;

    public void setListData(List<AlbumInfoBeanForAll> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    public void setmItemOnClickListener(OnItemClickListener listener) {
        mItemOnClickListener = listener;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public AlbumInfoBeanForAll getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_day, parent, false);
        }
        final AlbumInfoBeanForAll day = listData.get(position);
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(day.getDate());
        LinearLayout photos = convertView.findViewById(R.id.ll_photos);
        // A recycled row still holds the previous day's thumbnails, so they are cleared before
        // adding this day's.
        photos.removeAllViews();
        // A day whose images are null shows only its date, with no thumbnails.
        final List<AlbumBean> images = day.getImages() == null ? new ArrayList<AlbumBean>() : day.getImages();
        // Width and height both come from the dim140 resource in pixels, which makes each
        // thumbnail square and center-cropped.
        int size = parent.getResources().getDimensionPixelSize(R.dimen.dim140);
        for (int i = 0; i < images.size(); i++) {
            // The loop counter changes, so a final copy fixes each thumbnail's own index for its
            // listener.
            final int index = i;
            ImageView image = new ImageView(parent.getContext());
            image.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(parent.getContext()).load(images.get(i).getImageUrl()).placeholder(R.drawable.ic_defult6).into(image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemOnClickListener != null) {
                        // For the third image of a day, this passes that image's gid, the full
                        // list and index 2.
                        mItemOnClickListener.onItemClick(images.get(index).getGid(), images, index);
                    }
                }
            });
            photos.addView(image);
        }
        return convertView;
    }

    public interface OnItemClickListener {
        void onItemClick(String gid, List<AlbumBean> data, int position);
    }
}
