/*
 * Runs an integrated search for a keyword and shows the top matches in four sections: shops,
 * products, brand articles and fashion articles. initData takes the keyword from the search extra,
 * fills the search box and calls dataSearch. The keyboard search action reruns it with the box's
 * trimmed text. The callback rebuilds the shop and product grids, refills the two article lists
 * and resets their item clicks. The more buttons open per-type result screens with the keyword
 * field, which changes only when a search is issued.
 */
package com.Jalrelin.fitting.user.search.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.H5UI;
import com.Jalrelin.fitting.user.entities.search.GetSearchTopListBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.search.adapter.ArticleAndFashionAdapter2;
import com.Jalrelin.fitting.user.search.adapter.FashionAdapter2;
import com.Jalrelin.fitting.user.search.adapter.ShopSearchAdapter;
import com.Jalrelin.fitting.user.search.adapter.ProductSearchAdapter;
import com.Jalrelin.fitting.user.utils.Analytics.SearchResultTracker;
import com.Jalrelin.fitting.user.utils.Analytics.SearchClickTracker;
import com.Jalrelin.fitting.user.utils.Analytics.SearchBarTracker;
import com.quarero.baselibrary.base.BaseActivity;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.MyGridView;
import com.quarero.baselibrary.widget.MyListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeSearchActivity extends BaseActivity{
    private List<String> list = new ArrayList<>();
    private MyGridView gd_sgproduct;
    private ProductSearchAdapter adapter;
    private EditText et_search;
    private ImageView iv_delete;
    /**
     * Keyword of the last search sent. It is passed to the adapters and the more screens, and
     * clearing the box does not change it.
     */
    private String keyword;
    private BaseLoader loader = new BaseLoader();
    private ShopSearchAdapter adapter2;
    private MyGridView mgv_brandLogo;
    private MyListView lv_books;
    private FashionAdapter2 adapter4;
    private MyListView lv_fashion;
    private ArticleAndFashionAdapter2 adapter3;
    private LinearLayout lookmore_product;
    private TextView tv_delete;
    private TextView product_notfound,fashoin_notfound,art_notfound;
    private TextView tv_more;
    private LinearLayout linearlayouttop,more2,more3,more4;

    @Override
    protected int getLayoutId(){
        return R.layout.activity_home_search;
    }

    @Override
    protected void initViews() {
        gd_sgproduct = ((MyGridView) findView(R.id.gd_sgproduct));
        et_search = (EditText) findView(R.id.et_search);
        iv_delete = (ImageView) findView(R.id.iv_delete);
        mgv_brandLogo = (MyGridView) findView(R.id.gridview_brandLogo);
        lv_books = (MyListView) findView(R.id.lv_books);
        lv_fashion = (MyListView) findView(R.id.lv_fashion);
        lookmore_product=(LinearLayout) findView(R.id.lookmore_product);
        tv_delete=(TextView) findView(R.id.tv_delete);
        product_notfound=(TextView) findView(R.id.product_notfound);
        fashoin_notfound=(TextView) findView(R.id.fashoin_notfound);
        art_notfound=(TextView) findView(R.id.art_notfound);
        tv_more=(TextView) findView(R.id.tv_more);
        linearlayouttop = ((LinearLayout) findView(R.id.linearlayouttop));
        more2 = ((LinearLayout) findView(R.id.more2));
        more3 = ((LinearLayout) findView(R.id.more3));
        more4 = ((LinearLayout) findView(R.id.more4));
    }

    @Override
    protected void initListener() {
        setOnClick(iv_delete);
        setOnClick(lookmore_product);
        setOnClick(tv_delete);
        setOnClick(more2);
        setOnClick(more3);
        setOnClick(more4);
    }

    @Override
    protected void initData() {
        keyword = getIntent().getStringExtra("search");
        et_search.setText(keyword);
        // The response handler uses adapter3 and adapter4, which are created just below, so they
        // must be set before a response is handled.
        dataSearch(keyword);
        adapter3 = new ArticleAndFashionAdapter2(this);
        lv_books.setAdapter(adapter3);
        adapter4 = new FashionAdapter2(this);
        lv_fashion.setAdapter(adapter4);

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // An empty trimmed text still sends a search; the only difference is that
                        // the clear icon is hidden.
                        keyword = et_search.getText().toString().trim();
                        if (TextUtils.isEmpty(keyword)) {
                            iv_delete.setVisibility(View.GONE);
                        } else {
                            iv_delete.setVisibility(View.VISIBLE);
                        }
                        dataSearch(keyword);

                        break;
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // for it still runs.
                return false;
            }
        });
        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    // Logs use of the search bar, with empty arguments, each time the box gains
                    // focus.
                    SearchBarTracker.track("","");
                }
            }
        });
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()){
            case R.id.iv_delete:
                // Clears only the text. keyword keeps the last searched value, so the more buttons
                // still use it.
                et_search.setText("");
                break;
            case R.id.lookmore_product:
                // Opens the full product list with type 2. No brandGid, mdcGid or Itype extra is
                // passed, so Itype defaults to 0 there and the search has no shop scope.
                startActivity(new Intent(this,Goods_item_Activity.class).putExtra("keyWord",keyword).putExtra("type",2));
                break;
            case R.id.tv_delete:
                finish();
                break;
            case R.id.more2:
                startActivity(new Intent(this, SortBrandActivity.class).putExtra("keyWord", keyword));
                break;
            case R.id.more3:
                startActivity(new Intent(this, ArictSortActvity.class).putExtra("keyWord", keyword));
                break;
            case R.id.more4:
                startActivity(new Intent(this, SortFashinArcitActivity.class).putExtra("keyWord", keyword));
                break;
        }
    }

    /**
     * 全局搜索
     * @param keyword
     */
    private void dataSearch(String keyword) {
        Map<String,Object> map = new HashMap<>();
        map.put("Keyword",keyword);
        // TopCount caps each section at 10 results.
        map.put("TopCount",10);

        String params = ParamUtils.generateParams(map, "FsoApp.SearchIntegratedDomain", "GetSearchTopList", false);
        loader.GetSearchTopList(params).enqueue(new ResponseCallback<>(new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object o, Object extra) {
                handleTopList((GetSearchTopListBean) o, extra);
            }

            public void handleTopList(@NonNull GetSearchTopListBean info, Object extra) {
                // Total hits across the four sections, reported to analytics. For example, 3 brand
                // articles, 2 fashion articles, 10 products and 1 shop give 16.
                int i = info.getBrandArticles().getList().size() + info.getFashionArticles().getList().size()
                        + info.getProds().getList().size() + info.getShops().getList().size();
                SearchResultTracker.trackResult(keyword,"综合",false,false,"","",i);

                // Each not-found label is shown only when the server marks that section as not
                // found; the shop grid has no such label.
                if (info.getFashionArticles().isIsFound()) {
                    fashoin_notfound.setVisibility(View.GONE);
                } else {
                    fashoin_notfound.setVisibility(View.VISIBLE);
                }
                if (info.getBrandArticles().isIsFound()) {
                    art_notfound.setVisibility(View.GONE);
                } else {
                    art_notfound.setVisibility(View.VISIBLE);
                }

                // The shop and product grids get new adapters for each response, while the two
                // article lists reuse theirs and only swap items.
                adapter2 = new ShopSearchAdapter(HomeSearchActivity.this, info.getShops().getList());
                mgv_brandLogo.setAdapter(adapter2);
                adapter2.setKeyword(keyword);

                if (info.getProds().isIsFound()) {
                    product_notfound.setVisibility(View.GONE);
                } else {
                    product_notfound.setVisibility(View.VISIBLE);
                }
                adapter = new ProductSearchAdapter(HomeSearchActivity.this, info.getProds().getList());
                gd_sgproduct.setAdapter(adapter);
                adapter.setKeyword(keyword);

                List<GetSearchTopListBean.BrandArticlesBean.ListBeanXX> bookList=info.getBrandArticles().getList();

                adapter3.setItems(bookList);
                adapter3.notifyDataSetChanged();
                // The listener captures this response's list, so each position maps onto the items
                // just shown. A later search installs a new listener with its own list.
                lv_books.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        startActivity(new Intent(HomeSearchActivity.this, H5UI.class)
                                .putExtra("Gid", bookList.get(position).getGid()).putExtra("ref","搜索"));
                        SearchClickTracker.trackClick(keyword,"综合",position, bookList.get(position).getGid(), bookList.get(position).getTitle());
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    }
                });


                List<GetSearchTopListBean.FashionArticlesBean.ListBeanXXX> fashionist=info.getFashionArticles().getList();

                adapter4.setItems(fashionist);
                adapter4.notifyDataSetChanged();
                lv_fashion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        startActivity(new Intent(HomeSearchActivity.this, H5UI.class)
                                .putExtra("Gid", fashionist.get(position).getGid()).putExtra("ref","搜索"));
                        SearchClickTracker.trackClick(keyword,"综合",position, fashionist.get(position).getGid(), fashionist.get(position).getTitle());
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    }
                });

                //推荐标签、搜索历史
                String type = HomeSearchActivity.this.getIntent().getStringExtra("type");
                // If the type extra matches one of these two labels, a second result event is
                // logged with the matching flag set, after the plain event above.
                if ("推荐标签".equals(type)){
                    SearchResultTracker.trackResult(keyword,"综合",true,false,"","",i);
                }else if ("搜索历史".equals(type)){
                    SearchResultTracker.trackResult(keyword,"综合",false,true,"","",i);
                }
            }

            @Override
            public void onFail(String msg) {
                // On failure only a toast is shown, and earlier results stay on screen.
                WinToast.toast(HomeSearchActivity.this,msg);
            }
        }));
    }

}
