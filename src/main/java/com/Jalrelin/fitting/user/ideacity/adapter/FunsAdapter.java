/*
 * Binds a RecyclerView of fans. Each row shows a resized head picture, a nickname, follow and fan
 * counts, and a relation icon. When the person has a current fashion tag, the row also shows a tag
 * label with an optional certified badge. A row tap opens PersonalCenterUI for that person
 * directly, while a tap on the relation icon is handed to the LookClickListener set through
 * setLookListener.
 */
package com.Jalrelin.fitting.user.ideacity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.discover.activity.PersonalCenterUI;
import com.Jalrelin.fitting.user.entities.ideacity.GetCmsCreativityCityFansListBean;
import com.Jalrelin.fitting.user.utils.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class FunsAdapter extends RecyclerView.Adapter {

    private Activity activity;
    /**
     * Starts empty, so getItemCount is 0 until setData supplies a list.
     */
    private List<GetCmsCreativityCityFansListBean.ObjectDataBean.ReturnObjectBean> funs = new ArrayList<>();
    private LookClickListener listener;
    private String imageSuffix;

    /**
     * Gets the row position and the relation icon view itself, so the caller can swap the icon in
     * place after changing the relation.
     */
    public interface LookClickListener {
        void onLookClick(int postion, ImageView lookView);
    }

    public void setLookListener(LookClickListener listener) {
        this.listener = listener;
    }

    public FunsAdapter(Activity activity) {
        this.activity = activity;
        // Appended to each head URL to ask for a picture scaled to dim80 pixels on both sides, for
        // example ?imageView2/2/w/160/h/160 when dim80 is 160 px.
        imageSuffix = String.format("?imageView2/2/w/%d/h/%d",
                        UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim80),
                        UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim80));
    }

    /**
     * Keeps the caller's list reference and redraws every row.
     */
    public void setData(List<GetCmsCreativityCityFansListBean.ObjectDataBean.ReturnObjectBean> funs) {
        this.funs = funs;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds every holder through createHolder.
        bindHolder((FunsItemHolder) holder, position);
    }
    public FunsItemHolder createHolder(final ViewGroup parent, int viewType) {
        return new FunsItemHolder(LayoutInflater.from(activity).inflate(R.layout.item_addfunsactivity, parent, false));
    }
    public void bindHolder(final FunsItemHolder holder, final int position) {
        if (holder instanceof FunsItemHolder) {
            // Head picture shows ic_defult6 while loading and icon_default_head_portrait on
            // failure. It is cropped to fill, shown without a fade, and cached on disk as both
            // original and resized copies.
            Glide.with(activity).load(
                    funs.get(position).getHeadUrl()+imageSuffix)
                    .placeholder(R.drawable.ic_defult6).error(R.drawable.icon_default_head_portrait).centerCrop().dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.headView);
            holder.nameView.setText(funs.get(position).getNickName());
            // Renders as 关注N人, 粉丝M人 (following N, fans M): counts of 5 and 8 give 关注5人, 粉丝8人.
            holder.titleView.setText("关注" + funs.get(position).getFollowCount() + "人, 粉丝" + funs.get(position).getFansCount() + "人");
            // 未关注 (not followed), 已互相关注 (mutual) and 已关注 (followed) each show the icon with a
            // matching image; 自己 (self) hides it on the viewer's own row.
            if (funs.get(position).getRelation().equals("未关注")) {
                holder.lookView.setVisibility(View.VISIBLE);
                holder.lookView.setImageResource(R.drawable.circle_plus_follow);
            } else if (funs.get(position).getRelation().equals("已互相关注")) {
                holder.lookView.setVisibility(View.VISIBLE);
                holder.lookView.setImageResource(R.drawable.circle_mutual_follow);
            } else if (funs.get(position).getRelation().equals("已关注")) {
                holder.lookView.setVisibility(View.VISIBLE);
                holder.lookView.setImageResource(R.drawable.circle_already_follow);
            } else if (funs.get(position).getRelation().equals("自己")){
                holder.lookView.setVisibility(View.GONE);
            }
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Opens the person's page with their gid as the "userGid" extra; position is
                    // the value captured at bind time.
                    Intent intent = new Intent(activity, PersonalCenterUI.class);
                    intent.putExtra("userGid", funs.get(position).getGid());
                    activity.startActivity(intent);
                    ActivityUtils.afterStartActivity(activity);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            holder.lookView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Relation changes are left to the listener, which receives the icon so it can
                    // update it without a full rebind.
                    listener.onLookClick(position, holder.lookView);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // A null current fashion tag hides the whole label with GONE, so it takes no room;
            // otherwise the label shows the tag name.
            if(funs.get(position).getCustomer().getCurrentFashionTag()!=null){
                holder.labelLayout.setVisibility(View.VISIBLE);
                holder.tagView.setText(funs.get(position).getCustomer().getCurrentFashionTag().getName());
                // Only the exact string 是 (yes) shows the certified badge. Any other value makes
                // the badge INVISIBLE, which still reserves its space in the label.
                if( funs.get(position).getCustomer().getCurrentFashionTag().getCertified().equals("是")){
                    holder.certifiedView.setVisibility(View.VISIBLE);
                }else {
                    holder.certifiedView.setVisibility(View.INVISIBLE);
                }
            }else {
                holder.labelLayout.setVisibility(View.GONE);
            }
        }
    }



    @Override
    public int getItemCount() {
        return funs.size();
    }

    /**
     * Besides the shared row views, it caches the tag text, the certified badge and the label
     * layout that holds them.
     */
    class FunsItemHolder extends RecyclerView.ViewHolder {
        private ImageView headView;
        private TextView nameView;
        private TextView titleView;
        private ImageView lookView;
        private RelativeLayout itemLayout;
        TextView tagView;
        ImageView certifiedView;
        LinearLayout labelLayout;
        public FunsItemHolder(View itemView) {
            super(itemView);
           headView = (ImageView) itemView.findViewById(R.id.iv_head);
           nameView = (TextView) itemView.findViewById(R.id.tv_name);
           titleView = (TextView) itemView.findViewById(R.id.tv_title);
           lookView = (ImageView) itemView.findViewById(R.id.tv_look);
           itemLayout = (RelativeLayout) itemView.findViewById(R.id.add_funs_rl);
            tagView = (TextView)itemView.findViewById(R.id.tv_crilc);
            certifiedView = (ImageView)itemView.findViewById(R.id.img_ps);
            labelLayout = (LinearLayout)itemView.findViewById(R.id.ll_lable);
        }
    }

}
