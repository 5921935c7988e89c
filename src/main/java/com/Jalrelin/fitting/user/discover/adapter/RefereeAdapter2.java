/*
 * Shows a list of FriendBean users as rows with a rounded avatar, a nickname and a follow toggle.
 * bindItem loads the avatar through Glide with a size suffix built once in the constructor.
 * Tapping the avatar opens PersonalCenterUI with the user's gid, and tapping the toggle flips the
 * follow state. Follow state lives in followedGids, which all rows share and which is keyed by
 * gid. A tap updates the set and the icon first, then sends the add or delete request through
 * addFollow or cancelFollow, whose callbacks only change whether the toggle stays clickable.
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
import com.Jalrelin.fitting.user.entities.mycritle.FriendBean;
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import retrofit2.Call;
import retrofit2.Response;

public class RefereeAdapter2 extends RecyclerView.Adapter {
    /**
     * Gids followed from this adapter, so each row keeps its own follow state.
     */
    private Set<String> followedGids = new HashSet<>();
    private Activity activity;
    private BaseLoader loader;
    private String imageSuffix;
    private List<FriendBean> friends;

    public RefereeAdapter2(Activity activity) {
        friends = new ArrayList<>();
        loader = new BaseLoader();
        this.activity = activity;
        // Builds the query suffix once from the dim148 dimension in pixels, used as both width and
        // height; if that dimension resolves to 296 px, the suffix is ?imageView2/2/w/296/h/296,
        // and it is appended to every avatar URL.
        imageSuffix = String.format("?imageView2/2/w/%d/h/%d", UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim148),
                UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim148));
    }

    /**
     * Swaps the list reference without notifying the RecyclerView, so the caller must refresh the
     * list itself; a null list gives zero rows through getItemCount.
     */
    public void setData(List<FriendBean> friends) {
        this.friends = friends;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder is the only holder factory in this adapter.
        bindItem((RefereeViewHolder) holder, position);
    }

    public RefereeViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        return new RefereeViewHolder(LayoutInflater.from(activity).inflate(R.layout.referee_adapter_item, viewGroup, false));
    }

    public void bindItem(final RefereeViewHolder holder, final int position) {

        // The ic_defult6 drawable shows while loading and on failure; dontAnimate turns off the
        // crossfade, and the rounded-corner transform uses radius 5 and margin 0 on all corners.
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
                // position is captured at bind time, so the tap reads whichever item sits at that
                // index in friends when it happens.
                Intent i = new Intent(activity, PersonalCenterUI.class);
                i.putExtra("userGid", friends.get(position).getGid());
                activity.startActivity(i);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        //关注
        holder.followView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Turns the set lookup into a state: a gid already in followedGids gives 2 and
                // unfollows, otherwise 1 and follows. Example: the first tap on gid g adds g and
                // sends the follow request; the next tap on the same row finds g, removes it and
                // sends the delete request.
                switch (followedGids.contains(friends.get(position).getGid()) ? 2 : 1) {
                    case 1:
                        followedGids.add(friends.get(position).getGid());
                        // The set and icon change before the server answers, so the row shows the
                        // new state whatever the request's outcome.
                        holder.followView.setImageDrawable(activity.getResources().getDrawable(R.drawable.circle_already_follow));
                        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.img_open);
                        holder.followView.startAnimation(animation);
                        // Only the follow branch records an analytics event; the unfollow branch
                        // records none.
                        ContentInteractionTracker.trackEvent("关注", "动态详情", "", "", "", "", "", new ArrayList<>(), "", "");
                        addFollow(friends.get(position).getGid(), view);
                        break;
                    case 2:
                        followedGids.remove(friends.get(position).getGid());
                        holder.followView.setImageDrawable(activity.getResources().getDrawable(R.drawable.circle_plus_follow));
                        Animation animation2 = AnimationUtils.loadAnimation(activity, R.anim.img_open);
                        holder.followView.startAnimation(animation2);
                        cancelFollow(friends.get(position).getGid(), view);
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
     * Holds the avatar, follow toggle and nickname views, looked up once from
     * referee_adapter_item.
     */
    class RefereeViewHolder extends RecyclerView.ViewHolder {
        private ImageView headView;
        private ImageView followView;
        private TextView nickNameView;

        public RefereeViewHolder(View itemView) {
            super(itemView);
            headView = (ImageView) itemView.findViewById(R.id.referee_head);
            followView = (ImageView) itemView.findViewById(R.id.referee_about_iv);
            nickNameView = (TextView) itemView.findViewById(R.id.referee_nick_name_tv);
        }
    }

    //添加关注
    private void addFollow(String followGid, final View view) {

        // Wraps the followed gid in a BaseBean that names the AddCmsFollow method and the
        // CmsApp.CmsFollowDomain key, adds the current user's gid, serializes the bean with Gson
        // and sends it asynchronously.
        BaseBean baseBean = new BaseBean();
        baseBean.setMethodName("AddCmsFollow");
        baseBean.setUniqueKey("CmsApp.CmsFollowDomain");
        baseBean.setObjectData(followGid);
        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        // The current user's gid is read from preferences under app_user_gid, with a fixed
        // fallback when none is stored.
        loginInfo.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        baseBean.setLoginInfo(loginInfo);
        loader.AddCmsFollow(new Gson().toJson(baseBean)).enqueue(new retrofit2.Callback<DataGetResponse>() {
            @Override
            public void onResponse(Call<DataGetResponse> call, Response<DataGetResponse> response) {
                // A null body changes nothing; a body without the exception flag makes the toggle
                // clickable, and a body with the flag makes it unclickable.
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
                // A network failure shows the net error toast and leaves the toggle unclickable;
                // followedGids and the icon keep the state set by the tap.
                view.setClickable(false);
            }
        });
    }

    //取消关注
    private void cancelFollow(String followGid, final View view) {

        // Builds the same request as addFollow but with DeleteCmsFollow as the method name, and
        // sends it through the same loader call; its callbacks set clickability the same way.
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
