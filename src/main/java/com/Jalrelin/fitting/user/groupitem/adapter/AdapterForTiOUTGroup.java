/*
 * Binds chat-group members into ListView rows built from the item_addgrap layout. Each row shows
 * an avatar, a nickname, a selection marker and an optional tag badge. The caller supplies members
 * through setItems and a tap handler through setSelectListener. A tap on a row passes its position
 * and its marker view to that handler. The marker image is read from the member's ischoosed flag
 * only when getView binds the row, so a change to the flag shows once the row is rebound, unless
 * the handler updates the passed view itself.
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
import com.Jalrelin.fitting.user.entities.groupitem.GetCmsChatGroupUserListBean;
import com.bumptech.glide.Glide;
import com.quarero.baselibrary.widget.CircleImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class AdapterForTiOUTGroup extends BaseAdapter {

    /**
     * Starts empty so getCount returns 0 before setItems is called.
     */
    private List<GetCmsChatGroupUserListBean.ObjectDataBean.ReturnObjectBean> items = new ArrayList<>();
    private Context context;

    public AdapterForTiOUTGroup(Context context) {
        this.context = context;
    }

    public void setItems(List<GetCmsChatGroupUserListBean.ObjectDataBean.ReturnObjectBean> items) {
        // The caller's list is kept by reference, not copied, so later edits to it appear only
        // after the adapter is notified.
        this.items = items;
        // Makes the ListView re-read getCount and rebind its visible rows.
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // A row is inflated and its child views are looked up only when the ListView offers no
        // recycled view; otherwise the ViewHolder stored in the tag is reused.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_addgrap, viewGroup, false);
            holder.avatar = (CircleImageView) view.findViewById(R.id.cv_head);
            holder.nameText = (TextView) view.findViewById(R.id.tvName);
            holder.pnameText = (TextView) view.findViewById(R.id.tvmPname);
            holder.itemLayout = (LinearLayout) view.findViewById(R.id.ll_all);
            holder.selectIcon = (ImageView) view.findViewById(R.id.iv_select);
            holder.psIcon = (ImageView) view.findViewById(R.id.img_ps);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Concatenating with "" always hands Glide a String, so a null URL becomes the text
        // "null"; the placeholder shows while the image loads.
        Glide.with(context)
                .load("" + items.get(position).getHeadUrl())
                .placeholder(R.drawable.icon_default_head_portrait)
                .into(holder.avatar);
        holder.nameText.setText(items.get(position).getNickName());
        // The marker is reset to the unselected image first because a recycled row may still show
        // a previous member's choice. Only a member whose ischoosed flag is true then gets the
        // processing image.
        holder.selectIcon.setBackgroundResource(R.drawable.dressing_round);
        if (items.get(position).isIschoosed()) {
            holder.selectIcon.setBackgroundResource(R.drawable.dressing_processing);
        }
        // A new listener replaces the previous one on every bind, so the captured final position
        // and holder always match the member now shown in this row.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Delegates the decision to whoever registered through setSelectListener and gives
                // it the marker view so it can be updated in place.
                selectListener.onItemSelect(position, holder.selectIcon);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Both branches set the visibility of the badge and the tag name, so a recycled row never
        // keeps the last member's badge. A certified value equal to "是" selects the golden-frame
        // image; any other value selects the gold-box image.
        if (items.get(position).getCustomer().getCurrentFashionTag() != null) {
            holder.psIcon.setVisibility(View.VISIBLE);
            holder.pnameText.setVisibility(View.VISIBLE);
            holder.pnameText.setText(items.get(position).getCustomer().getCurrentFashionTag().getName());
            if (items.get(position).getCustomer().getCurrentFashionTag().getCertified().equals("是")) {
                holder.psIcon.setImageResource(R.drawable.platform_label_golden_frame);
            } else {
                holder.psIcon.setImageResource(R.drawable.label_box_gold);
            }
        } else {
            holder.psIcon.setVisibility(View.GONE);
            holder.pnameText.setVisibility(View.GONE);
        }
        return view;
    }

    public OnItemSelectListener selectListener;

    public void setSelectListener(OnItemSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * Receives row taps; view is the row's select marker, not the whole row.
     */
    public interface OnItemSelectListener {
        void onItemSelect(int position, View view);
    }

    /**
     * Caches one row's child views so findViewById runs once per inflated view.
     */
    class ViewHolder {
        CircleImageView avatar;
        TextView nameText;
        TextView pnameText;
        LinearLayout itemLayout;
        ImageView selectIcon;
        ImageView psIcon;
    }
}
