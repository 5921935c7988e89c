/*
 * Lists the users who liked a post, taken from the "topLikeUsers" serializable extra, and lets the
 * viewer follow or unfollow each one. ZanAdapter shows the list, and both pull-to-refresh and
 * load-more re-read the same extra and pass it to the adapter again. A follow tap acts on the
 * user's relation text: a user not followed is followed at once, a followed or mutual one gets a
 * confirmation dialog, and the viewer's own entry does nothing. Each change updates the icon and
 * the stored relation right away, then sends a BaseBean JSON request whose outcome shows only as a
 * toast on error or network failure.
 */
package com.Jalrelin.fitting.user.ideacity.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.discover.DataGetResponse;
import com.Jalrelin.fitting.user.entities.ideacity.GetCreativityCityBlogsBean;
import com.Jalrelin.fitting.user.entities.seckill.BaseBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.mycritle.adapter.ZanAdapter;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.google.gson.Gson;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 点赞的人
 */

public class ZanListForCity extends BaseHeaderActivity
implements SwipeRefreshLayout.OnRefreshListener,
RefreshLayout.OnLoadListener  {
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private int loadCount;
    private int page = 1;
    private BaseLoader loader = new BaseLoader();
    private Activity activity = this;

    //data
    private List<GetCreativityCityBlogsBean.ObjectDataBean.ReturnObjectBean.TopLikeUsersBean> topLikeUsers = new ArrayList<>();
    private ZanAdapter adapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.zanlist;
    }

    @Override
    protected void initContent() {
        refreshLayout = (RefreshLayout) findView(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findView(R.id.list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.showLoadView();
    }

    @Override
    protected void initData() {

        setHeaderTitle("点赞的人");

        adapter = new ZanAdapter(activity);
        recyclerView.setAdapter(adapter);

        // Must come after the adapter is created and attached, because loadTopLikeUsers passes the
        // list straight to it.
        loadTopLikeUsers();

        adapter.setListener(new ZanAdapter.OnFollowClickListener() {
            @Override
            public void onFollowClick(int position, ImageView follow) {
                // Compares the relation text exactly: "未关注" follows at once and flips the icon and
                // stored relation before the server replies; "已关注" and "已互相关注" both ask for
                // confirmation first; "自己" and any other value do nothing.
                if (topLikeUsers.get(position).getRelation().equals("未关注")) {
                    followUser(topLikeUsers.get(position).getGid());
                    follow.setImageResource(R.drawable.circle_already_follow);
                    topLikeUsers.get(position).setRelation("已关注");
                } else if (topLikeUsers.get(position).getRelation().equals("已互相关注")) {
                    showUnfollowDialog(topLikeUsers.get(position).getGid(), position, follow);
                } else if (topLikeUsers.get(position).getRelation().equals("已关注")) {
                    showUnfollowDialog(topLikeUsers.get(position).getGid(), position, follow);
                } else if (topLikeUsers.get(position).getRelation().equals("自己")) {

                }
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public void onRefresh() {
        // Re-reads the intent extra instead of fetching anything, so a refresh shows the list the
        // screen was opened with; the spinner is cleared at once because the reload is
        // synchronous.
        loadTopLikeUsers();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoad() {
        // No paging happens here: load-more reloads the same full list and ends the loading state
        // immediately.
        loadTopLikeUsers();
        refreshLayout.setLoading(false);
    }

    /**
     * 点赞的人
     */
    private void loadTopLikeUsers() {
        // Replaces topLikeUsers with the list from the intent; getSerializableExtra returns null
        // if the extra is absent, and that null goes to the adapter as well.
        topLikeUsers = (List<GetCreativityCityBlogsBean.ObjectDataBean.ReturnObjectBean.TopLikeUsersBean>)getIntent().getSerializableExtra("topLikeUsers");
        adapter.setUsers(topLikeUsers);
    }

    /**
     * 关注
     *
     * @param topLikeUsersGid
     */
    private void followUser(String topLikeUsersGid) {
        // The method name and unique key select the server action, objectData carries the followed
        // user's gid, and loginInfo carries the current user's gid read from preferences.
        BaseBean baseBean = new BaseBean();
        baseBean.setMethodName("AddCmsFollow");
        baseBean.setUniqueKey("CmsApp.CmsFollowDomain");
        baseBean.setObjectData(topLikeUsersGid);//被关注者Gid
        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        loginInfo.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        //关注者Gid
        baseBean.setLoginInfo(loginInfo);
        String baseObj = new Gson().toJson(baseBean);
        // Runs asynchronously after the icon and relation have already changed; a rejected or
        // failed request shows a toast and leaves that local state as it is.
        loader.AddCmsFollow(baseObj).enqueue(new Callback<DataGetResponse>() {
            @Override
            public void onResponse(Call<DataGetResponse> call, Response<DataGetResponse> response) {
                if (response.body() != null) {
                    if (!response.body().isHasException()) {
                        if (response.body().getObjectData().getStatus().equals("Success")) {
                        }
                    } else {
                        // The server's exception message is shown only when hasException is set; a
                        // null body produces no feedback at all.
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

    /**
     * 取消关注提示
     * @param TopLikeUserGid
     * @param position
     * @param imageView
     */
    private void showUnfollowDialog(String TopLikeUserGid, int position, ImageView imageView) {

        // The dialog is shown before its window is configured, since AlertDialog builds its window
        // content on show; setContentView below then replaces that content with
        // delete_order_dialog.
        Dialog Unfollow = new AlertDialog.Builder(this).create();
        Unfollow.show();
        Window window = Unfollow.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        View inflate = View.inflate(this, R.layout.delete_order_dialog, null);

        TextView tvTitle;
        Button btnCancel, btnDetermine;

        tvTitle = (TextView) inflate.findViewById(R.id.tv_title);
        btnCancel = (Button) inflate.findViewById(R.id.btn_cancel);
        btnDetermine = (Button) inflate.findViewById(R.id.btn_determine);

        tvTitle.setText("确认不再关注吗？");
        window.setContentView(inflate);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Fixed size taken from dimension resources, centred, over the transparent background set
        // above.
        attributes.width = this.getResources().getDimensionPixelSize(R.dimen.dim512);
        attributes.height = this.getResources().getDimensionPixelSize(R.dimen.dim302);
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        btnCancel.setOnClickListener(new View.OnClickListener() {
             @Override
             @SensorsDataInstrumented
             public void onClick(View v) {
                 Unfollow.dismiss();
                 SensorsDataAutoTrackHelper.trackViewOnClick(v);
             }
        });
        btnDetermine.setOnClickListener(new View.OnClickListener() {
              @Override
              @SensorsDataInstrumented
              public void onClick(View v) {
                  // Confirming dismisses the dialog, marks the entry "未关注", switches to the plus
                  // icon, and only then sends the unfollow request.
                  Unfollow.dismiss();
                  topLikeUsers.get(position).setRelation("未关注");
                  imageView.setImageResource(R.drawable.circle_plus_follow);
                  deleteFollow(TopLikeUserGid);
                  SensorsDataAutoTrackHelper.trackViewOnClick(v);
              }
        });
    }

    /**
     * 取消关注
     *
     * @param topLikeUsersGid
     */
    private void deleteFollow(String topLikeUsersGid) {
        // Builds the same envelope as followUser, differing only in the method name
        // DeleteCmsFollow.
        BaseBean baseBean = new BaseBean();
        baseBean.setMethodName("DeleteCmsFollow");
        baseBean.setUniqueKey("CmsApp.CmsFollowDomain");
        baseBean.setObjectData(topLikeUsersGid);//被关注者Gid
        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        loginInfo.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        baseBean.setLoginInfo(loginInfo);
        String baseObj = new Gson().toJson(baseBean);
        // A successful response needs no handling here, since the UI already changed on confirm;
        // only errors reach the user, as toasts.
        loader.AddCmsFollow(baseObj).enqueue(new Callback<DataGetResponse>() {
           @Override
           public void onResponse(Call<DataGetResponse> call, Response<DataGetResponse> response) {
               if (response.body() != null) {
                   if (!response.body().isHasException()) {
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
