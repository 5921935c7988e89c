/*
 * Lists recommended users from BlogAndRecommendCustomerBean tags in referee_adapter_item rows,
 * each with a rounded head image and a nickname. Tapping the head opens PersonalCenterUI with the
 * tag's user gid. Tapping the follow icon starts SignActivity when the ISLOGIN preference reads
 * "false". addFollow and removeFollow build the same follow requests as the sibling adapters; they
 * toast the server's message or exception and set the tapped view's clickability from the reply.
 */
package com.Jalrelin.fitting.user.discover.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.discover.activity.PersonalCenterUI;
import com.Jalrelin.fitting.user.entities.discover.BlogAndRecommendCustomerBean;
import com.Jalrelin.fitting.user.entities.discover.DataGetResponse;
import com.Jalrelin.fitting.user.entities.seckill.BaseBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.login.activity.SignActivity;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.quarero.baselibrary.dialog.WinToast;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 推荐用户界面
 */

public class RefereeAdapter1 extends RecyclerView.Adapter<RefereeAdapter1.RefereeTagViewHolder> {
    private Activity activity;
    private int pageNo = 1;
    /**
     * Resize query for head URLs, with both width and height taken from the pixel size of dim148.
     */
    private String imageSuffix;
    /**
     * Starts empty, so the adapter reports no rows until setTags supplies data.
     */
    private List<BlogAndRecommendCustomerBean.TagBean> tags = new ArrayList<>();
    /**
     * Shared by both request methods.
     */
    private BaseLoader loader = new BaseLoader();

    public RefereeAdapter1(Activity activity) {
        this.activity = activity;
        this.imageSuffix = String.format("?imageView2/2/w/%d/h/%d", UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim148), UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim148));
    }


    /**
     * Replaces the tag list without notifying the RecyclerView.
     */
    public void setTags(List<BlogAndRecommendCustomerBean.TagBean> tags) {
        this.tags = tags;
    }

    @Override
    public RefereeTagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RefereeTagViewHolder(LayoutInflater.from(activity).inflate(R.layout.referee_adapter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RefereeTagViewHolder holder, final int position) {
        // Rounded with radius 5 and margin 0, with the source cached on disk and the default
        // portrait shown while loading.
        Glide.with(activity)
                .load(tags.get(position).getHeadUrl() + imageSuffix)
                .placeholder(R.drawable.icon_default_head_portrait)
                .fallback(R.drawable.icon_default_head_portrait)
                .centerCrop()
                .crossFade()
                .bitmapTransform(new RoundedCornersTransformation(activity, 5, 0, RoundedCornersTransformation.CornerType.ALL))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.headView);

        holder.headView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent i = new Intent(activity, PersonalCenterUI.class);
                // Passes the tag's user gid under the same "userGid" extra key that
                // PerSonalCenterRefereeAdapter uses.
                i.putExtra("userGid", tags.get(position).getUserGid());
                activity.startActivity(i);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.aboutView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                // Only a stored "false", or no stored value, counts as logged out; when logged in,
                // the tap only reaches the click tracking below.
                if (PrefsHelper.getInstance().getString("ISLOGIN", "false").equals("false")) {
                    activity.startActivity(new Intent(activity, SignActivity.class));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.nickNameView.setText(tags.get(position).getNickName());


    }

    @Override
    public int getItemCount() {

        // A null list from setTags yields 0 rows, so onBindViewHolder is never asked to read it.
        return tags != null ? tags.size() : 0;
    }

    /**
     * Caches the head, follow icon and nickname views of one inflated row.
     */
    class RefereeTagViewHolder extends RecyclerView.ViewHolder {
        private ImageView headView;
        private ImageView aboutView;
        private TextView nickNameView;

        public RefereeTagViewHolder(View itemView) {
            super(itemView);
            headView = (ImageView) itemView.findViewById(R.id.referee_head);
            aboutView = (ImageView) itemView.findViewById(R.id.referee_about_iv);
            nickNameView = (TextView) itemView.findViewById(R.id.referee_nick_name_tv);
        }
    }

    /**
     * Follows gid for the stored user. A clean reply makes the view clickable and toasts the
     * server message; a server exception makes it unclickable and toasts the exception message; a
     * network failure shows the generic error and makes it unclickable. A null body changes
     * nothing.
     */
    private void addFollow(String gid, final View view) {

        // Envelope: the method name and domain key, the followed gid as object data, and the
        // stored user gid as login info.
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
                        // Unlike RefereeAdapter, this version reports the server's message for
                        // both outcomes.
                        WinToast.toast(activity, response.body().getObjectData().getMessage());
                    } else {
                        view.setClickable(false);
                        WinToast.toast(activity, response.body().getException().getMessage());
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

    /**
     * Unfollow counterpart of addFollow with identical reply handling. Only the DeleteCmsFollow
     * method name differs, and the request goes through the same loader call.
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
                        WinToast.toast(activity, response.body().getObjectData().getMessage());

                    } else {
                        view.setClickable(false);
                        WinToast.toast(activity, response.body().getException().getMessage());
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
