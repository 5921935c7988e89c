/*
 * Renders user entries in a RecyclerView. Each row shows an avatar, a nickname, a line with the
 * follow and fan counts, a relation icon and an unread highlight. The host supplies the list
 * through setFunsList and registers two listeners. RecyclerView then calls onCreateViewHolder and
 * onBindViewHolder, which hand off to createFunsViewHolder and bindFunsItem. A tap on a row goes
 * to the item listener, and a tap on the relation icon goes to the relation listener along with
 * that entry's relation string, so the host decides what to do with the relation.
 */
package com.Jalrelin.fitting.user.discover.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.entities.discover.GetNewFansListBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class AddFunsAdapter2 extends RecyclerView.Adapter {

    /**
     * Starts as an empty list, so getItemCount returns 0 and nothing is bound before setFunsList
     * runs. setFunsList swaps in the caller's list reference instead of copying it.
     */
    private List<GetNewFansListBean.ObjectDataBean.ReturnObjectBean> funsList = new ArrayList<>();
    private Activity activity;
    private String imageSuffix;

    public AddFunsAdapter2(Activity activity) {
        this.activity = activity;
        // Builds a query suffix once and appends it to every avatar URL. It uses the dim80 pixel
        // size for both width and height, so if dim80 resolves to 160 px it gives
        // "?imageView2/2/w/160/h/160".
        imageSuffix = String.format("?imageView2/2/w/%d/h/%d",
                UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim80),
                UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim80));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFunsViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFunsItem((FunsViewHolder)holder,position);
    }

    @Override
    public int getItemCount() {
        return funsList.size();
    }

    class FunsViewHolder extends RecyclerView.ViewHolder {
        private ImageView headView;
        private TextView nameView;
        private TextView titleView;
        private ImageView lookView;
        private RelativeLayout rootLayout;

        public FunsViewHolder(View itemView) {
            super(itemView);
            headView = (ImageView) itemView.findViewById(R.id.iv_head);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            lookView = (ImageView) itemView.findViewById(R.id.tv_look);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.add_funs_rl);
        }
    }

    /**
     * The row click handler calls this listener, so it must be set before any row is tapped.
     */
    private FunsItemClickListener itemClickListener;

    public interface FunsItemClickListener {
        void onItemClick(int position);
    }

    private FunsRelationClickListener relationClickListener;

    public interface FunsRelationClickListener {
        void onRelationClick(String relation, int position);
    }

    public void setRelationClickListener(FunsRelationClickListener relationClickListener) {
        this.relationClickListener = relationClickListener;
    }

    public void setItemClickListener(FunsItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Replaces the whole list and triggers a full rebind, which also reinstalls the click handlers
     * with their current positions.
     */
    public void setFunsList(List<GetNewFansListBean.ObjectDataBean.ReturnObjectBean> funsList) {
        this.funsList = funsList;
        notifyDataSetChanged();
    }

    public FunsViewHolder createFunsViewHolder(ViewGroup parent, int viewType) {
        return new FunsViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_addfunsactivity, parent, false));
    }

    public void bindFunsItem(FunsViewHolder holder, final int position) {
        if (holder instanceof FunsViewHolder) {
            // Loads the avatar from the head URL plus the size suffix. A placeholder shows while
            // loading and the default head portrait shows on failure. centerCrop fills the view,
            // and DiskCacheStrategy.ALL caches both the source and the resized image.
            Glide.with(activity).load(funsList.get(position).getHeadUrl()+imageSuffix).placeholder(R.drawable.ic_defult6).error(R.drawable.icon_default_head_portrait).centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.headView);
            holder.nameView.setText(funsList.get(position).getNickName());
            // Joins the two counts into one line, so a follow count of 12 and a fan count of 3
            // give "关注12人, 粉丝3人".
            holder.titleView.setText("关注" + funsList.get(position).getFollowCount() + "人, 粉丝" + funsList.get(position).getFansCount() + "人");

            // The relation string picks the icon. Three values each show their own drawable, and
            // "自己" hides the icon. Every branch sets visibility because holders are recycled, and
            // an icon hidden for an earlier entry has to be shown again.
            if (funsList.get(position).getRelation().equals("未关注")) {
                holder.lookView.setVisibility(View.VISIBLE);
                holder.lookView.setImageResource(R.drawable.circle_plus_follow);
            } else if (funsList.get(position).getRelation().equals("已互相关注")) {
                holder.lookView.setVisibility(View.VISIBLE);
                holder.lookView.setImageResource(R.drawable.circle_mutual_follow);
            } else if (funsList.get(position).getRelation().equals("已关注")) {
                holder.lookView.setVisibility(View.VISIBLE);
                holder.lookView.setImageResource(R.drawable.circle_already_follow);
            } else if (funsList.get(position).getRelation().equals("自己")) {
                holder.lookView.setVisibility(View.GONE);
            }

            // Status "未读" gets a light grey background and anything else gets white. Both branches
            // set a colour so a recycled row does not keep an old highlight. Calling equals on the
            // literal means a null status counts as white.
            if("未读".equals(funsList.get(position).getStatus())){
                holder.rootLayout.setBackgroundColor(Color.parseColor("#FFF0F0F0"));
            }else{
                holder.rootLayout.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
            }

            // Each bind installs new listeners that capture this position, replacing the ones left
            // from the holder's previous entry.
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The host callback runs before the analytics tracking call.
                    itemClickListener.onItemClick(position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            holder.lookView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Reads the relation again when the tap happens, so the listener gets the
                    // list's value at that moment rather than the value seen at bind time.
                    relationClickListener.onRelationClick(funsList.get(position).getRelation(), position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }
    }
}
