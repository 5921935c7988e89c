/*
 * Lays out a strip of users who liked a post. getItemViewType decides each cell: position 0 is an
 * empty leading cell, the following cells are circular avatars, and a user list of seven yields
 * trailing small cells. Avatars open PersonalCenterUI for their user. A small cell opens
 * ZanListForCity with the kept user list. The constructor trims that list before any count or type
 * is computed, so getItemCount and getItemViewType never see more than seven users.
 */
package com.Jalrelin.fitting.user.ideacity.adapter;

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
import com.Jalrelin.fitting.user.ideacity.activity.ZanListForCity;
import com.bumptech.glide.Glide;
import com.quarero.baselibrary.widget.CircleImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdapterSomeOneYouLIKEForCity extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<GetCreativityCityBlogsBean.ObjectDataBean.ReturnObjectBean.TopLikeUsersBean> topLikeUsers=new ArrayList<>();
    private int offset;

    public AdapterSomeOneYouLIKEForCity(Context context, List<GetCreativityCityBlogsBean.ObjectDataBean.ReturnObjectBean.TopLikeUsersBean> topLikeUsers, int offset) {
        this.context = context;
        // Copies the incoming list so the trimming below does not change the caller's list.
        this.topLikeUsers = new ArrayList<>(topLikeUsers);
        this.offset=offset - 3;

        // Keeps only the first seven users by removing indices from the end down to 7. For
        // example, with 10 users it removes indices 9, 8 and 7, and no element shifts during the
        // loop.
        if (this.topLikeUsers.size() > 7) {
            for (int i = this.topLikeUsers.size() - 1; i >= 7; i--) {
                this.topLikeUsers.remove(i);
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // The view types come from getItemViewType, which only returns 0, 1 or 2.
        switch (viewType) {
            case 0:
                holder = new EmptyViewHolder(LayoutInflater.from(context).inflate(R.layout.personlistgridadapterx1, null));
                break;
            case 1:
                holder = new CircleHeadViewHolder(LayoutInflater.from(context).inflate(R.layout.personlistgridadapter, null));
                break;
            case 2:
                holder = new SmallHeadViewHolder(LayoutInflater.from(context).inflate(R.layout.personlistgridadapterx3, null));
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof CircleHeadViewHolder) {
            CircleHeadViewHolder circleHeadViewHolder = (CircleHeadViewHolder) holder;
            // Subtracts 1 because position 0 is the empty leading cell. Position 1 binds user 0.
            Glide.with(context).load(topLikeUsers.get(position - 1).getHeadUrl()).placeholder(R.drawable.icon_default_head_portrait).
                    into(circleHeadViewHolder.avatar);
            circleHeadViewHolder.avatar.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {

                    Intent intent = new Intent(context, PersonalCenterUI.class);
                    intent.putExtra("userGid", topLikeUsers.get(position - 1).getGid());
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else if (holder instanceof SmallHeadViewHolder) {

            ((SmallHeadViewHolder) holder).avatar.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {

                    Intent intent = new Intent(context, ZanListForCity.class);
                    // The field holds the ArrayList made in the constructor, so the cast succeeds.
                    // The opened screen receives at most seven users.
                    intent.putExtra("topLikeUsers", ((Serializable) topLikeUsers));
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

    }

    @Override
    public int getItemCount() {

        // Fewer than seven users gives one cell per user plus the leading cell. For example, 4
        // users gives 5 cells. Exactly seven gives 9 cells: positions 1–6 bind users 0–5 as
        // circles, and positions 7 and 8 both get type 2 from getItemViewType. An empty list gives
        // only the leading cell.
        return topLikeUsers.size() < 7 ? topLikeUsers.size() + 1 : topLikeUsers.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {

        if (topLikeUsers.size() < 7) {
            return position == 0 ? 0 : 1;
        } else {

            return position == 0 ? 0 : (position > 0 && position < 7 ? 1 : 2);
        }

    }

    private class CircleHeadViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatar;

        public CircleHeadViewHolder(View itemView) {
            super(itemView);

            avatar = (CircleImageView) itemView.findViewById(R.id.cv_headx1);

        }
    }

    private class SmallHeadViewHolder extends RecyclerView.ViewHolder {

        ImageView avatar;

        public SmallHeadViewHolder(View itemView) {
            super(itemView);

            avatar = (ImageView) itemView.findViewById(R.id.cv_head);

        }
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);

        }
    }
}
