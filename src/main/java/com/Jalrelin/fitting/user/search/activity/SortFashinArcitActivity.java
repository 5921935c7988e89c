/*
 * Shows a paged list of fashion articles matching a search keyword, fetched from the server ten
 * rows at a time and ordered by Rank, highest first. The keyword comes from the launching intent
 * or from the search key of the input box. That path, pull-to-refresh and load-more all go through
 * loadArticles, whose callback shares currentPage, keyword and the accumulated articles list with
 * the rest of the screen. A page-1 response replaces the list, a later page appends to it, and the
 * adapter is handed that same list each time. Tapping a row reports a click with the keyword and
 * opens the article page by its Gid.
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
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.brand.activity.H5UI;
import com.Jalrelin.fitting.user.entities.search.GetSearchArticleListBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.search.adapter.FashinArcitAdapter;
import com.Jalrelin.fitting.user.utils.track.SearchBarTracker;
import com.Jalrelin.fitting.user.utils.track.SearchResultTracker;
import com.Jalrelin.fitting.user.utils.track.SearchClickTracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分类列表
 */
public class SortFashinArcitActivity extends BaseAppActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    private EditText searchInput;//输入框
    private ImageView clearButton;//清空搜索内容按钮
    private ImageView emptyImage;
    private TextView clearText;//清空搜索按钮
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private FashinArcitAdapter adapter;

    private BaseLoader loader = new BaseLoader();

    /**
     * Number of the newest requested page, starting at 1. Refresh and a new search reset it to 1,
     * load-more increments it before requesting, and a failed load-more steps it back.
     */
    private int currentPage = 1;
    /**
     * Holds the rows of every loaded page in server order. The adapter is given this same list, so
     * a tapped position indexes straight into it.
     */
    private List<GetSearchArticleListBean.ReturnObjectBean> articles = new ArrayList();
    /**
     * Search term sent with every request. It is overwritten from the intent in initData and from
     * the input box on the search key.
     */
    private String keyword = "";
    /**
     * Total row count from the latest successful response, passed on to the result tracker.
     */
    private int rowCount;

    @Override
    protected int getLayoutId() {
        return R.layout.sortfashinarcitactivity_;
    }

    @Override
    protected void initViews() {
        searchInput = (EditText) findView(R.id.et_search);
        clearButton = (ImageView) findView(R.id.iv_delete);
        emptyImage = (ImageView) findView(R.id.bgn_img);
        refreshLayout = (RefreshLayout) findView(R.id.home__order_refresh_view);
        clearText = (TextView) findView(R.id.tv_delete);
        recyclerView = (RecyclerView) findView(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {
        clearButton.setOnClickListener(this);
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.showLoadView();
        clearText.setOnClickListener(this);
        //条目点击，打开文章详情
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Reads the tapped row's Gid and title so the click can be reported together with
                // the current keyword.
                String Gid = articles.get(position).getGid();
                // The list holds every loaded page, so position is already absolute.
                int absPos = position; //绝对位置 = recyview中position
                String title = articles.get(position).getTitle();
                SearchClickTracker.trackSearchClick(keyword, "文章", absPos, Gid, title);
                // The article page receives the row's Gid and a ref extra marking the visit as
                // coming from search.
                startActivity(new Intent(SortFashinArcitActivity.this, H5UI.class).putExtra("Gid", articles.get(position).getGid()).putExtra("ref", "搜索"));
            }
        });

        /**
         * 搜索输入框的焦点改变监听事件
         */
        searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // On gaining focus, the hint becomes a single space, which hides a keyword
                    // that initData placed there as hint. The tracker is called with two empty
                    // strings on each focus gain.
                    searchInput.setHint(" ");
                    SearchBarTracker.track("", "");
                }

            }
        });

        // 键盘输入监听事件
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search IME action starts a query. Returning false leaves the action
                // unconsumed.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        keyword = searchInput.getText().toString().trim();//获得搜索框搜索的内容
                        // The clear icon shows only for a non-empty trimmed keyword, but an empty
                        // keyword is still sent as a query.
                        if (TextUtils.isEmpty(keyword)) {
                            clearButton.setVisibility(View.GONE);
                        } else {
                            clearButton.setVisibility(View.VISIBLE);
                        }
                        // A new search restarts at page 1 so its response replaces the old results
                        // instead of being appended.
                        currentPage = 1;
                        loadArticles(keyword, currentPage);

                        break;
                }
                return false;
            }
        });
    }
    


    @Override
    protected void initData() {
        // getStringExtra gives null when the extra is absent. TextUtils.isEmpty treats that like
        // an empty string, and the else branch stores "" so later requests never send null.
        keyword = getIntent().getStringExtra("keyWord");
        // The adapter starts with no data; rows arrive through setNewData in the load callback.
        adapter = new FashinArcitAdapter(null);
        recyclerView.setAdapter(adapter);
        if (!TextUtils.isEmpty(keyword)) {
            // The intent keyword is shown as hint rather than text, and page 1 is requested at
            // once. Without a keyword nothing loads until the user searches.
            searchInput.setHint(keyword);
            loadArticles(keyword, currentPage);
        } else {
            keyword = "";
        }


    }




    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                // Clearing the box leaves keyword and the loaded list as they are, so a later
                // refresh still uses the last searched term.
                searchInput.setText("");
                break;
            case R.id.tv_delete:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void onRefresh() {
        // Page 1 makes the callback clear the list before adding the fresh rows.
        currentPage = 1;
        loadArticles(keyword, currentPage);
    }

    @Override
    public void onLoad() {
        // The page is bumped before the request so the callback sees page != 1 and appends. onFail
        // undoes the bump.
        currentPage++;
        loadArticles(keyword, currentPage);
    }

    /**
     * Builds the request map with the keyword, page, fixed fashion article type, page size 10 and
     * an OrderBy of Rank descending. ParamUtils turns the map into a key for the named domain and
     * method, and the call is enqueued. The callback captures page as a final copy, so each
     * response is handled against the page it asked for.
     */
    private void loadArticles(String keyword, final int page) {
        Map map = new HashMap();
        map.put("Keyword", keyword);
        map.put("CurrentPage", page);
        map.put("ArticleType", "ArticleTypeFashion");
        map.put("PageSize", 10);
        Map orderBy = new HashMap();
        orderBy.put("Column", "Rank");
        orderBy.put("Order", "Desc");
        map.put("OrderBy", orderBy);
        // The parameter shadows the keyword field; this copy is what the result tracker reports
        // for this request.
        final String searchWord = keyword;
        final String key = ParamUtils.generateParams(map, "FsoApp.SearchArticleDomain", "GetSearchArticleList", false);
        loader.GetSearchArticleList(key)
                .enqueue(new ResponseCallback<>(new ResultCallback() {
                    @Override
                    public void onSuccess(@NonNull Object result, Object extra) {
                        handleArticles((GetSearchArticleListBean) result, extra);
                    }

                    public void handleArticles(@NonNull GetSearchArticleListBean result, Object extra) {
                        // Page 1 clears the list and stops the refresh spinner, while a later page
                        // stops the load-more spinner and keeps earlier rows. For example, two
                        // full pages give 20 rows, and a third page of 4 rows makes 24.
                        List<GetSearchArticleListBean.ReturnObjectBean> returnObject = result.getReturnObject();
                        if (page != 1) {
                            refreshLayout.setLoading(false);
                        } else {
                            articles.clear();
                            refreshLayout.setRefreshing(false);
                        }
                        articles.addAll(returnObject);
                        // The empty image replaces the list only when no rows have been loaded in
                        // total.
                        if (articles.size() == 0) {
                            refreshLayout.setVisibility(View.GONE);
                            emptyImage.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.setVisibility(View.VISIBLE);
                            emptyImage.setVisibility(View.GONE);
                        }
                        // After a page-1 reset the list holds only this response, so an empty
                        // response also leads to the empty image here.
                        if (page == 1) {
                            //需要获取搜索内容的返回list 是否为0
                            if (returnObject.size() == 0) {
                                refreshLayout.setVisibility(View.GONE);
                                emptyImage.setVisibility(View.VISIBLE);
                            }
                        }
                        // The adapter always receives the same accumulated list object.
                        adapter.setNewData(articles);

                        // The server's row count is reported with the searched word after every
                        // successful page, load-more pages included.
                        rowCount = result.getRowsCount(); //埋点
                        SearchResultTracker.trackSearchResult(searchWord, "文章", false, false, "", "", rowCount);

                    }

                    @Override
                    public void onFail(String message) {
                        // Both spinners are stopped because the failed request may have been
                        // either a refresh or a load-more.
                        refreshLayout.setLoading(false);
                        refreshLayout.setRefreshing(false);
                        // Only a failed later page that is still the newest request rolls
                        // currentPage back, so the next load-more asks for it again. For example,
                        // a failed page 3 with currentPage 3 drops it to 2, while a late page-2
                        // failure after page 3 was requested leaves it alone.
                        if (page > 1 && page == currentPage) {
                            currentPage--;
                        }
                        WinToast.toast(SortFashinArcitActivity.this, message);

                    }
                }));
    }

}
