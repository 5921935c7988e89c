/*
 * Shows a paged friend list from the address-book endpoint, ten rows per request, with
 * pull-to-refresh and load-more. onRefresh sets currentPage to 1 and onLoad raises it, then
 * loadData sends the request. Its callback uses currentPage to decide whether to clear itemList
 * before appending the reply's returned objects. Every reply path stops the spinner that matches
 * the current page, either through stopSpinner or with the same check inline. A network failure on
 * a later page lowers currentPage, so the next load retries that page.
 */
package com.Jalrelin.fitting.user.groupitem.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.discover.GetAddressBookListBean;
import com.Jalrelin.fitting.user.groupitem.adapter.AdapterGoodFirendFragment;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.quarero.baselibrary.base.BaseFragment;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoodFirendFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,RefreshLayout.OnLoadListener{


    private RefreshLayout refreshLayout;
    private ListView listView;
    private AdapterGoodFirendFragment adapter;
    private ImageView emptyView;
    /**
     * Page the next request asks for; 1 is a refresh that replaces itemList, and higher values
     * append to it.
     */
    private int currentPage = 1;
    private BaseLoader loader = new BaseLoader();
    /**
     * All rows loaded since the last page-1 reply; the adapter gets this list after each append.
     */
    private List<GetAddressBookListBean.ObjectDataBean.ReturnObjectBean> itemList =
            new ArrayList<GetAddressBookListBean.ObjectDataBean.ReturnObjectBean>();


    @Override
    protected int getContentLayoutId() {
        return R.layout.goodfirendfragment;
    }

    @Override
    protected void initViews() {
        listView = (ListView) findView(R.id.listView);
        refreshLayout = (RefreshLayout) findView(R.id.refresh_view);
        emptyView = (ImageView) findView(R.id.imggon);
    }

    @Override
    protected void initListeners() {
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.showLoadView();
    }

    @Override
    protected void initData() {
        adapter = new AdapterGoodFirendFragment(getActivity());
        listView.setAdapter(adapter);
        // The first request goes out with currentPage at 1, so its reply is handled as a refresh.
        loadData();

    }


    @Override
    public void onRefresh() {
        currentPage = 1;
        loadData();
    }

    @Override
    public void onLoad() {
        // Raised before the request is sent; onFailure lowers it on a network error, but a reply
        // with an exception or no data keeps the raised value.
        currentPage +=1;
        loadData();
    }


    /**
     * Stops the load-more spinner for pages above 1 and the refresh spinner for page 1, reading
     * currentPage at the moment it is called.
     */
    private void stopSpinner() {
        if (currentPage != 1) {
            refreshLayout.setLoading(false);
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("CurrentPage",currentPage);
        map.put("PageSize",10);

        String content = ParamUtils.generateParams(map, "CmsApp.CmsFollowDomain", "GetAddressBookList", false);
        loader.GetAddressBookList(content).enqueue(new Callback<GetAddressBookListBean>() {
            @Override
            public void onResponse(Call<GetAddressBookListBean> call, Response<GetAddressBookListBean> response) {

                // A null body stops the active spinner and returns here.
                if (response.body() == null) {
                    stopSpinner();
                    return;
                }
                if (!response.body().isHasException()) {
                    if (response.body().getObjectData() != null) {
                        if (currentPage != 1) {
                            refreshLayout.setLoading(false);
                        } else {
                            itemList.clear();
                            refreshLayout.setRefreshing(false);
                        }
                        // Appends the reply's returned objects; because page 1 clears first, a
                        // 7-row refresh shows 7 rows and a following 10-row page 2 makes 17.
                        itemList.addAll(response.body().getObjectData().getReturnObject());
                        adapter.setItems(itemList);
                        // The empty image is shown when the list is empty and hidden otherwise.
                        if (itemList.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }

                    } else {
                        // When the object data is null, nothing is added and only the spinner
                        // stops.
                        stopSpinner();
                    }
                } else {
                    // When the exception flag is set, the spinner stops and the exception message
                    // is shown; itemList is unchanged.
                    stopSpinner();
                    WinToast.toast(getActivity(), response.body().getException().getMessage());
                }

            }

            @Override
            public void onFailure(Call<GetAddressBookListBean> call, Throwable t) {
                // On a network failure, a failed page 4 sets currentPage back to 3, so the next
                // onLoad requests page 4 again.
                WinToast.toast(getActivity(), R.string.neterror);
                if (currentPage != 1) {
                    refreshLayout.setLoading(false);
                    currentPage -= 1;
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

}
