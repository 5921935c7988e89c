/*
 * Binds a list of user records to rows that show an avatar, a nickname, a line with the follow and
 * fan counts, an icon for the current user's relation to that user, and an optional fashion tag.
 * setUsers replaces the whole list and redraws it. onBindViewHolder reads everything for a row
 * from the record at its adapter position. Tapping a row opens PersonalCenterUI for that user.
 * Tapping the relation icon hands the position and icon to the listener from setFollowListener, so
 * that listener must be set before any row can be tapped.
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
import com.Jalrelin.fitting.user.entities.ideacity.GetCmsCreativityCityUserListBean;
import com.Jalrelin.fitting.user.utils.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class AdapterForPersonNum extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    /**
     * Starts as an empty list so getItemCount returns 0 before setUsers is first called. setUsers
     * then keeps the caller's list reference.
     */
    private List<GetCmsCreativityCityUserListBean.ObjectDataBean.ReturnObjectBean> users = new ArrayList<>();
    private String avatarSuffix;

    private FunsAdapter.LookClickListener followListener;

    public AdapterForPersonNum(Activity activity) {
        this.activity = activity;
        // Builds one query suffix with the same pixel size for width and height, taken from dim80.
        // For example, if dim80 resolves to 160px, the suffix is "?imageView2/2/w/160/h/160". It
        // is appended to every head URL in onBindViewHolder.
        avatarSuffix = String.format("?imageView2/2/w/%d/h/%d", UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim80), UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim80));
    }

    public void setUsers(List<GetCmsCreativityCityUserListBean.ObjectDataBean.ReturnObjectBean> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PersonViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_addfunsactivity, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final PersonViewHolder personHolder = (PersonViewHolder) holder;
        // Shows ic_defult6 while the avatar loads and icon_default_head_portrait if the load
        // fails. The picture is centre-cropped with no fade, and every cached form is kept on
        // disk.
        Glide.with(activity).load(users.get(position).getHeadUrl() + avatarSuffix)
                .placeholder(R.drawable.ic_defult6).error(R.drawable.icon_default_head_portrait).centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).
                into(personHolder.avatar);
        personHolder.nickname.setText(users.get(position).getNickName());
        personHolder.info.setText("关注" + users.get(position).getFollowCount()
                + "人, 粉丝" + users.get(position).getFansCount() + "人");

        // Picks the relation icon by exact match on the server's relation string. The three follow
        // states each show their own drawable. "自己" means the row is the viewer, so the icon is
        // hidden and cannot be tapped.
        if (users.get(position).getRelation().equals("未关注")) {
            personHolder.relationIcon.setVisibility(View.VISIBLE);
            personHolder.relationIcon.setImageResource(R.drawable.circle_plus_follow);
        } else if (users.get(position).getRelation().equals("已互相关注")) {

            personHolder.relationIcon.setVisibility(View.VISIBLE);
            personHolder.relationIcon.setImageResource(R.drawable.circle_mutual_follow);
        } else if (users.get(position).getRelation().equals("已关注")) {
            personHolder.relationIcon.setVisibility(View.VISIBLE);
            personHolder.relationIcon.setImageResource(R.drawable.circle_already_follow);

        } else if (users.get(position).getRelation().equals("自己")) {

            personHolder.relationIcon.setVisibility(View.GONE);
        }
        // The listener captures the bound position. It opens PersonalCenterUI with that user's gid
        // under the "userGid" extra, then calls ActivityUtils.afterStartActivity with the same
        // activity.
        personHolder.itemLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                //跳转到他人的个人中心
                Intent intent = new Intent(activity, PersonalCenterUI.class);
                intent.putExtra("userGid", users.get(position).getGid());
                activity.startActivity(intent);
                ActivityUtils.afterStartActivity(activity);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });

        personHolder.relationIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Passes the captured position and the icon view, so the listener can look up the
                // user and change the icon in place.
                followListener.onLookClick(position, personHolder.relationIcon);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The tag block appears only when the user has a current fashion tag. A certified value of
        // "是" shows the badge. Any other value makes the badge INVISIBLE, so it still keeps its
        // space next to the tag name. With no tag, the whole block is GONE.
        if (users.get(position).getCustomer().getCurrentFashionTag() != null) {
            personHolder.tagLayout.setVisibility(View.VISIBLE);
            personHolder.tagText.setText(users.get(position).getCustomer().getCurrentFashionTag().getName());
            if (users.get(position).getCustomer().getCurrentFashionTag().getCertified().equals("是")) {
                personHolder.certifiedIcon.setVisibility(View.VISIBLE);
            } else {

                personHolder.certifiedIcon.setVisibility(View.INVISIBLE);
            }

        } else {

            personHolder.tagLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {

        return users.size();
    }

    /**
     * Looks up every child view once per inflated row, so binding a recycled row only sets values
     * on them.
     */
    class PersonViewHolder extends RecyclerView.ViewHolder {

        private ImageView avatar;
        private TextView nickname;
        private TextView info;
        private ImageView relationIcon;
        private RelativeLayout itemLayout;
        TextView tagText;
        ImageView certifiedIcon;
        LinearLayout tagLayout;

        public PersonViewHolder(View view) {
            super(view);
            avatar = (ImageView) view.findViewById(R.id.iv_head);
            nickname = (TextView) view.findViewById(R.id.tv_name);
            info = (TextView) view.findViewById(R.id.tv_title);
            relationIcon = (ImageView) view.findViewById(R.id.tv_look);
            itemLayout = (RelativeLayout) view.findViewById(R.id.add_funs_rl);

            tagText = (TextView) view.findViewById(R.id.tv_crilc);
            certifiedIcon = (ImageView) view.findViewById(R.id.img_ps);
            tagLayout = (LinearLayout) view.findViewById(R.id.ll_lable);
        }

    }

    /**
     * Stores the callback that the relation icon click in onBindViewHolder calls.
     */
    public void setFollowListener(FunsAdapter.LookClickListener followListener) {
        this.followListener = followListener;
    }

    public interface FollowClickListener {

        void onFollowClick(int position, ImageView view);
    }
}
