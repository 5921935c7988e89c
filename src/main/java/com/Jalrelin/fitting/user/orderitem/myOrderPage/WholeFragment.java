/*
 * Shows one tab's order list in a ListView inside a RefreshLayout, filling an OrderListAdapter
 * from the order-list endpoint ten orders per page. Pull-to-refresh, the error view's retry
 * button, an OrderRefreshEvent of type 100 and a result code of 3 from InvoiceActivity all restart
 * at page 1, while onLoad fetches the next page. currentPage is shared by these paths, so each
 * callback compares it with the page it requested before applying or rolling back. Each successful
 * response also hands its two counts to MyOrderPageActivity.updateTabBadges, and an InvoiceEvent
 * whose type matches this tab opens InvoiceActivity for that order.
 */
package com.Jalrelin.fitting.user.orderitem.myOrderPage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.discover.Base_ObjBeanS;
import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.entities.orderitem.NewOrderListBean;
import com.Jalrelin.fitting.user.entities.orderitem.OrderListBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.orderitem.newInvoice.activity.InvoiceActivity;
import com.Jalrelin.fitting.user.orderitem.untils.OrderRefreshEvent;
import com.Jalrelin.fitting.user.utils.EventMessages;
import com.Jalrelin.fitting.user.widget.LoadingDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.base.BaseFragment;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WholeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, RefreshLayout.OnLoadListener {
    private RefreshLayout refreshLayout;
    private ListView listView;
    private View errorView;
    private View refreshButton;
    private OrderListAdapter orderAdapter;
    /**
     * 1-based page of the newest request; onLoad raises it before loading and a failed load-more
     * lowers it again.
     */
    private int currentPage = 1;
    /**
     * The tab title from the "type" argument; loadOrders compares it with the first tab's title to
     * decide whether to filter.
     */
    private String orderType;
    private LoadingDialog loadingDialog;
    public static final int REQUEST_CODE_INVOICE = 2;
    private BaseLoader loader = new BaseLoader();
    /**
     * Cleared when a page-1 response is applied and appended to for later pages, then passed whole
     * to the adapter.
     */
    private List<OrderListBean> orders = new ArrayList<>();
    /**
     * Together with orderGid, holds the order from the last matching InvoiceEvent; requestInvoice
     * sends both.
     */
    private String orderNo;
    private String orderGid;
    private int tabIndex;
    /**
     * Set in onDestroyView and cleared in onViewCreated, which also runs when a kept fragment gets
     * its cached view back. The list callback checks it because a request can finish after the
     * views are gone.
     */
    private boolean viewDestroyed = false;

    @Override
    protected void initViews() {
        listView = (ListView) findView(R.id.mRecyclerView);
        refreshLayout = (RefreshLayout) findView(R.id.mRefreshLayout);
        errorView = (View) findView(R.id.net_error);
        refreshButton = (View) findView(R.id.tv_refresh);
        ImageView iv = (ImageView) findView(R.id.iv_error);
        // Plays the error drawable as an animated GIF, caching its source data on disk.
        Glide.with(this).load(Integer.valueOf(R.drawable.net_error)).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv);
    }

    @Override
    protected void initListeners() {
        refreshLayout.setOnLoadListener(this);

        refreshLayout.setOnRefreshListener(this);

        refreshLayout.showLoadView();
        refreshButton.setOnClickListener(this);

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.wholefragment;
    }

    @Override
    protected void initData() {
        // Requires the "type" argument that MyOrderPageActivity puts in every tab's Bundle;
        // getArguments would be null without it.
        orderType = getArguments().getString("type");

        orderAdapter = new OrderListAdapter(getActivity(), orderType);
        listView.setAdapter(orderAdapter);
        loadOrders();

    }

    /**
     * Restarts at page 1; the page-1 response clears orders before adding the new ones.
     */
    @Override
    public void onRefresh() {
        currentPage = 1;
        loadOrders();

    }

    /**
     * The error view's retry button performs the same reload as pull-to-refresh.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        onRefresh();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Raises the page before loading, e.g. 2 becomes 3; onFailure sets it back to 2 if that
     * request is still the newest.
     */
    @Override
    public void onLoad() {
        currentPage++;
        loadOrders();
    }

    private void loadOrders() {
        Map<String, Object> ps = new HashMap<>();
        ps.put("CurrentPage", currentPage);
        ps.put("PageSize", 10);

        // Every tab except the first adds one filter: OrderStatus equal to the tab title.
        if (!"全部".equals(orderType)) {
            List<Base_ObjBeanS.FilterItemsBean> filters = new ArrayList<>();
            Base_ObjBeanS.FilterItemsBean orderStatus = new Base_ObjBeanS.FilterItemsBean();
            orderStatus.setColumn("OrderStatus");
            orderStatus.setOperator("=");
            orderStatus.setValue(orderType);
            filters.add(orderStatus);

            ps.put("FilterItems", filters);
        }

        String param = ParamUtils.generateParams(ps, "FitApp.FitOrderDomain", "GetOrderList", false);
        // Captured so the callback can tell which page it answers even after currentPage has moved
        // on.
        final int page = currentPage;

        loader.NewGetOrderList(param).enqueue(new Callback<NewOrderListBean>() {
            @Override
            public void onResponse(@NonNull Call<NewOrderListBean> call, @NonNull Response<NewOrderListBean> response) {
                // Stops once the views are gone or the fragment is detached, since everything
                // below touches views.
                if (viewDestroyed || isDetached()) return;
                // A later page that is no longer the newest request, e.g. page 2 answering after a
                // refresh reset currentPage to 1, is discarded apart from closing the load
                // indicator; page-1 answers always continue.
                if (page != 1 && page != currentPage) {
                    refreshLayout.setLoading(false);
                    return;
                }
                errorView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                // Branches on currentPage, not page: they differ here only when a page-1 answer
                // arrives after a load-more has started, and then the page-1 results are appended
                // without clearing.
                if (currentPage != 1) {
                    refreshLayout.setLoading(false);
                } else {
                    orders.clear();
                    refreshLayout.setRefreshing(false);

                }

                // A null body or a body flagged with an exception leaves the list as it is,
                // already cleared on page 1, without a message.
                if (response.body() != null && !response.body().isHasException()) {
                    orders.addAll(response.body().getObjectData());
                    orderAdapter.setItems(orders);
                    int goingOrderNum = response.body().getGoingOrderNumber();
                    int mWaitComments = response.body().getTag();
                    MyOrderPageActivity act = (MyOrderPageActivity) getActivity();
                    if (act != null) act.updateTabBadges(goingOrderNum, mWaitComments);
                }
            }

            @Override
            public void onFailure(@NonNull Call<NewOrderListBean> call, @NonNull Throwable t) {
                // Connection-level failures swap the list for the error view with its retry
                // button; other failures keep the list and show a toast.
                if (t instanceof TimeoutException || t instanceof SocketTimeoutException || t instanceof ConnectException || t instanceof UnknownHostException) {
                    errorView.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    WinToast.toast(getActivity(), R.string.neterror);
                }
                // Only the newest load-more request rolls the page back, so the next onLoad asks
                // for the same page again.
                if (page != 1) {
                    refreshLayout.setLoading(false);
                    if (page == currentPage) currentPage--;
                } else {
                    refreshLayout.setRefreshing(false);
                }
                t.printStackTrace();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 3 for the invoice request empties the adapter and reloads page 1; the reload
        // is posted to the refresh layout so it runs on a later pass of the UI thread.
        if (resultCode == 3 && requestCode == REQUEST_CODE_INVOICE) {

            // A new empty list is passed, so orders itself is only cleared when the page-1
            // response arrives.
            orderAdapter.setItems(new ArrayList<OrderListBean>());
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                    currentPage = 1;
                    loadOrders();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate to onDestroy, so each created tab fragment keeps receiving
        // events while the pager has destroyed its view.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessages.InvoiceEvent event) {
        // Every tab's fragment receives the same event; only the one whose orderType equals
        // event.type opens InvoiceActivity, so the screen opens once.
        if (TextUtils.equals(event.type, orderType)) {

            orderGid = event.orderGid;


            orderNo = event.orderNo;



            Intent i = new Intent(getContext(), InvoiceActivity.class);

            i.putExtra("orderGid",orderGid);

            startActivityForResult(i,REQUEST_CODE_INVOICE);
        }
    }

    /**
     * Sends the given Gid together with the order held from the last InvoiceEvent to the Scan
     * endpoint, keeping the loading dialog up until success or failure, either of which shows a
     * toast.
     */
    private void requestInvoice(String orderGid) {
        Map<String, Object> body = new HashMap<>();
        body.put("Gid", orderGid);

        body.put("OrderGid", this.orderGid);
        body.put("OrderNo", this.orderNo);

        showLoading("开票中");
        String param = ParamUtils.generateParams(body, "FitApp.FitOrderInvoiceDomain", "Scan", false);
        loader.Scan(param)
                .enqueue(new ResponseCallback<>(new ResultCallback<CollectArticleBean.ObjectDataBean, Object>() {
                    @Override
                    public void onSuccess(@NonNull CollectArticleBean.ObjectDataBean data, Object extra) {
                        if (viewDestroyed) return;
                        WinToast.toast(getContext(), data.getMessage());
                        hideLoading();
                    }

                    @Override
                    public void onFail(String errMsg) {
                        WinToast.toast(getContext(), errMsg);
                        hideLoading();
                    }
                }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderRefreshEvent event) {
        // Each fragment receiving type 100 empties its list, shows the refresh spinner and reloads
        // page 1 through onRefresh.
        if (event.getType() == 100) {

            orders.clear();
            orderAdapter.setItems(orders);
            orderAdapter.notifyDataSetChanged();
            refreshLayout.setRefreshing(true);//显示加载条

            onRefresh();

        }

    }

    protected void showLoading(String s) {
        // Creates the dialog on first use and reuses it afterwards; only its message changes.
        if (loadingDialog == null) loadingDialog = new LoadingDialog(getContext());
        loadingDialog.setMessage(s);
        loadingDialog.show();
    }

    protected void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewDestroyed = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewDestroyed = true;
    }
}
