/*
 * Shows the pictures given to setData as square, center-cropped cells built by
 * GridImageAdapter.cell, with the column count taken from setImageCount and capped at three;
 * setData replaces the list and redraws.
 */
package com.Jalrelin.fitting.user.discover.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.discover.ImgListBean;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a post in its detail screen, in as many columns as there are pictures (three at
 * most). Taps are handled by the grid's owner.
 */
public class ImageGridAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Starts empty so the grid is blank before setData; the caller's list is kept, not copied.
     */
    private List<ImgListBean> images = new ArrayList<>();
    private int imageCount = 3;

    public ImageGridAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<ImgListBean> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    /**
     * Does not redraw by itself; calling it before setData lets the refresh in setData pick up the
     * new width.
     */
    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Capping at 3 makes 2 pictures fill two half-width columns (540 pixels each on a
        // 1080-pixel screen) while 5 pictures still use 360-pixel thirds; a count of 0 reaches
        // cell as 0 and becomes one column there.
        ImageView imageView = GridImageAdapter.cell(activity, convertView, Math.min(imageCount, 3));
        Glide.with(activity).load(images.get(position).getImgUrl() + "").placeholder(R.drawable.ic_defult6).centerCrop().into(imageView);
        return imageView;
    }
}
