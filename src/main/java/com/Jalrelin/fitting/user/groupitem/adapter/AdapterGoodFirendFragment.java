/*
 * Shows address-book friends as ListView rows in the item_addgrap layout, with avatar, nickname
 * and an optional tag badge, and with the layout's selection column hidden. Data arrives through
 * setItems, and getView inflates or recycles each row through a ViewHolder kept in the view tag.
 * Tapping a row opens a RongIM private chat with that friend, titled with the friend's nickname.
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

public class AdapterGoodFirendFragment extends BaseAdapter {

    /**
     * Starts empty so no rows show until setItems is called.
     */
    private List<GetAddressBookListBean.ObjectDataBean.ReturnObjectBean> items = new ArrayList<>();
    private Context context;

    public AdapterGoodFirendFragment(Context context) {
        this.context = context;
    }

    public void setItems(List<GetAddressBookListBean.ObjectDataBean.ReturnObjectBean> items) {
        // Held by reference; edits to the caller's list appear only after a notify.
        this.items = items;
        // Makes the ListView re-query its size and rebind the visible rows.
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
        // Inflation and view lookup happen only for a new row; recycled rows reuse the holder from
        // their tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_addgrap, viewGroup, false);
            holder.avatar = (CircleImageView) view.findViewById(R.id.cv_head);
            holder.nameText = (TextView) view.findViewById(R.id.tvName);
            holder.pnameText = (TextView) view.findViewById(R.id.tvmPname);
            holder.itemLayout = (LinearLayout) view.findViewById(R.id.ll_all);
            holder.selectIcon = (ImageView) view.findViewById(R.id.iv_select);
            holder.selectLayout = (LinearLayout) view.findViewById(R.id.ll_select);
            holder.psLayout = (RelativeLayout) view.findViewById(R.id.ll_ps);
            holder.psIcon = (ImageView) view.findViewById(R.id.img_ps);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The "" prefix turns a null URL into the text "null" rather than a null model; the
        // placeholder covers the load.
        Glide.with(context)
                .load("" + items.get(position).getHeadUrl())
                .placeholder(R.drawable.icon_default_head_portrait)
                .into(holder.avatar);
        holder.nameText.setText(items.get(position).getNickName());
        // A new listener is set on each bind, so a recycled row opens the chat for the friend it
        // now shows.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The target id is the friend's gid prefixed with "C_", for example gid 42 gives
                // "C_42". The list and position are read at tap time, so the list current when
                // tapped is used.
                RongIM.getInstance().startPrivateChat(context, "C_" + items.get(position).getGid(), items.get(position).getNickName());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Hidden on every bind because this list opens chats instead of picking friends.
        holder.selectLayout.setVisibility(View.GONE);
        // Both branches set the badge and name visibility so recycled rows drop the previous
        // friend's badge. Certified "是" selects the golden frame; any other value selects the gold
        // box.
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

    /**
     * Keeps the looked-up child views of one row for reuse.
     */
    class ViewHolder {
        CircleImageView avatar;
        TextView nameText;
        TextView pnameText;
        LinearLayout itemLayout;
        ImageView selectIcon;
        LinearLayout selectLayout;
        RelativeLayout psLayout;
        ImageView psIcon;
    }
}
