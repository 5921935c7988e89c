/*
 * Lists address-book tag entries as rows showing only an avatar and a nickname. Tapping a row
 * starts a RongIM private chat with that entry, using its gid as the target and its nickname as
 * the title.
 */
package com.Jalrelin.fitting.user.groupitem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.discover.GetAddressBookListBean;
import com.bumptech.glide.Glide;
import com.quarero.baselibrary.widget.CircleImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public class AdapterAssistanFragment  extends BaseAdapter {

    private Context context;
    private List<GetAddressBookListBean.TagBean> data = new ArrayList<>();

    public AdapterAssistanFragment(Context context) {
        this.context = context;
    }

    /**
     * Stores the list without calling notifyDataSetChanged, so the caller must refresh the list
     * view for the change to appear.
     */
    public void setData(List<GetAddressBookListBean.TagBean> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position,  View convertView, ViewGroup parent) {
        ViewHolder holder ;
        if (convertView == null) {
            holder = new ViewHolder();
            // Shares the item_addgrap row layout with the group-add picker, so the selection and
            // ps areas are hidden below on every bind.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_addgrap, parent, false);
            holder.avatar =  convertView.findViewById(R.id.cv_head);
            holder.nameView =  convertView.findViewById(R.id.tvName);
            holder.subtitleView =  convertView.findViewById(R.id.tvmPname);
            holder.clickLayout =  convertView.findViewById(R.id.ll_all);
            holder.selectIcon =  convertView.findViewById(R.id.iv_select);
            holder.selectLayout =  convertView.findViewById(R.id.ll_select);
            holder.psLayout = convertView.findViewById(R.id.ll_ps);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.psLayout.setVisibility(View.GONE);
        holder.selectLayout.setVisibility(View.GONE);
        Glide.with(context).load("" + data.get(position).getHeadUrl()).placeholder(R.drawable.icon_default_head_portrait).into(holder.avatar);
        holder.nameView.setText(data.get(position).getNickName());
        holder.clickLayout.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // The chat is opened with the entry's gid as the target id and its nickname as the
                // title.
                RongIM.getInstance().startPrivateChat(context, data.get(position).getGid(), data.get(position).getNickName());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }

    class ViewHolder {
        CircleImageView avatar;
        TextView nameView, subtitleView;
        LinearLayout clickLayout;
        ImageView selectIcon;
        LinearLayout selectLayout;
        RelativeLayout psLayout;
    }
}
