/*
 * Drives a two-level list from two lists of ChatsBean. Each setter swaps in a new list and calls
 * notifyDataSetChanged, which makes the list ask for counts and views again. chats picks the list
 * for a group, and every count, child lookup and header figure goes through it, so the two
 * sections stay in step with their data.
 */
package com.Jalrelin.fitting.user.groupitem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.integration.ChatsBean;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;

/**
 * My group chats in two groups: those I created (group 0) and those I joined (group 1). A chat
 * row opens the group conversation.
 */
public class ChatGroupExpandableAdapter extends BaseExpandableListAdapter {

    private final Context context;
    /**
     * Both lists start empty so the adapter can be shown before any setter runs. Passing null to a
     * setter later makes size() throw NullPointerException.
     */
    private List<ChatsBean> myChats = new ArrayList<>();
    private List<ChatsBean> joinedChats = new ArrayList<>();

    public ChatGroupExpandableAdapter(Context context) {
        this.context = context;
    }

    public void setMyChats(List<ChatsBean> myChats) {
        this.myChats = myChats;
        notifyDataSetChanged();
    }

    public void setJoinedChats(List<ChatsBean> joinedChats) {
        this.joinedChats = joinedChats;
        notifyDataSetChanged();
    }

    private List<ChatsBean> chats(int groupPosition) {
        // Only position 0 maps to myChats; any other position, including 1, maps to joinedChats.
        return groupPosition == 0 ? myChats : joinedChats;
    }

    @Override
    public int getGroupCount() {
        // Fixed at 2, so both headers show even when a list is empty, with a count of (0).
        return 2;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return chats(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return chats(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return chats(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        // Inflates only when no recycled view is given. The title is rewritten on every call, so a
        // reused header shows the right section and count; three joined chats give (3).
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_chat_group_title, parent, false);
        }
        ((TextView) view.findViewById(R.id.tv_title)).setText((groupPosition == 0 ? "我创建的群" : "我加入的群")
                + "(" + chats(groupPosition).size() + ")");
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_chat_group, parent, false);
        }
        // Looked up on every bind, and the click listener below is replaced each time. So a
        // recycled row opens the chat it now shows, not the one it showed before.
        final ChatsBean chat = chats(groupPosition).get(childPosition);
        ((TextView) view.findViewById(R.id.tv_name)).setText(chat.getName() + "(" + chat.getChatGroupMemberCount() + ")");
        ((TextView) view.findViewById(R.id.tv_remark)).setText(chat.getRemark());
        // Concatenating with "" turns a null head picture into the text "null" before Glide gets
        // it. The placeholder shows while the image loads.
        Glide.with(context).load("" + chat.getHeadPic()).placeholder(R.drawable.icon_default_head_portrait)
                .into((ImageView) view.findViewById(R.id.iv_head));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the group conversation by gid, passing name as the title.
                RongIM.getInstance().startGroupChat(context, chat.getGid(), chat.getName());
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
