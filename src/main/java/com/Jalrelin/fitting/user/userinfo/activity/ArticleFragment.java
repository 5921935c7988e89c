/*
 * Shows the user's collected articles as a paged list that supports pull-to-refresh, load-more and
 * a retry button. Each page of 20 is fetched asynchronously through BaseLoader. Results are kept
 * in the shared articles list, which is handed to the adapter and indexed on click to open the
 * article page. The shared field currentPage drives each request: refresh and retry set it to 1,
 * load-more increments it, and the callbacks check it again to decide whether to replace or append
 * and which loading indicator to stop.
 */
package com.Jalrelin.fitting.user.userinfo.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.H5UI;
import com.Jalrelin.fitting.user.entities.newarticleport.PageMyCollectArticleBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.userinfo.adapter.MyAritcleAdapter;
import com.Jalrelin.fitting.user.utils.Analytics.CustomEventTracker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.base.BaseFragment;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import retrofit2.Callback;
import retrofit2.Response;

public class ArticleFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    private RefreshLayout refreshLayout;
    private ListView listView;
    private TextView emptyText;
    private View netErrorView;
    private View refreshButton;
    private BaseLoader loader = new BaseLoader();
    /**
     * Accumulates every page received so far and is passed to the adapter by reference. It is
     * cleared only when a page-1 response arrives.
     */
    private List<PageMyCollectArticleBean.ObjectDataBean.ReturnObjectBean> articles = new ArrayList<>();
    /**
     * Page number sent with the next request, starting at 1; for example, after two load-more
     * calls it is 3.
     */
    private int currentPage = 1;
    private MyAritcleAdapter adapter;
    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_article;
    }

    @Override
    protected void initViews() {
        emptyText = (TextView) findView(R.id.tv_no_collection);
        refreshLayout = (RefreshLayout) findView(R.id.collection_refresh_view);
        listView = (ListView) findView(R.id.lv_collection);
        netErrorView = (View) findView(R.id.net_error);
        refreshButton = (View) findView(R.id.tv_refresh);
        ImageView brandNetError = (ImageView) findView(R.id.iv_error);
        // Plays the network-error image as an animated GIF, caching the source file on disk.
        Glide.with(this).load(R.drawable.net_error)
                .asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(brandNetError);
    }

    @Override
    protected void initListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes articles directly, which lines up with the rows
                // because the adapter was given this same list.
                PageMyCollectArticleBean.ObjectDataBean.ReturnObjectBean bean = articles.get(position);
                CustomEventTracker.EventBuilder eventBuilder = new CustomEventTracker.EventBuilder("clickelement_custom")
                        .setPageTitle("我的收藏")
                        .setModuleName("文章收藏")
                        .setElementName("文章收藏")
                        .setContentType("文章")
                        .setContentTitle(bean.getTitle())
                        .setShopGid(bean.getShopGid())
                        .setShopName(bean.getShopName());
                CustomEventTracker.getInstance().track(eventBuilder);
                Intent intent = new Intent(getActivity(), H5UI.class);
                // Hands the article's Gid to H5UI under the key "Gid".
                intent.putExtra("Gid", bean.getGid());
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.showLoadView();
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Posting defers the spinner and the reload until the view's message queue runs,
                // after the click handling has finished.
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(true);
                        // A retry always restarts from page 1, so the whole list is replaced
                        // rather than appended to.
                        currentPage = 1;
                        loadArticles();
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void initData() {
        adapter = new MyAritcleAdapter(getActivity());
        listView.setAdapter(adapter);
        // The first load runs with currentPage still at its initial value of 1.
        loadArticles();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics page session, which is ended by the matching call in onPause.
        MobclickAgent.onPageStart("文章收藏");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("文章收藏");
    }

    /**
     * Builds the request parameters from the current page and enqueues the call asynchronously.
     * Both callbacks read currentPage again when the response arrives, rather than using the value
     * that was sent.
     */
    private void loadArticles() {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("CurrentPage", currentPage);
        // The page size is fixed at 20, so one request adds at most 20 rows.
        requestParams.put("PageSize", 20);
        final String params = ParamUtils.generateParams(requestParams, "CmsApp.CmsArticleCollectDomain",
                "PageMyCollectArticle", false);

        loader.PageMyCollectArticle(params)
                .enqueue(new Callback<PageMyCollectArticleBean>() {
                    @Override
                    public void onResponse(retrofit2.Call<PageMyCollectArticleBean> call, Response<PageMyCollectArticleBean> response) {
                        netErrorView.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        // A page-1 request comes from a refresh, retry or the first load, so the
                        // pull spinner is stopped; any later page stops the load-more footer
                        // instead.
                        if (currentPage != 1) {
                            refreshLayout.setLoading(false);
                        } else {
                            refreshLayout.setRefreshing(false);
                        }
                        // When the body is null, only the indicators and the restored list view
                        // change.
                        if (response.body() != null) {
                            if (!response.body().isHasException()) {
                                try {
                                    // If the returned data is null, addAll throws and the empty
                                    // catch absorbs it, leaving the list and its views as they
                                    // were.
                                    List<PageMyCollectArticleBean.ObjectDataBean.ReturnObjectBean> data = response.body().getObjectData().getReturnObject();
                                    // Page 1 replaces the list while later pages append to it; for
                                    // example, receiving pages 1 and 2 in turn can hold up to 40
                                    // items.
                                    if (currentPage == 1) {
                                        articles.clear();
                                    }
                                      articles.addAll(data);
                                    // The empty message depends on the whole accumulated list, so
                                    // an empty later page still shows the earlier rows.
                                    if (articles.size() > 0) {
                                        emptyText.setVisibility(View.GONE);
                                        listView.setVisibility(View.VISIBLE);
                                        adapter.setArticles(articles);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        emptyText.setVisibility(View.VISIBLE);
                                        listView.setVisibility(View.GONE);
                                        adapter.notifyDataSetChanged();
                                    }
                                }catch (Exception e){

                                }
                            } else {
                                // A server-reported exception is shown as a toast, and the list is
                                // left unchanged.
                                WinToast.toast(getActivity(), response.body().getException().getMessage());
                            }

                        }

                    }

                    @Override
                    public void onFailure(retrofit2.Call<PageMyCollectArticleBean> call, Throwable t) {
                        // Timeouts, refused connections and unknown hosts replace the list with
                        // the error view and its retry button. Any other failure only shows a
                        // toast, so the current list stays visible.
                        if (t instanceof TimeoutException || t instanceof SocketTimeoutException || t instanceof ConnectException || t instanceof UnknownHostException) {
                            netErrorView.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        } else {
                            WinToast.toast(getActivity(), R.string.neterror);
                        }
                        // Stops the same indicator that onResponse would stop, so the spinner or
                        // footer does not keep showing after a failure.
                        if (currentPage != 1) {
                            refreshLayout.setLoading(false);
                        } else {
                            refreshLayout.setRefreshing(false);
                        }

                    }
                });
    }

    @Override
    public void onRefresh() {
        // Resets to the first page, so the response clears the list before adding the new rows.
        currentPage = 1;
        loadArticles();
    }

    @Override
    public void onLoad() {
        // Moves to the next page before requesting it, so the response is appended to the existing
        // rows.
        currentPage++;
        loadArticles();
    }
}
