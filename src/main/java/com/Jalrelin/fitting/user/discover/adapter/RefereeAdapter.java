/*
 * Shows recommended users in referee_adapter_item rows and lets each one be followed or unfollowed
 * with an immediate toggle. setItems stores a generic list and a type code; binding fills rows
 * only when type is 1, casting the list to GetRecommendCustomerBean.ObjectDataBean entries. A tap
 * flips the gid's membership in followedGids and redraws and animates the icon at once. It then
 * sends the matching request through the shared BaseLoader, and the reply only changes whether the
 * tapped view is clickable. Follow marks live only in this adapter's set.
 */
package com.Jalrelin.fitting.user.discover.adapter;

import android.app.Activity;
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
import com.Jalrelin.fitting.user.entities.discover.DataGetResponse;
import com.Jalrelin.fitting.user.entities.discover.GetRecommendCustomerBean;
import com.Jalrelin.fitting.user.entities.seckill.BaseBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.quarero.baselibrary.dialog.WinToast;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 推荐达人的适配器
 */

public class RefereeAdapter<T> extends RecyclerView.Adapter<RefereeAdapter<T>.RefereeViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 before setItems is called; passing null to setItems
     * would make getItemCount throw.
     */
    private List<T> items = new ArrayList<T>();
    private Activity activity;
    private String imageSuffix;
    /**
     * Selects the binding branch; only 1 is handled.
     */
    private int type;
    /**
     * Gids followed from this adapter, so each row keeps its own follow state.
     */
    private Set<String> followedGids = new HashSet<>();
    /**
     * Reassigned from items on every type-1 bind and read by the click listeners when tapped.
     */
    private List<GetRecommendCustomerBean.ObjectDataBean> customers = new ArrayList<>();
    /**
     * One loader is reused for every follow and unfollow request from this adapter.
     */
    private BaseLoader loader = new BaseLoader();

    public RefereeAdapter(Activity activity) {
        this.activity = activity;
        imageSuffix = String.format("?imageView2/2/w/%d/h/%d", UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim148), UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim148));
    }

    /**
     * Stores the list and type without notifying the RecyclerView. followedGids is kept, so follow
     * marks carry over to a new list that holds the same gids.
     */
    public void setItems(List<T> items, int type) {
        this.items = items;
        this.type = type;
    }

    @Override
    public RefereeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RefereeViewHolder(LayoutInflater.from(activity).inflate(R.layout.referee_adapter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RefereeViewHolder holder, final int position) {
        // For any other type nothing below runs, so a recycled holder keeps whatever it showed
        // before.
        if (type == 1) {
            // Unchecked cast: with type 1 the items must be ObjectDataBean entries, or the first
            // get below fails with a ClassCastException.
            customers = (List<GetRecommendCustomerBean.ObjectDataBean>) items;
            Glide.with(activity)
                    .load(customers.get(position).getHeadUrl() + imageSuffix)
                    .placeholder(R.drawable.icon_default_head_portrait)
                    .fallback(R.drawable.icon_default_head_portrait)
                    .centerCrop()
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(holder.headView);
            // A recycled row shows this user's follow state, not the last user's.
            holder.aboutView.setImageDrawable(activity.getResources().getDrawable(followedGids.contains(customers.get(position).getUserGid()) ? R.drawable.circle_already_follow : R.drawable.circle_plus_follow));


            holder.aboutView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Maps membership to a case: 2 when the gid is already in the set (unfollow),
                    // otherwise 1 (follow). The position used is the one captured at bind time.
                    switch (followedGids.contains(customers.get(position).getUserGid()) ? 2 : 1) {
                        case 1:
                            //未关注
                            followedGids.add(customers.get(position).getUserGid());
                            holder.aboutView.setImageDrawable(activity.getResources().getDrawable(R.drawable.circle_already_follow));
                            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.img_open);
                            holder.aboutView.startAnimation(animation);
                            // The tapped view is passed along so the reply can set its
                            // clickability.
                            addFollow(customers.get(position).getUserGid(), v);
                            break;
                        case 2:
                            //关注
                            followedGids.remove(customers.get(position).getUserGid());
                            holder.aboutView.setImageDrawable(activity.getResources().getDrawable(R.drawable.circle_plus_follow));
                            Animation animation1 = AnimationUtils.loadAnimation(activity, R.anim.img_open);
                            holder.aboutView.startAnimation(animation1);
                            removeFollow(customers.get(position).getUserGid(), v);
                            break;
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            holder.nickNameView.setText(customers.get(position).getNickName());
            return;
        }


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the head, follow icon and nickname views, found once for each inflated row.
     */
    class RefereeViewHolder extends RecyclerView.ViewHolder {
        private ImageView headView;
        private ImageView aboutView;
        private TextView nickNameView;

        public RefereeViewHolder(View itemView) {
            super(itemView);
            headView = (ImageView) itemView.findViewById(R.id.referee_head);
            aboutView = (ImageView) itemView.findViewById(R.id.referee_about_iv);
            nickNameView = (TextView) itemView.findViewById(R.id.referee_nick_name_tv);
        }
    }

    /**
     * Sends AddCmsFollow for gid. The result only sets whether the tapped view is clickable: true
     * on a clean response, false on a server exception or network failure. A null body leaves it
     * unchanged. Neither the icon nor the row's follow state is rolled back.
     */
    private void addFollow(String gid, final View view) {

        // Envelope: the method name and domain key, the followed gid as object data, and the
        // stored user gid as login info, serialized with Gson.
        BaseBean bean = new BaseBean();
        bean.setMethodName("AddCmsFollow");
        bean.setUniqueKey("CmsApp.CmsFollowDomain");
        bean.setObjectData(gid);
        BaseBean.LoginInfo info = new BaseBean.LoginInfo();
        info.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        bean.setLoginInfo(info);
        Call<DataGetResponse> call = loader.AddCmsFollow(new Gson().toJson(bean));
        call.enqueue(new Callback<DataGetResponse>() {
            @Override
            public void onResponse(Call<DataGetResponse> call, Response<DataGetResponse> response) {
                if (response.body() != null) {
                    if (!response.body().isHasException()) {
                        view.setClickable(true);
                    } else {
                        view.setClickable(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<DataGetResponse> call, Throwable t) {
                // The toast appears only on a network failure; server exceptions in onResponse are
                // not shown to the user.
                WinToast.toast(activity, R.string.neterror);
                view.setClickable(false);
            }
        });


    }

    /**
     * Reply handling matches addFollow's. The request differs only in its DeleteCmsFollow method
     * name and is sent through the same loader call.
     */
    private void removeFollow(String gid, final View view) {

        BaseBean bean = new BaseBean();
        bean.setMethodName("DeleteCmsFollow");
        bean.setUniqueKey("CmsApp.CmsFollowDomain");
        bean.setObjectData(gid);
        BaseBean.LoginInfo info = new BaseBean.LoginInfo();
        info.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        bean.setLoginInfo(info);
        Call<DataGetResponse> call = loader.AddCmsFollow(new Gson().toJson(bean));

        call.enqueue(new Callback<DataGetResponse>() {
            @Override
            public void onResponse(Call<DataGetResponse> call, Response<DataGetResponse> response) {
                if (response.body() != null) {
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
