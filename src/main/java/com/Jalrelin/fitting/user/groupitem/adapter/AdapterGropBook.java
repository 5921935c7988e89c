/*
 * Shows the members of a chat group as ListView rows built from the item_gpb layout, each with an
 * avatar and a nickname. setItems swaps in the member list and redraws. getView inflates a new row
 * or reuses a recycled one through its ViewHolder, then binds the member at that position. A tap
 * on a row is reported only to the Sensors Data click tracker and triggers no other action.
 */
package com.Jalrelin.fitting.user.groupitem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.groupitem.GetCmsChatGroupUserListBean;
import com.bumptech.glide.Glide;
import com.quarero.baselibrary.widget.CircleImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class AdapterGropBook extends BaseAdapter {

    /**
     * Empty until setItems, so getCount is 0 and nothing is drawn.
     */
    private List<GetCmsChatGroupUserListBean.ObjectDataBean.ReturnObjectBean> items = new ArrayList<>();
    private Context context;

    public AdapterGropBook(Context context) {
        this.context = context;
    }

    public void setItems(List<GetCmsChatGroupUserListBean.ObjectDataBean.ReturnObjectBean> items) {
        // Stored by reference; the ListView sees changes to it only after a notify.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // New rows are inflated and their views cached in the tag; recycled rows read the cached
        // holder back.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_gpb, viewGroup, false);
            holder.avatar = (CircleImageView) view.findViewById(R.id.cv_head);
            holder.nameText = (TextView) view.findViewById(R.id.tvName);
            holder.pnameText = (TextView) view.findViewById(R.id.tvmPname);
            holder.itemLayout = (LinearLayout) view.findViewById(R.id.ll_all);
            holder.psLayout = (RelativeLayout) view.findViewById(R.id.ll_ps);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Prefixing "" always yields a String for Glide, so a null URL becomes "null"; the default
        // head image shows meanwhile.
        Glide.with(context).
                load("" + items.get(position).getHeadUrl()).
                placeholder(R.drawable.icon_default_head_portrait).
                into(holder.avatar);
        holder.nameText.setText(items.get(position).getNickName());
        // Reset on each bind. Inside onClick the parameter view hides getView's own view argument,
        // so the tracker receives the tapped layout.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        return view;
    }

    /**
     * Holds one row's child views so lookups run once per inflated row.
     */
    class ViewHolder {
        CircleImageView avatar;
        TextView nameText;
        TextView pnameText;
        LinearLayout itemLayout;
        RelativeLayout psLayout;
    }


}
