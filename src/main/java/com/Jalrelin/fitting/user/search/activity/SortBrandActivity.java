/*
 * Shows a paged list of brands that match a keyword and opens a brand page when a row is tapped.
 * initData reads the "keyWord" extra, shows it as the hint and loads page 1. The keyboard search
 * action and pull-to-refresh reload page 1, while load-more moves the page counter forward and
 * appends rows. loadBrands sends Keyword, CurrentPage and PageSize to the server and on success
 * rebuilds brandList, which the adapter shows and the click handler indexes by position. Each
 * successful response is reported to SearchResultTracker with the total row count, and each click
 * is reported to SearchClickTracker.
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
import com.Jalrelin.fitting.user.brand.activity.BrandActivity;
import com.Jalrelin.fitting.user.brand.activity.BrandH5Activity;
import com.Jalrelin.fitting.user.entities.search.GetListBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.search.adapter.BrandAdapter;
import com.Jalrelin.fitting.user.search.adapter.BrandNameAdapter;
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

public class SortBrandActivity extends BaseAppActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    private TextView titleText;
    private TextView typeText;
    private TextView deleteText;
    private EditText searchEdit;
    private ImageView clearButton;
    private ImageView emptyImage;
    private String keywordHint;
    private String keyword;
    private BaseLoader loader = new BaseLoader();
    private BrandNameAdapter suggestAdapter;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private List<String> keywordHistory = new ArrayList<>();
    private BrandAdapter brandAdapter;
    private List<GetListBean.ReturnObjectBean> brandList = new ArrayList<>();
    /**
     * The last requested page, starting at 1. onLoad increments it before requesting, and onFail
     * rolls it back after a failed load-more.
     */
    private int page = 1;
    /**
     * The total rows the server reports for the keyword. Each response overwrites it, and it is
     * passed to the result tracker.
     */
    private int rowsCount;

    @Override
    protected int getLayoutId() {
        return R.layout.sortbrandactivity_;
    }

    @Override
    protected void initViews() {
        this.titleText = findView(R.id.title);
        this.searchEdit = findView(R.id.et_search);
        this.typeText = findView(R.id.tv_4type);
        this.recyclerView = findView(R.id.recyclerview);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.clearButton = findView(R.id.iv_delete);
        this.emptyImage = findView(R.id.bgn_img);
        this.deleteText = findView(R.id.tv_delete);
        this.refreshLayout = findView(R.id.home__order_refresh_view);
    }

    @Override
    protected void initListener() {
        clearButton.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.showLoadView();
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Setting the hint to a single space hides the keyword hint set in initData
                    // once the box has focus.
                    searchEdit.setHint(" ");
                    SearchBarTracker.track("", "");
                }
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH: {
                        // Trimming turns input made only of spaces into an empty keyword, which
                        // hides the clear button. The query is still sent with the empty keyword.
                        keyword = searchEdit.getText().toString().trim();
                        if (TextUtils.isEmpty(keyword))
                            clearButton.setVisibility(View.GONE);
                        else clearButton.setVisibility(View.VISIBLE);
                        // A new search always starts again from page 1, and the page-1 branch of
                        // the callback clears the old rows.
                        page = 1;
                        loadBrands(keyword, 1);
                        break;
                    }
                    default:
                        break;
                }
                // Returns false in every case, so the editor's default action handling still runs.
                return false;
            }
        });


        // brandAdapter is created in initData, so this line needs initData to have run first.
        brandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                GetListBean.ReturnObjectBean returnObjectBean = brandList.get(position);
                // Position already counts the rows of every loaded page.
                int index = position;
                String shopName = returnObjectBean.getShopName();
                String gid = returnObjectBean.getGid();
                SearchClickTracker.trackClick(SortBrandActivity.this.keyword, "\u54c1\u724c", index, gid, shopName);
                // An empty or null H5 link opens the native brand page with only the gid.
                // Otherwise the H5 page receives the gid, the shop name and the link.
                if (TextUtils.isEmpty(returnObjectBean.getH5Link())) {
                    startActivity(new Intent(SortBrandActivity.this, BrandActivity.class).putExtra("brandGid", returnObjectBean.getGid()));
                } else {
                    Intent intent = new Intent(SortBrandActivity.this, BrandH5Activity.class);
                    intent.putExtra("brandGid", returnObjectBean.getGid());
                    intent.putExtra("ShopName", returnObjectBean.getShopName());
                    intent.putExtra("LinkUrl", returnObjectBean.getH5Link());
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    protected void initData() {
        // This is null when the extra is missing. In that case the hint is left as it is, and the
        // null keyword is still sent as the first query.
        this.keyword = getIntent().getStringExtra("keyWord");
        brandAdapter = new BrandAdapter(null);
        recyclerView.setAdapter(brandAdapter);
        if (!TextUtils.isEmpty(this.keyword)) {
            searchEdit.setHint(this.keyword);
        }
        loadBrands(this.keyword, 1);
    }


    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.tv_delete:
                finish();
                break;
            case R.id.iv_delete:
                searchEdit.setText("");
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Goes back to the first page, and the response then replaces brandList instead of
        // appending to it.
        page = 1;
        loadBrands(keyword, page);
    }

    @Override
    public void onLoad() {
        // Moves forward before requesting, for example from page 2 to 3. If that request fails,
        // onFail sets it back to 2, so the next load-more asks for page 3 again.
        page++;
        loadBrands(keyword, page);
    }

    /**
     * The page parameter shadows the field, so the callbacks see the page this request was made
     * for even if the field has changed since.
     */
    private void loadBrands(String keyword, final int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("Keyword", keyword);
        map.put("CurrentPage", page);
        // Rows per page.
        map.put("PageSize", 20);

        String params = ParamUtils.generateParams(map, "FsoApp.SearchShopDomain", "GetSearchList", false);
        loader.GetList(params).enqueue(new ResponseCallback<>(new ResultCallback<GetListBean, Object>() {
            @Override
            public void onSuccess(@NonNull GetListBean result, Object params) {
                List<GetListBean.ReturnObjectBean> bean = result.getReturnObject();
                // Page 1 replaces the list and stops the refresh spinner. Later pages append and
                // stop the load-more indicator.
                if (page != 1) {
                    refreshLayout.setLoading(false);
                } else {
                    brandList.clear();
                    refreshLayout.setRefreshing(false);
                }
                brandList.addAll(bean);
                // When there are no rows at all, the list area is hidden behind the empty image.
                // An empty later page leaves the earlier rows showing.
                if (brandList.size() > 0) {
                    refreshLayout.setVisibility(View.VISIBLE);
                    emptyImage.setVisibility(View.GONE);
                } else {
                    emptyImage.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
                // setNewData receives the same brandList instance each time, so
                // brandList.get(position) in the click handler matches the displayed row.
                brandAdapter.setNewData(brandList);
                rowsCount = result.getRowsCount();
                SearchResultTracker.trackResult(SortBrandActivity.this.keyword, "\u54c1\u724c", false, false, "", "", rowsCount);
            }

            @Override
            public void onFail(String errorMsg) {
                refreshLayout.setLoading(false);
                refreshLayout.setRefreshing(false);
                // Here page is the requested page. The field is rolled back only for a failed
                // load-more that is still the latest request: requested 3 with the field still at
                // 3 gives 2. A refresh that has since set the field to 1 is left alone.
                if (page > 1 && SortBrandActivity.this.page == page) {
                    SortBrandActivity.this.page--;
                }
                WinToast.toast(SortBrandActivity.this, errorMsg);
            }
        }));
    }
}
