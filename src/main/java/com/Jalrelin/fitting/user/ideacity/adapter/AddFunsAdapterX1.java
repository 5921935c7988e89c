/*
 * Binds a RecyclerView of city fans. Each row shows a resized head picture, a nickname, follow and
 * fan counts, and an icon for how the viewer relates to that person. Rows read the list given to
 * the constructor or setData by adapter position. Clicks are handed off rather than handled here:
 * a row tap goes to the FollowClickListener and an icon tap goes to the RelationClickListener,
 * both registered through their setters.
 */
package com.Jalrelin.fitting.user.ideacity.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.entities.ideacity.GetCmsCreativityCityFansListBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class AddFunsAdapterX1 extends RecyclerView.Adapter {

    private Activity activity;
    private List<GetCmsCreativityCityFansListBean.ObjectDataBean.ReturnObjectBean> funs;
    private RelationClickListener relationListener;
    private FollowClickListener followListener;
    /**
     * Query string appended to each head URL to request a picture scaled to the dim80 dimension,
     * in pixels.
     */
    private String imageSuffix;


    /**
     * Receives the row's relation text, so the caller can choose between following and
     * unfollowing, plus the row position.
     */
    public interface RelationClickListener {
        void onRelationClick(String relation, int position);
    }

    public interface FollowClickListener {
        void onFollowClick(int position);
    }

    public AddFunsAdapterX1(Activity activity, List<GetCmsCreativityCityFansListBean.ObjectDataBean.ReturnObjectBean> funs) {
        this.activity = activity;
        this.funs = funs;
        // Width and height both use dim80: if it resolves to 160 px, the suffix reads
        // ?imageView2/2/w/160/h/160.
        imageSuffix = String.format("?imageView2/2/w/%d/h/%d",
                        UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim80),
                        UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim80));
    }

    public void setRelationListener(RelationClickListener listener) {
        this.relationListener = listener;
    }

    public void setFollowListener(FollowClickListener listener) {
        this.followListener = listener;
    }

    /**
     * Keeps the caller's list reference and redraws every row.
     */
    public void setData(List<GetCmsCreativityCityFansListBean.ObjectDataBean.ReturnObjectBean> f) {
        this.funs = f;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds every holder through createHolder.
        bindHolder((AddFunsViewHolder) holder, position);
    }
    public AddFunsViewHolder createHolder(final ViewGroup parent, int viewType) {
        return new AddFunsViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_addfunsactivity, parent, false));
    }
    public void bindHolder(final AddFunsViewHolder holder, final int position) {
        if (holder instanceof AddFunsViewHolder) {
            // Head picture shows ic_defult6 while loading and icon_default_head_portrait if
            // loading fails. It is cropped to fill, shown without a fade, and both the original
            // and resized copies are cached on disk.
            Glide.with(activity).load(
                    funs.get(position).getHeadUrl()+imageSuffix)
                    .placeholder(R.drawable.ic_defult6).error(R.drawable.icon_default_head_portrait).centerCrop().dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.headView);
            holder.nameView.setText(funs.get(position).getNickName());
            // Renders as 关注N人, 粉丝M人 (following N, fans M): counts of 12 and 30 give 关注12人, 粉丝30人.
            holder.titleView.setText("关注"+funs.get(position).getFollowCount()+"人, 粉丝"+funs.get(position).getFansCount()+"人");
            // Maps the relation text to an icon. 未关注 (not followed) shows the plus icon, 已互相关注
            // (mutual) shows the mutual icon, and 已关注 (followed) shows the already-follow icon; 自己
            // (self) hides the icon on the viewer's own row.
            if (funs.get(position).getRelation().equals("未关注")){
                holder.lookView.setVisibility(View.VISIBLE);
                holder.lookView.setImageResource(R.drawable.circle_plus_follow);
            }else if (funs.get(position).getRelation().equals("已互相关注")){
                holder.lookView.setVisibility(View.VISIBLE);
                holder.lookView.setImageResource(R.drawable.circle_mutual_follow);
            }else if (funs.get(position).getRelation().equals("已关注")){
                holder.lookView.setVisibility(View.VISIBLE);
                holder.lookView.setImageResource(R.drawable.circle_already_follow);
            }else if (funs.get(position).getRelation().equals("自己")){
                holder.lookView.setVisibility(View.GONE);
            }
            holder.funsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                // position is the value captured when this row was bound.
                followListener.onFollowClick(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            //关注
            holder.lookView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Reads the relation from the list when the tap happens and passes it with the
                    // bound position.
                    relationListener.onRelationClick(funs.get(position).getRelation(), position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }



    @Override
    public int getItemCount() {
        return funs.size();
    }

    /**
     * Looks up the row's child views once, when the holder is created.
     */
    class AddFunsViewHolder extends RecyclerView.ViewHolder {
        private ImageView headView;
        private TextView nameView;
        private TextView titleView;
        private ImageView lookView;
        private RelativeLayout funsLayout;

        public AddFunsViewHolder(View itemView) {
            super(itemView);
            headView = (ImageView) itemView.findViewById(R.id.iv_head);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            lookView = (ImageView) itemView.findViewById(R.id.tv_look);
            funsLayout = (RelativeLayout) itemView.findViewById(R.id.add_funs_rl);
        }
    }

}
