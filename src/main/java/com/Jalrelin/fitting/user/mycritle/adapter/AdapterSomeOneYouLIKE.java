/*
 * Shows a compact strip for one blog: a header cell, then the avatars of up to 7 likers, then an
 * entry cell that opens ZanList, present only when there are more than 7 likers. getItemViewType
 * picks the cell kind from the position and the list size, and onCreateViewHolder builds one of
 * three holders for it. onBindViewHolder maps positions to likers with a one-slot offset for the
 * header. The constructor shortens the list it receives before any of this runs.
 */
package com.Jalrelin.fitting.user.mycritle.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.discover.activity.PersonalCenterUI;
import com.Jalrelin.fitting.user.entities.ideacity.GetCreativityCityBlogsBean;
import com.Jalrelin.fitting.user.mycritle.activity.ZanList;
import com.bumptech.glide.Glide;
import com.quarero.baselibrary.widget.CircleImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/** 点赞的人的数据adapter */
public class AdapterSomeOneYouLIKE extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private int spareInt;
    private String blogGid;
    private List<GetCreativityCityBlogsBean.ObjectDataBean.ReturnObjectBean.TopLikeUsersBean> likeUsers = new ArrayList<>();

    /**
     * The list is kept by reference, so the trim below also shortens the caller's list.
     */
    public AdapterSomeOneYouLIKE(Context context, List<GetCreativityCityBlogsBean.ObjectDataBean.ReturnObjectBean.TopLikeUsersBean> likeUsers,String blogGid) {
        this.context=context;
        this.likeUsers=likeUsers;
        this.blogGid=blogGid;
        // Entries from index 8 upward are removed, keeping 8 so the later "more than 7" checks
        // still hold. Example: 10 likers lose indices 9 and 8, leaving 8, and the strip shows 7
        // avatars plus the entry cell.
        if (likeUsers.size()>7){
            for (int i=likeUsers.size()-1;i>=8;i--){
                likeUsers.remove(i);
            }
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns 1, 2 or 3, so one of the cases always sets the holder.
        RecyclerView.ViewHolder holder=null;
        switch (viewType)
        {
            case 1:
                holder =new HeaderViewHolder(LayoutInflater.from(context).inflate(
                        R.layout.personlistgridadapterx1, null));
                break;
            case 2:
                holder =new HeadViewHolder(LayoutInflater.from(context).inflate(
                        R.layout.personlistgridadapter, null));
                break;
            case 3:
                holder =new ZanEntryViewHolder(LayoutInflater.from(context).inflate(
                        R.layout.personlistgridadapterx3, null));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HeadViewHolder){
            // Position 0 is the header, so avatar position p shows liker p-1. For example,
            // position 1 shows the first liker.
            Glide.with(context)
                    .load(likeUsers.get(position-1).getHeadUrl())
                    .placeholder(R.drawable.icon_default_head_portrait)
                    .into(((HeadViewHolder) holder).avatar);
            ((HeadViewHolder) holder).avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    Intent intent =new Intent(context,PersonalCenterUI.class);
                    intent.putExtra("userGid",likeUsers.get(position-1).getGid());
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        if (holder instanceof ZanEntryViewHolder){
            ((ZanEntryViewHolder) holder).addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Intent intent =new Intent(context, ZanList.class);
                    // The extra key "BolgGid" is the key ZanList reads to learn which blog's
                    // likers to load.
                    intent.putExtra("BolgGid",blogGid);
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count is the header plus every liker when there are 7 or fewer; with over 7 it is
        // the header, 7 avatars and one entry. For example, 5 likers give 6 items.
        return likeUsers.size()>7?9:likeUsers.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 8 kept likers: position 0 is the header (1), positions 1 to 7 are avatars (2), and
        // position 8 is the entry cell (3). With 5 likers: position 0 is the header and positions
        // 1 to 5 are avatars.
        if (likeUsers.size()>7){
            if (position==0){
                return 1;
            }
            else if (position>0&&position<=7){
                return 2;
            }else {
                return 3;
            }
        }else if (position==0){
            return 1;
        }
        else {
            return 2;
        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class HeadViewHolder extends RecyclerView.ViewHolder{
        CircleImageView avatar;
        public HeadViewHolder(View itemView) {
            super(itemView);
            avatar=(CircleImageView) itemView.findViewById(R.id.cv_headx1);
        }
    }

    private class ZanEntryViewHolder extends RecyclerView.ViewHolder{
        ImageView addButton;
        public ZanEntryViewHolder(View itemView) {
            super(itemView);
            addButton=(ImageView) itemView.findViewById(R.id.cv_head);
        }
    }
    }
