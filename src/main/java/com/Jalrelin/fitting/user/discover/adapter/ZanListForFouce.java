/*
 * Shows a paged list of the users who liked one blog post, whose gid comes from the launching
 * intent, and lets the viewer follow or unfollow each of them. Pull-to-refresh and load-more both
 * go through loadLikeUsers, which reads the shared currentPage. A page-1 answer replaces
 * likeUsers, and later pages append to it. Follow taps change the relation string and the icon at
 * once, before the server answers. addFollow and deleteFollow send the request and only show a
 * toast on an error or a network failure.
 */
package com.Jalrelin.fitting.user.discover.adapter;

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
import com.Jalrelin.fitting.user.entities.discover.Base_ObjBeanS;
import com.Jalrelin.fitting.user.entities.discover.DataGetResponse;
import com.Jalrelin.fitting.user.entities.discover.GetBlogLikeUserBean;
import com.Jalrelin.fitting.user.entities.seckill.BaseBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.mycritle.adapter.ZanAdapterForComd;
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
 * Relies on initContent having assigned recyclerView and refreshLayout before initData and
 * initListener use them.
 */
public class ZanListForFouce extends BaseHeaderActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * 1-based page index shared by onRefresh, onLoad and the response callbacks. It is read again
     * when the answer arrives.
     */
    private int currentPage = 1;
    private BaseLoader loader = new BaseLoader();
    private String blogGid;
    private ZanAdapterForComd adapter;
    private int pendingIndex;
    private Activity activity = this;

    /**
     * Accumulates every loaded page. The same list instance is handed to the adapter after each
     * page.
     */
    private List<GetBlogLikeUserBean.ObjectDataBean.ReturnObjectBean> likeUsers = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.zanlist;
    }

    @Override
    protected void initContent() {
        refreshLayout = (RefreshLayout) findView(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findView(R.id.list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.showLoadView();
    }

    @Override
    protected void initData() {
        // The intent key is read as spelled. A missing extra leaves blogGid null, and that null is
        // sent as the query item.
        blogGid = getIntent().getStringExtra("BolgGid");
        setHeaderTitle("点赞的人");
        adapter = new ZanAdapterForComd(activity);
        recyclerView.setAdapter(adapter);
        loadLikeUsers();

        adapter.setFollowClickListener(new ZanAdapterForComd.FollowClickListener() {
            @Override
            public void onFollowClick(int position, ImageView view) {
                // The relation text drives the follow state. "未关注" follows at once and marks the
                // row "已关注" before the server replies. "已关注" and "已互相关注" both ask for confirmation
                // first. "自己" does nothing.
                if (likeUsers.get(position).getRelation().equals("未关注")) {
                    addFollow(likeUsers.get(position).getGid());
                    view.setImageResource(R.drawable.circle_already_follow);
                    likeUsers.get(position).setRelation("已关注");
                } else if (likeUsers.get(position).getRelation().equals("已互相关注")) {
                    showUnfollowDialog(likeUsers.get(position).getGid(), position, view);
                } else if (likeUsers.get(position).getRelation().equals("已关注")) {
                    showUnfollowDialog(likeUsers.get(position).getGid(), position, view);
                } else if (likeUsers.get(position).getRelation().equals("自己")) {
                }
            }
        });
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public void onRefresh() {
        // Back to the first page, so the response handler clears the old rows instead of
        // appending.
        currentPage = 1;
        loadLikeUsers();
    }

    @Override
    public void onLoad() {
        // The counter is advanced before the request is sent. For example, after page 2 has
        // loaded, the next load asks for page 3.
        currentPage++;
        loadLikeUsers();
    }


    private void loadLikeUsers() {
        BaseBean baseBean = new BaseBean();
        // The request is one JSON envelope. The method name and unique key select the server
        // operation, and the paging data goes in objectData.
        baseBean.setMethodName("GetBlogLikeUser");
        baseBean.setUniqueKey("CmsApp.CmsBlogDomain");
        Base_ObjBeanS base_objBeanS = new Base_ObjBeanS();

        base_objBeanS.setCurrentPage(currentPage);
        // Fixed page size of 10, filtered by the blog gid as the query item.
        base_objBeanS.setPageSize(10);
        base_objBeanS.setQueryItem(blogGid);
        baseBean.setObjectData(base_objBeanS);

        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        loginInfo.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        baseBean.setLoginInfo(loginInfo);

        Gson gson = new Gson();
        String json = gson.toJson(baseBean);
        loader.GetBlogLikeUser(json).enqueue(new Callback<GetBlogLikeUserBean>() {
            @Override
            public void onResponse(Call<GetBlogLikeUserBean> call, Response<GetBlogLikeUserBean> response) {
                // Every answer stops the spinner of the page that was requested, as onFailure does.
                if (currentPage != 1) {
                    // A page above 1 can only come from onLoad, so the load-more spinner stops.
                    // Page 1 stops the refresh spinner.
                    refreshLayout.setLoading(false);
                } else {
                    refreshLayout.setRefreshing(false);
                }
                if (response.body() != null) {
                    if (!response.body().isHasException()) {
                        // Refreshing after three pages of 10 have loaded drops those 30 entries,
                        // and the list then holds only the new first page.
                        if (currentPage == 1) {
                            likeUsers.clear();
                        }
                        List<GetBlogLikeUserBean.ObjectDataBean.ReturnObjectBean> returnObject = response.body().getObjectData().getReturnObject();
                        likeUsers.addAll(returnObject);
                        adapter.setUsers(likeUsers);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetBlogLikeUserBean> call, Throwable t) {
                // A failure stops the spinner but leaves the loaded rows and currentPage
                // unchanged.
                if (currentPage != 1) {
                    refreshLayout.setLoading(false);
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }


    /**
     * The target user's gid is sent directly as objectData, with no wrapper. The caller has
     * already switched the icon, and nothing here switches it back.
     */
    private void addFollow(String target) {
        BaseBean baseBean = new BaseBean();
        baseBean.setMethodName("AddCmsFollow");
        baseBean.setUniqueKey("CmsApp.CmsFollowDomain");
        baseBean.setObjectData(target);

        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        loginInfo.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        baseBean.setLoginInfo(loginInfo);

        Gson gson = new Gson();
        String json = gson.toJson(baseBean);
        loader.AddCmsFollow(json).enqueue(new Callback<DataGetResponse>() {
            @Override
            public void onResponse(Call<DataGetResponse> call, Response<DataGetResponse> response) {
                if (response.body() != null) {
                    if (!response.body().isHasException()) {
                        if (response.body().getObjectData().getStatus().equals("Success")) {
                        }
                    } else {
                        // Only a server-side exception is shown to the user. A successful follow
                        // changes nothing further.
                        WinToast.toast(activity, response.body().Exception.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<DataGetResponse> call, Throwable t) {
                // Shown for transport failures. The icon and relation changed by the caller stay
                // as they are.
                WinToast.toast(activity, R.string.neterror);
            }
        });
    }


    private void showUnfollowDialog(final String gid, final int position, final ImageView followIcon) {
        // The dialog is shown first, and its window's content is then replaced by the custom
        // layout on a transparent background.
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);

        View dialogView = View.inflate(this, R.layout.delete_order_dialog, null);
        TextView textView = (TextView) dialogView.findViewById(R.id.tv_title);
        textView.setText("确认不再关注吗？");
        Button btnCancel = (Button) dialogView.findViewById(R.id.btn_cancel);
        Button btnDetermine = (Button) dialogView.findViewById(R.id.btn_determine);


        window.setContentView(dialogView);
        WindowManager.LayoutParams attributes = window.getAttributes();

        // The fixed size comes from dimension resources, and the dialog is centred on screen.
        attributes.width = getResources().getDimensionPixelSize(R.dimen.dim512);
        attributes.height = getResources().getDimensionPixelSize(R.dimen.dim302);
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Confirming dismisses the dialog, marks the row "未关注" and shows the plus icon, all before
        // the request is sent.
        btnDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                // The position captured when the dialog opened is used, so it must still index the
                // same user in likeUsers.
                likeUsers.get(position).setRelation("未关注");
                followIcon.setImageResource(R.drawable.circle_plus_follow);
                deleteFollow(gid);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }


    /**
     * Sends the DeleteCmsFollow envelope with the target gid as objectData. A successful reply is
     * silent.
     */
    private void deleteFollow(String target) {
        BaseBean baseBean = new BaseBean();
        baseBean.setMethodName("DeleteCmsFollow");
        baseBean.setUniqueKey("CmsApp.CmsFollowDomain");
        baseBean.setObjectData(target);
        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        loginInfo.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        baseBean.setLoginInfo(loginInfo);

        Gson gson = new Gson();
        String json = gson.toJson(baseBean);

        loader.AddCmsFollow(json).enqueue(new Callback<DataGetResponse>() {
            @Override
            public void onResponse(Call<DataGetResponse> call, Response<DataGetResponse> response) {

                if (response.body() != null) {
                    if (response.body().isHasException()) {
                        WinToast.toast(activity, response.body().Exception.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<DataGetResponse> call, Throwable t) {
                // The unfollow shown in the list is kept even when the request fails.
                WinToast.toast(activity, R.string.neterror);
            }
        });
    }


}
