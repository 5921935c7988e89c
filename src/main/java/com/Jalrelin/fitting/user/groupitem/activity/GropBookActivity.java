/*
 * Lists the members of a chat group with pull-to-refresh and load-more paging. The currentPage
 * field is shared by every path: onRefresh resets it to 1, onLoad advances it, and loadMembers
 * sends it with a page size of 10. When the reply arrives, page 1 replaces the accumulated members
 * list and later pages append to it. A failure stops the active indicator and undoes the page
 * advance.
 */
package com.Jalrelin.fitting.user.groupitem.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.groupitem.GetCmsChatGroupUserListBean;
import com.Jalrelin.fitting.user.groupitem.adapter.AdapterGropBook;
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

/**
 * 群通讯录
 */
public class GropBookActivity extends BaseHeaderActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {


    private ListView listView;
    private RefreshLayout refreshLayout;
    /**
     * One-based number of the last page requested. A value of 1 means the refresh spinner is the
     * active indicator; anything higher means the load-more footer is.
     */
    private int currentPage = 1;
    private AdapterGropBook adapter;
    private BaseLoader loader = new BaseLoader();
    /**
     * Every member loaded so far across pages; the adapter is always given this whole list.
     */
    private List<GetCmsChatGroupUserListBean.ObjectDataBean.ReturnObjectBean> members = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.gropbookactivity;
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
        // The adapter is attached before the first request so that the callback has somewhere to
        // push results.
        adapter = new AdapterGropBook(this);
        listView.setAdapter(adapter);
        loadMembers();
    }
    @Override
    protected void processClick(View v) {

    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next successful reply clear the list instead of appending to
        // it.
        currentPage = 1;
        loadMembers();
    }

    @Override
    public void onLoad() {
        // The counter advances before the request and is stepped back if the request fails.
        currentPage++;
        loadMembers();
    }

    private void stopIndicatorAfterFailure() {
        // Example: a load-more for page 3 fails, so the footer stops and the counter returns to 2,
        // and the next onLoad asks for page 3 again. A failure on page 1 only stops the refresh
        // spinner.
        if (currentPage != 1) {
            refreshLayout.setLoading(false);
            currentPage--;
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    private void loadMembers() {
        Map<String, Object> queryItem = new HashMap<>();
        queryItem.put("CurrentPage", currentPage);
        queryItem.put("PageSize", 10);

        Map<String, Object> groups = new HashMap<>();
        groups.put("ChatGroupGid", "");
        queryItem.put("QueryItem", groups);
        String json_data = ParamUtils.generateParams(queryItem, "CmsApp.CmsChatGroupDomain", "GetCmsChatGroupUserList", false);
        loader.GetCmsChatGroupUserList(json_data).enqueue(new Callback<GetCmsChatGroupUserListBean>() {
            @Override
            public void onResponse(Call<GetCmsChatGroupUserListBean> call, Response<GetCmsChatGroupUserListBean> response) {
                try {
                    if (response.body() != null) {
                        if (!response.body().isHasException()) {
                            if (response.body().getObjectData() != null) {
                                // Indicator and list handling are chosen by the page in use when
                                // the reply arrives. Clearing only on page 1 is what turns a
                                // refresh into a replace and a load-more into an append.
                                if (currentPage != 1) {
                                    refreshLayout.setLoading(false);
                                } else {
                                    members.clear();
                                    refreshLayout.setRefreshing(false);
                                }

                                List<GetCmsChatGroupUserListBean.ObjectDataBean.ReturnObjectBean> returnObject = response.body().getObjectData().getReturnObject();
                                members.addAll(returnObject);
                                // The adapter receives the full accumulated list, for example 20
                                // members after pages 1 and 2.
                                adapter.setItems(members);


                            } else {
                                // A reply with no object data is treated like a failure, so the
                                // page advance is undone.
                                stopIndicatorAfterFailure();
                            }


                        } else {
                            WinToast.toast(GropBookActivity.this, response.body().getException().getMessage());
                            stopIndicatorAfterFailure();
                        }


                    } else {
                        stopIndicatorAfterFailure();
                    }
                } catch (Exception e) {

                }


            }

            @Override
            public void onFailure(Call<GetCmsChatGroupUserListBean> call, Throwable t) {
                WinToast.toast(GropBookActivity.this, R.string.neterror);
                // Applies the same rollback as stopIndicatorAfterFailure, after showing the
                // network-error string.
                if (currentPage != 1) {
                    refreshLayout.setLoading(false);
                    currentPage--;
                } else {
                    refreshLayout.setRefreshing(false);
                }

            }
        });


    }


}
