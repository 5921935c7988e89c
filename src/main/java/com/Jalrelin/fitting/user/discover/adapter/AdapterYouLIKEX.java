/*
 * Shows up to four likers of one blog as a row of avatars. The constructor trims the blog's own
 * top-liker list in place, so the blog object itself holds at most four afterwards. Position 0 is
 * a placeholder and avatars follow it. A "more" item at position 5 appears only when exactly four
 * remain and opens ZanList with the blog's gid. Avatar taps open PersonalCenterUI with the user's
 * gid.
 */
package com.Jalrelin.fitting.user.discover.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.discover.activity.PersonalCenterUI;
import com.Jalrelin.fitting.user.entities.discover.DiscoverStateBean;
import com.Jalrelin.fitting.user.mycritle.activity.ZanList;
import com.bumptech.glide.Glide;
import com.quarero.baselibrary.widget.CircleImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 显示用户列表
 */
public class AdapterYouLIKEX extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<DiscoverStateBean.ObjectDataBean.ReturnObjectBean.TopLikeUsersBean> topUsers = new ArrayList<>();
    /**
     * Kept so the "more" click can read the blog's gid.
     */
    private DiscoverStateBean.ObjectDataBean.ReturnObjectBean blog;

    public AdapterYouLIKEX(Context context, DiscoverStateBean.ObjectDataBean.ReturnObjectBean blog) {//用户头像列表展示（包含显示更多）
        this.context = context;
        this.blog = blog;
        this.topUsers = blog.getTopLikeUsers();
        // Removes from the tail of the list returned by getTopLikeUsers, changing the blog's data
        // for every other holder of that list. For example, 6 likers lose indexes 5 and 4.
        if (topUsers.size() > 4) {
            for (int i = topUsers.size() - 1; i >= 4; i--) {
                topUsers.remove(i);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1://占位布局
                return new PlaceholderViewHolder(LayoutInflater.from(context).inflate(R.layout.personlistgridadapterx1, null));
            case 2://用户头像
                return new HeadViewHolder(LayoutInflater.from(context).inflate(R.layout.personlistgridadapter, null));
            case 3://更多按钮
                return new ZanViewHolder(LayoutInflater.from(context).inflate(R.layout.personlistgridadapterx3, null));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HeadViewHolder) {//用户头像加载
            HeadViewHolder h = (HeadViewHolder) holder;
            // position - 1 skips the placeholder, so position 1 maps to topUsers[0].
            Glide.with(context).load(topUsers.get(position - 1).getHeadUrl())
                    .placeholder(R.drawable.icon_default_head_portrait)
                    .into(h.image);
            h.image.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonalCenterUI.class);
                    intent.putExtra("userGid",topUsers.get(position - 1).getGid());
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        if (holder instanceof ZanViewHolder) {
            ZanViewHolder h = (ZanViewHolder) holder;
            h.image.setOnClickListener(new View.OnClickListener() {//更多按钮的点击打开赞列表
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Intent intent = new Intent(context, ZanList.class);
                    intent.putExtra("BolgGid", blog.getGid());
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {//判断列表长度，等于4则额外加1
        // Four likers give 6 items; two give 3 items (placeholder plus 2 avatars).
        return topUsers.size() == 4 ? topUsers.size() + 2: topUsers.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if(topUsers.size() == 4){
            // With four avatars at 1 to 4, position 5 is the "more" button.
            return position == 0 ? 1 : position == 5 ? 3 : 2;
        }else {
            return position == 0 ? 1 : 2;
        }

    }

    private class PlaceholderViewHolder extends RecyclerView.ViewHolder { //占位ViewHolder
        public PlaceholderViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class HeadViewHolder extends RecyclerView.ViewHolder { //用户头像列表页面的ViewHolder
        CircleImageView image;

        public HeadViewHolder(View itemView) {
            super(itemView);
            image = (CircleImageView) itemView.findViewById(R.id.cv_headx1);

        }
    }

    private class ZanViewHolder extends RecyclerView.ViewHolder { //显示更多布局的ViewHolder
        ImageView image;

        public ZanViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.cv_head);

        }
    }
}
