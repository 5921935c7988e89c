/*
 * Binds each reply of a comment into a recycled dydtail_comment_item row with avatar, name line,
 * text and date. The name line starts with the reply writer's nickname. It gains the target's
 * nickname only when the reply answers someone other than the comment's author. Taps reach the
 * ReplyClickListener only if one is set.
 */
package com.Jalrelin.fitting.user.discover.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.discover.GetCommentListByGidBean;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The replies under a comment: who answered whom, the text and the date. Tapping a reply hands its
 * writer's name and gid to the screen, to answer that writer.
 */
public class CommentAdapter extends BaseAdapter {
    private Activity activity;
    private List<GetCommentListByGidBean.ObjectDataBean.ListBean> list = new ArrayList<>();
    /**
     * Used only to compare a reply's target gid with the comment author's gid; while it is null,
     * every reply that has a target name shows both names.
     */
    private GetCommentListByGidBean.ObjectDataBean objectData;
    private ReplyClickListener replyClickListener;

    public interface ReplyClickListener {
        void onReplyClick(String nickName, String replyGid);
    }

    public CommentAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setList(List<GetCommentListByGidBean.ObjectDataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /** The comment the replies answer; a reply to it shows no "reply to" name. */
    public void setObjectData(GetCommentListByGidBean.ObjectDataBean objectData) {
        this.objectData = objectData;
        notifyDataSetChanged();
    }

    public void setReplyClickListener(ReplyClickListener replyClickListener) {
        this.replyClickListener = replyClickListener;
    }

    @Override
    public int getCount() {
        // A null list passed to setList counts as no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.dydtail_comment_item, parent, false);
        }
        final GetCommentListByGidBean.ObjectDataBean.ListBean reply = list.get(position);
        String name = reply.getNickName();
        // The target name is added when it is non-empty and the target gid differs from the
        // author's gid. For example, A answering B under C's comment shows "A 回复 B", while A
        // answering C shows only "A".
        if (reply.getReplyNickName() != null && !reply.getReplyNickName().equals("")
                && (objectData == null || !reply.getReplyUserGid().equals(objectData.getUserGid()))) {
            name = name + " 回复 " + reply.getReplyNickName();
        }
        Glide.with(activity).load(reply.getHeadUrl() + "").placeholder(R.drawable.icon_default_head_portrait)
                .into((ImageView) convertView.findViewById(R.id.comment_head_iv));
        ((TextView) convertView.findViewById(R.id.comment_name_tv)).setText(name);
        ((TextView) convertView.findViewById(R.id.comment_content_tv)).setText(reply.getBlogReply());
        ((TextView) convertView.findViewById(R.id.comment_time_tv)).setText(reply.getCreateDate());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyClickListener != null) {
                    // Passes the writer's own nickname, not the built name line, together with the
                    // writer's user gid.
                    replyClickListener.onReplyClick(reply.getNickName(), reply.getUserGid());
                }
            }
        });
        return convertView;
    }
}
