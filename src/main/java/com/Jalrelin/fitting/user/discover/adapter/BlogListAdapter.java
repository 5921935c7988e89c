/*
 * Binds each feed post into a recycled discover_state_item row and wires three taps. The row opens
 * DynamicDetailsActivityCycopy with the post Gid and a referrer. The avatar opens PersonalCenterUI
 * with the author's gid. The like area opens SignActivity or sends a like request. The like
 * request posts a Gson-serialized BaseBean through BaseLoader. Only on a Success status without
 * exception does it flip the post's like flag and count in memory and redraw the row, if the row
 * still shows that post.
 */
package com.Jalrelin.fitting.user.discover.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.discover.activity.PersonalCenterUI;
import com.Jalrelin.fitting.user.entities.discover.DiscoverStateRequestBean;
import com.Jalrelin.fitting.user.entities.discover.NewBlogbean;
import com.Jalrelin.fitting.user.entities.discover.PostBaseBean;
import com.Jalrelin.fitting.user.entities.seckill.BaseBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.login.activity.SignActivity;
import com.Jalrelin.fitting.user.mycritle.activity.DynamicDetailsActivityCycopy;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quarero.baselibrary.dialog.WinToast;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Rows of the fashion-show feeds (recommended, newest, a tag): author, time, text, counts and a
 * like toggle. A row opens the post's detail, the avatar the author's profile; the category or
 * label goes with the detail as its referrer.
 */
public class BlogListAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Starts empty so getCount works before setData. setData keeps the caller's list itself rather
     * than a copy.
     */
    private List<NewBlogbean.ObjectDataBean.ReturnObjectBean> blogs = new ArrayList<>();
    private String category;
    /**
     * When both are set, the label wins as the referrer. For example, label "x" with category "y"
     * sends "x", and with neither set the extra is null.
     */
    private String label;

    public BlogListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<NewBlogbean.ObjectDataBean.ReturnObjectBean> blogs) {
        this.blogs = blogs;
        notifyDataSetChanged();
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setLabel(String label) {
        this.label = label;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.discover_state_item, parent, false);
        }
        final NewBlogbean.ObjectDataBean.ReturnObjectBean blog = blogs.get(position);
        ImageView head = convertView.findViewById(R.id.cv_head);
        final TextView likeCount = convertView.findViewById(R.id.fabulous_size_tv);
        final ImageView likeIcon = convertView.findViewById(R.id.fabulous_tv);
        ((TextView) convertView.findViewById(R.id.nickname_tv)).setText(blog.getNickName());
        ((TextView) convertView.findViewById(R.id.data_time_tv)).setText(blog.getCreateDate());
        ((TextView) convertView.findViewById(R.id.content_tv)).setText(blog.getBlog());
        ((TextView) convertView.findViewById(R.id.commit_tv)).setText(blog.getReplyNumber());
        likeCount.setText(blog.getThumbsUpNumber());
        // Tagging the count view with its post lets a late like response tell whether this
        // recycled row still shows the same post.
        likeCount.setTag(blog);
        // Any value other than "否", including null, draws the pressed icon.
        likeIcon.setImageResource("否".equals(blog.getIsThumbsUp()) ? R.drawable.article_comment_icon_like_normal : R.drawable.article_comment_icon_like_pressed);
        Glide.with(activity).load(blog.getHeadUrl() + "").placeholder(R.drawable.icon_default_head_portrait).into(head);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, DynamicDetailsActivityCycopy.class).putExtra("Gid", blog.getGid())
                        .putExtra("referrer", label != null ? label : category));
            }
        });
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, PersonalCenterUI.class).putExtra("userGid", blog.getUserGid()));
            }
        });
        convertView.findViewById(R.id.fabulous_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no stored ISLOGIN value, the default "false" sends the user to sign in
                // instead of liking.
                if (PrefsHelper.getInstance().getString("ISLOGIN", "false").equals("false")) {
                    activity.startActivity(new Intent(activity, SignActivity.class));
                } else {
                    like(blog, likeCount, likeIcon);
                }
            }
        });
        return convertView;
    }

    /** Likes the post, or takes the like back when it is liked already ("否" = not liked). */
    private void like(final NewBlogbean.ObjectDataBean.ReturnObjectBean blog, final TextView likeCount, final ImageView likeIcon) {
        // liked decides both the request and the local change. A liked post sends
        // DeleteCmsBlogThumbsUp and loses one like; an unliked post sends AddCmsBlogThumbsUp and
        // gains one.
        final boolean liked = !"否".equals(blog.getIsThumbsUp());
        BaseBean baseBean = new BaseBean();
        baseBean.setMethodName(liked ? "DeleteCmsBlogThumbsUp" : "AddCmsBlogThumbsUp");
        baseBean.setUniqueKey("CmsApp.CmsBlogReplyDomain");
        DiscoverStateRequestBean bean = new DiscoverStateRequestBean();
        bean.setBlogGid(blog.getGid());
        baseBean.setObjectData(bean);
        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        // The user gid comes from the stored app_user_gid preference.
        loginInfo.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        baseBean.setLoginInfo(loginInfo);
        // The whole BaseBean becomes the request body, with the blog gid in objectData and the
        // user in loginInfo.
        new BaseLoader().postBaseBean(new Gson().toJson(baseBean)).enqueue(new Callback<PostBaseBean>() {
            @Override
            public void onResponse(Call<PostBaseBean> call, Response<PostBaseBean> response) {
                // Only a body with no exception and the status "Success" updates the post; any
                // other answer changes nothing and shows no message.
                if (response.body() != null && !response.body().isHasException()
                        && "Success".equals(response.body().getObjectData().getStatus())) {
                    // The count is kept as text, so it is parsed, moved by one and stored back.
                    // For example, "12" on an unliked post becomes "13" and the flag becomes "是".
                    int count = Integer.parseInt(blog.getThumbsUpNumber()) + (liked ? -1 : 1);
                    blog.setThumbsUpNumber(String.valueOf(count));
                    blog.setIsThumbsUp(liked ? "否" : "是");
                    // This is an identity check against the tag. If the row was rebound to another
                    // post while the request ran, only the bean is updated, and the next bind of
                    // that post shows the change.
                    if (likeCount.getTag() == blog) {
                        likeCount.setText(blog.getThumbsUpNumber());
                        likeIcon.setImageResource(liked ? R.drawable.article_comment_icon_like_normal : R.drawable.article_comment_icon_like_pressed);
                    }
                }
            }

            @Override
            public void onFailure(Call<PostBaseBean> call, Throwable t) {
                WinToast.toast(activity, R.string.neterror);
            }
        });
    }
}
