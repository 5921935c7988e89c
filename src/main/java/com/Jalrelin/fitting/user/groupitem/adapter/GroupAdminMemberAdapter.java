/*
 * Extends GroupMemberAdapter by reporting two action cells and handling their clicks. The add
 * action goes to the parent class's handling, while the other starts TiPersonOUTGroupActivity with
 * the group gid, name and member list.
 */
package com.Jalrelin.fitting.user.groupitem.adapter;

import android.app.Activity;
import android.content.Intent;

import com.Jalrelin.fitting.user.entities.groupitem.GetCmsChatGroupUserListBean;
import com.Jalrelin.fitting.user.groupitem.activity.TiPersonOUTGroupActivity;

import java.util.List;

/**
 * The group master's member grid: the members, "+" to invite friends and "-" to remove members.
 */
public class GroupAdminMemberAdapter extends GroupMemberAdapter {

    public GroupAdminMemberAdapter(Activity activity, List<GetCmsChatGroupUserListBean.ObjectDataBean.ReturnObjectBean> members,
                                   String groupGid, String groupName) {
        super(activity, members, groupGid, groupName);
    }

    @Override
    protected int actionCount() {
        return 2;
    }

    @Override
    protected void onActionClick(boolean add) {
        if (add) {
            super.onActionClick(true);
            return;
        }
        Intent intent = new Intent(activity, TiPersonOUTGroupActivity.class);
        // The receiving screen must read these exact keys, spelled "gropGid", "gropName" and
        // "robj".
        intent.putExtra("gropGid", groupGid);
        intent.putExtra("gropName", groupName);
        intent.putExtra("robj", memberList());
        activity.startActivity(intent);
    }
}
