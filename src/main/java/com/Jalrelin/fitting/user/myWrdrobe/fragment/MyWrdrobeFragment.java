/*
 * Shows one tab of the user's wardrobe orders as a paged list, with the tab chosen by setTabType:
 * tab 2 loads refund orders into model, and any other tab loads orders. initData picks and
 * attaches the adapter for the tab, builds the refresh manager, then posts the first page load;
 * initListeners reads that adapter, so it can only run once initData has made it. Row clicks
 * record clickedPosition, and the delete dialog, the delete callbacks and onActivityResult all use
 * it to find the row to remove or mark as commented. pageIndex is shared by refresh and load-more
 * and is stepped back whenever a load-more request fails.
 */
package com.Jalrelin.fitting.user.myWrdrobe.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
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
import com.Jalrelin.fitting.user.entities.login.PublicBean;
import com.Jalrelin.fitting.user.entities.myWrdrobe.MyWrdrobeOrdersBean;
import com.Jalrelin.fitting.user.entities.myWrdrobe.MyWrdrobeRefundsOrdersBean;
import com.Jalrelin.fitting.user.home.activity.HousekeepingEvaluationActivity;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.myWrdrobe.activity.BuyOrderEvaluateActivity;
import com.Jalrelin.fitting.user.myWrdrobe.activity.WrdrobeBuyOrderDetailActivity;
import com.Jalrelin.fitting.user.myWrdrobe.activity.WrdrobeFittingOrderActivity;
import com.Jalrelin.fitting.user.myWrdrobe.adapter.MyWrdrobeAdapter;
import com.Jalrelin.fitting.user.myWrdrobe.adapter.MyWrdrobeRefundsAdapter;
import com.Jalrelin.fitting.user.utils.NetworkUtils;
import com.Jalrelin.fitting.user.widget.LoadingDialog;
import com.quarero.baselibrary.base.BaseFragment;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.RecyclerViewRefreshManager;
import com.quarero.baselibrary.widget.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的衣橱fragment
 */

public class MyWrdrobeFragment extends BaseFragment {

    /**
     * Rows for tabs other than 2, gathered page by page; a refresh clears it before adding the
     * first page.
     */
    private List<MyWrdrobeOrdersBean.ResultBean> orders = new ArrayList<>();
    /**
     * Refund rows for tab 2, filled the same way as orders; both load paths clear both lists on
     * refresh.
     */
    private List<MyWrdrobeRefundsOrdersBean.ResultBean> model = new ArrayList<>();
    private MyWrdrobeAdapter ordersAdapter;
    private MyWrdrobeRefundsAdapter modelAdapter;
    // tab 2 lists refund orders, the other tabs list orders
    private int tabType;
    private TextView emptyNoticeView;
    /**
     * Index of the row last clicked for opening, evaluating or deleting; it is read later in async
     * callbacks and activity results, so it must still match the row shown at that index.
     */
    private int clickedPosition;

    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private FrameLayout contentFrame;
    /**
     * Built in initRefresh around whichever adapter the tab uses; it drives the pull-to-refresh
     * and load-more indicators that each load path turns off.
     */
    private RecyclerViewRefreshManager refreshManager;
    private BaseLoader dataLoader = new BaseLoader();
    /**
     * One-based page number; refresh resets it to 1 and load-more raises it before the request is
     * sent.
     */
    private int pageIndex = 1;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_my_wrdrobe;
    }

    @Override
    protected void initViews() {
        emptyNoticeView = (TextView) findView(R.id.tv_no_order_notice);
        contentFrame = (FrameLayout) findView(R.id.frameLayout);
        refreshLayout = (RefreshLayout) findView(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findView(R.id.list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The layout's own load-more is turned off here; paging is enabled instead by the
        // RefreshOption passed to the refresh manager in initRefresh.
        refreshLayout.disableLoadMore();
    }

    /**
     * umeng页面统计
     */
    @Override
    public void onResume() {
        super.onResume();
        // onPause passes the same page name to onPageEnd, so each visible period gets a start and
        // an end.
        MobclickAgent.onPageStart("我的衣橱页面");
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的衣橱页面");
    }


    @Override
    protected void initListeners() {
        // Only the adapter made for this tab in initData exists, so the other branch's adapter
        // would be null here.
        if (2 == tabType) {
            modelAdapter.setmItemOnClickListener(new MyWrdrobeRefundsAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Refund rows only offer deletion; the position is kept so the dialog's
                    // confirm button knows which row was chosen.
                    clickedPosition = position;
                    showDeleteDialog();
                }
            });
        } else {
            ordersAdapter.setmItemOnClickListener(new MyWrdrobeAdapter.ItemClickListener() {
                @Override
                public void onItemClick4(View v, int position) {
                    clickedPosition = position;
                    showDeleteDialog();
                }
            });

            ordersAdapter.setmItemIntentOnClickListener(new MyWrdrobeAdapter.IntentClickListener() {
                @Override
                public void onIntentClick(View v, int position) {
                    clickedPosition = position;
                    // Tab 0 sends fitting orders (order type 2) to the fitting order screen with
                    // request code 1 and all other orders to the buy order detail screen with
                    // request code 2; onActivityResult removes the row when either returns
                    // RESULT_OK.
                    if (tabType == 0) {
                        if (orders.get(position).getOrderType() == 2) {
                            startActivityForResult(new Intent(getActivity(), WrdrobeFittingOrderActivity.class)
                                    .putExtra("orderId", orders.get(position).getId())
                                    .putExtra("ordertype_buy", orders.get(position).getOrderType())
                                    .putExtra("type", 0), 1);
                        } else {
                            startActivityForResult(new Intent(getActivity(), WrdrobeBuyOrderDetailActivity.class)
                                    .putExtra("orderId", orders.get(position).getId())
                                    .putExtra("fittId", orders.get(position).getFittingId())
                                    .putExtra("ordertype_buy", orders.get(position).getOrderType())
                                    .putExtra("orderType", 0).putExtra("type", 0), 2);
                        }
                    } else if (tabType == 1) {
                        // Maps the order type to the detail screen's orderType extra, for example
                        // order type 2 gives 1 and order type 1 gives 0; tab values other than 0
                        // and 1 open nothing.
                        int orderType = orders.get(position).getOrderType() == 2 ? 1 : 0;
                        startActivityForResult(new Intent(getActivity(), WrdrobeBuyOrderDetailActivity.class)
                                .putExtra("orderId", orders.get(position).getId())
                                .putExtra("fittId", orders.get(position).getFittingId())
                                .putExtra("orderType", orderType)
                                .putExtra("ordertype_buy", orders.get(position).getOrderType())
                                .putExtra("type", 0), 2);
                    }
                }

            });

            ordersAdapter.setmItemEvaluateOnClickListener(new MyWrdrobeAdapter.EvaluateClickListener() {
                @Override
                public void onEvaluateClick(View v, int position) {
                    clickedPosition = position;
                    // Fitting orders open the housekeeping evaluation screen with the fitter's
                    // face and name, other orders open the product evaluation screen with the
                    // order's product list; both use request code 3, whose RESULT_OK marks the row
                    // as commented.
                    if (orders.get(position).getOrderType() == 2) {
                        startActivityForResult(new Intent(getActivity(), HousekeepingEvaluationActivity.class)
                                .putExtra("id", orders.get(position).getId())
                                .putExtra("face", orders.get(position).getFittingFace())
                                .putExtra("name", orders.get(position).getFittingName())
                                .putExtra("type", 1), 3);
                    } else {
                        startActivityForResult(new Intent(getActivity(), BuyOrderEvaluateActivity.class)
                                .putExtra("list", (Serializable) orders.get(position).getProductlist())
                                .putExtra("orderId", orders.get(position).getId())
                                .putExtra("orderType", 1)
                                .putExtra("type", 1), 3);
                    }
                }
            });
        }
    }
    @Override
    protected void initData() {
        // The adapter has to exist before initRefresh, because the refresh manager is built around
        // it.
        if (2 == tabType) {
            modelAdapter = new MyWrdrobeRefundsAdapter(getActivity(), tabType);
            recyclerView.setAdapter(modelAdapter);
        } else {
            ordersAdapter = new MyWrdrobeAdapter(getActivity(), tabType);
            recyclerView.setAdapter(ordersAdapter);
        }

        initRefresh();
        // Posting defers the first load to a later turn of the main thread's message queue, after
        // the adapter and refresh manager set up here; it shows the refresh indicator, then loads
        // page 1 as a refresh.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshManager.setRefresh(true);
                pageIndex = 1;
                if (2 == tabType) {
                    loadRefundOrders(true);
                } else {
                    loadOrders(true);
                }
            }
        });
    }

    /**
     * Both listeners below pick the loader by tabType; refresh restarts from page 1 and replaces
     * the list, load-more asks for the next page and appends to it.
     */
    private void initRefresh() {
        if (2 == tabType) {
            refreshManager = new RecyclerViewRefreshManager(contentFrame, modelAdapter,
                    new RecyclerViewRefreshManager.RefreshOption().setLoadMore(true));
        } else {
            refreshManager = new RecyclerViewRefreshManager(contentFrame, ordersAdapter,
                    new RecyclerViewRefreshManager.RefreshOption().setLoadMore(true));
        }

        refreshManager.initRefreshView();
        refreshManager.setRefreshListener(new RecyclerViewRefreshManager.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                if (2 == tabType) {
                    loadRefundOrders(true);
                } else {
                    loadOrders(true);
                }
            }
        });

        refreshManager.setLoadMoreListener(new RecyclerViewRefreshManager.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request; every failure path in the loaders decrements it
                // back, for example a failed request for page 3 leaves pageIndex at 2 so the next
                // load-more asks for page 3 again.
                pageIndex++;
                if (2 == tabType) {
                    loadRefundOrders(false);
                } else {
                    loadOrders(false);
                }
            }
        });
    }

    /**
     * Must be called before initData runs; without it tabType keeps Java's default of 0 and the
     * fragment loads the first order tab.
     */
    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    private void showDeleteDialog() {
        // The dialog is shown before its window is restyled, and the custom view and the size
        // attributes are applied to that shown window.
        final Dialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        View view = View.inflate(getActivity(), R.layout.delete_order_dialog, null);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setText("是否确定删除该订单");
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btnDetermine = (Button) view.findViewById(R.id.btn_determine);
        window.setContentView(view);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width and height come from dimension resources, so the dialog size follows the device's
        // resource qualifiers.
        lp.width = getActivity().getResources().getDimensionPixelSize(R.dimen.dim512);
        lp.height = getActivity().getResources().getDimensionPixelSize(R.dimen.dim302);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        btnDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                // Order type 1 goes to deleteOrder and type 2 to deleteFittingOrder; rows of any
                // other type are left as they are once the dialog closes.
                if (2 == tabType) {
                    // Refund rows are held in model, not orders, and send no delete request here.
                } else if (orders.get(clickedPosition).getOrderType() == 1) {
                    deleteOrder(orders.get(clickedPosition).getId());
                } else if (orders.get(clickedPosition).getOrderType() == 2) {
                    deleteFittingOrder(orders.get(clickedPosition).getId());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void loadOrders(final boolean isRefresh) {
        // Without a network the indicators are stopped at once and a load-more undoes its page
        // step, so the list and pageIndex match what is shown.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            WinToast.toast(getActivity(), R.string.network_error_info);
            refreshManager.setRefresh(false);
            refreshManager.setLoading(false);
            if (!isRefresh) {
                pageIndex--;
            }
        } else {
            HashMap<String, Object> params = new HashMap<>();
            // The request's type is the tab index plus one, so tab 0 sends 1 and tab 1 sends 2,
            // with 20 rows per page.
            params.put("type", tabType + 1);
            params.put("pageindex", pageIndex);
            params.put("pagesize", 20);
            dataLoader.getOrders(params).enqueue(new Callback<MyWrdrobeOrdersBean>() {
                @Override
                public void onResponse(Call<MyWrdrobeOrdersBean> call, Response<MyWrdrobeOrdersBean> response) {
                    // A null body only stops the indicators and restores the page; a body that
                    // reports failure also shows its message.
                    if (response.body() == null || !response.body().isSuccess()) {
                        refreshManager.setRefresh(false);
                        refreshManager.setLoading(false);
                        if (!isRefresh) {
                            pageIndex--;
                        }
                    }
                    if (!(response.body() == null)) {
                        if (response.body().isSuccess()) {
                            refreshManager.setRefresh(false);
                            refreshManager.setLoading(false);

                            // Both lists are cleared on refresh even though this tab only uses
                            // orders, so switching data never mixes old rows in.
                            if (isRefresh) {
                                orders.clear();
                                model.clear();
                            }
                            // Appended before the refresh or load-more branch, so on load-more
                            // orders already holds the earlier pages plus this one.
                            orders.addAll(response.body().getResult());

                            // On refresh the whole list is handed to the adapter and the empty
                            // notice is shown instead of the list when page 1 has no rows.
                            if (isRefresh) {
                                ordersAdapter.setDatas(orders);
                                if (orders.size() > 0) {
                                    emptyNoticeView.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                } else {
                                    emptyNoticeView.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                }
                            } else {
                                // On load-more the footer is hidden every time, and the adapter is
                                // only given the list again when this page brought new rows; an
                                // empty page just ends paging without changing the rows.
                                ordersAdapter.hideLoadMore();
                                if (response.body().getResult().size() > 0) {
                                    ordersAdapter.setDatas(orders);
                                }
                            }
                            ordersAdapter.notifyDataSetChanged();
                        } else {
                            WinToast.toast(getActivity(), response.body().getMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Call<MyWrdrobeOrdersBean> call, Throwable t) {
                    // A transport failure undoes the load-more page step just like a failed
                    // response, then stops both indicators and shows the generic network error.
                    if (!isRefresh) {
                        pageIndex--;
                    }
                    refreshManager.setRefresh(false);
                    refreshManager.setLoading(false);
                    WinToast.toast(getActivity(), R.string.neterror);
                }
            });
        }
    }

    private void loadRefundOrders(final boolean isRefresh) {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            WinToast.toast(getActivity(), R.string.network_error_info);
            refreshManager.setRefresh(false);
            refreshManager.setLoading(false);
            if (!isRefresh) {
                pageIndex--;
            }
        } else {
            // Asks for refund orders by page number only; the handling below mirrors loadOrders
            // but fills model and modelAdapter.
            dataLoader.getOrdersRefunds(pageIndex).enqueue(new Callback<MyWrdrobeRefundsOrdersBean>() {
                @Override
                public void onResponse(Call<MyWrdrobeRefundsOrdersBean> call
                        , Response<MyWrdrobeRefundsOrdersBean> response) {
                    if (response.body() == null || !response.body().isSuccess()) {
                        refreshManager.setRefresh(false);
                        refreshManager.setLoading(false);
                        if (!isRefresh) {
                            pageIndex--;
                        }
                    }
                    if (!(response.body() == null)) {
                        if (response.body().isSuccess()) {
                            refreshManager.setRefresh(false);
                            refreshManager.setLoading(false);

                            if (isRefresh) {
                                orders.clear();
                                model.clear();
                            }
                            // The new page is appended to model before the refresh or load-more
                            // branch decides how the adapter is updated.
                            model.addAll(response.body().getResult());

                            if (isRefresh) {
                                modelAdapter.setDatas(model);
                                if (model.size() > 0) {
                                    emptyNoticeView.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                } else {
                                    emptyNoticeView.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                }
                            } else {
                                modelAdapter.hideLoadMore();
                                if (response.body().getResult().size() > 0) {
                                    modelAdapter.setDatas(model);
                                }
                            }
                            modelAdapter.notifyDataSetChanged();
                        } else {
                            WinToast.toast(getActivity(), response.body().getMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Call<MyWrdrobeRefundsOrdersBean> call, Throwable t) {
                    if (!isRefresh) {
                        pageIndex--;
                    }
                    refreshManager.setRefresh(false);
                    refreshManager.setLoading(false);
                    WinToast.toast(getActivity(), R.string.neterror);
                }
            });
        }
    }

    /**
     * Sends the delete request for a fitting order and shows a blocking loading dialog until a
     * response or failure arrives.
     */
    private void deleteFittingOrder(int id) {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            WinToast.toast(getActivity(), R.string.network_error_info);
        } else {
            final LoadingDialog loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.setMessage(getString(R.string.delete_loading));
            loadingDialog.show();
            dataLoader.delFittingOrder(id).enqueue(new Callback<PublicBean>() {
                @Override
                public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                    loadingDialog.dismiss();
                    // A null body only closes the loading dialog; a success removes the
                    // clickedPosition row from orders and from the adapter and updates the empty
                    // notice, and a reported failure shows the server's message.
                    if (!(response.body() == null)) {
                        if (response.body().isSuccess()) {
                            orders.remove(clickedPosition);
                            ordersAdapter.remove(clickedPosition);
                            WinToast.toast(getActivity(), "订单删除成功");
                            if (orders.size() > 0) {
                                emptyNoticeView.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            } else {
                                emptyNoticeView.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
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
     * Same flow as deleteFittingOrder but calls the order delete request used for order type 1.
     */
    private void deleteOrder(int id) {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            WinToast.toast(getActivity(), R.string.network_error_info);
        } else {
            final LoadingDialog loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.setMessage(getString(R.string.delete_loading));
            loadingDialog.show();
            dataLoader.delOrders(id).enqueue(new Callback<PublicBean>() {
                @Override
                public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                    loadingDialog.dismiss();
                    // On success the row at clickedPosition leaves both orders and the adapter,
                    // and an emptied list swaps in the empty notice.
                    if (!(response.body() == null)) {
                        if (response.body().isSuccess()) {
                            orders.remove(clickedPosition);
                            ordersAdapter.remove(clickedPosition);
                            WinToast.toast(getActivity(), "订单删除成功");
                            if (orders.size() > 0) {
                                emptyNoticeView.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            } else {
                                emptyNoticeView.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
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
     * Request code 1 comes from the fitting order screen, 2 from the buy order detail screen and 3
     * from either evaluation screen; each result acts on the row at clickedPosition.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the fitting order screen removes the row from orders and the adapter,
        // then redraws and updates the empty notice.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                orders.remove(clickedPosition);
                ordersAdapter.remove(clickedPosition);
                ordersAdapter.notifyDataSetChanged();
                if (orders.size() > 0) {
                    emptyNoticeView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    emptyNoticeView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        } else if (requestCode == 2) {
            // RESULT_OK removes the row like request 1, while result code 2 keeps the row and only
            // marks it as commented.
            if (resultCode == Activity.RESULT_OK) {
                orders.remove(clickedPosition);
                ordersAdapter.remove(clickedPosition);
                ordersAdapter.notifyDataSetChanged();
                if (orders.size() > 0) {
                    emptyNoticeView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    emptyNoticeView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            } else if (resultCode == 2) {
                // The flag is set on the fragment's list entry and on the adapter's item, so the
                // row at that index shows as commented wherever it is read.
                orders.get(clickedPosition).setComment(true);
                ((MyWrdrobeOrdersBean.ResultBean) ordersAdapter.getItemData(clickedPosition)).setComment(true);
                ordersAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 3) {
            // A finished evaluation marks the row as commented in both places and redraws; any
            // other result leaves the row unchanged.
            if (resultCode == Activity.RESULT_OK) {
                orders.get(clickedPosition).setComment(true);
                ((MyWrdrobeOrdersBean.ResultBean) ordersAdapter.getItemData(clickedPosition)).setComment(true);
                ordersAdapter.notifyDataSetChanged();
            }
        }
    }
}
