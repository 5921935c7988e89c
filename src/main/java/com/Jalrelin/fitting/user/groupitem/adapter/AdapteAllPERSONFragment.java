/*
 * Binds group members to ListView rows, each showing an avatar, nickname, an owner badge and the
 * member's current fashion tag, if there is one. Tapping a row opens PersonalCenterUI for that
 * member's gid. setData swaps in a new list and refreshes the view, and rows are reused through a
 * ViewHolder kept in the view tag.
 */
package com.Jalrelin.fitting.user.groupitem.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.discover.activity.PersonalCenterUI;
import com.Jalrelin.fitting.user.entities.groupitem.GetCmsChatGroupUserListBean;
import com.bumptech.glide.Glide;
import com.quarero.baselibrary.widget.CircleImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class AdapteAllPERSONFragment extends BaseAdapter {

    private Context context;
    /**
     * Starts empty, so getCount returns 0 until setData is called.
     */
    private List<GetCmsChatGroupUserListBean.ObjectDataBean.ReturnObjectBean> data = new ArrayList<GetCmsChatGroupUserListBean.ObjectDataBean.ReturnObjectBean>();

    public AdapteAllPERSONFragment(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference and redraws, so later changes to that list show up on the
     * next refresh.
     */
    public void setData(List<GetCmsChatGroupUserListBean.ObjectDataBean.ReturnObjectBean> data) {
        this.data = data;
        notifyDataSetChanged();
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
        // Inflates and looks up the child views only for a new row; recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_addgrapx5, parent, false);
            holder.avatar =  convertView.findViewById(R.id.cv_head);
            holder.nameView =  convertView.findViewById(R.id.tvName);
            holder.tagNameView = convertView.findViewById(R.id.tvmPname);
            holder.clickLayout =  convertView.findViewById(R.id.ll_all);
            holder.tagLayout = convertView.findViewById(R.id.ll_lable);
            holder.tagIcon =  convertView.findViewById(R.id.img_ps);
            holder.ownerView = convertView.findViewById(R.id.tvOwer);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Glide.with(context).load("" + data.get(position).getHeadUrl()).placeholder(R.drawable.icon_default_head_portrait).into(holder.avatar);
        holder.nameView.setText(data.get(position).getNickName());
        // The owner badge is shown only when IsGroup equals the literal 是. Both branches set
        // visibility, so a recycled row does not keep the previous member's badge.
        if(data.get(position).getIsGroup().equals("是")){
            holder.ownerView.setVisibility(View.VISIBLE);
        }else{
            holder.ownerView.setVisibility(View.GONE);
        }
        // The listener is bound again on every bind so that it captures this row's position rather
        // than the one the view was first built for.
        holder.clickLayout.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonalCenterUI.class);
                intent.putExtra("userGid", data.get(position).getGid());
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // With no current tag the whole tag area is hidden. Otherwise the tag type 圈子 selects the
        // platform icon and any other type selects the originality icon. An uncertified tag makes
        // the icon INVISIBLE, which keeps its space in the layout.
        if (data.get(position).getCustomer().getCurrentFashionTag() != null) {
            holder.tagLayout.setVisibility(View.VISIBLE);
            holder.tagNameView.setText(data.get(position).getCustomer().getCurrentFashionTag().getName());
            if (data.get(position).getCustomer().getCurrentFashionTag().getFashionTagType().equals("圈子")) {
                holder.tagIcon.setImageResource(R.drawable.platform_label);
            } else {
                holder.tagIcon.setImageResource(R.drawable.originality_label);
            }
            if (data.get(position).getCustomer().getCurrentFashionTag().getCertified().equals("是")) {
                holder.tagIcon.setVisibility(View.VISIBLE);
            } else {
                holder.tagIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.tagLayout.setVisibility(View.GONE);
        }


        return convertView;
    }

    class ViewHolder {
        CircleImageView avatar;
        TextView nameView, tagNameView,ownerView;
        LinearLayout clickLayout,tagLayout;
        ImageView tagIcon;

    }
}
