/*
 * Shows a user's blog posts as a paged list, asking for each page through
 * BaseLoader.PersonalCmsBlog with a JSON request built by Gson. The user id from the arguments, or
 * from a reload, is sent as the page tag, and the signed-in user's id from PrefsHelper goes in the
 * login info. initViews binds the views. initData creates the adapter over the shared datas list,
 * wires load-more and fetches page 1, and each load-more then raises currentPage and fetches
 * again. Page 1 replaces the list, later pages append to it, and the empty image is shown whenever
 * the combined list is empty.
 */
package com.Jalrelin.fitting.user.discover.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.discover.adapter.DiscoverStateAdapter;
import com.Jalrelin.fitting.user.entities.discover.DiscoverStateBean;
import com.Jalrelin.fitting.user.entities.discover.GetPageInfo;
import com.Jalrelin.fitting.user.entities.seckill.BaseBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.google.gson.Gson;
import com.quarero.baselibrary.base.BaseFragment;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.RecyclerViewRefreshManager;
import com.quarero.baselibrary.widget.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiscoverStateFragment extends BaseFragment {
    private LinearLayoutManager layoutManager;

    private RecyclerView recyclerView;
    private RecyclerViewRefreshManager refreshManager;
    private RefreshLayout refreshLayout;

    private RelativeLayout container;

    private DiscoverStateAdapter adapter;

    private ImageView emptyView;

    private String userGid;
    private BaseLoader loader = new BaseLoader();
    /**
     * 1-based page number sent to the server; the reload methods reset it to 1 and onLoadMore
     * raises it.
     */
    private int currentPage = 1;
    /**
     * Owned here for the fragment's life: fetchPage clears it on page 1, appends to it otherwise,
     * and hands it to the adapter again before notifying.
     */
    private List<DiscoverStateBean.ObjectDataBean.ReturnObjectBean> datas = new ArrayList<>();

    /**
     * onCreate reads back the "userGid" key, which becomes the tag of every page request.
     */
    public static DiscoverStateFragment newInstance(String userGid, String shareGid) {
        Bundle args = new Bundle();
        args.putString("userGid", userGid);
        args.putString("ShareGid", shareGid);
        DiscoverStateFragment fragment = new DiscoverStateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public DiscoverStateFragment() {
    }

    /**
     * Returns 0 before initViews has created the layout manager, and -1 (RecyclerView.NO_POSITION)
     * when no row is fully visible.
     */
    public int getFirstVisiblePosition() {
        return layoutManager != null ? layoutManager.findFirstCompletelyVisibleItemPosition() : 0;
    }

    /**
     * Setting currentPage to 1 makes the next response clear the list before adding its rows.
     */
    public void reload(String tag) {
        currentPage = 1;
        userGid = tag;
        fetchPage();
    }

    //筛选
    public void applyFilter(String userType){
        // Does nothing before initData has created the adapter. No request is made; only the
        // adapter receives the type.
        if (adapter!=null){
            adapter.setFilter(userType);
        }
    }

    //刷新并返回
    public void reloadAndScrollToTop(String tag) {
        // Needs recyclerView from initViews; it scrolls at once, before the fresh page 1 arrives.
        recyclerView.scrollToPosition(0);
        currentPage = 1;
        userGid = tag;
        fetchPage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            userGid = bundle.getString("userGid");
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.discover_state_fragmentx;
    }


    @Override
    protected void initViews() {
        refreshLayout = (RefreshLayout) findView(R.id.swipeRefreshLayout);
        container = (RelativeLayout) findView(R.id.linearLayout);
        emptyView = (ImageView) findView(R.id.circle_you_no_dynamic);
        recyclerView = (RecyclerView) findView(R.id.list);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // The layout's own pull-to-refresh and load-more are off; paging is driven by
        // RecyclerViewRefreshManager over container, set up in initRefresh.
        refreshLayout.disableLoadMore();
        refreshLayout.setEnabled(false);
    }

    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
        // Created before initRefresh because the refresh manager is built around it.
        adapter = new DiscoverStateAdapter(getActivity());
        adapter.setDatas(datas);
        recyclerView.setAdapter(adapter);
        initRefresh();
        fetchPage();
    }


    private void fetchPage() {
        // The envelope names the server method and domain key, and its object data carries the
        // page number, a fixed page size of 20 and the tag.
        BaseBean baseBean = new BaseBean();
        baseBean.setMethodName("PersonalCmsBlog");
        baseBean.setUniqueKey("CmsApp.CmsBlogDomain");
        GetPageInfo getPageInfo = new GetPageInfo();
        getPageInfo.setCurrentPage(currentPage);
        getPageInfo.setPageSize(20);
        getPageInfo.setTag(userGid);
        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        // Falls back to a fixed id string when no user id is stored.
        loginInfo.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        baseBean.setLoginInfo(loginInfo);
        baseBean.setObjectData(getPageInfo);
        Gson gson = new Gson();
        String json = gson.toJson(baseBean);
        Call<DiscoverStateBean> call = loader.PersonalCmsBlog(json);
        call.enqueue(new Callback<DiscoverStateBean>() {
            @Override
            public void onResponse(Call<DiscoverStateBean> call, Response<DiscoverStateBean> response) {
                // The loading state is cleared first, whatever the response holds.
                if (refreshManager != null) {
                    refreshManager.setLoading(false);
                    refreshManager.setLoading(false);
                }
                // A null body or a missing objectData leaves both the list and currentPage
                // untouched.
                if (adapter != null && response.body() != null) {
                    if (!response.body().isHasException()) {
                        if (response.body().getObjectData() != null) {
                            // A first page replaces the list; later pages append to it and call
                            // hideLoadMore.
                            if (currentPage == 1) {
                                datas.clear();
                            }
                            datas.addAll(response.body().getObjectData().getReturnObject());
                            if (currentPage != 1) {
                                adapter.hideLoadMore();
                            }
                            // Rows are added before this test, so it looks at the whole list. If
                            // page 1 gave 20 rows and page 2 gives 0, datas still has 20 and the
                            // list stays visible.
                            if (datas.size() > 0) {
                                adapter.setDatas(datas);
                                emptyView.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.VISIBLE);
                            } else {
                                emptyView.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // On an exception reported by the server, only its message is shown and
                        // the list stays as it was.
                        WinToast.toast(getActivity(), response.body().getException().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<DiscoverStateBean> call, Throwable t) {
                if (refreshManager != null) {
                    refreshManager.setLoading(false);
                    refreshManager.setLoading(false);
                }
                WinToast.toast(getActivity(), R.string.neterror);
            }
        });
    }

    private void initRefresh() {
        refreshManager = new RecyclerViewRefreshManager(container, adapter,
                new RecyclerViewRefreshManager.RefreshOption().setLoadMore(true));
        refreshManager.initRefreshView();
        refreshManager.setLoadMoreListener(new RecyclerViewRefreshManager.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raised before fetchPage so that the request carries the next page number.
                currentPage++;
                fetchPage();
            }
        });
    }
}
