/*
 * Shows a list of TagBean users as rows with a rounded avatar, a nickname and a follow toggle,
 * using getUserGid for both navigation and follow requests. bindItem loads the avatar with a size
 * suffix built in the constructor and opens PersonalCenterUI when the avatar is tapped. A toggle
 * tap reads the row's state from followStates and flips it there. It then sends the add or delete
 * request, whose callbacks in addFollow and cancelFollow only decide whether the toggle stays
 * clickable.
 */
package com.Jalrelin.fitting.user.discover.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.discover.activity.PersonalCenterUI;
import com.Jalrelin.fitting.user.entities.discover.DataGetResponse;
import com.Jalrelin.fitting.user.entities.discover.TagBean;
import com.Jalrelin.fitting.user.entities.seckill.BaseBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.utils.Analytics.ContentInteractionTracker;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.quarero.baselibrary.dialog.WinToast;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import retrofit2.Call;
import retrofit2.Response;

public class RefereeAdapter2New extends RecyclerView.Adapter {
    /**
     * Initial follow state of a row. Each row's state is kept in followStates by user gid and
     * flips between 1 and 2 on every follow tap in that row.
     */
    private int followState = 1;
    /**
     * Maps a user gid to follow state 1 or 2; a gid with no entry falls back to followState, so
     * the map only holds gids tapped through this adapter, and setData does not clear it.
     */
    private Map<String, Integer> followStates = new HashMap<>();
    private Activity activity;
    private BaseLoader loader;
    private String imageSuffix;
    private List<TagBean> friends;

    public RefereeAdapter2New(Activity activity) {
        friends = new ArrayList<>();
        loader = new BaseLoader();
        this.activity = activity;
        // Width and height both come from dim148 in pixels; at 296 px the suffix is
        // ?imageView2/2/w/296/h/296, appended to each avatar URL.
        imageSuffix = String.format("?imageView2/2/w/%d/h/%d", UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim148),
                UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim148));
    }

    /**
     * Also calls notifyDataSetChanged, so the list redraws right after the swap; entries in
     * followStates from earlier data are kept.
     */
    public void setData(List<TagBean> friends) {
        this.friends = friends;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder is the only holder factory in this adapter.
        bindItem((RefereeNewViewHolder) holder, position);
    }

    public RefereeNewViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        return new RefereeNewViewHolder(LayoutInflater.from(activity).inflate(R.layout.referee_adapter_item, viewGroup, false));
    }

    public void bindItem(final RefereeNewViewHolder holder, final int position) {

        // ic_defult6 shows while loading and on failure, with no crossfade and a radius-5,
        // margin-0 rounded-corner transform on all corners.
        Glide.with(activity)
                .load(friends.get(position).getHeadUrl() + imageSuffix)
                .error(R.drawable.ic_defult6)
                .placeholder(R.drawable.ic_defult6)
                .centerCrop()
                .dontAnimate()
                .bitmapTransform(new Transformation[]{new RoundedCornersTransformation(activity, 5, 0, RoundedCornersTransformation.CornerType.ALL)})
                .diskCacheStrategy(DiskCacheStrategy.SOURCE) //图片保存策略
                .into(holder.headView);

        //头像跳转
        holder.headView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // position is captured at bind time, so the tap opens the user found at that index
                // in friends when it happens.
                Intent i = new Intent(activity, PersonalCenterUI.class);
                i.putExtra("userGid", friends.get(position).getUserGid());
                activity.startActivity(i);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        //关注
        holder.followView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                String gid = friends.get(position).getUserGid();
                // containsKey guards the unboxing of get: a gid not yet seen falls back to
                // followState, which is 1. Example: the first tap on gid g finds no entry, stores
                // 2 and follows; the next tap reads 2, stores 1 and unfollows.
                switch (followStates.containsKey(gid) ? followStates.get(gid) : followState) {
                    case 1:
                        // The state and icon change before the server answers, so the row does not
                        // wait on the request's result.
                        followStates.put(gid, 2);
                        holder.followView.setImageDrawable(activity.getResources().getDrawable(R.drawable.circle_already_follow));
                        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.img_open);
                        holder.followView.startAnimation(animation);
                        // The event's third field is the preference value stored under rT.
                        ContentInteractionTracker.trackEvent("关注", "时尚秀", PrefsHelper.getInstance().getString("rT"), "", "", "", "", new ArrayList<>(), "", "");
                        addFollow(friends.get(position).getUserGid(), view);
                        break;
                    case 2:
                        followStates.put(gid, 1);
                        holder.followView.setImageDrawable(activity.getResources().getDrawable(R.drawable.circle_plus_follow));
                        Animation animation2 = AnimationUtils.loadAnimation(activity, R.anim.img_open);
                        holder.followView.startAnimation(animation2);
                        cancelFollow(friends.get(position).getUserGid(), view);
                        break;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        holder.nickNameView.setText(friends.get(position).getNickName());
    }

    @Override
    public int getItemCount() {
        return friends != null ? friends.size() : 0;
    }

    /**
     * Holds the avatar, follow toggle and nickname views from referee_adapter_item.
     */
    class RefereeNewViewHolder extends RecyclerView.ViewHolder {
        private ImageView headView;
        private ImageView followView;
        private TextView nickNameView;

        public RefereeNewViewHolder(View itemView) {
            super(itemView);
            headView = (ImageView) itemView.findViewById(R.id.referee_head);
            followView = (ImageView) itemView.findViewById(R.id.referee_about_iv);
            nickNameView = (TextView) itemView.findViewById(R.id.referee_nick_name_tv);
        }
    }

    //添加关注
    private void addFollow(String followGid, final View view) {

        // Wraps the followed gid in a BaseBean naming AddCmsFollow and the CmsApp.CmsFollowDomain
        // key, attaches the current user's gid, serializes it with Gson and enqueues it.
        BaseBean baseBean = new BaseBean();
        baseBean.setMethodName("AddCmsFollow");
        baseBean.setUniqueKey("CmsApp.CmsFollowDomain");
        baseBean.setObjectData(followGid);
        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        // The current user's gid comes from preferences under app_user_gid, with a fixed fallback
        // when none is stored.
        loginInfo.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        baseBean.setLoginInfo(loginInfo);
        loader.AddCmsFollow(new Gson().toJson(baseBean)).enqueue(new retrofit2.Callback<DataGetResponse>() {
            @Override
            public void onResponse(Call<DataGetResponse> call, Response<DataGetResponse> response) {
                // A null body changes nothing; a body without the exception flag makes the toggle
                // clickable, and one with the flag makes it unclickable.
                if (null != response.body()) {
                    if (!response.body().isHasException()) {
                        view.setClickable(true);
                    } else {
                        view.setClickable(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<DataGetResponse> call, Throwable t) {
                // On network failure the toast shows and the toggle becomes unclickable, while
                // followStates keeps the value the tap stored.
                WinToast.toast(activity, R.string.neterror);
                view.setClickable(false);
            }
        });
    }

    //取消关注
    private void cancelFollow(String followGid, final View view) {

        // Same request as addFollow but with DeleteCmsFollow as the method name, sent through the
        // same loader call and handled by the same clickability callbacks.
        BaseBean baseBean = new BaseBean();
        baseBean.setMethodName("DeleteCmsFollow");
        baseBean.setUniqueKey("CmsApp.CmsFollowDomain");
        baseBean.setObjectData(followGid);
        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        loginInfo.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        baseBean.setLoginInfo(loginInfo);
        loader.AddCmsFollow(new Gson().toJson(baseBean)).enqueue(new retrofit2.Callback<DataGetResponse>() {
            @Override
            public void onResponse(Call<DataGetResponse> call, Response<DataGetResponse> response) {
                if (null != response.body()) {
                    if (!response.body().isHasException()) {
                        view.setClickable(true);
                    } else {
                        view.setClickable(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<DataGetResponse> call, Throwable t) {
                WinToast.toast(activity, R.string.neterror);
                view.setClickable(false);
            }
        });

    }

}
