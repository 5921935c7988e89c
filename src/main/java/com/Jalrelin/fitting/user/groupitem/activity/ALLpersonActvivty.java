/*
 * Shows the members of one chat group in a list that supports pull-to-refresh and load-more
 * paging. The group id comes from the launching intent, and each page is fetched from the
 * CmsChatGroupDomain service, 20 rows at a time. Refresh resets the page counter to 1 and
 * load-more advances it; both then call the same loader. The response callback uses the page
 * number captured at send time to choose between replacing and appending the shared member list,
 * which is then handed to the adapter. The header title is set from the server's total row count.
 */
package com.Jalrelin.fitting.user.groupitem.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.groupitem.GetCmsChatGroupUserListBean;
import com.Jalrelin.fitting.user.groupitem.adapter.AdapteAllPERSONFragment;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ALLpersonActvivty extends BaseHeaderActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    private ListView listView;
    private AdapteAllPERSONFragment adapter;
    private RefreshLayout refreshLayout;
    /**
     * One-based page to request next; onRefresh resets it to 1, onLoad increments it before
     * loading, and a failed later-page request moves it back.
     */
    private int pageNumber = 1;
    private String groupGid;
    private BaseLoader loader = new BaseLoader();

    /**
     * Accumulates every page received since the last successful page-1 response; it is cleared
     * only when such a response arrives.
     */
    private List<GetCmsChatGroupUserListBean.ObjectDataBean.ReturnObjectBean> members = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.allpersonactvivty;
    }

    @Override
    protected void initContent() {
        listView = findView(R.id.listView);
        refreshLayout = findView(R.id.refresh_view);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.showLoadView();
    }

    @Override
    protected void initData() {
        // The extra key must match the sender's spelling exactly; if it is absent, groupGid stays
        // null and is sent as ChatGroupGid.
        groupGid = getIntent().getStringExtra("gropGid");
        adapter = new AdapteAllPERSONFragment(this);
        listView.setAdapter(adapter);
        loadMembers();
    }

    @Override
    protected void processClick(View v) {

    }


    @Override
    public void onRefresh() {
        pageNumber = 1;
        loadMembers();
    }

    @Override
    public void onLoad() {
        // The counter is advanced before the request, so a load from page 2 asks for page 3.
        pageNumber++;
        loadMembers();
    }


    private void loadMembers() {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> item = new HashMap<>();
        item.put("ChatGroupGid", groupGid);
        params.put("CurrentPage", pageNumber);
        //每页20条数据
        params.put("PageSize", 20);
        params.put("QueryItem", item);
        String token = ParamUtils.generateParams(params, "CmsApp.CmsChatGroupDomain", "GetCmsChatGroupUserList", false);
        // Captured because pageNumber can change while the request is in flight, for example when
        // a refresh resets it to 1; the callbacks must judge by the page actually requested.
        final int requestedPage = pageNumber;
        loader.GetCmsChatGroupUserList(token).enqueue(new Callback<GetCmsChatGroupUserListBean>() {
            @Override
            public void onResponse(Call<GetCmsChatGroupUserListBean> call, Response<GetCmsChatGroupUserListBean> response) {
                try {
                    if (response.body() != null) {
                        if (!response.body().isHasException()) {
                            if (response.body().getObjectData() != null) {
                                List<GetCmsChatGroupUserListBean.ObjectDataBean.ReturnObjectBean> returnObject = null;
                                // This uses the page number captured when the request was sent.
                                // Page 1 replaces the list and stops the refresh
                                // spinner; later pages append and stop the load-more indicator.
                                if (requestedPage != 1) {
                                    refreshLayout.setLoading(false);
                                } else {
                                    members.clear();
                                    refreshLayout.setRefreshing(false);

                                }
                                returnObject = response.body().getObjectData().getReturnObject();
                                // The title uses the server's total row count, not members.size(),
                                // so it shows the full group size even while only some pages are
                                // loaded.
                                setHeaderTitle("共"+response.body().getObjectData().getRowsCount()+"人");
                                members.addAll(returnObject);
                                // The adapter receives the same list instance each time, so it
                                // sees every page accumulated so far.
                                adapter.setData(members);
                            }
                        } else {
                            WinToast.toast(ALLpersonActvivty.this, response.body().getException().getMessage());
                        }
                    }
                } catch (Exception e) {
                    // Any runtime exception thrown above lands here, such as addAll receiving a
                    // null page list; the indicator that matches the requested page is stopped.
                    if (requestedPage != 1) {
                        refreshLayout.setLoading(false);
                    } else {
                        refreshLayout.setRefreshing(false);
                    }
                    WinToast.toast(ALLpersonActvivty.this, R.string.neterror);
                }
            }

            @Override
            public void onFailure(Call<GetCmsChatGroupUserListBean> call, Throwable t) {
                if (requestedPage != 1) {
                    refreshLayout.setLoading(false);
                    // Rolls back only if no other refresh or load has moved the counter since;
                    // e.g. a failed page-3 request with pageNumber still 3 sets it to 2, so the
                    // next onLoad asks for page 3 again.
                    if (pageNumber == requestedPage) {
                        pageNumber--;
                    }
                } else {
                    refreshLayout.setRefreshing(false);
                }
                WinToast.toast(ALLpersonActvivty.this, R.string.neterror);
            }
        });
    }
}
