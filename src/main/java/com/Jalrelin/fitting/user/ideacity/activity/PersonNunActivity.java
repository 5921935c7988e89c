/*
 * Shows a paged list of the members of the city given by the "mGid" intent extra, each with a
 * follow toggle. It builds requests, the unfollow dialog and the follow calls the same way as
 * FansActvity, but asks for "GetCmsCreativityCityUserList" and fills AdapterForPersonNum.
 * onRefresh and onLoad move the shared page counter and call loadData, whose callback fills users
 * and hands the list to the adapter. Failed or unusable replies, and a request failure, show the
 * network error toast and stop the pull-to-refresh or load-more indicator. A tap on a row's follow
 * icon reads its relation from users and either follows at once or confirms first and then calls
 * cancelFollow.
 */
package com.Jalrelin.fitting.user.ideacity.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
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
import com.Jalrelin.fitting.user.entities.ideacity.GetCmsCreativityCityUserListBean;
import com.Jalrelin.fitting.user.entities.ideacity.QueryItem;
import com.Jalrelin.fitting.user.entities.seckill.BaseBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.ideacity.adapter.AdapterForPersonNum;
import com.Jalrelin.fitting.user.ideacity.adapter.FunsAdapter;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.google.gson.Gson;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonNunActivity extends BaseHeaderActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    private ImageView noDataView;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private AdapterForPersonNum adapter;
    private String extraText;
    private BaseLoader loader = new BaseLoader();
    /**
     * Page number the next loadData sends. It starts at 1; onRefresh resets it, onLoad raises it,
     * and a failed current load-more lowers it.
     */
    private int page = 1;
    private Context context = this;
    private String cityGid;

    /**
     * Rows backing the adapter; the positions passed to the click listener index into this list.
     */
    private List<GetCmsCreativityCityUserListBean.ObjectDataBean.ReturnObjectBean> users = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_fus2;
    }

    @Override
    protected void initContent() {
        noDataView = (ImageView) findView(R.id.no_data_iv);
        refreshLayout = (RefreshLayout) findView(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findView(R.id.list);


        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void initListener() {
        // Uses refreshLayout from initContent, so initContent must have run first.
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.showLoadView();
    }

    @Override
    protected void initData() {
        // getStringExtra gives null when "mGid" is missing; the value is only copied into each
        // request's query item.
        cityGid = getIntent().getStringExtra("mGid");
        setHeaderTitle("成员");

        adapter = new AdapterForPersonNum(this);
        recyclerView.setAdapter(adapter);

        loadData();

        // The listener type is declared in FunsAdapter, while the adapter here is
        // AdapterForPersonNum.
        adapter.setFollowListener(new FunsAdapter.LookClickListener() {
            @Override
            public void onLookClick(int i, ImageView imageView) {

                // Follow directly, or ask before unfollowing, depending on the current relation
                if (users.get(i).getRelation().equals("未关注")) {
                    // A "未关注" member is followed right away; the local relation and the icon
                    // switch to followed before the server answers.
                    addFollow(users.get(i).getGid());
                    imageView.setImageResource(R.drawable.circle_already_follow);
                    users.get(i).setRelation("已关注");
                } else if (users.get(i).getRelation().equals("已互相关注")) {
                    // Members marked "已互相关注" or "已关注" need confirmation before unfollowing, and a
                    // "自己" row does nothing.
                    showUnfollowDialog(users.get(i).getGid(), i, imageView);
                } else if (users.get(i).getRelation().equals("已关注")) {
                    showUnfollowDialog(users.get(i).getGid(), i, imageView);
                } else if (users.get(i).getRelation().equals("自己")) {

                }
            }
        });

    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public void onRefresh() {
        // A page-1 load clears users when its reply arrives, so a refresh replaces the list rather
        // than appending to it.
        page = 1;
        loadData();
    }

    @Override
    public void onLoad() {
        // page is raised before loadData, so the request carries the next page number.
        page++;
        loadData();
    }

    /**
     * Stops the indicator that belongs to the current page: the load-more one past page 1, the
     * pull-to-refresh one on page 1. It reads the live page field, so it goes by the page at
     * callback time, not the page that was requested.
     */
    private void stopIndicator() {
        if (page != 1) {
            refreshLayout.setLoading(false);
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    private void showUnfollowDialog(String gid, int position, ImageView imageView) {
        // The window is changed only after show() because AlertDialog sets up its own content on
        // first show. The later setContentView swaps in the inflated confirmation layout.
        final Dialog dialog = new AlertDialog.Builder(PersonNunActivity.this).create();
        dialog.show();

        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        View view2 = View.inflate(PersonNunActivity.this, R.layout.delete_order_dialog, null);


        TextView tv_title = ((TextView) view2.findViewById(R.id.tv_title));
        tv_title.setText("确认不再关注吗？");
        Button btn_cancel = (Button) view2.findViewById(R.id.btn_cancel);
        Button btn_determine = (Button) view2.findViewById(R.id.btn_determine);

        window.setContentView(view2);

        WindowManager.LayoutParams lp = window.getAttributes();
        // Fixed size from dimension resources, centred, over a transparent window background.
        lp.width = getResources().getDimensionPixelSize(R.dimen.dim512);
        lp.height = getResources().getDimensionPixelSize(R.dimen.dim302);
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
        window.setAttributes(lp);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's relation and icon change before cancelFollow is sent; its callbacks
                // only report errors and leave both as set.
                dialog.dismiss();
                users.get(position).setRelation("未关注");
                imageView.setImageResource(R.drawable.circle_plus_follow);
                cancelFollow(gid);
            }
        });
    }

    /**
     * Sends an unfollow for gid as the user stored under "app_user_gid", or the default id given
     * when that key is unset. It uses the same loader call as addFollow, and only the method name
     * in the body differs.
     */
    private void cancelFollow(String gid) {
        BaseBean bb = new BaseBean();
        bb.setMethodName("DeleteCmsFollow");
        bb.setUniqueKey("CmsApp.CmsFollowDomain");

        bb.setObjectData(gid);
        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        String userId = PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000");
        loginInfo.setUserGid(userId);
        bb.setLoginInfo(loginInfo);
        loader.AddCmsFollow(new Gson().toJson(bb)).enqueue(new Callback<DataGetResponse>() {
            @Override
            public void onResponse(Call<DataGetResponse> call, Response<DataGetResponse> response) {
                // Only a body whose exception flag is set produces a toast; a success or an empty
                // body changes nothing.
                if (response.body() != null) {
                    if (!response.body().isHasException()) {

                    } else {
                        WinToast.toast(context, response.body().Exception.getMessage());
                    }
                }

            }

            @Override
            public void onFailure(Call<DataGetResponse> call, Throwable t) {
                WinToast.toast(context, R.string.neterror);
            }
        });
    }

    /**
     * Same request shape as cancelFollow, with method name "AddCmsFollow" and the target gid as
     * the object data.
     */
    private void addFollow(String gid) {
        BaseBean baseBean = new BaseBean();
        baseBean.setMethodName("AddCmsFollow");
        baseBean.setUniqueKey("CmsApp.CmsFollowDomain");

        baseBean.setObjectData(gid);
        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        String userId = PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000");
        loginInfo.setUserGid(userId);
        baseBean.setLoginInfo(loginInfo);
        loader.AddCmsFollow(new Gson().toJson(baseBean)).enqueue(new Callback<DataGetResponse>() {
            @Override
            public void onResponse(Call<DataGetResponse> call, Response<DataGetResponse> response) {
                if (response.body() != null) {
                    if (!response.body().isHasException()) {
                        if (response.body().getObjectData().getStatus().equals("Success")) {

                        }
                    } else {
                        WinToast.toast(context, response.body().Exception.getMessage());
                    }
                }

            }

            @Override
            public void onFailure(Call<DataGetResponse> call, Throwable t) {
                WinToast.toast(context, R.string.neterror);
            }
        });
    }


    /**
     * Requests ten members of cityGid for the current page. requestPage keeps the page this call
     * asked for, which the callbacks compare with the live page.
     */
    private void loadData() {
        BaseBean b = new BaseBean();
        b.setMethodName("GetCmsCreativityCityUserList");
        b.setUniqueKey("CmsApp.CmsCreativityCityDomain");
        Base_ObjBeanS obj = new Base_ObjBeanS();
        obj.setCurrentPage(page);
        obj.setPageSize(10);

        QueryItem qi = new QueryItem();
        qi.setCityGid(cityGid);

        obj.setQueryItem(qi);

        b.setObjectData(obj);
        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        String userId = PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000");
        loginInfo.setUserGid(userId);
        b.setLoginInfo(loginInfo);
        String bodyString = new Gson().toJson(b);
        final int requestPage = page;

        loader.GetCmsCreativityCityUserList(bodyString).enqueue(new Callback<GetCmsCreativityCityUserListBean>() {
            @Override
            public void onResponse(Call<GetCmsCreativityCityUserListBean> call, Response<GetCmsCreativityCityUserListBean> response) {
                // Example: page 2 is requested, then a refresh resets page to 1 before page 2
                // replies. Because 2 is neither 1 nor the current page, that reply only stops the
                // load-more indicator.
                if (requestPage != 1 && requestPage != page) {
                    refreshLayout.setLoading(false);
                    return;
                }
                if (response.body() != null) {

                    boolean hasException = response.body().isHasException();


                    try {
                        // Past the stale check, the branches below read the live page field, not
                        // requestPage, to choose between first-page and later-page handling.
                        if (!hasException && response.body().getObjectData() != null) {

                            // The empty-state image follows only page-1 replies: shown when page 1
                            // is empty, hidden when it has rows.
                            if (page == 1) {
                                if (response.body().getObjectData().getReturnObject().size() > 0) {
                                    noDataView.setVisibility(View.GONE);
                                } else {
                                    noDataView.setVisibility(View.VISIBLE);
                                }
                            }

                            if (page != 1) {
                                refreshLayout.setLoading(false);
                            } else {
                                // Clearing right before addAll makes a page-1 reply replace the
                                // list, while later pages append.
                                users.clear();
                                refreshLayout.setRefreshing(false);
                            }

                            List<GetCmsCreativityCityUserListBean.ObjectDataBean.ReturnObjectBean> fansList = response.body().getObjectData().getReturnObject();
                            users.addAll(fansList);
                            adapter.setUsers(users);
                        } else {
                            // A reply flagged with an exception or without object data ends the
                            // same way as a missing body or a thrown exception: the indicator
                            // stops and a network error toast is shown.
                            stopIndicator();
                            WinToast.toast(context, R.string.neterror);
                        }

                    } catch (Exception e) {
                        stopIndicator();
                        WinToast.toast(context, R.string.neterror);
                    }

                } else {
                    stopIndicator();
                    WinToast.toast(context, R.string.neterror);
                }

            }

            @Override
            public void onFailure(Call<GetCmsCreativityCityUserListBean> call, Throwable t) {
                WinToast.toast(context, R.string.neterror);
                // The outer test reads the live page, while the decrement still requires the
                // failed request to be the current page. Example: page 3 fails while page is 3, so
                // page becomes 2 and the next onLoad asks for page 3 again.
                if (page != 1) {
                    if (requestPage == page) {
                        page--;
                    }
                    refreshLayout.setLoading(false);
                } else
                    refreshLayout.setRefreshing(false);
            }
        });
    }

}
