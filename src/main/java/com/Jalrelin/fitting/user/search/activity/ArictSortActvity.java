/*
 * Shows one search keyword's article results as a paged list with pull-to-refresh and load-more.
 * initData reads the keyword from the starting Intent and requests page 1. Keyboard searches,
 * refreshes and load-more calls all go through loadArticles, which replaces or appends to the
 * shared articles list depending on whether the page is 1. The page field holds the last requested
 * page and is rolled back when a load-more request fails. Tapping a row opens H5UI with that row's
 * Gid.
 */
package com.Jalrelin.fitting.user.search.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.brand.activity.H5UI;
import com.Jalrelin.fitting.user.entities.search.GetSearchArticleListBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.search.adapter.ArticleBaseAdapter;
import com.Jalrelin.fitting.user.utils.Analytics.SearchBarTracker;
import com.Jalrelin.fitting.user.utils.Analytics.SearchResultTracker;
import com.Jalrelin.fitting.user.utils.Analytics.SearchClickTracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArictSortActvity extends BaseAppActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    private RecyclerView recyclerView;
    private EditText searchEdit;
    private TextView deleteText;
    private LinearLayout topLayout;
    private TextView titleText;
    private ImageView clearImage;//清除按钮
    private ArticleBaseAdapter adapter;
    private RefreshLayout refreshLayout;//刷新控件
    private ImageView emptyImage;//为空
    /**
     * Last submitted search term; initData turns a missing Intent extra into an empty string, and
     * item clicks report it to click tracking.
     */
    private String keyWord = "";
    /**
     * Total match count from the latest response, used only for result tracking.
     */
    private int rowsCount;
    private BaseLoader loader = new BaseLoader();
    private List<String> recentKeywords = new ArrayList<>();
    /**
     * Page number of the most recent request; refresh and new searches reset it to 1, and onLoad
     * raises it.
     */
    private int page = 1;
    /**
     * Backing list for the adapter: loadArticles clears it for page 1 and appends to it for every
     * later page.
     */
    private List<GetSearchArticleListBean.ReturnObjectBean> articles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.arictsortactivity_;
    }

    @Override
    protected void initViews() {
        topLayout = (LinearLayout) findView(R.id.serach_top);
        searchEdit = (EditText) findView(R.id.et_search);
        recyclerView = (RecyclerView) findView(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        clearImage = (ImageView) findView(R.id.iv_delete);
        emptyImage = (ImageView) findView(R.id.bgn_img);
        refreshLayout = (RefreshLayout) findView(R.id.home__order_refresh_view);
        deleteText = (TextView) findView(R.id.tv_delete);
        titleText = (TextView) findView(R.id.title);
        titleText.setText("文章 |");
    }

    @Override
    protected void initListener() {
        setOnClick(clearImage);
        setOnClick(deleteText);
        setOnClick(topLayout);
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.showLoadView();
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    SearchBarTracker.track("", "");
                    // A single space replaces the keyword hint set in initData, so the old term
                    // disappears once the field gains focus.
                    searchEdit.setHint(" ");
                }
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        keyWord = searchEdit.getText().toString().trim();
                        if (TextUtils.isEmpty(keyWord)) {
                            clearImage.setVisibility(View.GONE);
                        } else {
                            clearImage.setVisibility(View.VISIBLE);
                        }

                        // A new search restarts paging, so the next onLoad asks for page 2 of this
                        // keyword.
                        page = 1;
                        loadArticles(keyWord, 1);

                        break;
                    default:
                        break;
                }
                // Returning false leaves the editor action unconsumed even after a search has been
                // started.
                return false;
            }
        });

        // Relies on adapter having already been created in initData when this listener is
        // attached.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //搜索文章
                String gid = articles.get(position).getGid();
                // Position indexes articles directly because the adapter was given that same list;
                // tapping the third row reads articles.get(2).
                int index = position;
                String title = articles.get(position).getTitle();
                SearchClickTracker.trackClick(keyWord,"文章",index,gid,title);

                startActivity(new Intent(ArictSortActvity.this, H5UI.class).putExtra("Gid", articles.get(position).getGid()).putExtra("ref", "搜索"));
            }
        });
    }

    @Override
    protected void initData() {
        keyWord = getIntent().getStringExtra("keyWord");
        adapter = new ArticleBaseAdapter(null);
        recyclerView.setAdapter(adapter);
        // With no keyword no request is sent on start, so the list stays empty until the user
        // searches.
        if (!TextUtils.isEmpty(keyWord)) {
            searchEdit.setHint(keyWord);
            loadArticles(keyWord, 1);

        } else {
            keyWord = "";
        }
    }

    @Override
    protected void processClick(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                // Only the text is cleared; keyWord and the shown results stay until the next
                // search.
                searchEdit.setText("");
                break;
            case R.id.tv_delete:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadArticles(keyWord, page);
    }

    @Override
    public void onLoad() {
        // page is raised before the request and lowered again if that request fails.
        page++;
        loadArticles(keyWord, page);
    }

    /**
     * 文章
     */
    private void loadArticles(final String keyword, final int pageNum) {
        // Each request asks for 10 articles of the fixed brand type, sorted by Rank descending;
        // refresh and new searches always send CurrentPage 1.
        Map<String, Object> fields = new HashMap<>();
        fields.put("Keyword", keyword);
        fields.put("ArticleType", "ArticleTypeBrand");//文章类型
        fields.put("CurrentPage", pageNum);
        fields.put("PageSize", 10);
        Map<String, String> order = new HashMap<>();
        order.put("Column", "Rank");
        order.put("Order", "Desc");
        fields.put("OrderBy", order);
        // The field map is wrapped with the service and method names into the JSON body sent by
        // GetSearchArticleList.
        String json = ParamUtils.generateParams(fields, "FsoApp.SearchArticleDomain", "GetSearchArticleList", false);
        loader.GetSearchArticleList(json).enqueue(new ResponseCallback<>(new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object o, Object flag) {
                handleResult((GetSearchArticleListBean) o, flag);
            }

            public void handleResult(@NonNull GetSearchArticleListBean getSearchArticleListBean, Object flag) {
                getSearchArticleListBean.getReturnObject();
                rowsCount = getSearchArticleListBean.getRowsCount();
                // Page 1 (new search or refresh) empties the list and ends the refresh indicator;
                // any other page only ends the load-more indicator, so its results are appended.
                if (pageNum != 1) {
                    refreshLayout.setLoading(false);
                } else {
                    articles.clear();
                    refreshLayout.setRefreshing(false);
                }

                articles.addAll(getSearchArticleListBean.getReturnObject());
                // The same list instance is handed over each time, so the adapter shows all
                // results accumulated so far.
                adapter.setNewData(articles);
                // With no articles the whole refresh view is hidden in favour of the empty image,
                // so pull-to-refresh is unavailable until a keyboard search brings results back.
                if (articles.size() > 0) {

                    refreshLayout.setVisibility(View.VISIBLE);
                    emptyImage.setVisibility(View.GONE);
                } else {
                    refreshLayout.setVisibility(View.GONE);
                    emptyImage.setVisibility(View.VISIBLE);
                }
                SearchResultTracker.trackResult(keyword, "文章", false, false, "", "", rowsCount);
            }

            @Override
            public void onFail(String errorMsg) {
                // Both indicators are stopped because the failed request may have been either a
                // refresh or a load-more.
                refreshLayout.setLoading(false);
                refreshLayout.setRefreshing(false);
                // Undoes onLoad's increment: if page 2 fails, page returns to 1, so the next
                // load-more asks for page 2 again.
                if (pageNum != 1) {
                    page--;
                }
                WinToast.toast(ArictSortActvity.this, errorMsg);
            }
        }));
    }

}
