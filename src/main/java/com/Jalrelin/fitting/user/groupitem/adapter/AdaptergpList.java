/*
 * Lists chat groups as ListView rows in the item_addgrap layout, each showing the group's picture
 * and name. Tapping a row opens that group's conversation through RongIM. setItems supplies the
 * ChatsBean list and refreshes the view. getView recycles rows through a ViewHolder kept in the
 * view tag. The layout's selection and tag-badge areas are hidden on every bind because group rows
 * use neither.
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
import com.Jalrelin.fitting.user.entities.integration.ChatsBean;
import com.bumptech.glide.Glide;
import com.quarero.baselibrary.widget.CircleImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public class AdaptergpList extends BaseAdapter {

    /**
     * Empty until setItems is called, so the list starts with no rows.
     */
    private List<ChatsBean> items = new ArrayList<>();
    private Context context;

    public AdaptergpList(Context context) {
        this.context = context;
    }

    public void setItems(List<ChatsBean> items) {
        // Kept by reference; changes to it show only after a notify.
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // Views are looked up only for newly inflated rows; a recycled row reuses the holder
        // stored in its tag.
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
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Hidden on every bind rather than once at inflation, so the rule holds however rows are
        // recycled.
        holder.selectLayout.setVisibility(View.GONE);
        holder.psLayout.setVisibility(View.GONE);

        // The "" prefix always gives Glide a String, turning a null picture URL into "null"; the
        // placeholder shows while loading.
        Glide.with(context)
                .load("" + items.get(position).getHeadPic())
                .placeholder(R.drawable.icon_default_head_portrait)
                .into(holder.avatar);
        holder.nameText.setText(items.get(position).getName());
        // A new listener per bind keeps the captured position in step with the group this recycled
        // row now shows.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The group's gid is passed unchanged as the conversation target, unlike the "C_"
                // prefix used for private chats, and the name becomes the title.
                RongIM.getInstance().startGroupChat(context, items.get(position).getGid(), items.get(position).getName());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        return view;
    }

    /**
     * Caches one row's views; only avatar, nameText, itemLayout, selectLayout and psLayout are
     * touched in getView.
     */
    class ViewHolder {
        CircleImageView avatar;
        TextView nameText;
        TextView pnameText;
        LinearLayout itemLayout;
        ImageView selectIcon;
        LinearLayout selectLayout;
        RelativeLayout psLayout;
    }
}
