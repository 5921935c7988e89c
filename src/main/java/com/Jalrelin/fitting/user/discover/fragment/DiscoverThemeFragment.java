/*
 * Shows a user's topic posts as a paged list. Each page is requested through
 * BaseLoader.PersonalCmsBlog with a Gson-built JSON envelope whose method name is
 * PersonalCmsTopicBlog. The id from the arguments or from reload is kept in tag and sent as the
 * page tag, and the signed-in user's id from PrefsHelper goes in the login info. initViews binds
 * the views; initData builds the adapter over the shared datas list, wires load-more and fetches
 * page 1, and each load-more raises page before fetching again. Each callback captures the page
 * and tag it was sent with and changes the list only if both are still current, rolling page back
 * when a later page fails.
 */
package com.Jalrelin.fitting.user.discover.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.discover.adapter.DiscoverThemeAdapter;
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

public class DiscoverThemeFragment extends BaseFragment {
    private LinearLayoutManager layoutManager;

    private RecyclerView recyclerView;
    private RecyclerViewRefreshManager refreshManager;
    private RefreshLayout refreshLayout;

    private LinearLayout container;

    private DiscoverThemeAdapter adapter;

    private ImageView emptyView;

    /**
     * 1-based. onLoadMore raises it before the request, and a failure of a later page lowers it
     * again, so it tracks the page last asked for or loaded.
     */
    private int page = 1;//代表当前页

    /**
     * Holds the id read from the "userGid" argument or given to a reload method, and is sent as
     * the request tag.
     */
    private String tag;

    private BaseLoader loader = new BaseLoader();
    private List<DiscoverStateBean.ObjectDataBean.ReturnObjectBean> datas = new ArrayList<>();

    public DiscoverThemeFragment() {
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.discover_theme_fragment;
    }

    /**
     * onCreate reads only the "userGid" key back, into tag.
     */
    public static DiscoverThemeFragment newInstance(String userGid, String shareGid) {
        Bundle args = new Bundle();
        args.putString("userGid", userGid);
        args.putString("ShareGid", shareGid);
        DiscoverThemeFragment fragment = new DiscoverThemeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            tag = bundle.getString("userGid");
        }
    }

    /**
     * Resets to page 1 with a new tag; a response still pending for the old page or tag then fails
     * the check in onResponse and is ignored.
     */
    public void reload(String Uid) {
        page = 1;
        tag = Uid;
        fetchPage();
    }

    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    //筛选
    public void applyFilter(String UserType){
        // Does nothing before initData has created the adapter. No request is made; the adapter
        // just receives the type.
        if (adapter!=null){
            adapter.setUserType(UserType);
        }
    }

    //刷新并返回
    public void reloadAndScrollToTop(String Uid) {
        // Needs recyclerView from initViews; it scrolls at once, before the new page 1 arrives.
        recyclerView.scrollToPosition(0);
        page = 1;
        tag = Uid;
        fetchPage();
    }

    /**
     * Returns 0 before initViews, and -1 (RecyclerView.NO_POSITION) when no row is fully visible.
     */
    public int getFirstVisiblePosition() {
        return layoutManager != null ? layoutManager.findFirstCompletelyVisibleItemPosition() : 0;
    }

    @Override
    protected void initViews() {
        refreshLayout = (RefreshLayout) findView(R.id.swipeRefreshLayout);
        container = (LinearLayout) findView(R.id.linearLayout);
        emptyView = (ImageView) findView(R.id.circle_you_no_dynamic);
        recyclerView = (RecyclerView) findView(R.id.list);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // Pull-to-refresh and the layout's own load-more are off; load-more comes from the
        // RecyclerViewRefreshManager built over container in initRefresh.
        refreshLayout.disableLoadMore();
        refreshLayout.setEnabled(false);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        // Built before initRefresh, which hands it to the refresh manager.
        adapter = new DiscoverThemeAdapter(getActivity());
        adapter.setDatas(datas);
        recyclerView.setAdapter(adapter);
        initRefresh();
        fetchPage();
    }

    private void fetchPage() {
        // The envelope carries the topic method name, the domain key and a page info with a fixed
        // page size of 20.
        BaseBean baseBean = new BaseBean();
        baseBean.setMethodName("PersonalCmsTopicBlog");
        baseBean.setUniqueKey("CmsApp.CmsBlogDomain");
        GetPageInfo getPageInfo = new GetPageInfo();
        getPageInfo.setCurrentPage(page);
        getPageInfo.setPageSize(20);
        getPageInfo.setTag(tag);
        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        // Falls back to a fixed id string when no user id is stored.
        loginInfo.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        baseBean.setLoginInfo(loginInfo);
        baseBean.setObjectData(getPageInfo);
        Gson gson = new Gson();
        String json = gson.toJson(baseBean);
        Call<DiscoverStateBean> call = loader.PersonalCmsBlog(json);
        // Snapshot of this request's page and tag; both callbacks compare them with the fields to
        // detect answers to a request that a newer one has replaced.
        final int requestPage = page;
        final String requestTag = tag;
        call.enqueue(new Callback<DiscoverStateBean>() {
            @Override
            public void onResponse(Call<DiscoverStateBean> call, Response<DiscoverStateBean> response) {
                // The loading state is cleared even for a stale response.
                if (refreshManager != null) {
                    refreshManager.setLoading(false);
                    refreshManager.setLoading(false);
                }
                // Example: page 2 is pending when reloadAndScrollToTop sets page 1 and a new tag,
                // so the page-2 answer has requestPage 2 != 1 and is dropped. The tag test is also
                // needed, because a reload of page 1 with a different tag leaves page unchanged.
                if (adapter != null && response.body() != null && requestPage == page
                        && TextUtils.equals(requestTag, tag)) {
                    if (!response.body().isHasException()) {
                        if (response.body().getObjectData() != null) {
                            // A first page replaces the list; a later page appends to it and then
                            // calls hideLoadMore.
                            if (page == 1) {
                                datas.clear();
                            }
                            datas.addAll(response.body().getObjectData().getReturnObject());
                            if (page != 1) {
                                adapter.hideLoadMore();
                            }
                            // The empty image appears only when no rows are left at all, and
                            // rows hide it again.
                            if (datas.size() > 0) {
                                emptyView.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.VISIBLE);
                                adapter.setDatas(datas);
                            } else {
                                emptyView.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // Only the exception's message is shown. The list is left as it was and
                        // the page goes back to the last loaded one.
                        if (page > 1) {
                            page--;
                        }
                        WinToast.toast(getActivity(), response.body().getException().getMessage());
                    }
                }
            }
            @Override
            public void onFailure(Call<DiscoverStateBean> call, Throwable t) {
                // Rolls back only a current, failed load-more: page 3 failing gives page 2, and
                // the next onLoadMore asks for 3 again. A stale failure leaves page alone, because
                // page now belongs to a newer request.
                if (requestPage == page && TextUtils.equals(requestTag, tag) && page > 1) {
                    page--;
                }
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
                // Raised before fetchPage so that the request and its captured requestPage carry
                // the next number.
                page++;
                fetchPage();
            }
        });
    }

}
