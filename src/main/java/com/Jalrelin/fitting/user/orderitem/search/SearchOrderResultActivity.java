/*
 * Shows paged order search results for a keyword and lets the user search again on the same
 * screen. loadOrders asks BaseLoader.SearchOrder for the current page. Swipe-to-refresh, a new
 * keyboard search, an OrderRefreshEvent with code 100 and a return from the invoice screen reset
 * page to 1, while load-more advances it. The orders list is the shared buffer: page 1 replaces
 * its contents, later pages append, and the adapter is handed that same list each time. EventBus
 * registration spans onCreate to onDestroy, and both onEvent handlers run on the main thread.
 */
package com.Jalrelin.fitting.user.orderitem.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.database.dao.SearchHistoryDao2;
import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.entities.orderitem.OrderListBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.orderitem.myOrderPage.OrderListAdapter;
import com.Jalrelin.fitting.user.orderitem.newInvoice.activity.InvoiceActivity;
import com.Jalrelin.fitting.user.orderitem.untils.OrderRefreshEvent;
import com.Jalrelin.fitting.user.utils.EventMessages;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:订单搜索结果
 */

public class SearchOrderResultActivity extends BaseAppActivity {

    /**
     * SearchOrderActivity sends the keyword under this same "condition" key.
     */
    public static final String EXTRA_CONDITION = "condition";

    private View ivBack;// 返回
    private View ivClean;// 清除查询词
    private EditText etCondition;// 查询词
    private View tvCancel;// 取消按钮

    private RefreshLayout refreshLayout;
    private ListView lvData;

    /**
     * One-based page of SearchOrder results; page 1 means the list starts over.
     */
    private int page = 1;
    /**
     * Holds every page loaded so far and is the list the adapter is given.
     */
    private List<OrderListBean> orders = new ArrayList<>();

    private OrderListAdapter adapter;
    private BaseLoader loader;
    private SearchHistoryDao2 searchHistoryDao;

    private View emptyView;
    private String condition;// 查询条件

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_order_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews() {
        ivBack = findView(R.id.iv_back);
        refreshLayout = (RefreshLayout) findView(R.id.rl_refresh);
        lvData = (ListView) findView(R.id.lv_data);
        emptyView = findView(R.id.empty_view);
        etCondition = (EditText) findView(R.id.et_condition);
        tvCancel = findView(R.id.tv_cancel);
        ivClean = findView(R.id.iv_clean);
    }

    @Override
    protected void initListener() {
        setOnClick(ivBack);
        setOnClick(tvCancel);
        setOnClick(ivClean);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1, which makes onSuccess clear orders before
                // adding.
                page = 1;
                loadOrders();
            }
        });
        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // The page is advanced before the request and onFail undoes it: if loading page 3
                // fails, page drops back to 2 and the next pull-up asks for 3 again.
                page++;
                loadOrders();
            }
        });
        etCondition.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The new keyword replaces condition, so later refreshes and load-more
                    // requests use it as well.
                    condition = etCondition.getText().toString().trim();
                    if (TextUtils.isEmpty(condition)) {
                        WinToast.toast(SearchOrderResultActivity.this, "请输入查询内容");
                    } else {
                        // The keyword is saved to the shared type-2 history, so
                        // SearchOrderActivity shows it the next time it loads its chips.
                        searchHistoryDao.addHistory(condition, 2);// 添加历史记录
                        showLoading("搜索中");
                        page = 1;
                        loadOrders();// 刷新数据
                    }
                }
                // Returning false leaves the action unconsumed for the editor's own handling.
                return false;
            }
        });
        etCondition.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    ivClean.setVisibility(View.VISIBLE);
                } else {
                    ivClean.setVisibility(View.GONE);
                }
            }
        });

        etCondition.setText(condition);
        // condition must be non-null at this point, since its length is read to place the cursor.
        etCondition.setSelection(condition.length());// 光标移到末尾
        etCondition.setSelected(false);// 不要选中输入框
    }

    @Override
    protected void initData() {
        condition = getIntent().getStringExtra(EXTRA_CONDITION);// 查询条件

        searchHistoryDao = new SearchHistoryDao2();

        adapter = new OrderListAdapter(this, "搜索");
        lvData.setAdapter(adapter);

        loader = new BaseLoader();
        // The first page loads right away behind a loading indicator, which both result callbacks
        // hide.
        showLoading("搜索中");
        loadOrders();
    }

    private void loadOrders() {
        loader.SearchOrder(condition, page, new ResultCallback<List<OrderListBean>, Object>() {
            @Override
            public void onSuccess(@NonNull List<OrderListBean> result, Object extra) {
                hideLoading();
                // Only page 1 touches the empty view; an empty later page appends nothing and just
                // stops the load-more indicator.
                if (page != 1) {
                    refreshLayout.setLoading(false);
                } else {
                    orders.clear();
                    refreshLayout.setRefreshing(false);
                    // An empty first page hides the list, shows the empty view and returns before
                    // the adapter is updated.
                    if (result.isEmpty()) {
                        refreshLayout.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        refreshLayout.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                }
                orders.addAll(result);
                // The adapter gets the same orders list each time, after the new page has been
                // appended.
                adapter.setData(orders);
            }

            @Override
            public void onFail(String message) {
                hideLoading();
                // A failed later page steps page back so that page is requested again; a failed
                // first page leaves the rows already shown.
                if (page != 1) {
                    page--;
                    refreshLayout.setLoading(false);
                } else {
                    refreshLayout.setRefreshing(false);
                }
                WinToast.toast(SearchOrderResultActivity.this, message);
            }
        });
    }

    /**
     * 查看发票
     */
    private String orderGid;
    /**
     * orderGid and orderNo keep the ids from the latest invoice event, so invoiceOrder can send
     * them with its request.
     */
    private String orderNo;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessages.InvoiceEvent event) {
        orderGid = event.orderGid;
        orderNo = event.orderNo;
        // Request code 2 is what onActivityResult checks to recognise this return.
        Intent intent = new Intent(SearchOrderResultActivity.this, InvoiceActivity.class);
        intent.putExtra("orderGid", orderGid);
        startActivityForResult(intent, 2);
    }

    /**
     * 从开具发票页面回退
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload happens only when the invoice request returns result code 3. The adapter is
        // emptied at once, and orders itself is cleared once page 1 succeeds.
        if (resultCode == 3 && requestCode == 2) {
            adapter.setData(new ArrayList<OrderListBean>());
            page = 1;
            loadOrders();
        }
    }


    /**
     * 发票申请
     */
    private void invoiceOrder(String gid) {
        // Sends the gid passed in together with the order ids stored by the last InvoiceEvent.
        Map params = new HashMap<>();
        params.put("Gid", gid);
        params.put("OrderGid", orderGid);
        params.put("OrderNo", orderNo);
        showLoading("开票中");
        // ParamUtils turns the map and the names and flag shown into a JSON string, which is what
        // Scan sends.
        String paramsJson = ParamUtils.generateParams(params, "FitApp.FitOrderInvoiceDomain", "Scan", false);
        loader.Scan(paramsJson).enqueue(new ResponseCallback<>(new ResultCallback<CollectArticleBean.ObjectDataBean, Object>() {
            @Override
            public void onSuccess(@NonNull CollectArticleBean.ObjectDataBean bean, Object extra) {
                // Success and failure both only show a toast and hide the indicator; the order
                // list is not reloaded.
                WinToast.toast(SearchOrderResultActivity.this, bean.getMessage());
                hideLoading();
            }

            @Override
            public void onFail(String message) {
                WinToast.toast(SearchOrderResultActivity.this, message);
                hideLoading();
            }
        }));
    }

    /**
     * 收到刷新事件后重新加载订单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderRefreshEvent event) {
        // Any code other than 100 is ignored. For 100 the rows are cleared and the adapter
        // notified first, so stale orders disappear while the refresh spinner shows.
        if (event.getCode() == 100) {
            orders.clear();
            adapter.notifyDataSetChanged();
            refreshLayout.setRefreshing(true);
            page = 1;
            loadOrders();//刷新数据
        }
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()){
            // The back icon and the cancel text both just close the screen.
            case R.id.iv_back:
            case R.id.tv_cancel:// 取消
                finish();
                break;
            case R.id.iv_clean:// 清除查询词
                // Setting empty text also fires the watcher, which hides the clear icon.
                etCondition.setText("");
                break;
        }
    }
}
