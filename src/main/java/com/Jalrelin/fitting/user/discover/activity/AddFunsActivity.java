/*
 * Shows a paged, pull-to-refresh list of users who follow, or are followed by, a given user, and
 * lets the viewer follow or unfollow each entry. initContent finds the views, initData reads the
 * intent extras, creates the adapter and starts the first load, and initListener hooks up the
 * refresh and row callbacks. loadData picks the title and the request from role and uiType, and
 * the paged loaders fill the shared funs list that the adapter displays. onRefresh and onLoad
 * reset or advance currentPage before loading again. Follow changes are sent as Gson-serialized
 * BaseBean requests, and on success only the affected row's relation text is changed and redrawn.
 */
package com.Jalrelin.fitting.user.discover.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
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
import com.Jalrelin.fitting.user.discover.adapter.AddFunsAdapter;
import com.Jalrelin.fitting.user.entities.discover.AddFunsBean;
import com.Jalrelin.fitting.user.entities.discover.DataGetResponse;
import com.Jalrelin.fitting.user.entities.discover.GetPageInfo;
import com.Jalrelin.fitting.user.entities.seckill.BaseBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.login.activity.SignActivity;
import com.Jalrelin.fitting.user.utils.ActivityUtils;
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
 * 关注粉丝列表页面
 */
public class AddFunsActivity extends BaseHeaderActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    /**
     * Shown in place of the list when a load leaves funs empty; its picture is chosen in
     * showEmptyState.
     */
    private ImageView noDataImage;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private AddFunsAdapter adapter;
    /**
     * Builds the Retrofit calls for both list requests and both follow changes.
     */
    private BaseLoader loader = new BaseLoader();
    /**
     * One-based page number sent with each list request; page 1 replaces the list, higher pages
     * append to it.
     */
    private int currentPage = 1;
    /**
     * All three come from the launching intent in initData; userGid is the user whose lists are
     * shown and is sent as the page tag.
     */
    private String uiType, userGid, role;//uiType: 1=关注列表，否则粉丝列表
    /**
     * Backing list for the adapter; positions passed back by adapter callbacks index straight into
     * it, so its order must match what the adapter shows.
     */
    private List<AddFunsBean.ObjectData.ReturnObject> funs = new ArrayList<>();
    private String tag;

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_funs;
    }

    @Override
    protected void initContent() {
        // Must run before initData, which attaches the adapter to recyclerView.
        noDataImage = (ImageView) findView(R.id.no_data_iv);
        refreshLayout = (RefreshLayout) findView(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findView(R.id.list);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.showLoadView();

        //查看用户的个人首页
        adapter.setFollowListener(new AddFunsAdapter.FollowListener() {
            @Override
            public void onFollowClick(int position) {
                Intent intent = new Intent(AddFunsActivity.this, PersonalCenterUI.class);
                intent.putExtra("userGid", funs.get(position).getUserGid());
                startActivity(intent);
                ActivityUtils.applyStartTransition(AddFunsActivity.this);
            }
        });

        adapter.setRelationListener(new AddFunsAdapter.RelationListener() {
            @Override
            public void onRelationClick(String relation, int position) {
                // The login flag is stored as a string; a missing value defaults to "false", so
                // the viewer is sent to sign in instead of changing a follow.
                if (PrefsHelper.getInstance().getString("ISLOGIN", "false").equals("false")) {
                    startActivity(new Intent(AddFunsActivity.this, SignActivity.class));
                    return;
                }

                // The row's current relation text picks the action: "已关注" or "已互相关注" asks for
                // confirmation before unfollowing, while any other text, such as "已被关注" or "未关注",
                // follows at once.
                if (relation.equals("已关注") || relation.equals("已互相关注")) {
                    showUnfollowDialog(funs.get(position).getUserGid(), position, relation);
                } else {
                    addFollow(funs.get(position).getUserGid(), position, relation);
                }

            }
        });
    }

    /**
     * Builds a centered custom confirm dialog on a transparent background; cancel only dismisses
     * it, and confirm dismisses it and then calls cancelFollow for the same row.
     */
    private void showUnfollowDialog(final String userGid, final int position, final String relation) {
        final Dialog dialog = new AlertDialog.Builder(this).create();
        // show() runs before the content is replaced, so the custom view set on the window below
        // is the one that ends up displayed.
        dialog.show();

        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        //得到view,设置到dialog里面
        View view = View.inflate(this, R.layout.delete_order_dialog, null);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setText("确认不再关注吗？");
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btnDetermine = (Button) view.findViewById(R.id.btn_determine);
        //设置自定义的View
        window.setContentView(view);

        //设置Dialog的一些属性
        WindowManager.LayoutParams wl = window.getAttributes();
        // Window size comes from fixed dimension resources rather than from the inflated layout.
        wl.width = getResources().getDimensionPixelSize(R.dimen.dim512);
        wl.height = getResources().getDimensionPixelSize(R.dimen.dim302);
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);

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
                // The user id is read from funs by position when the button is clicked, not taken
                // from the userGid argument.
                cancelFollow(funs.get(position).getUserGid(), position, relation);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Sends the unfollow request for userGid, identifying the viewer by the stored app_user_gid.
     * Only a "Success" status changes the row: "已互相关注" becomes "已被关注", and any other relation
     * becomes "未关注". For example, a mutual follow at position 3 ends as "已被关注", and only row 3 is
     * redrawn.
     */
    private void cancelFollow(String userGid, final int position, final String relation) {
        BaseBean entity = new BaseBean();
        entity.setMethodName("DeleteCmsFollow");
        entity.setUniqueKey("CmsApp.CmsFollowDomain");
        entity.setObjectData(userGid);
        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        loginInfo.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        entity.setLoginInfo(loginInfo);

        Gson gson = new Gson();

        Call<DataGetResponse> call = loader.AddCmsFollow(gson.toJson(entity));
        call.enqueue(new Callback<DataGetResponse>() {
            @Override
            public void onResponse(Call<DataGetResponse> call, Response<DataGetResponse> response) {
                if (response.body() != null) {
                    if (!response.body().isHasException()) {
                        if (response.body().getObjectData().getStatus().equals("Success")) {
                            WinToast.toast(AddFunsActivity.this, response.body().getObjectData().getMessage());
                            if (relation.equals("已互相关注")) {
                                funs.get(position).setRelation("已被关注");
                            } else {
                                funs.get(position).setRelation("未关注");
                            }
                            adapter.notifyItemChanged(position);
                        }
                    } else {
                        // Server-reported exceptions are shown as a toast, and the row keeps its
                        // old relation.
                        WinToast.toast(AddFunsActivity.this, response.body().Exception.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<DataGetResponse> call, Throwable t) {
                // On a network failure the row is left unchanged and only a toast is shown.
                WinToast.toast(AddFunsActivity.this, R.string.neterror);
            }
        });

    }

    /**
     * Sends the follow request. On "Success", "已被关注" becomes "已互相关注", and any other relation
     * becomes "已关注". For example, following someone who already follows the viewer turns that row
     * into a mutual follow.
     */
    private void addFollow(String userGid, final int position, final String relation) {
        BaseBean entity = new BaseBean();
        entity.setMethodName("AddCmsFollow");
        entity.setUniqueKey("CmsApp.CmsFollowDomain");
        entity.setObjectData(userGid);
        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        loginInfo.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        entity.setLoginInfo(loginInfo);

        Gson gson = new Gson();

        Call<DataGetResponse> call = loader.AddCmsFollow(gson.toJson(entity));
        call.enqueue(new Callback<DataGetResponse>() {
            @Override
            public void onResponse(Call<DataGetResponse> call, Response<DataGetResponse> response) {
                if (response.body() != null) {
                    if (!response.body().isHasException()) {
                        if (response.body().getObjectData().getStatus().equals("Success")) {
                            WinToast.toast(AddFunsActivity.this, response.body().getObjectData().getMessage());
                            if (relation.equals("已被关注")) {
                                funs.get(position).setRelation("已互相关注");
                            } else {
                                funs.get(position).setRelation("已关注");
                            }
                            // Redraws only the changed row, so the scroll position and the other
                            // rows stay as they are.
                            adapter.notifyItemChanged(position);
                        }
                    } else {
                        WinToast.toast(AddFunsActivity.this, response.body().Exception.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<DataGetResponse> call, Throwable t) {
                WinToast.toast(AddFunsActivity.this, R.string.neterror);
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter is created here, around the same funs instance that the loaders fill, and
        // initListener depends on it already existing.
        adapter = new AddFunsAdapter(this, funs);
        uiType = getIntent().getStringExtra("uiType");
        userGid = getIntent().getStringExtra("userGid");
        role = getIntent().getStringExtra("role");
        recyclerView.setAdapter(adapter);
        // First load, with currentPage still at 1.
        loadData();
    }

    /**
     * role "1" gives the "我的" titles and anything else gives the "Ta的" titles; in both cases
     * uiType "1" loads the followed list and any other value loads the fans list.
     */
    private void loadData() {
        if (role.equals("1")) {//自己的关注、粉丝列表
            if (uiType.equals("1")) {
                setHeaderTitle("我的关注");
                loadFollowedList();
            } else {
                setHeaderTitle("我的粉丝");
                loadFansList();
            }
        } else {//他人的关注、粉丝列表
            if (uiType.equals("1")) {
                setHeaderTitle("Ta的关注");
                loadFollowedList();
            } else {
                setHeaderTitle("Ta的粉丝");
                loadFansList();
            }
        }

    }

    /**
     * Requests page currentPage, with 20 entries per page, of the users that userGid follows.
     */
    private void loadFollowedList() {
        BaseBean entity = new BaseBean();
        entity.setMethodName("PagedFollowedList");
        entity.setUniqueKey("CmsApp.CmsFollowDomain");
        GetPageInfo pageInfo = new GetPageInfo();
        pageInfo.setCurrentPage(currentPage);
        pageInfo.setPageSize(20);
        pageInfo.setTag(userGid);
        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        loginInfo.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        entity.setLoginInfo(loginInfo);
        entity.setObjectData(pageInfo);

        Gson gson = new Gson();

        Call<AddFunsBean> call = loader.PagedFollowedList(gson.toJson(entity));
        call.enqueue(new Callback<AddFunsBean>() {
            @Override
            public void onResponse(Call<AddFunsBean> call, Response<AddFunsBean> response) {
                if (response.body() != null) {
                    if (!response.body().isHasException()) {
                        if(response.body().getObjectData()!=null) {
                            // Page 1 clears funs before appending, so a refresh replaces the list;
                            // later pages append to it. The matching indicator, refresh or
                            // load-more, is stopped in each case.
                            if (currentPage != 1) {
                                refreshLayout.setLoading(false);
                            } else {
                                funs.clear();
                                refreshLayout.setRefreshing(false);
                            }
                            funs.addAll(response.body().getObjectData().getReturnObject());
                            // Checks the whole accumulated list, so an empty later page does not
                            // trigger the empty state once earlier rows exist. When it does
                            // trigger, the refresh layout is hidden along with its pull gesture.
                            if (funs.size() == 0) {
                                showEmptyState();
                                refreshLayout.setVisibility(View.GONE);
                            }
                            // Hands the same funs list back to the adapter so it redraws after the
                            // append.
                            adapter.setFuns(funs);
                        }
                    } else {
                        WinToast.toast(AddFunsActivity.this, response.body().Exception.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<AddFunsBean> call, Throwable t) {
                // Stops whichever indicator matches the current request: load-more for pages after
                // the first, pull-to-refresh for page 1.
                if (currentPage != 1) {
                    refreshLayout.setLoading(false);
                } else {
                    refreshLayout.setRefreshing(false);
                }
                WinToast.toast(AddFunsActivity.this, R.string.neterror);
            }
        });

    }

    /**
     * Picks one of four empty-state images from the same role and uiType split that loadData uses.
     */
    private void showEmptyState() {
        noDataImage.setVisibility(View.VISIBLE);
        if (role.equals("1")) {
            if (uiType.equals("1")) {
                noDataImage.setImageResource(R.drawable.circle_you_no_follow);
            } else {
                noDataImage.setImageResource(R.drawable.circle_you_no_fans);
            }
        } else {
            if (uiType.equals("1")) {
                noDataImage.setImageResource(R.drawable.circle_no_follow);
            } else {
                noDataImage.setImageResource(R.drawable.circle_no_fans);
            }
        }
    }

    /**
     * Same request shape and paging rules as loadFollowedList, but with the method name
     * PagedFansList. This version also handles a missing objectData.
     */
    private void loadFansList() {
        BaseBean entity = new BaseBean();
        entity.setMethodName("PagedFansList");
        entity.setUniqueKey("CmsApp.CmsFollowDomain");
        GetPageInfo pageInfo = new GetPageInfo();
        pageInfo.setCurrentPage(currentPage);
        pageInfo.setPageSize(20);
        pageInfo.setTag(userGid);
        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        loginInfo.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        entity.setLoginInfo(loginInfo);
        entity.setObjectData(pageInfo);

        Gson gson = new Gson();

        Call<AddFunsBean> call = loader.PagedFollowedList(gson.toJson(entity));
        call.enqueue(new Callback<AddFunsBean>() {
            @Override
            public void onResponse(Call<AddFunsBean> call, Response<AddFunsBean> response) {
                if (response.body() != null) {
                    if (!response.body().isHasException()) {
                        if(response.body().getObjectData()!=null){
                            if (currentPage != 1) {
                                refreshLayout.setLoading(false);
                            } else {
                                funs.clear();
                                refreshLayout.setRefreshing(false);
                            }
                            funs.addAll(response.body().getObjectData().getReturnObject());
                            if (funs.size() == 0) {
                                showEmptyState();
                                refreshLayout.setVisibility(View.GONE);
                            }
                            adapter.setFuns(funs);
                        }else{
                            // With no objectData, the indicator is stopped and funs is left
                            // exactly as it was.
                            if (currentPage != 1) {
                                refreshLayout.setLoading(false);
                            } else {
                                refreshLayout.setRefreshing(false);
                            }
                        }

                    } else {
                        WinToast.toast(AddFunsActivity.this, response.body().Exception.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<AddFunsBean> call, Throwable t) {
                if (currentPage != 1) {
                    refreshLayout.setLoading(false);
                } else {
                    refreshLayout.setRefreshing(false);
                }
                WinToast.toast(AddFunsActivity.this, R.string.neterror);
            }
        });

    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the next response clear and replace funs.
        currentPage = 1;
        loadData();
    }

    @Override
    public void onLoad() {
        // Advances one page before loading; after the first page, a load-more asks for page 2 and
        // appends up to 20 more rows.
        currentPage++;
        loadData();
    }
}
