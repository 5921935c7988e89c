/*
 * Searches articles by keyword and shows the results as a paged list. The keyword comes from the
 * "search" Intent extra and from each non-blank edit of the search box; both paths call
 * searchArticles, which appends each returned page to articles. Load-more bumps page and reuses
 * the stored keyword. Responses for a keyword other than the current one are dropped, and a failed
 * page is rolled back so the next load-more asks for it again.
 */
package com.Jalrelin.fitting.user.home.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.brand.activity.H5UI;
import com.Jalrelin.fitting.user.entities.home.ArticleBean;
import com.Jalrelin.fitting.user.home.adapter.SearchAdapter;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.quarero.baselibrary.base.BaseRecyclerAdapter;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.RecyclerViewRefreshManager;
import com.quarero.baselibrary.widget.RefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivity extends BaseAppActivity {
    private ImageView backImage;
    private EditText searchEdit;
    private ImageView deleteImage;
    private TextView deleteText;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private LinearLayout contentLayout;
    private TextView noDataText;
    private RecyclerViewRefreshManager refreshManager;
    private SearchAdapter searchAdapter;
    /**
     * Grows page by page and is handed to the adapter after each non-empty fetch; the item click
     * listener reads it by position at click time.
     */
    private List<ArticleBean.ResultBean> articles = new ArrayList<>();
    private BaseLoader loader = new BaseLoader();
    //页码
    private int page = 1;
    /**
     * True until the first response for the current keyword chooses between the list and the
     * no-data text; later pages never change that choice.
     */
    private boolean firstLoad = true;
    /**
     * Current search term: load-more always uses it, and responses made with any other keyword are
     * ignored.
     */
    private String keyword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search2;
    }

    @Override
    protected void initViews() {
        backImage = findView(R.id.iv_back);
        searchEdit = findView(R.id.et_search);
        deleteImage = findView(R.id.iv_delete);
        deleteText = findView(R.id.tv_delete);
        noDataText = findView(R.id.no_data_tv);
        recyclerView = findView(R.id.list);
        refreshLayout = findView(R.id.swipeRefreshLayout);
        contentLayout = findView(R.id.linearLayout);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {
        setOnClick(backImage);
        setOnClick(deleteText);
        setOnClick(deleteImage);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A blank box only hides the clear icon and keeps the shown results, page and
                // keyword. Any other edit starts over from page 1 with an empty list, storing the
                // keyword before the request so responses to earlier keywords fail the check in
                // searchArticles.
                if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                    deleteImage.setVisibility(View.GONE);
                } else {
                    deleteImage.setVisibility(View.VISIBLE);
                    firstLoad = true;
                    page = 1;
                    if (articles != null && articles.size() > 0) {
                        articles.clear();
                    }
                    //加载更多时沿用当前关键字
                    keyword = searchEdit.getText().toString().trim();
                    //获取数据
                    searchArticles(searchEdit.getText().toString().trim(), page);
                }
            }
        });
    }

    @Override
    protected void initData() {
        keyword = getIntent().getStringExtra("search");
        //显示关键字
        searchEdit.setText(keyword);
        deleteImage.setVisibility(View.VISIBLE);
        searchAdapter = new SearchAdapter(this);
        recyclerView.setAdapter(searchAdapter);
        // Load-more is handled by the refresh manager set up next rather than by the refresh
        // layout.
        refreshLayout.disableLoadMore();
        setupLoadMore();

        //获取数据
        searchArticles(keyword, page);
    }

    private void setupLoadMore() {
        // The manager runs with pull-to-refresh off and load-more on.
        refreshManager = new RecyclerViewRefreshManager(contentLayout, searchAdapter, new RecyclerViewRefreshManager.RefreshOption().setRefresh(false).setLoadMore(true));
        refreshManager.initRefreshView();
        //设置加载更多监听
        refreshManager.setLoadMoreListener(new RecyclerViewRefreshManager.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request; rollbackPage lowers it again if that
                // request fails.
                page += 1;
                searchArticles(keyword, page);
            }
        });
    }

    /**
     * 友盟统计数据
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("根据关键字获取文章列表页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("根据关键字获取文章列表页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void processClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_delete:
                // Clearing the text fires afterTextChanged with a blank box, which only hides the
                // icon, so no search runs.
                searchEdit.setText("");
                articles.clear();
                searchAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete:
                // With an empty box this button closes the screen; otherwise it clears the box and
                // results like the icon does.
                if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                    finish();
                } else {
                    searchEdit.setText("");
                    articles.clear();
                    searchAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    /**
     * @param keyword 关键字
     * @param page    页码
     * @description 根据关键字获取文章列表
     */
    private void searchArticles(final String keyword, final int page) {
        loader.queryArticle(keyword, page).enqueue(new Callback<ArticleBean>() {
            @Override
            public void onResponse(Call<ArticleBean> call, Response<ArticleBean> response) {
                // The loading flag is cleared before the keyword check, so even a dropped stale
                // response ends the load-more state.
                refreshManager.setLoading(false);
                // Compares the keyword this request was made with to the current one; a response
                // for an older search is discarded without touching the list, the page or showing
                // a toast.
                if (!TextUtils.equals(keyword, SearchActivity.this.keyword)) {
                    return;
                }
                // A null body or a server failure rolls the page back before the message is shown.
                if (response.body() == null || !response.body().isSuccess()) {
                    rollbackPage(keyword, page);
                }
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        SearchActivity.this.searchAdapter.hideLoadMore();
                        // A non-empty page is appended and the whole list set on the adapter. An
                        // empty first page shows the no-data text; an empty later page adds
                        // nothing.
                        if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                            if (firstLoad) {
                                noDataText.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.VISIBLE);
                                firstLoad = false;
                            }
                            articles.addAll(response.body().getResult());
                            searchAdapter.setDatas(articles);
                            searchAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position, Object o) {
                                    Intent intent = new Intent(SearchActivity.this, H5UI.class);
                                    intent.putExtra("Gid", articles.get(position).getGid());
                                    intent.putExtra("ref", "搜索");
                                    startActivity(intent);
                                }
                            });
                        } else {
                            if (firstLoad) {
                                noDataText.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                                firstLoad = false;
                            }
                        }
                        searchAdapter.notifyDataSetChanged();
                    } else {
                        WinToast.toast(SearchActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ArticleBean> call, Throwable t) {
                refreshManager.setLoading(false);
                rollbackPage(keyword, page);
                WinToast.toast(SearchActivity.this, R.string.neterror);
            }
        });
    }

    private void rollbackPage(String keyword, int page) {
        // Rolls back only pages after the first, only when this was the latest page requested and
        // only for the current keyword. E.g. load-more raises page from 2 to 3, that request
        // fails, page returns to 2 and the next load-more asks for 3 again; a failed page 1 keeps
        // page at 1.
        if (page > 1 && page == this.page && TextUtils.equals(keyword, this.keyword)) {
            this.page = page - 1;
        }
    }
}
