/*
 * Searches fashion articles by keyword, lists the results page by page and opens H5UI for a tapped
 * article. Pressing the keyboard search action with a keyword, pulling to refresh and tapping the
 * delete icon each start again at page 1. Reaching the list end asks for the next page. Every path
 * ends in search, which posts a paged request and merges the reply into articleList. A page 1
 * reply replaces the list and switches between the results and an empty-state image, while later
 * pages append. Search bar focus, results and clicks are reported to the analytics trackers.
 */
package com.Jalrelin.fitting.user.discover.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.H5UI;
import com.Jalrelin.fitting.user.entities.search.GetSearchArticleListBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.search.adapter.FashionAdapter;
import com.Jalrelin.fitting.user.utils.Analytics.SearchBarTracker;
import com.Jalrelin.fitting.user.utils.Analytics.SearchResultTracker;
import com.Jalrelin.fitting.user.utils.Analytics.SearchClickTracker;
import com.quarero.baselibrary.base.BaseActivity;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索详情
 */
public class FashionRearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, RefreshLayout.OnLoadListener {

    private TextView title;
    private ImageView backIv;

    private EditText searchEt;
    private TextView typeTv;
    private ListView listView;
    private ImageView deleteIv;
    private RefreshLayout refreshLayout;
    private ImageView bgn;
    private TextView deleteTv;
    private FashionAdapter adapter;
    private BaseLoader loader = new BaseLoader();
    /**
     * Current search term. search always sends this field, so it must be set before search is
     * called, and the trackers report it too.
     */
    private String keyword = "";
    private List<String> historyStrList = new ArrayList<>();
    /**
     * Page last requested, starting at 1. onLoad advances it, and a failed later page rolls it
     * back.
     */
    private int page = 1;
    /**
     * Results accumulated across pages. Item clicks index into it by list position.
     */
    private List<GetSearchArticleListBean.ReturnObjectBean> articleList = new ArrayList<>();
    private boolean ishistory=false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search__fashion_2;
    }

    @Override
    protected void initViews() {
        title = (TextView) findView(R.id.title);
        backIv = (ImageView) findView(R.id.iv_back);
        backIv.setVisibility(View.VISIBLE);
        searchEt = (EditText) findView(R.id.et_search);
        searchEt.setHint("搜索");

        typeTv = (TextView) findView(R.id.tv_4type);
        typeTv.setText("相关资讯");

        listView = (ListView) findView(R.id.lv);
        deleteIv = (ImageView) findView(R.id.iv_delete);
        bgn = (ImageView) findView(R.id.bgn_img);
        refreshLayout = (RefreshLayout) findView(R.id.home__order_refresh_view);
        deleteTv = (TextView) findView(R.id.tv_delete);

    }

    @Override
    protected void initListener() {
        setOnClick(deleteIv);
        setOnClick(backIv);
        deleteIv.setOnClickListener(this);
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.showLoadView();
        deleteTv.setOnClickListener(this);

        searchEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {//获取焦点
                    // Reports focus on the search bar, with empty values.
                    SearchBarTracker.track("", "");
                }
            }
        });
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // A keyword that is empty after trimming only hides the delete icon and
                        // sends no request.
                        keyword = searchEt.getText().toString().trim();
                        if (TextUtils.isEmpty(keyword)) {
                            deleteIv.setVisibility(View.GONE);
                        } else {
                            deleteIv.setVisibility(View.VISIBLE);
                            page = 1;
                            search(keyword, page);

                        }

                        break;
                }
                // Returning false lets the default editor action handling continue after the
                // search starts.
                return false;
            }
        });


    }

    @Override
    protected void initData() {
        adapter = new FashionAdapter(this);
        listView.setAdapter(adapter);



    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete:
                searchEt.setText("");
                // Clearing sets keyword to a single space, not an empty string, and reloads page 1
                // with it.
                keyword = " ";
                page = 1;
                search(keyword, page);
                break;
            case R.id.tv_delete:
                this.finish();
                break;
        }
    }



    @Override
    public void onRefresh() {
        page = 1;
        search(keyword, page);

    }

    @Override
    public void onLoad() {
        page++;
        search(keyword, page);
    }

    private void search(String keywordstr, int pagenum) {
        // Requests 10 articles of type ArticleTypeFashion, ordered by Rank descending. The Keyword
        // sent is the keyword field, not keywordstr.
        int pageSize = 10;
        Map<String, Object> contentMap = new HashMap<>();
        contentMap.put("Keyword", keyword);
        contentMap.put("CurrentPage", pagenum);
        contentMap.put("ArticleType", "ArticleTypeFashion");
        contentMap.put("PageSize", pageSize);
        Map<String, String> orderByMap = new HashMap<>();
        orderByMap.put("Column", "Rank");
        orderByMap.put("Order", "Desc");
        contentMap.put("OrderBy", orderByMap);
        // fPagenum tells the callbacks which page this reply belongs to, since page may have moved
        // on before the reply arrives.
        final int fPagenum = pagenum;
        String params = ParamUtils.generateParams(contentMap, "FsoApp.SearchArticleDomain", "GetSearchArticleList", false);
        loader.GetSearchArticleList(params).enqueue(new ResponseCallback<>(new ResultCallback<GetSearchArticleListBean, Object>() {
            @Override
            public void onSuccess(@NonNull GetSearchArticleListBean data, Object tag) {
                final List<GetSearchArticleListBean.ReturnObjectBean> data1 = data.getReturnObject();
                // Only page 1 decides between the list and the empty image, so an empty later page
                // leaves the list visible.
                if (fPagenum == 1) {
                    if (data1.size() == 0) {
                        refreshLayout.setVisibility(View.GONE);
                        bgn.setVisibility(View.VISIBLE);
                    } else {
                        refreshLayout.setVisibility(View.VISIBLE);
                        bgn.setVisibility(View.GONE);
                    }
                }
                // A page 1 reply clears old results and ends the refresh indicator. Later pages
                // end the load-more indicator and append.
                if (fPagenum != 1) {
                    refreshLayout.setLoading(false);
                } else {
                    articleList.clear();
                    refreshLayout.setRefreshing(false);
                }
                articleList.addAll(data1);
                adapter.setItems(articleList);
                // The listener is set again on every reply, but it reads articleList at click
                // time, so a tap maps to the current list. It opens H5UI with the article's Gid
                // and ref set to 搜索.
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        startActivity(new Intent(FashionRearchActivity.this, H5UI.class).putExtra("Gid", articleList.get(position).getGid()).putExtra("ref", "搜索"));
                        //搜索点击
                        SearchClickTracker.track(keyword, "文章", position, articleList.get(position).getGid(), articleList.get(position).getTitle());
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    }
                });
                // Reports the keyword and the server's total row count, not the size of this page.
                SearchResultTracker.track(keyword, "文章", false, false, "", "", data.getRowsCount());

            }

            @Override
            public void onFail(String msg) {
                // Example: after page 2 has loaded, onLoad moves page to 3 and the request fails;
                // page drops back to 2, so the next load asks for 3 again. A failed page 1, or a
                // failed reply for a page that is no longer current, leaves page unchanged.
                if (fPagenum != 1 && page == fPagenum) {
                    page--;
                }
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
                WinToast.toast(FashionRearchActivity.this, msg);
            }
        }));


    }


}
