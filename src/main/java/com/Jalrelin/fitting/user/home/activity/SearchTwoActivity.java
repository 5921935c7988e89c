/*
 * Searches products by keyword and shows the hits in a paged list with load-more. The keyword
 * comes first from the "search" Intent extra and then from each edit of the search field, and each
 * new keyword resets paging and clears the list. loadProducts sends the request; its callback
 * appends the page to results, switches once per keyword between the list and the no-data text,
 * and rolls back the page counter on failure. Tapping a hit opens SelectProductUI with that
 * product's id. keyword, pageIndex, firstLoad and results are shared by the text watcher, the
 * load-more listener and the Retrofit callbacks, which run on the main thread.
 */
package com.Jalrelin.fitting.user.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.brand.activity.SelectProductUI;
import com.Jalrelin.fitting.user.home.adapter.SearchTwoAdapter;
import com.Jalrelin.fitting.user.entities.home.ProductListBean;
import com.Jalrelin.fitting.user.http.ApiService;
import com.quarero.baselibrary.base.BaseRecyclerAdapter;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.RecyclerViewRefreshManager;
import com.quarero.baselibrary.widget.RefreshLayout;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@NBSInstrumented
public class SearchTwoActivity extends BaseAppActivity implements TraceFieldInterface {

    public NBSTraceUnit traceUnit;
    private ImageView backButton;
    private TextView clearText;
    private EditText searchInput;
    private ImageView clearButton;

    private RecyclerView recyclerView;
    private SearchTwoAdapter adapter;

    private RefreshLayout refreshLayout;

    /**
     * Grows page by page and is cleared when the keyword changes or the input is cleared; adapter
     * positions index into it.
     */
    private List<ProductListBean.ResultBean> results = new ArrayList<ProductListBean.ResultBean>();
    private ListView listView;
    /**
     * Set from the "search" extra in initData and updated on each new search. Load-more requests
     * use it.
     */
    private String keyword;

    private TextView noDataText;
    /**
     * True until the first successful reply for the current keyword; only that reply decides
     * whether the list or the no-data text is shown.
     */
    private boolean firstLoad = true;

    private ApiService apiService = new ApiService();

    /**
     * 1-based page number of the latest request; load-more increments it before sending, and a
     * failed request may decrement it again.
     */
    private int pageIndex = 1;

    private LinearLayout container;
    private RecyclerViewRefreshManager refreshManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_two;
    }

    @Override
    protected void initViews() {
        backButton = (ImageView) findView(R.id.iv_back);
        searchInput = (EditText) findView(R.id.et_search);
        clearButton = (ImageView) findView(R.id.iv_delete);
        clearText = (TextView) findView(R.id.tv_delete);
        noDataText = (TextView) findView(R.id.no_data_tv);
        container = (LinearLayout) findView(R.id.linearLayout);

        recyclerView = (RecyclerView) findView(R.id.list);
        refreshLayout = (RefreshLayout) findView(R.id.swipeRefreshLayout);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {
        setOnClick(backButton);
        setOnClick(clearText);
        setOnClick(clearButton);

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //搜索：字符串不为空
                if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                    // Emptying the field only hides the clear icon; it neither reloads nor clears
                    // results.
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                    // A new non-blank keyword starts over: paging goes back to page 1 and old hits
                    // are dropped before the request. For example, typing "ab" after "a" sends a
                    // page-1 request for "ab", and a late reply for "a" is then ignored by the
                    // keyword check in loadProducts.
                    firstLoad = true;
                    pageIndex = 1;
                    if (results != null && results.size() > 0) {
                        results.clear();
                        adapter.notifyDataSetChanged();
                    }
                    keyword = searchInput.getText().toString().trim();
                    loadProducts(keyword, pageIndex);
                }
            }
        });

        // adapter is created in initData, so initData must have run before initListener or this
        // call fails.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                Intent searchIntent = new Intent(SearchTwoActivity.this, SelectProductUI.class);
                // Opens the product detail with the tapped hit's id and a brand id of 0.
                searchIntent.putExtra("id", results.get(position).getId());
                searchIntent.putExtra("brandId", 0);
                startActivity(searchIntent);
            }
        });

    }

    @Override
    protected void initData() {
        keyword = getIntent().getStringExtra("search");
        searchInput.setText(keyword);
        clearButton.setVisibility(View.VISIBLE);

        adapter = new SearchTwoAdapter(this);
        recyclerView.setAdapter(adapter);
        // Load-more comes from refreshManager below, which is set up with pull-to-refresh off and
        // load-more on, not from refreshLayout.
        refreshLayout.disableLoadMore();

        setupRefreshManager();

        // The first request uses the extra's keyword and page 1.
        loadProducts(keyword, pageIndex);
    }

    private void setupRefreshManager() {
        refreshManager = new RecyclerViewRefreshManager(
                container, adapter, new RecyclerViewRefreshManager.RefreshOption()
                .setRefresh(false)
                .setLoadMore(true)
        );
        refreshManager.initRefreshView();

        refreshManager.setLoadMoreListener(new RecyclerViewRefreshManager.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // The page is advanced before it is requested; onFailure in loadProducts steps it
                // back if this request fails.
                ++pageIndex;
                loadProducts(keyword, pageIndex);
            }

        });
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete:
                // Setting empty text fires the watcher, which only hides the clear icon, so the
                // list is cleared here by hand.
                searchInput.setText("");
                results.clear();
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete:
                // With an empty field this acts as cancel and closes the screen; otherwise it
                // clears the search like the clear icon does.
                if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                    finish();
                } else {
                    searchInput.setText("");
                    results.clear();
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page name for the analytics SDK; onPause ends the same page name, so the two strings
        // must match.
        MobclickAgent.onPageStart("根据关键字获取产品列表页面");
        MobclickAgent.onResume(this);

    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("根据关键字获取产品列表页面");
        MobclickAgent.onPause(this);
    }


    /**
     * The pageIndex parameter shadows the field; the callbacks compare both to tell whether a
     * reply still belongs to the current search and page.
     */
    private void loadProducts(final String key, final int pageIndex) {
        apiService.searchProducts(key, pageIndex).enqueue(new Callback<ProductListBean>() {
            @Override
            public void onResponse(Call<ProductListBean> call, Response<ProductListBean> response) {
                // The loading state is cleared before the keyword check, so a stale reply that is
                // dropped still ends the load-more spinner.
                refreshManager.setLoading(false);
                // Responses for an earlier keyword are ignored.
                if (!TextUtils.equals(key, keyword)) {
                    return;
                }

                // A null body, which Retrofit gives for a non-2xx reply, is ignored apart from the
                // loading reset.
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        adapter.hideLoadMore();
                        if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                            if (firstLoad) {
                                noDataText.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.VISIBLE);
                                firstLoad = false;
                            }
                            // Pages are appended in arrival order, and the same results list is
                            // handed to the adapter each time.
                            results.addAll(response.body().getResult());
                            adapter.setDatas(results);
                            adapter.notifyDataSetChanged();
                        } else if(firstLoad){
                            noDataText.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                            firstLoad = false;
                        }
                    } else {
                        WinToast.toast(SearchTwoActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ProductListBean> call, Throwable t) {
                refreshManager.setLoading(false);
                // Rolls back only a failed load-more of the current search whose page is still the
                // latest. If page 3 fails while the field is 3, the field drops to 2, so the next
                // load-more asks for page 3 again. Page 1 failures and replies for a changed
                // keyword leave it alone.
                if (pageIndex > 1 && TextUtils.equals(key, keyword)
                        && SearchTwoActivity.this.pageIndex == pageIndex) {
                    SearchTwoActivity.this.pageIndex--;
                }
                WinToast.toast(SearchTwoActivity.this, R.string.neterror);
            }
        });
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // The monitoring-agent event comes first, then the framework callback; the three overrides
        // below keep the same order.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
