/*
 * Binds each reply in the constructor's list to an inflated item_reply row with the writer's
 * nickname, the text and the date; a null list yields no rows.
 */
package com.Jalrelin.fitting.user.discover.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.discover.DiscoverStateBean;

import java.util.List;

/**
 * The top comments shown under a profile post: who wrote it, the text and the date.
 */
public class ReplyAdapter extends BaseAdapter {
    private Activity activity;
    private List<DiscoverStateBean.ObjectDataBean.ReturnObjectBean.TopRepliesBean> replies;

    public ReplyAdapter(Activity activity, List<DiscoverStateBean.ObjectDataBean.ReturnObjectBean.TopRepliesBean> replies) {
        this.activity = activity;
        this.replies = replies;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows nothing instead of failing; getItem and
        // getView are then never asked for a position.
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
        // A reply with no create user shows an empty name rather than failing; text and date are
        // set on every bind so recycled rows show nothing stale.
        DiscoverStateBean.ObjectDataBean.ReturnObjectBean.TopRepliesBean reply = replies.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(reply.getCreateUser() == null ? "" : reply.getCreateUser().getNickName());
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(reply.getBlogReply());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(reply.getCreateDate());
        return convertView;
    }
}
