/*
 * Shows the likers of one blog from a list as a row of avatars. The constructor takes the blog at
 * the given index and keeps at most its first eight top-liked users in shownUsers. Position 0 is
 * always a placeholder, and positions 1 to n hold the avatars. When exactly eight are shown, a
 * "more" item follows at position 9. getItemCount, getItemViewType and onBindViewHolder all rely
 * on this layout, so a change to one must be matched in the others.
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
import com.Jalrelin.fitting.user.entities.discover.BlogAndRecommendCustomerBean;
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
public class AdapterSomeOneYouLIKEfordiscover extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Full liker list of the chosen blog; it is read only in the constructor.
     */
    private List<BlogAndRecommendCustomerBean.ObjectDataBean.ReturnObjectBean.TopLikeUsersBean> topUsers = new ArrayList<>();
    /**
     * What the row actually displays, capped at eight entries.
     */
    private List<BlogAndRecommendCustomerBean.ObjectDataBean.ReturnObjectBean.TopLikeUsersBean> shownUsers = new ArrayList<>();
    /**
     * Kept so the "more" click can read the blog's gid later.
     */
    private int blogIndex;
    private List<BlogAndRecommendCustomerBean.ObjectDataBean.ReturnObjectBean> blogs = new ArrayList<>();

    public AdapterSomeOneYouLIKEfordiscover(Context context, List<BlogAndRecommendCustomerBean.ObjectDataBean.ReturnObjectBean> blogs, int index) {//用户头像列表展示（包含显示更多）
        this.context = context;
        this.blogs = blogs;
        this.topUsers = blogs.get(index).getTopLikeUsers();
        blogIndex = index;
        // With more than eight likers, the first eight are copied into a new list. Otherwise
        // shownUsers becomes the blog's own list object, so later changes to that list show
        // through. For example, 12 likers show 8 plus "more"; 5 likers show 5 with no "more".
        if (topUsers.size() > 8) {
            for (int i = 0; i < 8; i++) {
                shownUsers.add(topUsers.get(i));
            }
        } else {
            shownUsers = topUsers;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The types come from getItemViewType: 1 is the placeholder, 2 an avatar and 3 the "more"
        // button; any other value returns null.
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
            // The index is shifted by one because position 0 is the placeholder, so position 1
            // shows shownUsers[0].
            Glide.with(context).load(shownUsers.get(position - 1).getHeadUrl())
                    .placeholder(R.drawable.icon_default_head_portrait)
                    .into(h.image);
            h.image.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonalCenterUI.class);
                    // position is the value captured when the row was bound.
                    intent.putExtra("userGid", shownUsers.get(position - 1).getGid());
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else if (holder instanceof  ZanViewHolder) {
            ZanViewHolder h = (ZanViewHolder) holder;
            h.image.setOnClickListener(new View.OnClickListener() {//更多按钮的点击打开赞列表
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Intent intent = new Intent(context, ZanList.class);
                    intent.putExtra("BolgGid", blogs.get(blogIndex).getGid());
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {//判断列表长度，等于8则额外加1
        // Count is the avatars plus the placeholder, plus one more for the "more" item when eight
        // are shown: 8 gives 10, 5 gives 6, 0 gives 1.
        return shownUsers.size() == 8 ? shownUsers.size() + 2 : shownUsers.size() + 1 ;
    }

    @Override
    public int getItemViewType(int position) {
        if (shownUsers.size() == 8) {
            // With eight shown, 0 is the placeholder, 9 is "more" and 1 to 8 are avatars.
            return position == 0 ? 1 : position == 9 ? 3 : 2;
        } else {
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
