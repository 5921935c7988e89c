/*
 * Binds a list of FriendBean rows into referee_adapter_item views, each showing a rounded head
 * image, a nickname and a follow icon. Tapping the head opens PersonalCenterUI for that friend's
 * gid. Tapping the icon opens SignActivity when the ISLOGIN preference reads "false"; otherwise it
 * calls addFollow or removeFollow, chosen by the row's isAbout flag. Those methods post a JSON
 * request through BaseLoader. On a "Success" status they flip the FriendBean's isAbout, and they
 * swap the icon only if the view's tag is still that same FriendBean.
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
import com.Jalrelin.fitting.user.login.activity.SignActivity;
import com.Jalrelin.fitting.user.utils.Analytics;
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
 * 个人中心用户的好友界面
 */

public class PerSonalCenterRefereeAdapter extends RecyclerView.Adapter<PerSonalCenterRefereeAdapter.PersonalCenterRefereeViewHolder> {
    /**
     * Used as the context for inflating, Glide, resources and toasts, including inside the
     * asynchronous reply callbacks.
     */
    private Activity activity;
    /**
     * Resize query appended to every head URL, with both width and height set to the pixel size of
     * dim148. A 296 px dimension, for example, gives "?imageView2/2/w/296/h/296".
     */
    private String imageSuffix;
    /**
     * Binding and the click listeners read this list by position at tap time; getItemCount
     * dereferences it, so it must not be null.
     */
    private List<FriendBean> friends;

    public PerSonalCenterRefereeAdapter(Activity activity, List<FriendBean> friends) {
        this.activity = activity;
        this.friends = friends;
        imageSuffix = String.format("?imageView2/2/w/%d/h/%d", UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim148), UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim148));
    }

    /**
     * Replaces the list and redraws every row; listeners bound earlier look up friends when
     * tapped, so they read the new list.
     */
    public void setFriends(List<FriendBean> friends) {
        this.friends = friends;
        notifyDataSetChanged();
    }

    @Override
    public PerSonalCenterRefereeAdapter.PersonalCenterRefereeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PerSonalCenterRefereeAdapter.PersonalCenterRefereeViewHolder(LayoutInflater.from(activity).inflate(R.layout.referee_adapter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final PerSonalCenterRefereeAdapter.PersonalCenterRefereeViewHolder holder, final int position) {

        if (holder instanceof PerSonalCenterRefereeAdapter.PersonalCenterRefereeViewHolder) {
            // The head image shows the default drawable while loading, is center-cropped and
            // rounded with radius 5 and margin 0, and caches the source image on disk.
            Glide.with(activity)
                    .load(friends.get(position).getHeadUrl() + imageSuffix)
                    .placeholder(R.drawable.ic_defult6)
                    .fallback(R.drawable.ic_defult6)
                    .centerCrop()
                    .crossFade()
                    .bitmapTransform(new RoundedCornersTransformation(activity, 5, 0, RoundedCornersTransformation.CornerType.ALL))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(holder.headView);
            holder.nickNameView.setText(friends.get(position).getNickName());
            // The tag is the FriendBean itself. The follow callbacks compare it by identity, so a
            // reply that arrives after this view was rebound to another friend leaves the icon
            // alone.
            holder.aboutView.setTag(friends.get(position));
            // The icon is set from the model flag on every bind, so a recycled view shows this
            // row's state rather than the previous row's.
            if (friends.get(position).isAbout()) {
                holder.aboutView.setImageDrawable(activity.getResources().getDrawable(R.drawable.circle_already_follow));
            } else {
                holder.aboutView.setImageDrawable(activity.getResources().getDrawable(R.drawable.circle_plus_follow));
            }

            holder.headView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Opens the friend's personal page with the friend's gid under the "userGid"
                    // extra.
                    Intent i = new Intent(activity, PersonalCenterUI.class);
                    i.putExtra("userGid", friends.get(position).getGid());
                    activity.startActivity(i);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            holder.aboutView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {

                    // Only a stored "false", or no stored value (which defaults to "false"),
                    // counts as logged out; any other value lets the request go ahead.
                    if (PrefsHelper.getInstance().getString("ISLOGIN", "false").equals("false")) {
                        activity.startActivity(new Intent(activity, SignActivity.class));
                    } else {
                        // The request is chosen from the model flag, which only changes when a
                        // reply succeeds. A second tap before then sends the same kind of request
                        // again.
                        if (friends.get(position).isAbout()) {
                            removeFollow(friends.get(position).getGid(), position, holder.aboutView);
                        } else {
                            addFollow(friends.get(position).getGid(), position, holder.aboutView);
                            // Tracked as soon as the follow request is queued, before any reply
                            // arrives, and only for follows.
                            Analytics.ContentInteractionTracker.track("关注", "个人主页", "", "","","","",new ArrayList<String>(),"","");

                        }


                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    /**
     * Caches the head, follow icon and nickname views of one inflated row.
     */
    class PersonalCenterRefereeViewHolder extends RecyclerView.ViewHolder {
        private ImageView headView;
        private ImageView aboutView;
        private TextView nickNameView;

        public PersonalCenterRefereeViewHolder(View itemView) {
            super(itemView);
            headView = (ImageView) itemView.findViewById(R.id.referee_head);
            aboutView = (ImageView) itemView.findViewById(R.id.referee_about_iv);
            nickNameView = (TextView) itemView.findViewById(R.id.referee_nick_name_tv);
        }
    }


    /**
     * @param gid 关注的人的gid
     */
    private void addFollow(String gid, final int position, final ImageView imageView) {

        // Follows gid on behalf of the stored user. On a "Success" status it shows the server
        // message, marks the row as followed and swaps the icon that was passed in at tap time
        // if it still shows that friend.
        final FriendBean friend = friends.get(position);
        // Request envelope: method name and unique key, the followed gid as object data, and the
        // stored user gid as login info. It is serialized with Gson.
        BaseBean bean = new BaseBean();
        bean.setMethodName("AddCmsFollow");
        bean.setUniqueKey("CmsApp.CmsFollowDomain");
        bean.setObjectData(gid);
        BaseBean.LoginInfo info = new BaseBean.LoginInfo();
        info.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        bean.setLoginInfo(info);
        BaseLoader loader = new BaseLoader();
        Call<DataGetResponse> call = loader.AddCmsFollow(new Gson().toJson(bean));
        call.enqueue(new Callback<DataGetResponse>() {
            @Override
            public void onResponse(Call<DataGetResponse> call, Response<DataGetResponse> response) {
                // A null body or a status other than "Success" leaves the row unchanged. An
                // exception flag also leaves it unchanged but shows the exception message.
                if (response.body() != null) {
                    if (!response.body().isHasException()) {
                        if (response.body().getObjectData().getStatus().equals("Success")) {
                            WinToast.toast(activity, response.body().getObjectData().getMessage());
                            // The model is updated even if the view now shows someone else, so the
                            // next bind of this row draws the followed icon.
                            friend.setAbout(true);
                            if (imageView.getTag() == friend) {
                                imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.circle_already_follow));
                                Animation animation = AnimationUtils.loadAnimation(activity, R.anim.img_open);
                                imageView.startAnimation(animation);
                            }
                        }
                    } else {
                        WinToast.toast(activity, response.body().Exception.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<DataGetResponse> call, Throwable t) {
                // A network failure only shows the generic error toast; isAbout and the icon stay
                // as they were.
                WinToast.toast(activity, R.string.neterror);
            }
        });


    }

    /**
     * Unfollows gid for the stored user. On a "Success" status it shows the server message, clears
     * isAbout and switches the icon back to plus if the view's tag is still this friend.
     */
    private void removeFollow(String gid, final int position, final ImageView imageView) {

        // The bean is captured before the request, so the reply updates this bean even if the list
        // is replaced or rows move in the meantime.
        final FriendBean friend = friends.get(position);
        BaseBean bean = new BaseBean();
        bean.setMethodName("DeleteCmsFollow");
        bean.setUniqueKey("CmsApp.CmsFollowDomain");
        bean.setObjectData(gid);
        BaseBean.LoginInfo info = new BaseBean.LoginInfo();
        info.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        bean.setLoginInfo(info);
        BaseLoader loader = new BaseLoader();
        // This is the same request shape as addFollow with DeleteCmsFollow as the method name, and
        // it is sent through the same loader call.
        Call<DataGetResponse> call = loader.AddCmsFollow(new Gson().toJson(bean));

        call.enqueue(new Callback<DataGetResponse>() {
            @Override
            public void onResponse(Call<DataGetResponse> call, Response<DataGetResponse> response) {
                if (response.body() != null) {
                    if (!response.body().isHasException()) {
                        if (response.body().getObjectData().getStatus().equals("Success")) {
                            WinToast.toast(activity, response.body().getObjectData().getMessage());
                            friend.setAbout(false);
                            // The identity check against the tag set at bind time stops a rebound
                            // view from showing another row's change.
                            if (imageView.getTag() == friend) {
                                imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.circle_plus_follow));
                                Animation animation = AnimationUtils.loadAnimation(activity, R.anim.img_open);
                                imageView.startAnimation(animation);
                            }

                        }
                    } else {
                        WinToast.toast(activity, response.body().Exception.getMessage());
                    }
                }

            }

            @Override
            public void onFailure(Call<DataGetResponse> call, Throwable t) {
                WinToast.toast(activity, R.string.neterror);
            }
        });
    }
}
