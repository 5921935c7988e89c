/*
 * Lays out a short preview of users who liked a blog post. Position 0 is an empty leading cell,
 * followed by up to three circular avatars that open PersonalCenterUI for their user. When more
 * than three users liked the post, a fifth cell at position 4 opens ZanList for the whole blog.
 * getItemCount and getItemViewType make the same more-than-three check, so the number of cells and
 * the type of each cell always agree.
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
import com.Jalrelin.fitting.user.entities.discover.GetCommentListBean;
import com.Jalrelin.fitting.user.mycritle.activity.ZanList;
import com.bumptech.glide.Glide;
import com.quarero.baselibrary.widget.CircleImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class AdapterSomeOneYouLIKEForCityX3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<GetCommentListBean.TagBean.TopLikeUsersBean> topLikeUsers = new ArrayList<>();
    private List<GetCommentListBean.TagBean.TopLikeUsersBean> previewUsers = new ArrayList<>();
    private Context context;
    private String blogGid;

    public AdapterSomeOneYouLIKEForCityX3(Context context, List<GetCommentListBean.TagBean.TopLikeUsersBean> topLikeUsers, String blogGid) {
        this.context = context;
        // Keeps the caller's list reference. Avatars are read from this list, not from
        // previewUsers.
        this.topLikeUsers = topLikeUsers;
        this.blogGid = blogGid;
        // Fills previewUsers with at most the first three users. For example, a list of 5
        // contributes indices 0, 1 and 2.
        if (topLikeUsers.size() > 3) {
            previewUsers.add(topLikeUsers.get(0));
            previewUsers.add(topLikeUsers.get(1));
            previewUsers.add(topLikeUsers.get(2));
        } else {
            previewUsers.addAll(topLikeUsers);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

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
            // Position 1 maps to user 0 because of the leading cell. Avatar cells only occur at
            // positions 1–3 when there are more than three users, so the index stays within 0–2.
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

                    // Opens the full like list by the blog's id, passed under the "BolgGid" extra,
                    // instead of passing the user list.
                    Intent intent = new Intent(context, ZanList.class);
                    intent.putExtra("BolgGid", blogGid);
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

    }

    @Override
    public int getItemCount() {

        // More than three users always gives 5 cells: the leading cell, three avatars and the more
        // cell. Otherwise the count is one cell per user plus the leading cell. For example, 2
        // users gives 3 cells, and an empty list gives just the leading cell.
        return topLikeUsers.size() > 3 ? 5 : topLikeUsers.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {

        if (topLikeUsers.size() > 3) {
            // With more than three users, position 0 is empty, positions 1–3 are avatars and
            // position 4 is the more cell. With three or fewer, every position after 0 is an
            // avatar.
            return position == 0 ? 0 : position == 4 ? 2 : 1;

        } else {

            return position == 0 ? 0 : 1;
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
