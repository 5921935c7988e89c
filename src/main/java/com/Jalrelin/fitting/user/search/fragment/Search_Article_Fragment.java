/*
 * Shows paged article search results in a pull-to-refresh list and runs the search again as the
 * user edits the query box. initData reads the keyword and type from the arguments, sets the
 * labels, starts a page-1 load and only then installs the text watcher. onRefresh, onLoad and
 * every non-empty edit all go through loadArticles, whose callback applies the response to the
 * shared articleList and adapter. currentPage, loadSerial and searching are shared by these paths:
 * loadSerial marks the newest request so older responses are dropped, and searching decides
 * whether later loads use the typed text or the original keyword. Tapping a row opens H5UI with
 * that article's Gid.
 */
package com.Jalrelin.fitting.user.search.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.Jalrelin.fitting.user.search.adapter.ArticleAndFashionAdapter;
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

/**
 * 文章 搜索结果
 */
public class Search_Article_Fragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener
        , View.OnClickListener, RefreshLayout.OnLoadListener {
    private EditText searchEdit;//搜索框
    private TextView titleView;
    private TextView typeLabel;
    private ListView listView;
    private ImageView clearButton;//清除按钮
    private BaseLoader loader = new BaseLoader();

    /**
     * Only ever cleared, by the clear button; nothing in this class adds to it.
     */
    private List<String> keywordHistory = new ArrayList<>();
    private String keyWords;
    /**
     * Page most recently requested, starting at 1. Refresh and edits reset it to 1, onLoad
     * advances it, and a failed load-more of the latest request steps it back.
     */
    private int currentPage = 1;
    /**
     * Incremented once per request in loadArticles; a callback whose captured serial no longer
     * equals it belongs to a request that a later one replaced.
     */
    private int loadSerial = 0;
    /**
     * Rows gathered across pages. It is cleared when a page-1 response is applied and appended to
     * on every applied response, so a list position is an index into it.
     */
    private List<GetSearchArticleListBean.ReturnObjectBean> articleList = new ArrayList<GetSearchArticleListBean.ReturnObjectBean>();
    /**
     * False until the first edit of the query box, then stays true; it switches refresh and
     * load-more from the argument keyword to the typed text.
     */
    private boolean searching = false;
    private ImageView emptyImage;
    private ArticleAndFashionAdapter aAdapter;
    private RefreshLayout refreshLayout;
    private TextView cancelText;
    private LinearLayout topBar;

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // The keyword may be absent; then the box only shows a hint, and loadArticles is still
        // called with that null value.
        keyWords = bundle.getString("keyWords");
        int type = bundle.getInt("type");
        // Type 1 labels the screen as articles; any other value, including a missing int read as
        // 0, labels it as fashion news. The request itself always asks for ArticleTypeBrand.
        if (type == 1) {
            titleView.setHint("文章  丨");
            typeLabel.setText("相关文章");
        } else {
            titleView.setHint("时尚资讯  丨");
            typeLabel.setText("相关资讯");

        }


        if (keyWords == null || TextUtils.isEmpty(keyWords)) {
            searchEdit.setHint("搜索");
        } else {
            // Set before the watcher below is added, so this text does not trigger a second
            // request from afterTextChanged.
            searchEdit.setText(keyWords);
        }

        aAdapter = new ArticleAndFashionAdapter(getActivity());
        listView.setAdapter(aAdapter);
        // Queued on the view's message queue so it runs after the current setup work; the spinner
        // stays on until the page-1 response or failure turns it off.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });
        loadArticles(keyWords, currentPage);//加载文章列表

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit, even one that empties the box, switches later refreshes to the typed
                // text and shows the list area again after an empty first page hid it.
                searching = true;
                typeLabel.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.VISIBLE);
                searchEdit.setHint("");
                // An empty or whitespace-only query hides the clear button and sends no request,
                // so the rows already loaded stay as they are.
                if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                    // Every non-empty edit starts over at page 1 and sends its own request.
                    // Only the response to the latest request is applied.
                    currentPage = 1;
                    loadArticles(searchEdit.getText().toString().trim(), currentPage);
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
    protected int getContentLayoutId() {
        return R.layout.activity_test_2;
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
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:   //清除按钮
                // setText("") runs afterTextChanged with empty text, which hides the clear button
                // without sending a request; articleList is left as it is, and
                // notifyDataSetChanged redraws it.
                searchEdit.setText("");
                keywordHistory.clear();
                aAdapter.notifyDataSetChanged();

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
     * The final currentPage parameter shadows the field. The callbacks use this captured page to
     * choose between replacing and appending rows, and they write the field back only on failure.
     */
    private void loadArticles(String keywords, final int currentPage) {
        Map<String, Object> params = new HashMap<>();
        params.put("Keyword", keywords);
        // Fixed filters: brand-type articles, 10 per page, ordered by Rank descending.
        params.put("ArticleType", "ArticleTypeBrand");
        params.put("CurrentPage", currentPage);
        params.put("PageSize", 10);

        Map<String, String> OrderBy = new HashMap<>();
        OrderBy.put("Column", "Rank");
        OrderBy.put("Order", "Desc");
        params.put("OrderBy", OrderBy);
        String json = ParamUtils.generateParams(params, "FsoApp.SearchArticleDomain", "GetSearchArticleList", false);
        // Taken after the request is built and before it is enqueued. Example: typing a and then
        // ab gives serials 1 and 2, so when the response for a arrives loadSerial is 2 and that
        // response is dropped.
        final int serial = ++loadSerial;

        loader.GetSearchArticleList(json).enqueue(new ResponseCallback<GetSearchArticleListBean, Object>(new ResultCallback<GetSearchArticleListBean, Object>() {
            @Override
            public void onSuccess(@NonNull GetSearchArticleListBean result, Object object) {
                if (serial != loadSerial) {
                    // A later request replaced this one; only a load-more indicator is stopped.
                    if (currentPage != 1) refreshLayout.setLoading(false);
                    return;
                }
                // This local list shadows the field of the same name, which is why the field is
                // reached through Search_Article_Fragment.this.
                final List<GetSearchArticleListBean.ReturnObjectBean> articleList = result.getReturnObject();
                // A page-1 response resets the rows, the refresh spinner and the empty state;
                // later pages only stop the load-more indicator and append.
                if (currentPage != 1) {
                    refreshLayout.setLoading(false);
                } else {
                    Search_Article_Fragment.this.articleList.clear();
                    refreshLayout.setRefreshing(false);
                    if (articleList.size() > 0) {
                        refreshLayout.setVisibility(View.VISIBLE);
                        emptyImage.setVisibility(View.GONE);
                    } else {
                        refreshLayout.setVisibility(View.GONE);
                        emptyImage.setVisibility(View.VISIBLE);
                    }
                }
                // Example: page 1 returns 10 rows and page 2 returns 4, so the list holds 14, and
                // position 12 is the third row of page 2.
                Search_Article_Fragment.this.articleList.addAll(result.getReturnObject());
                aAdapter.setItems(Search_Article_Fragment.this.articleList);
                aAdapter.notifyDataSetChanged();
                // The click listener is installed again on every non-empty response; it reads the
                // field at click time, so it indexes the rows shown at that moment.
                if (Search_Article_Fragment.this.articleList.size() != 0) {
                    listView.setVisibility(View.VISIBLE);
                    emptyImage.setVisibility(View.GONE);

                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            startActivity(new Intent(getActivity(), H5UI.class).putExtra("Gid", Search_Article_Fragment.this.articleList.get(position).getGid()));
                            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        }
                    });

                }
            }

            @Override
            public void onFail(String error) {
                // Shows a toast and stops the indicator. A failed load-more of the latest request
                // steps currentPage back.
                WinToast.toast(getActivity(), error);
                // Example: onLoad raised currentPage to 3 and that request failed, so it goes back
                // to 2 and the next pull-up asks for page 3 again. A failure of an older request
                // leaves the field alone, because a newer request has already set it.
                if (currentPage != 1) {
                    refreshLayout.setLoading(false);
                    if (serial == loadSerial) Search_Article_Fragment.this.currentPage = currentPage - 1;
                } else {
                    // A failed page 1 only stops the spinner; the rows shown before stay on
                    // screen.
                    refreshLayout.setRefreshing(false);
                }
            }
        }));


    }

    /**
     * 下拉 刷新
     */
    @Override
    public void onRefresh() {
        // A refresh always starts from page 1, and the page-1 response replaces articleList.
        currentPage = 1;
        if (searching) {
            loadArticles(searchEdit.getText().toString().trim(), currentPage);
        } else {
            loadArticles(keyWords, currentPage);
        }
    }

    /**
     * 上拉 加载更多
     */
    @Override
    public void onLoad() {
        // Raised before the request is built; onFail lowers it again only when the failing request
        // is still the latest.
        currentPage += 1;
        if (searching) {
            loadArticles(searchEdit.getText().toString().trim(), currentPage);
        } else {
            loadArticles(keyWords, currentPage);
        }
    }
}
