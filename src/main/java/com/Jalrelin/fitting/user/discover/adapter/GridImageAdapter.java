/*
 * Turns a list of picture entries into square ImageViews for a grid, loading each URL with Glide,
 * center-cropped over a placeholder. The static cell helper sizes and recycles the views, and
 * ImageGridAdapter and ImageGridAdapter2 reuse it, so a change to its sizing changes all three
 * grids.
 */
package com.Jalrelin.fitting.user.discover.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.discover.DiscoverStateBean;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The pictures of a profile post in a grid: square cells as wide as the column count lets them
 * (1, 2 or 3 columns). Taps are handled by the grid's owner.
 */
public class GridImageAdapter extends BaseAdapter {
    private Activity activity;
    private List<DiscoverStateBean.ObjectDataBean.ReturnObjectBean.ImgListBean> images;
    /**
     * Defaults to 3; setColumnCount does not redraw, so set it before the grid first asks for
     * views or refresh the grid afterwards.
     */
    private int columnCount = 3;

    public GridImageAdapter(Activity activity, List<DiscoverStateBean.ObjectDataBean.ReturnObjectBean.ImgListBean> images) {
        this.activity = activity;
        this.images = images;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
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
        ImageView imageView = cell(activity, convertView, columnCount);
        Glide.with(activity).load(images.get(position).getImgUrl() + "").placeholder(R.drawable.ic_defult6).centerCrop().into(imageView);
        return imageView;
    }

    /** A square picture cell, one column's width of the screen. */
    static ImageView cell(Activity activity, View convertView, int columnCount) {
        // A recycled view is reused only when it is already an ImageView; anything else is
        // replaced by a new one.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
        // Side length is the full screen width over the column count, with 0 or less raised to 1:
        // on a 1080-pixel screen, 3 columns give 360-pixel cells and 2 give 540; grid spacing and
        // padding are not subtracted.
        int side = activity.getResources().getDisplayMetrics().widthPixels / Math.max(columnCount, 1);
        // Children of AbsListView-based lists such as GridView are expected to carry
        // AbsListView.LayoutParams.
        imageView.setLayoutParams(new AbsListView.LayoutParams(side, side));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
