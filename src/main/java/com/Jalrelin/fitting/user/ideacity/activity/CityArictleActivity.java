/*
 * Lists the articles tied to one creativity gid in a paged list with pull-to-refresh and
 * load-more, and opens an H5UI page for a tapped article. currentPage is shared by onRefresh,
 * onLoad and loadArticles' callbacks: page 1 replaces the article list and stops the refresh
 * spinner, and later pages append and stop the load-more spinner. The articles list backs both the
 * adapter and the click handler, which reads it by the tapped position.
 */
package com.Jalrelin.fitting.user.ideacity.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.brand.activity.H5UI;
import com.Jalrelin.fitting.user.entities.newarticleport.PagedArticleListBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.ideacity.adapter.AdapterForCityArictle;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class CityArictleActivity extends BaseHeaderActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener{

    private ImageView backImage;
    private RefreshLayout refreshLayout;
    private ListView listView;
    private AdapterForCityArictle adapter;
    private String creativityGid;
    private int currentPage = 1;
    private BaseLoader loader = new BaseLoader();
    /**
     * Backing list for the adapter; the click handler reads it by list position, so its order must
     * match the rows shown.
     */
    private List <PagedArticleListBean.ObjectDataBean.ReturnObjectBean> articles = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.cityarictleactivity;
    }

    @Override
    protected void initContent() {
        backImage = (ImageView)findView(R.id.page_header_back_iv);
        listView = (ListView)findView(R.id.listView);
        refreshLayout = (RefreshLayout)findView(R.id.refresh_view);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.showLoadView();
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    protected void initData() {
        setHeaderTitle("活动文章");
        // This gid is sent as CreativityGid on every page request.
        creativityGid = getIntent().getStringExtra("gid");
        adapter = new AdapterForCityArictle(this);
        listView.setAdapter(adapter);
        loadArticles();
        // Position i indexes articles directly, so the Gid passed to H5UI is that of the tapped
        // row.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent(CityArictleActivity.this, H5UI.class);
                intent.putExtra("Gid", articles.get(i).getGid());
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
            }
        });
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        loadArticles();
    }

    @Override
    public void onLoad() {
        currentPage++;
        loadArticles();
    }

    /**
     * Builds a query for articles of type CreativityCity filtered by the creativity gid with an
     * empty CategoryCode, asks for 20 per page at currentPage, and sends it asynchronously.
     */
    private void loadArticles() {
        Map<String, Object> params = new HashMap<>();
        Map<String, String> queryItem = new HashMap<>();
        queryItem.put("ArticleType", "CreativityCity");
        queryItem.put("CreativityGid", creativityGid);
        queryItem.put("CategoryCode", "");
        params.put("QueryItem", queryItem);
        params.put("PageSize", 20);
        params.put("CurrentPage", currentPage);
        String string = ParamUtils.generateParams(params, "CmsApp.CmsArticleDomain", "PagedArticleList", false);
        loader.PagedArticleList(string).enqueue(new retrofit2.Callback<PagedArticleListBean>() {
            @Override
            public void onResponse(Call<PagedArticleListBean> call, Response<PagedArticleListBean> response) {
                // Every branch below stops the spinner of the page that was requested; only a
                // successful answer changes the list.
                if (response.body() != null) {
                    if (!response.body().isHasException()) {
                        try {
                            if (currentPage != 1){
                                refreshLayout.setLoading(false);
                            }else {
                                // Page 1 clears the list before adding, so a refresh of 20 rows
                                // replaces all rows, while page 2 would grow 20 rows to 40.
                                articles.clear();
                                refreshLayout.setRefreshing(false);
                            }
                            // If the data or ReturnObject is missing, the exception is swallowed
                            // by the catch; on page 1 the list has already been cleared by then.
                            articles.addAll(response.body().getObjectData().ReturnObject);
                            adapter.setArticles(articles);
                        }catch (Exception e){

                        }
                    } else {
                        // A service exception shows its message, and currentPage keeps the
                        // requested page on this path.
                        WinToast.toast(CityArictleActivity.this, response.body().getException().getMessage());
                        if (currentPage != 1){
                            refreshLayout.setLoading(false);
                        }else {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                } else if (currentPage != 1){
                    refreshLayout.setLoading(false);
                } else {
                    refreshLayout.setRefreshing(false);
                }

            }

            @Override
            public void onFailure(Call<PagedArticleListBean> call, Throwable t) {
                // A failed later page is stepped back: if page 3 fails, currentPage returns to 2
                // and the next load-more asks for 3 again.
                WinToast.toast(CityArictleActivity.this, R.string.neterror);
                if (currentPage != 1){
                    currentPage--;
                    refreshLayout.setLoading(false);
                }else {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }
}
