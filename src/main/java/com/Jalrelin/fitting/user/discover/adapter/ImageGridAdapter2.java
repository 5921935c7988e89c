/*
 * Supplies square, center-cropped picture cells for a topic post's grid, sized by
 * GridImageAdapter.cell from columnCount, which defaults to 3 and, unlike ImageGridAdapter, is
 * passed on without a cap. The picture list comes in through the constructor and has no setter, so
 * the grid shows whatever that list holds when it is next redrawn.
 */
package com.Jalrelin.fitting.user.discover.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.discover.CmsTopicBlogsBean;
import com.Jalrelin.fitting.user.entities.discover.ImgListBean;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The pictures of a topic post in a grid of 1, 2 or 3 columns; the post and its content type stay
 * with the grid for its owner.
 */
public class ImageGridAdapter2 extends BaseAdapter {
    private Activity activity;
    /**
     * Must not be null, since getCount reads its size directly.
     */
    private List<ImgListBean> images;
    private int columnCount = 3;
    private CmsTopicBlogsBean.ObjectDataBean.ReturnObjectBean blog;
    private String contentType;

    public ImageGridAdapter2(Activity activity, List<ImgListBean> images) {
        this.activity = activity;
        this.images = images;
    }

    /**
     * A value above 3 gives narrower cells, 4 columns making 270-pixel cells on a 1080-pixel
     * screen; the grid is not redrawn here.
     */
    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public void setBlog(CmsTopicBlogsBean.ObjectDataBean.ReturnObjectBean blog) {
        this.blog = blog;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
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
        ImageView imageView = GridImageAdapter.cell(activity, convertView, columnCount);
        Glide.with(activity).load(images.get(position).getImgUrl() + "").placeholder(R.drawable.ic_defult6).centerCrop().into(imageView);
        return imageView;
    }
}
