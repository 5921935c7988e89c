/*
 * Lists the users who liked a creative-city blog. Each row has a resized avatar, the nickname,
 * follow and fans counts, and a follow-state icon. setUsers swaps the list and redraws. Tapping a
 * row opens PersonalCenterUI for that user's gid. Tapping the icon passes the position and the
 * icon view to OnFollowClickListener, so the host can send the follow request and update that icon
 * in place.
 */
package com.Jalrelin.fitting.user.mycritle.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.discover.activity.PersonalCenterUI;
import com.Jalrelin.fitting.user.entities.ideacity.GetCreativityCityBlogsBean;
import com.Jalrelin.fitting.user.utils.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ZanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    /**
     * Query string appended to every head URL, carrying one pixel size for both width and height.
     */
    private String imageSuffix;
    private List<GetCreativityCityBlogsBean.ObjectDataBean.ReturnObjectBean.TopLikeUsersBean> users = new ArrayList<>();

    public ZanAdapter(Activity activity) {
        this.activity = activity;
        // Uses the application context's dim80 in pixels for both numbers, so a dim80 of 240 px
        // gives "?imageView2/2/w/240/h/240". It is built once per adapter and does not follow
        // later configuration changes.
        imageSuffix = String.format("?imageView2/2/w/%d/h/%d",
                UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim80),
                UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim80));
    }

    public void setUsers(List<GetCreativityCityBlogsBean.ObjectDataBean.ReturnObjectBean.TopLikeUsersBean> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the item root's own layout
        // params are kept.
        return new FunsViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_addfunsactivity, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final FunsViewHolder funsHolder = (FunsViewHolder) holder;
        // ic_defult6 shows while loading and icon_default_head_portrait if the load fails. ALL
        // caches both the original and the center-cropped result on disk.
        Glide.with(activity)
                .load(users.get(position).getHeadUrl() + imageSuffix)
                .placeholder(R.drawable.ic_defult6)
                .error(R.drawable.icon_default_head_portrait)
                .centerCrop()
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(funsHolder.headView);
        funsHolder.nameView.setText(users.get(position).getNickName());
        funsHolder.titleView.setText("关注" + users.get(position).getFollowCount() + "人, 粉丝" + users.get(position).getFansCount() + "人");
        // The relation must be non-null, because equals is called on it. The four known values
        // select the plus, mutual or followed icon, or hide the icon for "自己". Any other value
        // keeps the visibility and image the recycled row already had.
        if (users.get(position).getRelation().equals("未关注")) {
            funsHolder.relationView.setVisibility(View.VISIBLE);
            funsHolder.relationView.setImageResource(R.drawable.circle_plus_follow);
        } else if (users.get(position).getRelation().equals("已互相关注")) {
            funsHolder.relationView.setVisibility(View.VISIBLE);
            funsHolder.relationView.setImageResource(R.drawable.circle_mutual_follow);
        } else if (users.get(position).getRelation().equals("已关注")) {
            funsHolder.relationView.setVisibility(View.VISIBLE);
            funsHolder.relationView.setImageResource(R.drawable.circle_already_follow);
        } else if (users.get(position).getRelation().equals("自己")) {
            funsHolder.relationView.setVisibility(View.GONE);
        }
        funsHolder.addFunsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                Intent intent = new Intent(activity, PersonalCenterUI.class);
                // The liked user's gid travels under the extra key "userGid".
                intent.putExtra("userGid", users.get(position).getGid());
                activity.startActivity(intent);
                ActivityUtils.afterStartActivity(activity);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        funsHolder.relationView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Passes the icon view along so the handler can change its image without a full
                // rebind. setListener must be called before this icon can be tapped.
                listener.onFollowClick(position, funsHolder.relationView);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    class FunsViewHolder extends RecyclerView.ViewHolder {
        private ImageView headView;
        private TextView nameView;
        private TextView titleView;
        private ImageView relationView;
        private RelativeLayout addFunsLayout;

        public FunsViewHolder(View itemView) {
            super(itemView);
            headView = itemView.findViewById(R.id.iv_head);
            nameView = itemView.findViewById(R.id.tv_name);
            titleView = itemView.findViewById(R.id.tv_title);
            relationView = itemView.findViewById(R.id.tv_look);
            addFunsLayout = itemView.findViewById(R.id.add_funs_rl);
        }
    }

    public interface OnFollowClickListener {
        void onFollowClick(int position, ImageView textView);
    }

    private OnFollowClickListener listener;

    public void setListener(OnFollowClickListener listener) {
        this.listener = listener;
    }
}
