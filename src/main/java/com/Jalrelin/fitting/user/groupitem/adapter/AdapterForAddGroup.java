/*
 * Binds address-book contacts to a selectable list for adding people to a group. Each row shows an
 * avatar, a nickname, a selection icon drawn from the item's ischoosed flag, and an optional
 * fashion tag. A tap does not change any state itself. It passes the row position and its
 * selection icon to the registered OnChooseListener, which can flip the flag and call setData or
 * notifyDataSetChanged to redraw.
 */
package com.Jalrelin.fitting.user.groupitem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.discover.GetAddressBookListBean;
import com.bumptech.glide.Glide;
import com.quarero.baselibrary.widget.CircleImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class AdapterForAddGroup extends BaseAdapter {

    /**
     * Must be set through setOnChooseListener before any row is tapped, because the click handler
     * calls it without a check.
     */
    public OnChooseListener chooseListener;
    private Context context;
    private List<GetAddressBookListBean.ObjectDataBean.ReturnObjectBean> data = new ArrayList<>();

    public AdapterForAddGroup(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference and redraws it; the ischoosed flags on these items decide
     * which selection icon each row shows.
     */
    public void setData(List<GetAddressBookListBean.ObjectDataBean.ReturnObjectBean> data) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_addgrap, parent, false);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.cv_head);
            holder.nameView = (TextView) convertView.findViewById(R.id.tvName);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.tvmPname);
            holder.clickLayout = (LinearLayout) convertView.findViewById(R.id.ll_all);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.iv_select);
            holder.psIcon = (ImageView) convertView.findViewById(R.id.img_ps);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Glide.with(context).load("" + data.get(position).getHeadUrl()).placeholder(R.drawable.icon_default_head_portrait).into(holder.avatar);

        holder.nameView.setText(data.get(position).getNickName());
        //未选中的图标
        holder.selectIcon.setBackgroundResource(R.drawable.dressing_round);
        // The unselected background is applied first and only then replaced for chosen items, so a
        // recycled row never keeps a previous row's selected look.
        if (data.get(position).isIschoosed()) {
            holder.selectIcon.setBackgroundResource(R.drawable.dressing_processing);
        }
        holder.clickLayout.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Hands the click to the listener along with the row's icon view; the adapter
                // itself leaves ischoosed unchanged.
                chooseListener.onItemChosen(position, holder.selectIcon);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // With a current tag, both the tag name and its frame icon are shown, using the golden
        // frame when the tag is certified as 是 and the gold box otherwise; without a tag, both
        // views are hidden.
        if (data.get(position).getCustomer().getCurrentFashionTag() != null) {
            holder.psIcon.setVisibility(View.VISIBLE);
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.subtitleView.setText(data.get(position).getCustomer().getCurrentFashionTag().getName());
            if (data.get(position).getCustomer().getCurrentFashionTag().getCertified().equals("是")) {
                holder.psIcon.setImageResource(R.drawable.platform_label_golden_frame);
            } else {
                holder.psIcon.setImageResource(R.drawable.label_box_gold);
            }
        } else {
            holder.psIcon.setVisibility(View.GONE);
            holder.subtitleView.setVisibility(View.GONE);
        }
        return convertView;
    }


    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.chooseListener = onChooseListener;
    }

    /**
     * The int passed to onItemChosen is the row position in the adapter's list, not an item id.
     */
    public interface OnChooseListener {
        void onItemChosen(int id, View view);
    }

    class ViewHolder {
        CircleImageView avatar;
        TextView nameView, subtitleView;
        LinearLayout clickLayout;
        ImageView selectIcon;
        ImageView psIcon;
    }
}
