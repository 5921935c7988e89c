/*
 * Shows the members of one chat group, fetched from the server twenty per page, lets the user pick
 * some of them, and after a confirmation dialog sends a request to remove the picked members.
 * Pull-to-refresh and load-more both go through loadMembers, which reads the shared currentPage
 * counter. A first-page response clears the accumulated rows in mlist and the gids in
 * mSelectPosition, while later pages are appended to mlist. Taps on a row toggle its chosen flag
 * and its gid. The confirm button joins the gids with commas and passes them to removeMembers,
 * which closes the screen on success. initViews has to run before initListener and initData,
 * because both use the views it looks up.
 */
package com.Jalrelin.fitting.user.groupitem.activity;

import android.app.AlertDialog;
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
import com.Jalrelin.fitting.user.entities.groupitem.GetCmsChatGroupUserListBean;
import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.groupitem.adapter.OutPersonAdapter;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.utils.SessionHolder.SessionManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quarero.baselibrary.base.BaseActivity;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own pull-to-refresh and load-more listener, so both gestures feed straight into the
 * paging counter.
 */
public class TiPersonOUTGroupActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    private RecyclerView lv;
    private TextView tv_laststep;
    private String chatGroupGid;
    private String groupName;
    private RefreshLayout mRefreshLayout;
    private BaseLoader apiLoader = new BaseLoader();    private OutPersonAdapter outPersonAdapter;
    /**
     * Holds member gids, not list positions, in the order they were chosen; a first-page reload
     * clears it together with mlist.
     */
    private List<String> mSelectPosition = new ArrayList<>();
    private ImageView backIv;
    private TextView tv_miantitile;
    /**
     * One-based page number: onRefresh resets it to 1, onLoad raises it before requesting, and a
     * failed later page lowers it again.
     */
    private int currentPage = 1;
    /**
     * Rows from every page loaded so far; this same list is handed to the adapter, so a tap
     * position indexes it directly.
     */
    private List<GetCmsChatGroupUserListBean.ObjectDataBean.ReturnObjectBean> mlist = new ArrayList<>();    private List<GetCmsChatGroupUserListBean.ObjectDataBean.ReturnObjectBean> robj;

    @Override
    protected int getLayoutId() {
        return R.layout.addgroupactivity;
    }

    @Override
    protected void initViews() {
        lv = (RecyclerView) findView(R.id.lv);
        lv.setLayoutManager(new LinearLayoutManager(this));

        tv_laststep = (TextView) findView(R.id.tv_laststep);
        mRefreshLayout = (RefreshLayout) findView(R.id.mRefreshLayout);

        tv_miantitile = (TextView) findView(R.id.tv_miantitile);
        backIv = (ImageView) findView(R.id.back_iv);
        SessionManager.getInstance().init();

    }

    @Override
    protected void initListener() {

        mRefreshLayout.setOnLoadListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.showLoadView();
        setOnClick(tv_laststep);
        setOnClick(backIv);

    }

    @Override
    protected void initData() {
        tv_laststep.setText("踢人");
        // The group gid read here is sent in both the list request and the removal request; the
        // extra keys must match what the starting screen puts in.
        chatGroupGid = getIntent().getStringExtra("gropGid");
        groupName = getIntent().getStringExtra("gropName");
        robj= (List<GetCmsChatGroupUserListBean.ObjectDataBean.ReturnObjectBean>) getIntent().getSerializableExtra("robj");
        // The adapter starts with no data and is filled by the first response of loadMembers.
        outPersonAdapter = new OutPersonAdapter(null);
        lv.setAdapter(outPersonAdapter);
        loadMembers();
        outPersonAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.ll_all:
                        // Flips the chosen flag on the row object and keeps the gid list in step
                        // with it, then redraws so the adapter can show the new state.
                        if (mlist.get(position).isIschoosed()) {
                            mlist.get(position).setIschoosed(false);
                            // Removes every copy of the gid. Stepping index back after a removal
                            // rechecks the slot the next element shifted into: with [a, a, b],
                            // removing a at 0 sets index to -1, the loop raises it to 0, and the
                            // second a is found.
                            for(int index=0;index<mSelectPosition.size();index++){
                                if(mSelectPosition.get(index).equals(mlist.get(position).getGid())){
                                    mSelectPosition.remove(index);
                                    index--;
                                }
                            }
                                adapter.notifyDataSetChanged();
                        } else {
                            mSelectPosition.add(mlist.get(position).getGid());
                            mlist.get(position).setIschoosed(true);
                            adapter.notifyDataSetChanged();
                        }
                        mSelectPosition = mSelectPosition;
                         break;


                }
            }
        });

    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                this.finish();
                break;
            case R.id.tv_laststep:
                // With nothing selected the dialog is never opened; a toast says no friend has
                // been chosen.
                if (mSelectPosition.size() == 0) {
                    WinToast.toast(TiPersonOUTGroupActivity.this, "您还没有选择好友");
                } else {
                    String url = "";
                    // Joins the gids into a comma-separated string, for example ["x","y"] gives
                    // "x,y," and the substring below strips the last comma to give "x,y"; the list
                    // is non-empty here, so the cut never goes below zero.
                    for (int i = 0; i < mSelectPosition.size(); i++) {
                        url += mSelectPosition.get(i) + ",";
                    }
                    url = url.substring(0, url.length() - 1);
                    showConfirmDialog(url);
                }
                break;
        }
    }



    /**
     * Requests page currentPage with a page size of 20, filtered by the group gid inside
     * QueryItem, through the kick-member list endpoint.
     */
    private void loadMembers() {

        Map map = new HashMap<>();
        map.put("CurrentPage", currentPage);
        map.put("PageSize", 20);
        Map queryItem = new HashMap();
        queryItem.put("ChatGroupGid", chatGroupGid);
        map.put("QueryItem", queryItem);
        String json = ParamUtils.generateParams(map, "CmsApp.CmsChatGroupDomain", "GetKickCmsChatGroupUserList", false);
        Call<GetCmsChatGroupUserListBean> call = apiLoader.GetKickCmsChatGroupUserList(json);
        call.enqueue(new Callback<GetCmsChatGroupUserListBean>() {
            @Override
            public void onResponse(Call<GetCmsChatGroupUserListBean> call, Response<GetCmsChatGroupUserListBean> response) {
                try {
                    if (null != response.body()) {
                        if (!response.body().isHasException()) {
                            if (response.body().getObjectData() != null) {
                                // A later page only stops the load-more spinner. Page 1 first
                                // empties the rows and the selection, so a refresh replaces the
                                // list instead of appending to it.
                                if (currentPage != 1) {
                                    mRefreshLayout.setLoading(false);
                                } else {
                                    mlist.clear();
                                    mSelectPosition.clear();
                                    mRefreshLayout.setRefreshing(false);

                                }
                                List<GetCmsChatGroupUserListBean.ObjectDataBean.ReturnObjectBean> users = response.body().getObjectData().getReturnObject();
                                // The title shows the server's total row count, not the number of
                                // rows loaded so far.
                                tv_miantitile.setText("共"+response.body().getObjectData().getRowsCount()+"人");
                               mlist.addAll(users);
                                outPersonAdapter.setNewData(mlist);
                            }

                        } else {
                            WinToast.toast(TiPersonOUTGroupActivity.this, response.body().getException().getMessage());
                            stopIndicator();
                        }
                    }
                } catch (Exception e) {
                    stopIndicator();
                    WinToast.toast(TiPersonOUTGroupActivity.this, R.string.neterror);
                }
            }

            @Override
            public void onFailure(Call<GetCmsChatGroupUserListBean> call, Throwable throwable) {
                WinToast.toast(TiPersonOUTGroupActivity.this, R.string.neterror);
                // Rolling the counter back means the next load-more asks for the same page again:
                // if page 3 fails, the counter drops to 2, and the next onLoad requests 3.
                if (currentPage != 1) {
                    currentPage--;
                    mRefreshLayout.setLoading(false);
                } else {
                    mRefreshLayout.setRefreshing(false);

                }
            }
        });

    }

    /**
     * Stops whichever spinner matches the current request: load-more for later pages, refresh for
     * page 1.
     */
    private void stopIndicator() {
        if (currentPage != 1) {
            mRefreshLayout.setLoading(false);
        } else {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        loadMembers();
    }

    @Override
    public void onLoad() {
        currentPage++;
        loadMembers();
    }

    /**
     * Sends the comma-joined gids and the group gid to the removal endpoint. On success the screen
     * is finished and the server's message is shown; on an error the exception message is shown
     * instead.
     */
    private void removeMembers(String userGids) {
        Map map = new HashMap<>();

        map.put("UserGids",userGids);
        map.put("ChatGroupGid", chatGroupGid);
        String json = ParamUtils.generateParams(map, "CmsApp.CmsChatGroupDomain", "RemoveChatGroupMember", false);
        Call<CollectArticleBean> call = apiLoader.RemoveChatGroupMember(json);
        call.enqueue(new Callback<CollectArticleBean>() {
            @Override
            public void onResponse(Call<CollectArticleBean> call, Response<CollectArticleBean> response) {
                try {
                    if (null != response.body()) {
                        if (!response.body().isHasException()) {
                            TiPersonOUTGroupActivity.this.finish();
                            WinToast.toast(TiPersonOUTGroupActivity.this,  response.body().getObjectData().getMessage());
                        } else {
                            WinToast.toast(TiPersonOUTGroupActivity.this, response.body().getException().getMessage());

                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<CollectArticleBean> call, Throwable throwable) {
                WinToast.toast(TiPersonOUTGroupActivity.this, R.string.neterror);
            }
        });
    }

    /**
     * Builds the custom confirmation dialog; the joined gid string is captured for the confirm
     * button.
     */
    private void showConfirmDialog(final String url) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // show() runs before the window content is replaced, because AlertDialog installs its own
        // layout when it is first shown and would overwrite a view set earlier.
        dialog.show();

        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent); //设置窗口背景为透明

        View view = View.inflate(this, R.layout.delete_order_dialog, null);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);    //标题
        tv_title.setText("确认要踢出本群聊吗?");

        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_determine = (Button) view.findViewById(R.id.btn_determine);


        window.setContentView(view);

        // Fixes the dialog size from dimension resources and centres it; this is applied after the
        // content view is set.
        WindowManager.LayoutParams wLayoutParams = window.getAttributes();
        wLayoutParams.width = getResources().getDimensionPixelSize(R.dimen.dim512);
        wLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.dim302);
        wLayoutParams.gravity = Gravity.CENTER;
        window.setAttributes(wLayoutParams);

        btn_cancel.setOnClickListener(new View.OnClickListener() {   //取消
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        btn_determine.setOnClickListener(new View.OnClickListener() {   //确定
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Confirming dismisses the dialog and then starts the removal with the joined
                // gids; cancelling only dismisses it.
                dialog.dismiss();
                removeMembers(url);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }
}
