/*
 * Supplies one row per comment to a list: each row shows the writer's avatar, nickname, comment
 * text and date, with the avatar loaded by Glide over a default head picture. The owning screen
 * fills the adapter through setComments, which redraws the list, and registers an
 * OnReplyClickListener that receives the tapped row's position, an index into the list last passed
 * to setComments.
 */
package com.Jalrelin.fitting.user.discover.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.discover.GetCommentListBean;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments under a post in its detail screen: writer, text, date and reply count. Tapping a
 * comment hands its position to the screen, to answer it.
 */
public class DyAdt extends BaseAdapter {
    private Activity activity;
    /**
     * Starts empty so getCount returns 0 before setComments is called; setComments keeps the
     * caller's list itself, not a copy, so a null list there would fail in getCount.
     */
    private List<GetCommentListBean.ObjectDataBean> comments = new ArrayList<>();
    private GetCommentListBean.TagBean blogDetail;
    private String contentType;
    private OnReplyClickListener onReplyClickListener;

    /**
     * Receives the index, in the current comment list, of the row the user tapped.
     */
    public interface OnReplyClickListener {
        void onReplyClick(int position);
    }

    public DyAdt(Activity activity) {
        this.activity = activity;
    }

    public void setComments(List<GetCommentListBean.ObjectDataBean> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    public void setBlogDetail(GetCommentListBean.TagBean blogDetail) {
        this.blogDetail = blogDetail;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setOnReplyClickListener(OnReplyClickListener onReplyClickListener) {
        this.onReplyClickListener = onReplyClickListener;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates only when the list offers no recycled row; a recycled row keeps its old texts
        // until the lines below overwrite them.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.dydtail_comment_item, parent, false);
        }
        GetCommentListBean.ObjectDataBean comment = comments.get(position);
        // Appending "" turns a null URL into the text "null", so Glide always gets a String; the
        // placeholder shows while the picture loads.
        Glide.with(activity).load(comment.getHeadUrl() + "").placeholder(R.drawable.icon_default_head_portrait)
                .into((ImageView) convertView.findViewById(R.id.comment_head_iv));
        ((TextView) convertView.findViewById(R.id.comment_name_tv)).setText(comment.getNickName());
        ((TextView) convertView.findViewById(R.id.comment_content_tv)).setText(comment.getBlogReply());
        ((TextView) convertView.findViewById(R.id.comment_time_tv)).setText(comment.getCreateDate());
        // A new click listener is set on every bind so a recycled row reports its current
        // position, not the one it was first built for; the listener field is read at click time,
        // so one registered after binding still gets the tap, and with none registered the tap
        // does nothing.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReplyClickListener != null) {
                    onReplyClickListener.onReplyClick(position);
                }
            }
        });
        return convertView;
    }
}
