/*
 * Shows a paged list of blog items in a ListView inside a RefreshLayout and keeps the shown items
 * in blogs. initData loads page 1. A pull sends onRefresh back to page 1, reaching the end sends
 * onLoad to the next page, and the retry control in the error layout also restarts at page 1. Each
 * fetch goes through loadBlogs, whose Retrofit callback reads the field page to choose which
 * indicator to stop and whether to replace or extend the list. Connection-type failures swap the
 * list for a full-screen error layout; other failures only toast.
 */
package com.Jalrelin.fitting.user.discover.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.discover.adapter.BlogListAdapter;
import com.Jalrelin.fitting.user.entities.discover.NewBlogbean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.utils.Analytics.PageViewTracker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.base.BaseFragment;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewBlogFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener{

    private RefreshLayout refreshLayout;
    private ListView listView;
    /**
     * Error layout shown in place of refreshLayout after a timeout, refused connection or unknown
     * host; any later response hides it again.
     */
    private View netErrorView;
    private View refreshView;
    private BlogListAdapter adapter;


    private BaseLoader loader = new BaseLoader();
    /**
     * 1-based page number. onRefresh and the retry button reset it to 1, onLoad increments it
     * before fetching, and a failed later page takes it back.
     */
    private int page = 1;
    /**
     * Items of all pages loaded so far; each success passes this same list to the adapter through
     * setData.
     */
    private List<NewBlogbean.ObjectDataBean.ReturnObjectBean> blogs = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.newblogfragment;
    }

    @Override
    protected void initViews() {
        refreshLayout = findView(R.id.mRefreshLayout);
        listView = findView(R.id.mListView);
        netErrorView = findView(R.id.net_error);
        refreshView = findView(R.id.tv_refresh);
        //加载网络出错布局
        ImageView imageView = findView(R.id.iv_error);
        // The animated error image is loaded here once, so it is already in place whenever the
        // error layout is shown.
        Glide.with(this)
                .load(R.drawable.net_error)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }

    @Override
    protected void initListeners() {
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.showLoadView();
        refreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Posting to the layout runs the reset after the click. The spinner is switched on
                // by hand because no pull gesture started this load, and page 1 makes the answer
                // take the refresh branch.
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(true);
                        page = 1;
                        loadBlogs();
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    protected void initData() {
        adapter = new BlogListAdapter(getActivity());
        adapter.setCategory("最新");
        listView.setAdapter(adapter);
        PageViewTracker.track("时尚秀", "最新");
        loadBlogs();
    }

    /**
     * Sends CurrentPage and PageSize for the current page, for example CurrentPage 3 and PageSize
     * 10 after two load-mores. Both callbacks read page again when the answer arrives, so the
     * indicator to stop and the clear-or-append choice follow its value at that time.
     */
    private void loadBlogs() {
        Map<String, Object> parms = new HashMap<>();
        parms.put("CurrentPage", page);
        parms.put("PageSize", 10);
        String params = ParamUtils.generateParams(parms, "CmsApp.CmsBlogDomain", "GetCmsBlog", false);
        loader.GetCmsBlog(params).enqueue(new Callback<NewBlogbean>() {
            @Override
            public void onResponse(Call<NewBlogbean> call, Response<NewBlogbean> response) {
                netErrorView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                // Every answer stops the indicator of the page that was requested, as onFailure
                // does: pull-to-refresh for page 1, load-more otherwise.
                if (page != 1) {
                    refreshLayout.setLoading(false);
                } else {
                    refreshLayout.setRefreshing(false);
                }
                // A null body, as Retrofit gives for an unsuccessful HTTP status, only stops the
                // indicator and leaves the list and page as they are.
                if (response.body() != null) {
                    if (!response.body().isHasException()) {
                        // Page 1 clears old items first, so a refresh replaces the list instead of
                        // appending to it.
                        if (page == 1) {
                            blogs.clear();
                        }
                        blogs.addAll(response.body().getObjectData().getReturnObject());
                        adapter.setData(blogs);
                    } else {
                        // An exception reported by the server is shown as a toast; the list keeps
                        // its old items.
                        WinToast.toast(getActivity(), response.body().getException().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<NewBlogbean> call, Throwable t) {
                // Only these four failure types count as having no connection and show the error
                // layout with its retry control; any other failure just toasts and keeps the list
                // visible.
                if (t instanceof TimeoutException || t instanceof SocketTimeoutException || t instanceof ConnectException || t instanceof UnknownHostException) {//判断是否 异常
                    netErrorView.setVisibility(View.VISIBLE);//显示没有网络界面
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    WinToast.toast(getActivity(), R.string.neterror);
                }

                // Whatever the outcome, the indicator started for this page is stopped. A later
                // page that failed is rolled back, so the next load-more asks for it again.
                if (page != 1) {
                    refreshLayout.setLoading(false);
                    page--;
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }


    /**
     * Called on a pull gesture. The old items stay visible until the page 1 answer arrives and
     * clears them.
     */
    @Override
    public void onRefresh() {
        //加载数据
        this.page = 1;
        loadBlogs();
    }

    /**
     * Moves to the next page before fetching, for example from 2 to 3; if that request fails,
     * onFailure takes page back to 2.
     */
    @Override
    public void onLoad() {
        //加载更多
        this.page++;
        loadBlogs();
    }

    /**
     * Unlike onRefresh, empties the list at once, so nothing is shown while page 1 is loading.
     */
    public void reload() {
        //重新加载数据
        blogs.clear();
        adapter.notifyDataSetChanged();
        onRefresh();
    }
}
