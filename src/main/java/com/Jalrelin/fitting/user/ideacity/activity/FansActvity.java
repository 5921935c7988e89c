/*
 * Shows a paged list of the fans of the city whose id arrives in the "mGid" intent extra, and lets
 * the user follow or unfollow each fan from its row. Pull-to-refresh and load-more both set the
 * shared page counter and call loadData. loadData posts a JSON request through BaseLoader and, on
 * reply, either replaces or extends the users list that backs the adapter. Each reply compares the
 * page it asked for with the current page, so a late reply for a superseded later page is
 * discarded. A tap on a row's follow icon reads that row's relation in users, then calls addFollow
 * directly or goes through showUnfollowDialog to cancelFollow, updating the row before the request
 * returns.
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
import com.Jalrelin.fitting.user.entities.ideacity.GetCmsCreativityCityFansListBean;
import com.Jalrelin.fitting.user.entities.ideacity.QueryItem;
import com.Jalrelin.fitting.user.entities.seckill.BaseBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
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

public class FansActvity extends BaseHeaderActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    private ImageView noDataView;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private FunsAdapter adapter;
    private String extraText;
    private BaseLoader loader = new BaseLoader();
    /**
     * One-based page number for the next request: onRefresh resets it to 1, onLoad raises it, and
     * it is lowered again when the current load-more request fails.
     */
    private int page = 1;
    private Context context = this;
    private String cityGid;

    /**
     * Rows fetched so far, in server order. Adapter positions index into this list, so it is
     * cleared only when a page-1 reply arrives and is appended to otherwise.
     */
    private List<GetCmsCreativityCityFansListBean.ObjectDataBean.ReturnObjectBean> users = new ArrayList<>();

    @Override
    protected void initListener() {
        // refreshLayout is assigned in initContent, so that method must have run before this one.
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.showLoadView();
    }

    @Override
    protected void initData() {

        // The city id becomes the query filter of every loadData request; getStringExtra gives
        // null when the extra is absent.
        cityGid = getIntent().getStringExtra("mGid");
        setHeaderTitle("粉丝");

        // The adapter is attached before the first loadData so the first reply has an adapter to
        // fill.
        adapter = new FunsAdapter(this);
        recyclerView.setAdapter(adapter);
        loadData();
        // The position i is used directly as an index into users, so it matches a row only while
        // the adapter shows that same list.
        adapter.setLookListener(new FunsAdapter.LookClickListener() {
            @Override
            public void onLookClick(int i, ImageView imageView) {

                // Follow directly, or ask before unfollowing, depending on the current relation
                if (users.get(i).getRelation().equals("未关注")) {
                    // For "未关注" the row's relation becomes "已关注" and its icon changes at once,
                    // without waiting for the server's reply.
                    addFollow(users.get(i).getGid());
                    imageView.setImageResource(R.drawable.circle_already_follow);
                    users.get(i).setRelation("已关注");
                } else if (users.get(i).getRelation().equals("已互相关注")) {
                    // Both "已互相关注" and "已关注" go through the confirmation dialog before anything is
                    // sent.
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
        // Restarting from page 1 makes the next reply clear users before adding its rows.
        page = 1;
        loadData();
    }

    @Override
    public void onLoad() {
        // The request reads this field to choose the page to ask for, so it changes before the
        // request is sent.
        page++;
        loadData();
    }

    @Override
    protected int getContentLayoutId() {
        // Same layout as PersonNunActivity; initContent looks up its no_data_iv,
        // swipeRefreshLayout and list views.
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

    private void showUnfollowDialog(String gid, int position, ImageView imageView) {
        // The dialog is shown before its window is customised because AlertDialog builds its own
        // content when first shown. The later setContentView replaces that content with the
        // inflated layout.
        final Dialog dialog = new AlertDialog.Builder(FansActvity.this).create();
        dialog.show();

        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        View view2 = View.inflate(FansActvity.this, R.layout.delete_order_dialog, null);


        TextView tv_title = ((TextView) view2.findViewById(R.id.tv_title));
        tv_title.setText("确认不再关注吗？");
        Button btn_cancel = (Button) view2.findViewById(R.id.btn_cancel);
        Button btn_determine = (Button) view2.findViewById(R.id.btn_determine);

        window.setContentView(view2);

        WindowManager.LayoutParams lp = window.getAttributes();
        // Fixed size taken from dimension resources, centred on screen, over a transparent window
        // background.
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
                // The relation is set to "未关注" and the plus icon is shown before cancelFollow
                // sends the request. The request's callbacks only toast on error and leave both as
                // set.
                dialog.dismiss();
                users.get(position).setRelation("未关注");
                imageView.setImageResource(R.drawable.circle_plus_follow);
                cancelFollow(gid);
            }
        });
    }

    /**
     * Sends an unfollow request for gid on behalf of the user stored under "app_user_gid", or the
     * given default id when that key is unset. It goes through the same loader call as addFollow;
     * only the method name in the JSON body differs.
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
                // A reply with no body is ignored, and so is a reply without an exception; only a
                // server-reported exception message is shown as a toast.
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
     * Builds the same request as cancelFollow but with method name "AddCmsFollow"; the target
     * user's gid is the whole object data.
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
     * Requests one page of ten fans for cityGid at the current page and merges the reply into
     * users. requestPage snapshots page at send time so the callbacks can tell whether page moved
     * on while the call was in flight.
     */
    private void loadData() {
        BaseBean b = new BaseBean();
        b.setMethodName("GetCmsCreativityCityFansList");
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

        loader.GetCmsCreativityCityFansList(bodyString).enqueue(new Callback<GetCmsCreativityCityFansListBean>() {
            @Override
            public void onResponse(Call<GetCmsCreativityCityFansListBean> call, Response<GetCmsCreativityCityFansListBean> response) {
                // Example: onLoad raises page to 2 and sends page 2, then a pull-to-refresh sets
                // page back to 1. When the page-2 reply lands, 2 is neither 1 nor the current
                // page, so its rows are dropped. A page-1 reply is never dropped here.
                if (requestPage != 1 && requestPage != page) {
                    // A later page that is no longer current only stops its own indicator.
                    refreshLayout.setLoading(false);
                    return;
                }
                if (response.body() != null) {

                    boolean hasException = response.body().isHasException();

                    try {
                        // Only a body with no exception flag and with object data changes the list
                        // or stops an indicator.
                        if (!hasException && response.body().getObjectData() != null) {

                            // Only the first page decides the empty-state image: visible when page
                            // 1 has no rows, hidden otherwise. Later pages leave it as it is.
                            if (requestPage == 1) {
                                if (response.body().getObjectData().getReturnObject().size() > 0) {
                                    noDataView.setVisibility(View.GONE);
                                } else {
                                    noDataView.setVisibility(View.VISIBLE);
                                }
                            }

                            if (requestPage != 1) {
                                refreshLayout.setLoading(false);
                            } else {
                                // A page-1 reply replaces the list, so the list is cleared here,
                                // just before its rows are appended. A later page appends to what
                                // is already there.
                                users.clear();
                                refreshLayout.setRefreshing(false);
                            }

                            List<GetCmsCreativityCityFansListBean.ObjectDataBean.ReturnObjectBean> fansList = response.body().getObjectData().getReturnObject();
                            users.addAll(fansList);
                            adapter.setData(users);
                        }

                    } catch (Exception e) {
                    }

                }

            }

            @Override
            public void onFailure(Call<GetCmsCreativityCityFansListBean> call, Throwable t) {
                WinToast.toast(context, R.string.neterror);
                // Example: a failed request for page 3 while page is still 3 sets page to 2, so
                // the next onLoad asks for page 3 again. If page has already changed, it is left
                // alone.
                if (requestPage != 1) {
                    refreshLayout.setLoading(false);
                    if (requestPage == page) {
                        page--;
                    }
                } else
                    refreshLayout.setRefreshing(false);
            }
        });
    }

}
