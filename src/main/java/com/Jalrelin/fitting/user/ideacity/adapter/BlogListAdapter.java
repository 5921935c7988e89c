/*
 * List adapter for a creative city's blog posts. Each row shows author, time, text, reply and like
 * counts, and a follow icon chosen from the author's relation. Tapping the row opens
 * DynamicDetailsActivityCycopy with the post's Gid, and tapping the avatar opens PersonalCenterUI
 * with the author's userGid. The follow icon only passes its row position and view to the listener
 * the owner set.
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
import com.Jalrelin.fitting.user.discover.activity.PersonalCenterUI;
import com.Jalrelin.fitting.user.entities.ideacity.GetCreativityCityBlogsBean;
import com.Jalrelin.fitting.user.mycritle.activity.DynamicDetailsActivityCycopy;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 创意新城动态列表：作者、时间、内容、评论点赞数和关注按钮；点行看动态详情，点头像看个人主页
 */
public class BlogListAdapter extends BaseAdapter {
    private Activity activity;
    private List<GetCreativityCityBlogsBean.ObjectDataBean.ReturnObjectBean> blogs = new ArrayList<>();
    private OnFollowClickListener onFollowClickListener;

    /**
     * Lets the owning screen handle follow taps. It gets the row position, which indexes the list
     * given to setBlogs, and the follow ImageView of that row.
     */
    public interface OnFollowClickListener {
        void onFollowClick(int position, ImageView follow);
    }

    public BlogListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * The list is kept as given, not copied, so the positions reported to the listener refer to
     * this same list.
     */
    public void setBlogs(List<GetCreativityCityBlogsBean.ObjectDataBean.ReturnObjectBean> blogs) {
        this.blogs = blogs;
        notifyDataSetChanged();
    }

    public void setOnFollowClickListener(OnFollowClickListener onFollowClickListener) {
        this.onFollowClickListener = onFollowClickListener;
    }

    @Override
    public int getCount() {
        return blogs.size();
    }

    @Override
    public Object getItem(int position) {
        return blogs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.discover_state_item, parent, false);
        }
        final GetCreativityCityBlogsBean.ObjectDataBean.ReturnObjectBean blog = blogs.get(position);
        ImageView head = convertView.findViewById(R.id.cv_head);
        final ImageView follow = convertView.findViewById(R.id.iv_focus);
        ((TextView) convertView.findViewById(R.id.nickname_tv)).setText(blog.getNickName());
        ((TextView) convertView.findViewById(R.id.data_time_tv)).setText(blog.getCreateDate());
        ((TextView) convertView.findViewById(R.id.content_tv)).setText(blog.getBlog());
        ((TextView) convertView.findViewById(R.id.commit_tv)).setText(blog.getReplyNumber());
        ((TextView) convertView.findViewById(R.id.fabulous_size_tv)).setText(blog.getThumbsUpNumber());
        // Appending "" turns a null URL into the text "null" instead of passing null to Glide.
        Glide.with(activity).load(blog.getHeadUrl() + "").placeholder(R.drawable.icon_default_head_portrait).into(head);
        // A post with no createUser counts as the user's own, so its follow icon is hidden.
        String relation = blog.getCreateUser() == null ? "自己" : blog.getCreateUser().getRelation();
        // "自己" hides the icon. "未关注" shows the plus icon, "已互相关注" the mutual icon, and any other
        // value the already-following icon.
        follow.setVisibility("自己".equals(relation) ? View.GONE : View.VISIBLE);
        follow.setImageResource("未关注".equals(relation) ? R.drawable.circle_plus_follow
                : "已互相关注".equals(relation) ? R.drawable.circle_mutual_follow : R.drawable.circle_already_follow);
        // The listener field is read at tap time, so a listener set after rows are built still
        // gets taps; with none set, a tap does nothing.
        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFollowClickListener != null) {
                    onFollowClickListener.onFollowClick(position, follow);
                }
            }
        });
        // Set again on each bind because rows are recycled; the captured blog is the post this row
        // shows now.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, DynamicDetailsActivityCycopy.class).putExtra("Gid", blog.getGid()));
            }
        });
        // The avatar has its own listener, so a tap on it opens the profile, not the post details.
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, PersonalCenterUI.class).putExtra("userGid", blog.getUserGid()));
            }
        });
        return convertView;
    }
}
