/*
 * Builds a capped grid from a member list: getCount adds the member tiles to the action tiles, and
 * members are cut so the total never passes MAX_TILES. Positions below memberCount show a member's
 * head and nick name. The first position after them is the invite tile and any later one the
 * remove tile. actionCount and onActionClick are protected, so a subclass can raise the tile count
 * and handle the remove tap; here every action tap opens the friend chooser for this group.
 */
package com.Jalrelin.fitting.user.groupitem.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.groupitem.GetCmsChatGroupUserListBean;
import com.Jalrelin.fitting.user.groupitem.activity.ChosseFriengJoinGroupActivity;
import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.util.List;

/**
 * Member grid of the group profile: the first members, then a "+" tile that invites friends.
 * Eight tiles at most.
 */
public class GroupMemberAdapter extends BaseAdapter {

    protected static final int MAX_TILES = 8;

    protected final Activity activity;
    protected final List<GetCmsChatGroupUserListBean.ObjectDataBean.ReturnObjectBean> members;
    protected final String groupGid;
    protected final String groupName;

    public GroupMemberAdapter(Activity activity, List<GetCmsChatGroupUserListBean.ObjectDataBean.ReturnObjectBean> members,
                              String groupGid, String groupName) {
        this.activity = activity;
        this.members = members;
        this.groupGid = groupGid;
        this.groupName = groupName;
    }

    /** Tiles after the members: "+" here, "+" and "-" for the group master. */
    protected int actionCount() {
        return 1;
    }

    protected int memberCount() {
        // Leaves room for the action tiles: with 10 members and one action, min(10, 7) gives 7
        // member tiles, while with 3 members all 3 show.
        return Math.min(members.size(), MAX_TILES - actionCount());
    }

    @Override
    public int getCount() {
        return memberCount() + actionCount();
    }

    @Override
    public Object getItem(int position) {
        // Action tiles have no backing item, so they return null.
        return position < memberCount() ? members.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_group_member, parent, false);
        }
        ImageView headView = (ImageView) view.findViewById(R.id.iv_head);
        TextView nameView = (TextView) view.findViewById(R.id.tv_name);
        if (position < memberCount()) {
            GetCmsChatGroupUserListBean.ObjectDataBean.ReturnObjectBean member = members.get(position);
            nameView.setText(member.getNickName());
            // Concatenating with "" hands Glide a String; a null URL becomes the text "null".
            Glide.with(activity).load("" + member.getHeadUrl()).placeholder(R.drawable.icon_default_head_portrait).into(headView);
            // Clears any listener a recycled action tile left behind, so taps on member tiles do
            // nothing.
            view.setOnClickListener(null);
        } else {
            // Only the first tile after the members invites; with two actions and 3 members,
            // position 3 invites and position 4 removes.
            final boolean add = position == memberCount();
            nameView.setText(add ? "邀请" : "移除");
            headView.setImageResource(add ? R.drawable.group_member_add : R.drawable.group_member_remove);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onActionClick(add);
                }
            });
        }
        return view;
    }

    protected void onActionClick(boolean add) {
        Intent intent = new Intent(activity, ChosseFriengJoinGroupActivity.class);
        intent.putExtra("gropGid", groupGid);
        intent.putExtra("gropName", groupName);
        activity.startActivity(intent);
    }

    protected Serializable memberList() {
        // The cast works only if the list given to the constructor implements Serializable, such
        // as ArrayList; otherwise it throws ClassCastException.
        return (Serializable) members;
    }
}
