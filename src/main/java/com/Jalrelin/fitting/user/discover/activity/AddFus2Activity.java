/*
 * Shows a paged list of new fans and lets the user follow or unfollow each one. loadFans posts a
 * JSON request built from a BaseBean holding the current page and a page size of 20. A response
 * for page 1 replaces fansList, a later page appends to it, and the shared list goes to the
 * adapter after each load. Pull-to-refresh resets page to 1 and load-more raises it before
 * loading. Follow and unfollow requests change the tapped row's relation text in fansList and
 * redraw only that row.
 */
package com.Jalrelin.fitting.user.discover.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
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
import com.Jalrelin.fitting.user.discover.adapter.AddFunsAdapter2;
import com.Jalrelin.fitting.user.entities.discover.DataGetResponse;
import com.Jalrelin.fitting.user.entities.discover.GetNewFansListBean;
import com.Jalrelin.fitting.user.entities.discover.GetPageInfo;
import com.Jalrelin.fitting.user.entities.seckill.BaseBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.login.activity.SignActivity;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.Jalrelin.fitting.user.utils.ActivityUtils;
import com.google.gson.Gson;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddFus2Activity extends BaseHeaderActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private LinearLayoutManager layoutManager;
    private AddFunsAdapter2 adapter;
    private String title;
    private ImageView emptyImage;

    private BaseLoader loader = new BaseLoader();
    /**
     * Page number sent to the server, starting at 1; each response callback also reads it to
     * decide whether to replace or append rows and which loading indicator to stop.
     */
    private int page = 1;
    private Context context = this;

    /**
     * Rows behind the adapter; positions from the adapter's click callbacks index straight into
     * this list.
     */
    private List<GetNewFansListBean.ObjectDataBean.ReturnObjectBean> fansList = new ArrayList<>();

    @Override
    protected void initListener() {
        // Uses adapter, so initData must already have created it before this runs.
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);

        refreshLayout.showLoadView();

        adapter.setItemClickListener(new AddFunsAdapter2.FunsItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(AddFus2Activity.this, PersonalCenterUI.class);
                // Passes the tapped fan's gid to the profile screen under the "userGid" extra.
                intent.putExtra("userGid", fansList.get(position).getGid());
                startActivity(intent);
                ActivityUtils.onStartActivity(AddFus2Activity.this);
            }
        });

        adapter.setRelationClickListener(new AddFunsAdapter2.FunsRelationClickListener() {
            @Override
            public void onRelationClick(String relation, int position) {
                // A stored ISLOGIN of "false", or no stored value, counts as logged out: the user
                // is sent to sign in and nothing is changed.
                if (PrefsHelper.getInstance().getString("ISLOGIN", "false").equals("false")) {
                    startActivity(new Intent(AddFus2Activity.this, SignActivity.class));
                    return;
                }
                // The row's current relation text picks the action: "已关注" and "已互相关注" ask for
                // confirmation before unfollowing, while any other value follows at once.
                if (relation.equals("已关注") || relation.equals("已互相关注")) {
                    ////取消关注
                    showCancelFollowDialog(fansList.get(position).getGid(), position, relation);
                } else {
                    ////增加关注
                    addFollow(fansList.get(position).getGid(), position, relation);
                }
            }
        });
    }

    @Override
    protected void initData() {
        setHeaderTitle("新增粉丝");
        adapter = new AddFunsAdapter2(this);
        recyclerView.setAdapter(adapter);
        try {
            // Clears notification id 1002 when the screen opens; any exception is ignored so the
            // first load still runs.
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.cancel(1002);
            }
        } catch (Exception e) {
        }

        // Fetches page 1, since page starts at 1.
        loadFans();
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public void onRefresh() {
        // With page back at 1, the response clears fansList before adding rows, so a refresh
        // replaces the list instead of appending to it.
        page = 1;
        loadFans();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_fus2;
    }

    @Override
    protected void initContent() {
        emptyImage = findView(R.id.no_data_iv);
        refreshLayout = findView(R.id.swipeRefreshLayout);
        recyclerView = findView(R.id.list);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onLoad() {
        // Raised before the request; onFailure lowers it again above page 1, so a failed load-more
        // of page 3 leaves page at 2 and the next load-more asks for 3 again.
        page++;
        loadFans();
    }

    /**
     * 取消关注确认弹框
     */
    private void showCancelFollowDialog(final String gid, final int position, final String relation) {
        // Shown first, so the custom view set on its window below takes the place of the default
        // alert layout.
        final Dialog dialog = new AlertDialog.Builder(AddFus2Activity.this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        View view = View.inflate(AddFus2Activity.this, R.layout.delete_order_dialog, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText("确认不再关注吗？");
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_determine = (Button) view.findViewById(R.id.btn_determine);
        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        // Fixed width and height come from dimension resources, and the dialog is centered.
        params.width = getResources().getDimensionPixelSize(R.dimen.dim512);
        params.height = getResources().getDimensionPixelSize(R.dimen.dim302);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Confirming reads the gid again from fansList at position.
                cancelFollow(fansList.get(position).getGid(), position, relation);
            }
        });
    }

    /**
     * Sends a DeleteCmsFollow request for gid through the same loader call that addFollow uses;
     * only the method name in the JSON body differs.
     */
    private void cancelFollow(String gid, final int position, final String relation) {
        BaseBean bean = new BaseBean();
        bean.setMethodName("DeleteCmsFollow");
        bean.setUniqueKey("CmsApp.CmsFollowDomain");
        bean.setObjectData(gid);
        BaseBean.LoginInfo info = new BaseBean.LoginInfo();
        // Uses the stored app_user_gid, or a fixed default gid when none is stored.
        info.setUserGid(PrefsHelper.getInstance().getString("app_user_gid",
                "00000000-0000-0000-0000-000000000000"));
        bean.setLoginInfo(info);
        loader.AddCmsFollow(new Gson().toJson(bean)).enqueue(new Callback<DataGetResponse>() {
            @Override
            public void onResponse(Call<DataGetResponse> call, Response<DataGetResponse> response) {
                if (response.body() != null) {
                    if (!response.body().isHasException()) {
                        // Only a "Success" status changes the row; any other status leaves it
                        // unchanged and shows no message.
                        if (response.body().getObjectData().getStatus().equals("Success")) {
                            WinToast.toast(context, response.body().getObjectData().getMessage());
                            // Unfollowing keeps the other side's follow: "已互相关注" becomes "已被关注",
                            // and any other relation becomes "未关注".
                            if (relation.equals("已互相关注")) {
                                fansList.get(position).setRelation("已被关注");
                            } else {
                                fansList.get(position).setRelation("未关注");
                            }
                            // Redraws only the changed row instead of the whole list.
                            adapter.notifyItemChanged(position);
                        }
                    } else {
                        // The server reported an exception: its message is shown and the row stays
                        // as it was.
                        WinToast.toast(context, response.body().Exception.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<DataGetResponse> call, Throwable t) {
                // A network failure only shows a toast; the relation is not changed.
                WinToast.toast(context, R.string.neterror);
            }
        });
    }

    private void addFollow(String gid, final int position, final String relation) {
        BaseBean bean = new BaseBean();
        bean.setMethodName("AddCmsFollow");
        bean.setUniqueKey("CmsApp.CmsFollowDomain");
        bean.setObjectData(gid);
        BaseBean.LoginInfo info = new BaseBean.LoginInfo();
        info.setUserGid(PrefsHelper.getInstance().getString("app_user_gid",
                "00000000-0000-0000-0000-000000000000"));
        bean.setLoginInfo(info);

        loader.AddCmsFollow(new Gson().toJson(bean)).enqueue(new Callback<DataGetResponse>() {
            @Override
            public void onResponse(Call<DataGetResponse> call, Response<DataGetResponse> response) {
                if (response.body() != null) {
                    if (!response.body().isHasException()) {
                        if (response.body().getObjectData().getStatus().equals("Success")) {
                            WinToast.toast(context, response.body().getObjectData().getMessage());
                            // Following back turns "已被关注" into "已互相关注", and any other relation
                            // becomes "已关注". Example: a fan who already follows the user shows
                            // "已被关注", and after a successful follow shows "已互相关注".
                            if (relation.equals("已被关注")) {
                                fansList.get(position).setRelation("已互相关注");
                            } else {
                                fansList.get(position).setRelation("已关注");
                            }
                            adapter.notifyItemChanged(position);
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
     * Builds the page request from page and a fixed size of 20. Each callback path stops the
     * indicator that matches page: setLoading(false) for load-more and setRefreshing(false) for
     * page 1.
     */
    private void loadFans() {
        BaseBean bean = new BaseBean();
        bean.setMethodName("GetNewFansList");
        bean.setUniqueKey("CmsApp.CmsFollowDomain");
        GetPageInfo getPageInfo = new GetPageInfo();
        getPageInfo.setCurrentPage(page);
        getPageInfo.setPageSize(20);
        BaseBean.LoginInfo info = new BaseBean.LoginInfo();
        info.setUserGid(PrefsHelper.getInstance().getString("app_user_gid",
                "00000000-0000-0000-0000-000000000000"));
        bean.setLoginInfo(info);
        bean.setObjectData(getPageInfo);
        loader.GetNewFansList(new Gson().toJson(bean)).enqueue(new Callback<GetNewFansListBean>() {
            @Override
            public void onResponse(Call<GetNewFansListBean> call, Response<GetNewFansListBean> response) {
                if (response.body() != null) {
                    if (!response.body().isHasException()) {
                        try {
                            if (response.body().getObjectData() != null) {
                                //设置空白图片的显示
                                if (page == 1) {
                                    if (response.body().getObjectData().getReturnObject().size() > 0) {
                                        emptyImage.setVisibility(View.GONE);
                                    } else {
                                        emptyImage.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (page != 1) {
                                    refreshLayout.setLoading(false);
                                } else {
                                    // Cleared before addAll, so page 1 replaces the old rows.
                                    fansList.clear();
                                    refreshLayout.setRefreshing(false);
                                }
                                List<GetNewFansListBean.ObjectDataBean.ReturnObjectBean> returnObject = response.body().getObjectData().getReturnObject();
                                fansList.addAll(returnObject);
                                // The whole list is handed to the adapter again after every
                                // successful load.
                                adapter.setFunsList(fansList);
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        // Shows the server's exception message; any error while reading it is
                        // ignored so the indicator below still stops.
                        try {
                            WinToast.toast(context, response.body().getException().getMessage());
                        } catch (Exception e) {
                        }
                        // Stops the matching indicator; page is not rolled back on this path.
                        if (page != 1) {
                            refreshLayout.setLoading(false);
                        } else {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                } else {
                    // A null body stops the matching indicator and leaves the list as it was.
                    if (page != 1) {
                        refreshLayout.setLoading(false);
                    } else {
                        refreshLayout.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetNewFansListBean> call, Throwable t) {
                WinToast.toast(context, R.string.neterror);
                if (page != 1) {
                    refreshLayout.setLoading(false);
                    // Rolls back the failed page, so the next load-more asks for it again.
                    page--;
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }


}
