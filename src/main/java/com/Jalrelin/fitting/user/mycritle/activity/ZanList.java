/*
 * Shows a paged list of the users who liked one blog, whose gid comes in as the "BolgGid" intent
 * extra, and lets the viewer follow or unfollow each of them. Pull-to-refresh resets page to 1 and
 * load-more increments it. Both then call loadLikeUsers, which posts a JSON request and either
 * replaces likeUsers (page 1) or appends to it, then hands that list to the adapter. A follow tap
 * changes the row's relation text and icon at once and then sends the request; unfollowing first
 * asks for confirmation in a dialog. The relation text stored in likeUsers decides what the next
 * tap on that row does.
 */
package com.Jalrelin.fitting.user.mycritle.activity;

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
 * 点赞的人列表
 */
public class ZanList extends BaseHeaderActivity implements SwipeRefreshLayout.OnRefreshListener,RefreshLayout.OnLoadListener {

    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ZanAdapterForComd adapter;
    
    /**点赞的人的数据*/
    private List<GetBlogLikeUserBean.ObjectDataBean.ReturnObjectBean> likeUsers = new ArrayList<>();
    
    private String blogGid;
    /**
     * Page number of the most recent request, starting at 1. A failed load-more lowers it by one
     * again, so the next load-more asks for the same page.
     */
    private int page = 1;
    /**
     * One loader serves the list, follow and unfollow requests.
     */
    private BaseLoader loader = new BaseLoader();
    private int spareInt;
    private Activity activity = this;

    @Override
    protected int getContentLayoutId() {
        return R.layout.zanlist;
    }

    @Override
    protected void initContent() {
        refreshLayout = (RefreshLayout) findView(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findView(R.id.list);
        // The layout manager is set here so the list can lay out items as soon as initData
        // attaches the adapter.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(activity);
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
        // The key is spelled "BolgGid", the same key AdapterSomeOneYouLIKE uses when it opens this
        // screen.
        blogGid = getIntent().getStringExtra("BolgGid");
        setHeaderTitle("点赞的人");
        // The adapter must exist before loadLikeUsers runs, because the response callback passes
        // the loaded list to adapter.setUsers.
        adapter = new ZanAdapterForComd(activity);
        recyclerView.setAdapter(adapter);
        loadLikeUsers();

        adapter.setFollowClickListener(new ZanAdapterForComd.FollowClickListener() {
            @Override
            public void onFollowClick(final int position, final ImageView imageView) {
                // The row's stored relation text picks the action. "未关注" and "已被关注" mean the
                // viewer does not follow this user yet, so the follow is sent right away.
                if (likeUsers.get(position).getRelation().equals("未关注")||likeUsers.get(position).getRelation().equals("已被关注")){
                    followUser(likeUsers.get(position).getGid());
                    // The row changes before the reply arrives. The stored relation becomes "已关注",
                    // so the next tap on this row opens the unfollow dialog.
                    imageView.setImageResource(R.drawable.circle_already_follow);
                    likeUsers.get(position).setRelation("已关注");
                }
                else if (likeUsers.get(position).getRelation().equals("已互相关注")){
                   // Mutual follows and one-way follows both need confirmation before unfollowing.
                   showUnfollowDialog(likeUsers.get(position).getGid(),position,imageView);
                } else if (likeUsers.get(position).getRelation().equals("已关注")){
                    showUnfollowDialog(likeUsers.get(position).getGid(),position,imageView);
                } else if (likeUsers.get(position).getRelation().equals("自己")){

                }
            }
        });
    }

    @Override
    protected void processClick(View v) {
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from the first page. On success, the page-1 branch of the
        // callback replaces the current rows.
        page = 1;
        loadLikeUsers();
    }

    @Override
    public void onLoad() {
        // Load-more asks for the next page first. The callbacks lower page again if the request
        // does not succeed.
        page += 1;
        loadLikeUsers();
    }

    /** 获取点赞的人的数据 */
    private void loadLikeUsers() {
        BaseBean baseBean=new BaseBean();
        baseBean.setMethodName("GetBlogLikeUser");
        baseBean.setUniqueKey("CmsApp.CmsBlogDomain");
        Base_ObjBeanS tQueryObject=new Base_ObjBeanS();
        tQueryObject.setCurrentPage(page);
        // Pages hold 10 likers each. The blog gid is sent as the query item.
        tQueryObject.setPageSize(10);
        tQueryObject.setQueryItem(blogGid);
        baseBean.setObjectData(tQueryObject);
        BaseBean.LoginInfo  loginInfo=new BaseBean.LoginInfo();
        // The request carries the stored user gid, or a fixed default string when none is stored.
        loginInfo.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        baseBean.setLoginInfo(loginInfo);
        Gson gson=new Gson();
        String jsonObject=gson.toJson(baseBean);

        loader.GetBlogLikeUser(jsonObject).enqueue(new Callback<GetBlogLikeUserBean>() {
            @Override
            public void onResponse(Call<GetBlogLikeUserBean> call, Response<GetBlogLikeUserBean> response) {
                if (response.body()!=null&&!response.body().isHasException()){
                    // A page-1 reply ends the refresh spinner; any other page ends the load-more
                    // spinner.
                    if (page!=1){
                        refreshLayout.setLoading(false);
                    }else {
                        // The list is cleared only for page 1, so a refresh replaces the rows and
                        // a load-more adds to them.
                        likeUsers.clear();
                        refreshLayout.setRefreshing(false);
                    }
                    List<GetBlogLikeUserBean.ObjectDataBean.ReturnObjectBean> list = response.body().getObjectData().getReturnObject();
                    likeUsers.addAll(list);
                    // The same likeUsers instance is passed on every load, so the adapter and this
                    // activity share one list.
                    adapter.setUsers(likeUsers);
                }else {
                    if (page!=1){
                        // Example: page 3 returns an exception, so page goes back to 2 and the
                        // next load-more asks for page 3 again.
                        page -= 1;
                        refreshLayout.setLoading(false);
                    }else {
                        refreshLayout.setRefreshing(false);
                    }
                    WinToast.toast(activity, R.string.neterror);
                }
            }

            @Override
            public void onFailure(Call<GetBlogLikeUserBean> call, Throwable t) {
                // A transport failure only rolls back the page and stops the spinner. No toast is
                // shown here, unlike the exception branch above.
                if (page!=1){
                    page -= 1;
                    refreshLayout.setLoading(false);
                }else {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void followUser(String followObject){
        BaseBean baseBean = new BaseBean();
        baseBean.setMethodName("AddCmsFollow");
        baseBean.setUniqueKey("CmsApp.CmsFollowDomain");
        baseBean.setObjectData(followObject);
        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        loginInfo.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        baseBean.setLoginInfo(loginInfo);
        Gson gson = new Gson();
        String console = gson.toJson(baseBean);
        // The reply is used only to toast a server exception message. A network failure toasts the
        // generic network error.
        loader.AddCmsFollow(console).enqueue(new Callback<DataGetResponse>() {
            @Override
            public void onResponse(Call<DataGetResponse> call, Response<DataGetResponse> response) {
                if(response.body() != null ) {
                    if(!(response.body().isHasException())) {
                        if(response.body().getObjectData().getStatus().equals("Success")) {
                        }
                    }else {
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

    private void showUnfollowDialog(final String gid,final int positon,final ImageView imageView){
        final Dialog dialog = new AlertDialog.Builder(this).create();
        // The dialog is shown first. AlertDialog builds its window content on first show, so the
        // custom view set on the window afterwards replaces that content.
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        View view = View.inflate(this, R.layout.delete_order_dialog, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText("确认不再关注吗？");
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btnDetermine = (Button) view.findViewById(R.id.btn_determine);
        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog size comes from dimension resources and it is centered. These attributes are
        // applied after setContentView so they hold for the custom view.
        params.width = getResources().getDimensionPixelSize(R.dimen.dim512);
        params.height = getResources().getDimensionPixelSize(R.dimen.dim302);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        btnDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                // The stored relation and icon switch to the not-followed state before the
                // unfollow request is sent. A later tap on this row then follows again without a
                // dialog.
                likeUsers.get(positon).setRelation("未关注");
                imageView.setImageResource(R.drawable.circle_plus_follow);
                unfollowUser(gid);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void unfollowUser(String gid){
        BaseBean baseBean = new BaseBean();
        // Same request envelope as followUser, but with method name DeleteCmsFollow. It is posted
        // through loader.AddCmsFollow.
        baseBean.setMethodName("DeleteCmsFollow");
        baseBean.setUniqueKey("CmsApp.CmsFollowDomain");
        baseBean.setObjectData(gid);
        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        loginInfo.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        baseBean.setLoginInfo(loginInfo);
        String console = new Gson().toJson(baseBean);
        loader.AddCmsFollow(console).enqueue(new Callback<DataGetResponse>() {
            @Override
            public void onResponse(Call<DataGetResponse> call, Response<DataGetResponse> response) {
                if(response.body() != null ) {
                    if((response.body().isHasException())) {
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
