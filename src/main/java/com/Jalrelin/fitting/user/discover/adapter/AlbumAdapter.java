/*
 * Fills a list with one row per album day. Each row gets its date and a freshly inflated cell for
 * every photo, so a recycled row is emptied and rebuilt on each bind. Selection is stored on the
 * AlbumBean objects themselves, so it survives scrolling, and the tick image is drawn from it. The
 * limit check casts the host to CloudAlbumUI to read the running total, and the
 * AlbumSelectListener hears each change so the host can update that total.
 */
package com.Jalrelin.fitting.user.discover.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.discover.activity.CloudAlbumUI;
import com.Jalrelin.fitting.user.entities.userinfo.AlbumBean;
import com.Jalrelin.fitting.user.entities.userinfo.AlbumInfoBeanForAll;
import com.bumptech.glide.Glide;
import com.quarero.baselibrary.dialog.WinToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The cloud album by day: each photo opens on tap, and its tick selects it (9 pictures at most,
 * counting those the post already has) or lets it go; the screen hears both.
 */
public class AlbumAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Starts empty so getCount works before setListData. setListData keeps the caller's list
     * rather than a copy, and the list must not be null because getCount reads its size.
     */
    private List<AlbumInfoBeanForAll> listData = new ArrayList<>();
    private AlbumClickListener mItemOnClickListener;
    private AlbumSelectListener albumSelectListener;

    public interface AlbumClickListener {
        void onItemClick(String tag, List<AlbumBean> albumList, int position);
    }

    public interface AlbumSelectListener {
        void onAlbumSelect(AlbumBean album);
    }

    public AlbumAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setListData(List<AlbumInfoBeanForAll> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    public void setmItemOnClickListener(AlbumClickListener listener) {
        this.mItemOnClickListener = listener;
    }

    public void setAlbumSelectListener(AlbumSelectListener listener) {
        this.albumSelectListener = listener;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.cloud_album_day, parent, false);
        }
        AlbumInfoBeanForAll day = listData.get(position);
        ((TextView) convertView.findViewById(R.id.album_date_tv)).setText(day.getDate());
        LinearLayout photos = convertView.findViewById(R.id.album_photos_ll);
        // A recycled row still holds the cells of the day it showed before, so they must be
        // cleared before this day's photos are added.
        photos.removeAllViews();
        // A day with null images shows its date and no photos.
        final List<AlbumBean> images = day.getImages() == null ? new ArrayList<AlbumBean>() : day.getImages();
        for (int i = 0; i < images.size(); i++) {
            // index and images are captured by the click listeners below, which run long after
            // this loop iteration ends.
            final int index = i;
            View cell = activity.getLayoutInflater().inflate(R.layout.cloud_album_photo, photos, false);
            final ImageView tick = cell.findViewById(R.id.album_select_iv);
            // Appending "" hands Glide a String even when the URL is null.
            Glide.with(activity).load(images.get(i).getImageUrl() + "").placeholder(R.drawable.ic_defult6)
                    .into((ImageView) cell.findViewById(R.id.album_photo_iv));
            tick.setImageResource(images.get(i).isSelect() ? R.drawable.login_icon_choice_pressed : R.drawable.login_icon_choice_normal);
            cell.findViewById(R.id.album_photo_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemOnClickListener != null) {
                        // Passes the photo's gid, the whole day's list and the index, so the
                        // receiver gets the tapped photo together with the rest of that day.
                        mItemOnClickListener.onItemClick(images.get(index).getGid(), images, index);
                    }
                }
            });
            tick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlbumBean album = images.get(index);
                    // Only a new selection is checked. If getTotalCount() returns 9, ticking
                    // another photo only shows the toast, while unticking a selected photo still
                    // works.
                    if (!album.isSelect() && ((CloudAlbumUI) activity).getTotalCount() >= 9) {
                        WinToast.toast(activity, "您最多只能选择9张图片");
                        return;
                    }
                    // The bean and the tick image change here before the listener runs, so the
                    // listener already sees the new state.
                    album.setSelect(!album.isSelect());
                    tick.setImageResource(album.isSelect() ? R.drawable.login_icon_choice_pressed : R.drawable.login_icon_choice_normal);
                    if (albumSelectListener != null) {
                        albumSelectListener.onAlbumSelect(album);
                    }
                }
            });
            photos.addView(cell);
        }
        return convertView;
    }
}
