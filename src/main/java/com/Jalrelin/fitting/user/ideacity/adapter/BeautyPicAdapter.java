/*
 * List adapter for beauty picture groups. Each row shows a group's title, the date part of its
 * send time and up to its first four pictures. Tapping a shown picture opens
 * zoomingPicActivityforcity1 on the whole group at that picture. Rows are recycled, so each bind
 * resets the text, visibility, image and click listener of all four slots.
 */
package com.Jalrelin.fitting.user.ideacity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.ideacity.GetCmsBeautyPicListBean;
import com.Jalrelin.fitting.user.ideacity.activity.zoomingPicActivityforcity1;
import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 城市美图组：标题、日期和前四张图，点图放大查看整组
 */
public class BeautyPicAdapter extends BaseAdapter {
    /**
     * Slot ids in display order; picture i goes into PICS[i], so pictures after the fourth are
     * seen only in the zoom viewer.
     */
    private static final int[] PICS = {R.id.img_beauty1, R.id.img_beauty2, R.id.img_beauty3, R.id.img_beauty4};
    private Activity activity;
    private List<GetCmsBeautyPicListBean.ObjectDataBean> beautyPics = new ArrayList<>();

    public BeautyPicAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * The list is kept as given, not copied.
     */
    public void setBeautyPics(List<GetCmsBeautyPicListBean.ObjectDataBean> beautyPics) {
        this.beautyPics = beautyPics;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return beautyPics.size();
    }

    @Override
    public Object getItem(int position) {
        return beautyPics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_beauty_pic, parent, false);
        }
        final GetCmsBeautyPicListBean.ObjectDataBean group = beautyPics.get(position);
        // Keeps the text before the first space; e.g. a send time "X Y" shows as "X". A null send
        // time shows as empty.
        final String time = group.getSendTime() == null ? "" : group.getSendTime().split(" ")[0];
        ((TextView) convertView.findViewById(R.id.tvmTitle)).setText(group.getTitle());
        ((TextView) convertView.findViewById(R.id.tvmCreatTime)).setText(time);
        final List<String> pics = group.getBeautyPicDetailList() == null ? new ArrayList<String>() : group.getBeautyPicDetailList();
        for (int i = 0; i < PICS.length; i++) {
            ImageView image = convertView.findViewById(PICS[i]);
            // INVISIBLE rather than GONE keeps the space of empty slots, so a group of two
            // pictures still lays out as four places.
            image.setVisibility(i < pics.size() ? View.VISIBLE : View.INVISIBLE);
            if (i >= pics.size()) {
                continue;
            }
            Glide.with(activity).load(pics.get(i)).placeholder(R.drawable.ic_defult).into(image);
            // The final copy of i lets each listener remember its own slot.
            final int index = i;
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, zoomingPicActivityforcity1.class);
                    // Copying into an ArrayList makes the extra Serializable whatever List type
                    // the bean returns. The viewer reads "imgs" by default and checks "poistion"
                    // first for the start page.
                    intent.putExtra("imgs", (Serializable) new ArrayList<>(pics));
                    intent.putExtra("poistion", index);
                    intent.putExtra("title", group.getTitle());
                    intent.putExtra("time", time);
                    activity.startActivity(intent);
                }
            });
        }
        return convertView;
    }
}
