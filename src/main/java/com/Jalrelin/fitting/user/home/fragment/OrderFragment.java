/*
 * Shows the signed-in user's orders in a paged list with pull-to-refresh. It runs in one of two
 * modes picked by orderType: fitting orders come from loadProcessingOrders into orderList and
 * OrderAdapter, and purchase orders come from loadOrders into orderList2 and OrderAdapter2.
 * initData and initRefresh read orderType once to choose the adapter and the loader, and both
 * loaders share the page counter. onResume reloads when the stored user id changes. In purchase
 * mode it also reloads when the stored "update" flag is set. A row click records selectedPosition
 * and then either opens a detail screen, whose result removes the row in onActivityResult, or
 * opens a confirm dialog that sends a cancel or receive request and removes the row on success.
 */
package com.Jalrelin.fitting.user.home.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.home.ProcessingFittingOrdersBean;
import com.Jalrelin.fitting.user.entities.home.ProcessingFittingOrdersBean2;
import com.Jalrelin.fitting.user.entities.login.PublicBean;
import com.Jalrelin.fitting.user.home.activity.BuyOrderActivity;
import com.Jalrelin.fitting.user.home.activity.OrderDetailActivity;
import com.Jalrelin.fitting.user.home.adapter.OrderAdapter;
import com.Jalrelin.fitting.user.home.adapter.OrderAdapter2;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.utils.NetworkUtils;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.Jalrelin.fitting.user.widget.LoadingDialog;
import com.quarero.baselibrary.base.BaseFragment;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.RecyclerViewRefreshManager;
import com.quarero.baselibrary.widget.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds both list modes in one fragment. setOrderType has to be called before initData, because
 * the adapter, the listeners and the refresh callbacks are fixed from orderType at that point.
 */
public class OrderFragment extends BaseFragment {

    private FrameLayout contentFrame;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView noOrderNotice;
    private OrderAdapter orderAdapter;
    private OrderAdapter2 orderAdapter2;
    /**
     * Rows for OrderAdapter. The item listeners, both cancel paths, confirmReceive and
     * onActivityResult all index into this list by position, so it has to stay in step with the
     * adapter's rows.
     */
    private List<ProcessingFittingOrdersBean.ResultBean> orderList = new ArrayList<>();
    /**
     * Purchase-order rows filled by loadOrders. A refresh hands this list to OrderAdapter2 through
     * setDatas.
     */
    private List<ProcessingFittingOrdersBean2.ResultBean> orderList2 = new ArrayList<>();
    private BaseLoader loader = new BaseLoader();
    /**
     * 1-based page for loadProcessingOrders. A refresh resets it to 1 and a load-more increments
     * it before the request; a failed load-more rolls it back.
     */
    private int page = 1;
    /**
     * Built in initRefresh. onResume and every load path call setRefresh or setLoading on it, so
     * initRefresh has to run before any of them.
     */
    private RecyclerViewRefreshManager refreshManager;
    private int orderType;// 0: fitting orders, otherwise purchase orders
    private boolean activityCreated;

    /**
     * Row index written by each item listener before a dialog or screen opens. It is read later,
     * when the dialog is confirmed, a request returns or a result arrives, so it always refers to
     * the most recently clicked row.
     */
    private int selectedPosition;

    /**
     * Id for which the last user-triggered load was started. onResume reloads whenever the stored
     * id no longer matches it. Because the default read is "0", the first resume after creation
     * loads even when no id is stored.
     */
    private String userId = "";
    /**
     * Local copy of the persisted "update" preference. onResume clears it in memory and in
     * preferences, so one set of the flag causes at most one reload.
     */
    private boolean updateFlag = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();

        } else {
            isVisible = false;
            onInvisible();

        }
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initViews() {
        // setHasFixedSize tells RecyclerView that adapter changes do not resize the list view
        // itself. The vertical LinearLayoutManager gives one order per row.
        noOrderNotice = findView(R.id.tv_no_order_notice);
        contentFrame = findView(R.id.frameLayout);
        refreshLayout = findView(R.id.swipeRefreshLayout);
        recyclerView = findView(R.id.list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void initListeners() {
        // orderAdapter is only created in fitting mode, so in purchase mode no row listener is
        // attached here. The same holds if this method runs before initData has built the adapter.
        if (orderAdapter == null) return;
        orderAdapter.setmItemDeleteOnClickListener(new OrderAdapter.ItemDeleteListener() {
            @Override
            public void onItemDeleteClick(View view, int position) {
                selectedPosition = position;
                showConfirmDialog(0);
            }
        });
        orderAdapter.setmItemOnClickListener(new OrderAdapter.ItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                selectedPosition = position;
                // In fitting mode, status 0 opens the detail screen with type 1 and status 1 opens
                // it with type 0. Any other status opens nothing. Every other mode opens
                // BuyOrderActivity under request code 2, so onActivityResult handles its result
                // separately.
                if (orderType==0) {
                    if (orderList.get(position).getStatus() == 0)
                        startActivityForResult(new Intent(getActivity(), OrderDetailActivity.class).putExtra("type", 1).putExtra("ordertype", 2).putExtra("orderId", orderList.get(position).getId()), 1);
                    else if (orderList.get(position).getStatus() == 1)
                        startActivityForResult(new Intent(getActivity(), OrderDetailActivity.class).putExtra("type", 0).putExtra("ordertype", 2).putExtra("orderId", orderList.get(position).getId()), 1);
                }else {
                    startActivityForResult(new Intent(getActivity(), BuyOrderActivity.class)
                            .putExtra("orderId", orderList.get(position).getId()), 2);
                }
            }
        });
        orderAdapter.setmItemSeeOnClickListener(new OrderAdapter.ItemSeeListener() {
            @Override
            public void onItemSeeClick(View view, int position) {
                selectedPosition = position;
                // The view button always opens the detail screen with type 2 under request code 1,
                // so a RESULT_OK reply removes this row like the other detail paths.
                startActivityForResult(new Intent(getActivity(), OrderDetailActivity.class).putExtra("type", 2).putExtra("ordertype", 2).putExtra("orderId", orderList.get(position).getId()), 1);
            }
        });
        orderAdapter.setmItemStatusOnClickListener(new OrderAdapter.ItemStatusListener() {
            @Override
            public void onItemStatusClick(View view, int position) {
                selectedPosition = position;
                // Dialog type 1 is the receipt confirmation, which leads to confirmReceive for the
                // saved position.
                showConfirmDialog(1);
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter for this mode is created here. The same orderType check in initRefresh
        // passes the matching adapter to the refresh manager.
        if (orderType == 0) {
            orderAdapter = new OrderAdapter(getActivity(), orderType);
            recyclerView.setAdapter(orderAdapter);
        } else {
            orderAdapter2 = new OrderAdapter2(getActivity());
            recyclerView.setAdapter(orderAdapter2);
        }
        refreshLayout.disableLoadMore();
        initRefresh();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marks that the host activity exists before lazyLoad is called, so visibility-driven
        // loading can tell whether the views are ready.
        activityCreated = true;
        lazyLoad();
    }



    @Override
    public void onPause() {
        super.onPause();
        // Ends the Umeng page timing started in onResume. The two calls use the same page name so
        // the pair is matched.
        MobclickAgent.onPageEnd("订单页面");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("订单页面");

        // 判断是否用户已经改变,如果改变过,重新刷新
        updateFlag = PrefsHelper.getInstance().getBoolean("update", false);

        // A changed user triggers a clean reload for the current mode. Posting to refreshLayout
        // defers the spinner and the request until the view's message queue runs them, after this
        // resume pass has finished.
        if (!userId.equals(PrefsHelper.getInstance().getString("userId", "0"))) {
            userId = PrefsHelper.getInstance().getString("userId", "0");

            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshManager.setRefresh(true);
                    page = 1;

                    if (orderType == 0) {
                        loadProcessingOrders(true);
                    } else {
                        loadOrders(true);
                    }
                }
            });
        }
        // The update flag reloads purchase mode only. Fitting mode just clears the flag. For
        // example, in purchase mode with both a new user and the flag set, two posted runnables
        // each call loadOrders(true), one after the other.
        if (updateFlag) {
            updateFlag = false;
            PrefsHelper.getInstance().put("update", Boolean.valueOf(false));

            if (refreshLayout != null) {
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        if (orderType != 0) {
                            page = 1;
                            refreshManager.setRefresh(true);
                            loadOrders(true);
                        }
                    }
                });
            }
        }
    }


    private void lazyLoad() {

    }

    /**
     * 初始化下拉刷新
     */
    private void initRefresh() {
        // The manager wraps contentFrame and the current mode's adapter. Refresh resets page to 1
        // and asks for a clean reload. Load-more increments page first so the request fetches the
        // next page: page 3 becomes 4, and the loaders roll it back to 3 if that load fails.
        refreshManager = new RecyclerViewRefreshManager(contentFrame, orderType == 0 ? orderAdapter : orderAdapter2, new RecyclerViewRefreshManager.RefreshOption()
                .setLoadMore(true));
        refreshManager.initRefreshView();
        refreshManager.setRefreshListener(new RecyclerViewRefreshManager.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                if (orderType == 0) {
                    loadProcessingOrders(true);
                } else {
                    loadOrders(true);
                }
            }
        });
        refreshManager.setLoadMoreListener(new RecyclerViewRefreshManager.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page = page + 1;
                if (orderType == 0) {
                    loadProcessingOrders(false);
                } else {
                    loadOrders(false);
                }
            }
        });
    }

    /**
     * Must be called before initData. Later calls change which request branches run, but not the
     * adapter that was already built.
     */
    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * Builds a custom confirm dialog. Type 0 asks to cancel the order and any other value asks to
     * confirm receipt. The window content and size are set after show(), so they replace the
     * layout AlertDialog installs when it is first shown.
     */
    private void showConfirmDialog(final int type) {
        final Dialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        View view = View.inflate(getActivity(), R.layout.delete_order_dialog, null);
        TextView textView = view.findViewById(R.id.tv_title);
        if (type == 0) textView.setText("是否确定取消该订单");
        else textView.setText("是否确定收货");
        Button cancelBtn = view.findViewById(R.id.btn_cancel);
        Button determineBtn = view.findViewById(R.id.btn_determine);
        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        // Width and height come from dimension resources, and the gravity centers the dialog on
        // screen.
        params.width = getActivity().getResources().getDimensionPixelSize(R.dimen.dim512);
        params.height = getActivity().getResources().getDimensionPixelSize(R.dimen.dim302);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                // Reports the click to Sensors Analytics after the dialog is dismissed.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        determineBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The dialog is dismissed before the request starts. Type 0 cancels through the
                // fitting or purchase endpoint depending on orderType, using the id at
                // selectedPosition in orderList. Type 1 confirms receipt for that same position.
                dialog.dismiss();
                if (type == 0) {
                    if (orderType == 0) cancelFittingOrder(orderList.get(selectedPosition).getId());
                    else cancelOrder(orderList.get(selectedPosition).getId());
                } else {
                    confirmReceive(selectedPosition);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Sends a status for the given order id and ignores the reply. When offline it only shows a
     * toast and stops both spinners.
     */
    private void updateMarketing(int orderId, int status) {
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            WinToast.toast(getActivity(), R.string.network_error_info);
            refreshManager.setRefresh(false);
            refreshManager.setLoading(false);
        } else {
            loader.updateMarketingFuntion(String.valueOf(orderId), status).enqueue(new Callback<PublicBean>() {
                @Override
                public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                }

                @Override
                public void onFailure(Call<PublicBean> call, Throwable t) {

                }
            });
        }
    }

    /**
     * isClean is true for a refresh, which replaces orderList, and false for a load-more, which
     * appends to it. When offline, a load-more rolls page back, because the listener already
     * incremented it before calling here.
     */
    private void loadProcessingOrders(final boolean isClean) {
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            WinToast.toast(getActivity(), R.string.network_error_info);
            refreshManager.setRefresh(false);
            refreshManager.setLoading(false);
            if (!isClean) page = page - 1;
        } else {
            loader.getProcessingFittingOrders(page).enqueue(new Callback<ProcessingFittingOrdersBean>() {
                @Override
                public void onResponse(Call<ProcessingFittingOrdersBean> call, Response<ProcessingFittingOrdersBean> response) {
                    // A non-2xx response has a null body and is ignored here. A body with success
                    // false only shows the server message. Either one rolls back a load-more page.
                    refreshManager.setRefresh(false);
                    refreshManager.setLoading(false);
                    if (!isClean && (response.body() == null || !response.body().isSuccess())) {
                        page = page - 1;
                    }
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {

                            // For a refresh the list is cleared before the new rows are added, so
                            // an empty result leaves orderList empty.
                            if (isClean) {
                                orderList.clear();
                            }

                            orderList.addAll(response.body().getResult());

                            // A refresh hands the list to the adapter and switches between the
                            // empty notice and the list. For example, a result with 0 rows shows
                            // the notice and hides the list.
                            if (isClean) {
                                orderAdapter.setDatas(orderList);
                                if (orderList.size() > 0) {
                                    noOrderNotice.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                } else {
                                    noOrderNotice.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                }
                            } else {
                                // A load-more hides the footer, and the adapter is only notified
                                // when the page returned at least one row.
                                orderAdapter.hideLoadMore();
                                if (response.body().getResult().size() > 0) {
                                    orderAdapter.notifyDataSetChanged();
                                }
                            }
                        } else
                            WinToast.toast(getActivity(), response.body().getMsg());
                    }
                }

                @Override
                public void onFailure(Call<ProcessingFittingOrdersBean> call, Throwable t) {
                    // A transport failure rolls back a load-more page and stops both spinners, so
                    // the next load-more retries the same page.
                    if (!isClean) page = page - 1;
                    refreshManager.setRefresh(false);
                    refreshManager.setLoading(false);
                    WinToast.toast(getActivity(), R.string.neterror);
                }
            });
        }
    }

    /**
     * A loading dialog blocks input until the reply arrives. On success the row at
     * selectedPosition is removed from both orderList and the adapter, and the empty notice is
     * updated. selectedPosition is read when the reply arrives, not when the request was sent.
     */
    private void cancelFittingOrder(int id) {
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            WinToast.toast(getActivity(), R.string.network_error_info);
        } else {
            final LoadingDialog loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.setMessage(getString(R.string.delete_loading));

            loadingDialog.show();
            loader.cancalFittingOrder(id).enqueue(new Callback<PublicBean>() {
                @Override
                public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                    loadingDialog.dismiss();

                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            orderList.remove(selectedPosition);
                            orderAdapter.remove(selectedPosition);
                            WinToast.toast(getActivity(), "订单取消成功");
                            if (orderList.size() > 0) {
                                noOrderNotice.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            } else {
                                noOrderNotice.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        } else WinToast.toast(getActivity(), response.body().getMsg());
                    }
                }

                @Override
                public void onFailure(Call<PublicBean> call, Throwable t) {
                    loadingDialog.dismiss();

                    WinToast.toast(getActivity(), R.string.neterror);
                }
            });
        }
    }

    /**
     * Same flow as loadProcessingOrders for purchase orders. The offline check stops both spinners
     * and rolls back a load-more page.
     */
    private void loadOrders(final boolean isClean) {
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            WinToast.toast(getActivity(), R.string.network_error_info);
            refreshManager.setRefresh(false);
            refreshManager.setLoading(false);
            if (!isClean) page = page - 1;
        } else {
            // Asks for the current page with 20 items. A refresh replaces orderList2 with that
            // page; a load-more appends it.
            loader.getOrderLists(page,20).enqueue(new Callback<ProcessingFittingOrdersBean2>() {
                @Override
                public void onResponse(Call<ProcessingFittingOrdersBean2> call, Response<ProcessingFittingOrdersBean2> response) {
                    refreshManager.setRefresh(false);
                    refreshManager.setLoading(false);
                    if (!isClean && (response.body() == null || !response.body().isSuccess())) {
                        page = page - 1;
                    }
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            // orderList2 is rebuilt in full only when isClean is set.
                            if (isClean) {
                                orderList2.clear();
                            }
                            orderList2.addAll(response.body().getResult());
                            if (isClean) {
                                orderList.clear();
                            }

                            if (isClean) {
                                orderAdapter2.setDatas(orderList2);
                                if (orderList2.size() > 0) {
                                    noOrderNotice.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                } else {
                                    noOrderNotice.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                }
                            } else {
                                // A load-more only hides the footer here. The notify call below
                                // runs for both refresh and load-more.
                                orderAdapter2.hideLoadMore();
                            }

                            // Runs on every successful reply, even when the page returned no rows.
                            orderAdapter2.notifyDataSetChanged();

                        } else
                            WinToast.toast(getActivity(), response.body().getMsg());
                    }
                }

                @Override
                public void onFailure(Call<ProcessingFittingOrdersBean2> call, Throwable t) {
                    if (!isClean) page = page - 1;
                    refreshManager.setRefresh(false);
                    refreshManager.setLoading(false);
                    WinToast.toast(getActivity(), R.string.neterror);
                }
            });
        }
    }

    /**
     * Same flow as cancelFittingOrder, but it calls the purchase-order cancel endpoint. On success
     * it removes the selected row from orderList and orderAdapter and updates the empty notice.
     */
    private void cancelOrder(int id) {
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            WinToast.toast(getActivity(), R.string.network_error_info);
        } else {
            final LoadingDialog loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.setMessage(getString(R.string.delete_loading));

            loadingDialog.show();
            loader.cancelOrders(id).enqueue(new Callback<PublicBean>() {
                @Override
                public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                    loadingDialog.dismiss();

                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            orderList.remove(selectedPosition);
                            orderAdapter.remove(selectedPosition);
                            WinToast.toast(getActivity(), "订单取消成功");
                            if (orderList.size() > 0) {
                                noOrderNotice.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            } else {
                                noOrderNotice.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        } else WinToast.toast(getActivity(), response.body().getMsg());
                    }
                }

                @Override
                public void onFailure(Call<PublicBean> call, Throwable t) {
                    loadingDialog.dismiss();

                    WinToast.toast(getActivity(), R.string.neterror);
                }
            });
        }
    }

    /**
     * position is passed in as a final parameter, so the reply removes the row that was confirmed
     * even if selectedPosition changes while the request is in flight.
     */
    private void confirmReceive(final int position) {
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            WinToast.toast(getActivity(), R.string.network_error_info);
        } else {
            final LoadingDialog loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.setMessage(getString(R.string.loading));

            loadingDialog.show();

            // The request body carries the order id from orderList and a status of 3.
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", orderList.get(position).getId());
            map.put("status", 3);
            loader.updateOrderStatus(map).enqueue(new Callback<PublicBean>() {
                @Override
                public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                    loadingDialog.dismiss();

                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            // On success the row is removed from both the list and the adapter.
                            // Unlike the cancel paths, the empty notice is not updated here.
                            orderList.remove(position);
                            orderAdapter.remove(position);
                            WinToast.toast(getActivity(), "确认收货成功");
                        } else {
                            WinToast.toast(getActivity(), response.body().getMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Call<PublicBean> call, Throwable t) {
                    loadingDialog.dismiss();
                    WinToast.toast(getActivity(), R.string.neterror);
                }
            });
        }
    }

    /**
     * Request code 1 comes from the detail screen and code 2 from BuyOrderActivity. RESULT_OK from
     * either removes the selected row and updates the empty notice. For code 2, resultCode 1 is
     * Activity.RESULT_FIRST_USER, which is distinct from RESULT_OK (-1). It removes the row and
     * shows the receipt toast without changing the visibility of the notice or the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                orderList.remove(selectedPosition);
                orderAdapter.remove(selectedPosition);
                // Redraws the whole list after the row is removed.
                orderAdapter.notifyDataSetChanged();
                if (orderList.size() > 0) {
                    noOrderNotice.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    noOrderNotice.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                orderList.remove(selectedPosition);
                orderAdapter.remove(selectedPosition);
                orderAdapter.notifyDataSetChanged();
                if (orderList.size() > 0) {
                    noOrderNotice.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    noOrderNotice.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            } else if (resultCode == 1) {
                orderList.remove(selectedPosition);
                orderAdapter.remove(selectedPosition);
                WinToast.toast(getActivity(), "确认收货成功");
            }
        }
    }

}
