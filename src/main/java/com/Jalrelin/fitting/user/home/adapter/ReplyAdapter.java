/*
 * Holds a list of child replies that starts empty and is replaced wholesale by setData, and draws
 * each reply as an item_reply row. The name line joins the sender's and receiver's nick names. A
 * tap reports the reply to a single listener, which is checked when the tap happens.
 */
package com.Jalrelin.fitting.user.home.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.newarticleport.PagedReplyByRootBean.ObjectDataBean.ReturnObjectBean.ChildRepliesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The replies under one comment: who wrote to whom, the text and the date. Tapping a reply hands
 * its root, its own gid and its sender to the screen, to answer it.
 */
public class ReplyAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Starts empty so that getCount works before setData; a null passed later also counts as
     * empty.
     */
    private List<ChildRepliesBean> replies = new ArrayList<>();
    private OnReplyClickListener onReplyClickListener;

    public ReplyAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<ChildRepliesBean> replies) {
        this.replies = replies;
        notifyDataSetChanged();
    }

    public void setOnReplyClickListener(OnReplyClickListener onReplyClickListener) {
        this.onReplyClickListener = onReplyClickListener;
    }

    @Override
    public int getCount() {
        return replies == null ? 0 : replies.size();
    }

    @Override
    public Object getItem(int position) {
        return replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_reply, parent, false);
        }
        final ChildRepliesBean reply = replies.get(position);
        // Example: sender A writing to receiver B shows "A 回复 B", no receiver shows just "A", and
        // no sender shows " 回复 B".
        String name = reply.getSenderUser() == null ? "" : reply.getSenderUser().getNickName();
        if (reply.getReceiverUser() != null) {
            name += " 回复 " + reply.getReceiverUser().getNickName();
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(name);
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(reply.getReplyContent());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(reply.getCreateDate());
        // The handler is set again on each bind and captures this row's reply, so recycled views
        // never answer an old reply.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on a reply with no sender do nothing, as there is no sender gid to pass.
                if (onReplyClickListener != null && reply.getSenderUser() != null) {
                    onReplyClickListener.onReplyClick(reply.getRootGid(), reply.getGid(),
                            reply.getSenderUser().getGid(), reply.getSenderUser().getNickName());
                }
            }
        });
        return convertView;
    }

    public interface OnReplyClickListener {
        /**
         * parentGid receives the tapped reply's own gid; replyUserGid and replyName are its
         * sender's.
         */
        void onReplyClick(String rootGid, String parentGid, String replyUserGid, String replyName);
    }
}
