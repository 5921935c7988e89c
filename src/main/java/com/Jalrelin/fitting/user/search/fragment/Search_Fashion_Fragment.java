/*
 * Shows fashion-news search results in a pull-to-refresh list and loads them page by page as the
 * query box changes. initListeners installs the refresh, load-more and click handlers, plus a text
 * watcher that stores the trimmed query in keyWords and starts a page-1 load. initData only sets
 * the labels and attaches the FashionAdapter. Every load goes through loadFashionArticles, whose
 * callback replaces resultList on page 1, appends to it on later pages and then hands it to the
 * adapter. currentPage is shared by onRefresh, onLoad, the watcher and the failure handler, which
 * steps it back after a failed load-more.
 */
package com.Jalrelin.fitting.user.search.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.Jalrelin.fitting.user.utils.helper.SearchBarHelper;
import com.quarero.baselibrary.base.BaseFragment;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Search_Fashion_Fragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener
        , View.OnClickListener, RefreshLayout.OnLoadListener {

    private EditText searchEdit;
    private TextView titleView;
    private TextView typeLabel;
    private ListView listView;
    private ImageView clearButton;
    private BaseLoader loader = new BaseLoader();
    private List<String> keywordHistory = new ArrayList<>();
    /**
     * Holds the argument keyword until the first edit, then the latest trimmed text; refresh and
     * load-more always use it.
     */
    private String keyWords;
    /**
     * Page last requested, starting at 1.
     */
    private int currentPage = 1;
    /**
     * All rows loaded so far for the current query; a list position is an index into it.
     */
    private List<GetSearchArticleListBean.ReturnObjectBean> resultList = new ArrayList<GetSearchArticleListBean.ReturnObjectBean>();
    private boolean searching = false;
    private ImageView emptyImage;
    private FashionAdapter fashionAdapter;
    private RefreshLayout refreshLayout;
    private TextView cancelText;
    private LinearLayout topBar;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_search__fashion_;
    }

    @Override
    protected void initViews() {
        topBar = (LinearLayout) findView(R.id.serach_top);
        titleView = (TextView) findView(R.id.title);
        searchEdit = (EditText) findView(R.id.et_search);
        typeLabel = (TextView) findView(R.id.tv_4type);
        listView = (ListView) findView(R.id.lv);
        clearButton = (ImageView) findView(R.id.iv_delete);
        emptyImage = (ImageView) findView(R.id.bgn_img);
        refreshLayout = (RefreshLayout) findView(R.id.home__order_refresh_view);
        cancelText = (TextView) findView(R.id.tv_delete);
    }

    @Override
    protected void initListeners() {
        clearButton.setOnClickListener(this);
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.showLoadView();
        cancelText.setOnClickListener(this);
        topBar.setOnClickListener(this);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stored even when the text is empty, so a refresh or load-more after clearing the
                // box uses an empty keyword.
                keyWords = searchEdit.getText().toString().trim();
                System.out.println("--------" + keyWords);
                // Whitespace-only text counts as empty: the clear button is hidden and no request
                // is sent.
                if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                    // A new keyword starts again at page 1.
                    currentPage = 1;
                    loadFashionArticles(keyWords, currentPage);
                }
            }
        });
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    SearchBarHelper.onSearchBarClicked("", "");
                }

            }
        });


    }

    @Override
    protected void initData() {
        // No request is sent here. The loads in this class start from an edit, a pull-to-refresh
        // or a pull-up.
        keyWords = getArguments().getString("keyWords");
        titleView.setHint("时尚资讯  丨");
        typeLabel.setText("相关资讯");

        fashionAdapter = new FashionAdapter(getActivity());
        listView.setAdapter(fashionAdapter);
    }

    /**
     * Builds a GetSearchArticleList request for fashion articles, 10 per page ordered by Rank
     * descending. The captured currentPage lets the callback choose between replacing and
     * appending rows.
     */
    private void loadFashionArticles(String keywords, final int currentPage) {
        Map<String, Object> params = new HashMap<>();
        params.put("Keyword", keyWords);
        params.put("CurrentPage", currentPage);
        params.put("ArticleType", "ArticleTypeFashion");
        params.put("PageSize", 10);
        Map<String, String> OrderBy = new HashMap<>();
        OrderBy.put("Column", "Rank");
        OrderBy.put("Order", "Desc");
        params.put("OrderBy", OrderBy);
        String json = ParamUtils.generateParams(params, "FsoApp.SearchArticleDomain", "GetSearchArticleList", false);

        loader.GetSearchArticleList(json).enqueue(new ResponseCallback<>(new ResultCallback<GetSearchArticleListBean, Object>() {
            @Override
            public void onSuccess(@NonNull GetSearchArticleListBean result, Object object) {
                final List<GetSearchArticleListBean.ReturnObjectBean> fashionList = result.getReturnObject();
                // Only an empty first page hides the list area. A non-empty first page shows it
                // again.
                if (currentPage == 1 && fashionList.size() == 0) {
                    refreshLayout.setVisibility(View.GONE);
                    emptyImage.setVisibility(View.VISIBLE);
                } else if (currentPage == 1) {
                    refreshLayout.setVisibility(View.VISIBLE);
                    emptyImage.setVisibility(View.GONE);
                }
                // Page 1 clears the rows before appending; later pages stop the load-more spinner
                // and append. Example: pages of 10 and then 3 rows leave 13 in resultList.
                if (currentPage != 1) {
                    refreshLayout.setLoading(false);
                } else {
                    Search_Fashion_Fragment.this.resultList.clear();
                    refreshLayout.setRefreshing(false);
                }
                Search_Fashion_Fragment.this.resultList.addAll(result.getReturnObject());
                fashionAdapter.setItems(Search_Fashion_Fragment.this.resultList);
                // Installed again on each response; it reads resultList at click time and opens
                // H5UI with that row's Gid.
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        startActivity(new Intent(getActivity(), H5UI.class).putExtra("Gid", resultList.get(position).getGid()));
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    }
                });
            }

            @Override
            public void onFail(String error) {
                // Example: onLoad moved to page 4 and that request failed, so currentPage returns
                // to 3. A failed page 1 only stops the refresh spinner and keeps the old rows.
                if (currentPage != 1) {
                    refreshLayout.setLoading(false);
                    Search_Fashion_Fragment.this.currentPage = currentPage - 1;
                } else {
                    refreshLayout.setRefreshing(false);
                }
                WinToast.toast(getActivity(), error);
            }
        }));
    }

    /**
     * 下拉 刷新操作
     */
    @Override
    public void onRefresh() {
        // Reuses keyWords, so a refresh repeats the last typed query or, before any edit, the
        // argument keyword.
        currentPage = 1;
        loadFashionArticles(keyWords, currentPage);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:   //清除按钮
                // This runs afterTextChanged with empty text, which sets keyWords to an empty
                // string and hides the clear button without sending a request.
                searchEdit.setText("");
                break;
            case R.id.serach_top:
                SearchBarHelper.onSearchBarClicked("", "");
                break;
            case R.id.tv_delete:
                getActivity().finish();
                break;
        }
        // Reports the click to the analytics SDK after every branch, including ids not matched
        // above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 上拉 加载更多
     */
    @Override
    public void onLoad() {
        // Incremented before the request and rolled back if it fails.
        currentPage += 1;
        // Uses the stored keyWords rather than reading the box again.
        loadFashionArticles(keyWords, currentPage);
    }
}
