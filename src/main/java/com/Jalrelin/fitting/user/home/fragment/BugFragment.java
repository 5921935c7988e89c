/*
 * Shows the signed-in user's purchase orders that are still in progress, as a paged list where
 * each order can be paid, cancelled or opened in detail. initData creates the row adapter and the
 * refresh manager. Pull-to-refresh resets to page 1 and calls loadOrders(true), which replaces the
 * list. Load-more moves to the next page and calls loadOrders(false), which appends to it.
 * onResume and the EventBus handler start the same reload when the stored user id changes, when
 * the "update" preference is set, or when an OrderRefreshEvent of type 1 or 3 arrives. The
 * fragment's orders list is shared with the adapter's click handlers, which read it by row
 * position.
 */
package com.Jalrelin.fitting.user.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.entities.home.ProcessingFittingOrdersBean2;
import com.Jalrelin.fitting.user.entities.login.PublicBean;
import com.Jalrelin.fitting.user.home.activity.BuyOrderActivity;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.utils.OrderRefreshEvent;
import com.Jalrelin.fitting.user.utils.NetworkUtils;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.Jalrelin.fitting.user.widget.LoadingDialog;
import com.Jalrelin.fitting.user.wxapi.WXPayEntryActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.base.BaseFragment;
import com.quarero.baselibrary.base.BaseRecyclerAdapter;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.MyListView;
import com.quarero.baselibrary.widget.RecyclerViewRefreshManager;
import com.quarero.baselibrary.widget.RefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BugFragment extends BaseFragment {

    /**
     * Builds the Retrofit calls used here: the order page request and the order cancel request.
     */
    private BaseLoader loader = new BaseLoader();

    private TextView noOrderNotice;
    private FrameLayout frameLayout;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private OrderAdapter3 adapter;
    private RecyclerViewRefreshManager refreshManager;

    /**
     * Pixel size of dim58, read once per fragment instance through the application context rather
     * than the fragment's own context.
     */
    private int imageSize = UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim58);
    private String imageUrlSuffix = String.format("?imageView2/2/w/%d/h/%d", imageSize, imageSize);

    /**
     * Rows fetched so far across all loaded pages. loadOrders clears or appends to it, cancelOrder
     * removes from it, and row click handlers index it by the bound position, so it must stay
     * aligned with the adapter's rows.
     */
    private List<ProcessingFittingOrdersBean2.ResultBean> orders = new ArrayList<>();

    /**
     * One-based page number sent with a page size of 10. Refresh sets it to 1, and load-more
     * raises it before the request. A failed load-more lowers it again, so on page 2 a failed
     * load-more goes 2 → 3 → 2 and the next attempt asks for page 3 again.
     */
    private int pageIndex = 1;

    /**
     * Copied from the "update" preference in onResume and cleared there together with the
     * preference, so one stored flag causes one reload.
     */
    private boolean needUpdate = false;

    /**
     * Last user id seen by onResume. When the stored "userId" differs from it, the list is
     * reloaded from page 1 for the new user.
     */
    private String currentUserId = "";

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_bug;
    }

    @Override
    protected void initViews() {
        noOrderNotice = (TextView) findView(R.id.tv_no_order_notice);
        frameLayout = (FrameLayout) findView(R.id.frameLayout);
        refreshLayout = (RefreshLayout) findView(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findView(R.id.list);
        // Row size does not depend on the adapter's contents, which lets RecyclerView skip
        // relayout when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
        // The adapter must exist before setupRefresh, because RecyclerViewRefreshManager is built
        // around it.
        adapter = new OrderAdapter3(getActivity());
        recyclerView.setAdapter(adapter);
        // Load-more is switched off on the RefreshLayout itself; paging is driven instead by the
        // load-more listener that setupRefresh puts on refreshManager.
        refreshLayout.disableLoadMore();
        setupRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the Umeng page session started in onResume; the two calls must stay paired for the
        // page duration to be recorded.
        MobclickAgent.onPageEnd("进行中的购买订单页面");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("进行中的购买订单页面");
        // A pending "update" flag means another screen has changed the orders while this fragment
        // was in the background.
        needUpdate = PrefsHelper.getInstance().getBoolean("update", false);
        // A missing user id is read as "0", so a logged-out state still counts as a change from a
        // previously seen real id.
        if (!currentUserId.equals(PrefsHelper.getInstance().getString("userId", "0"))) {
            currentUserId = PrefsHelper.getInstance().getString("userId", "0");
            // Posted to the view's queue so the reload runs after the current resume work.
            // refreshManager is set up in initData and is needed by the runnable.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshManager.setRefresh(true);
                    pageIndex = 1;
                    loadOrders(true);
                }
            });
        }
        // The flag is cleared both here and in preferences before reloading, so that returning to
        // this page does not reload again.
        if (needUpdate) {
            needUpdate = false;
            PrefsHelper.getInstance().put("update", false);
            if (refreshLayout != null) {
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshManager.setRefresh(true);
                        pageIndex = 1;
                        loadOrders(true);
                    }
                });
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for OrderRefreshEvent for the whole fragment lifetime; onDestroy unregisters,
        // so the bus keeps no reference to a destroyed fragment.
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化刷新控件
     */
    private void setupRefresh() {

        // The manager wraps the FrameLayout that holds the list and drives the adapter's load-more
        // footer. The listeners below are its only way to start a fetch.
        refreshManager = new RecyclerViewRefreshManager(frameLayout, adapter,
                new RecyclerViewRefreshManager.RefreshOption().setLoadMore(true));
        refreshManager.initRefreshView();
        refreshManager.setRefreshListener(new RecyclerViewRefreshManager.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull restarts from the first page; loadOrders(true) then drops the old rows
                // before adding the new ones.
                pageIndex = 1;
                loadOrders(true);
            }
        });
        refreshManager.setLoadMoreListener(new RecyclerViewRefreshManager.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raised before the request; onFailure in loadOrders lowers it back if the request
                // fails.
                pageIndex++;
                loadOrders(false);
            }
        });
    }

    private void loadOrders(final boolean refresh) {
        // Fetches page pageIndex with 10 orders per page. refresh decides whether the result
        // replaces or extends orders.
        loader.getOrderLists(pageIndex, 10)
                .enqueue(new Callback<ProcessingFittingOrdersBean2>() {
                    @Override
                    public void onResponse(Call<ProcessingFittingOrdersBean2> call, Response<ProcessingFittingOrdersBean2> response) {
                        // Both indicators are stopped before the body is checked, so they never
                        // stay spinning. An HTTP error gives a null body in Retrofit, and the
                        // method then ends with no message.
                        refreshManager.setRefresh(false);
                        refreshManager.setLoading(false);
                        if (response.body() != null) {
                            if (response.body().isSuccess()) {
                                if (refresh) {
                                    // Only a refresh empties the list, so a load-more adds the
                                    // next page after the rows already shown.
                                    orders.clear();
                                }
                                orders.addAll(response.body().getResult());
                                if (refresh) {
                                    // On refresh the adapter gets the whole list, and either the
                                    // list or the "no orders" notice is shown, depending on
                                    // whether any rows came back.
                                    adapter.setDatas(orders);
                                    if (orders.size() > 0) {
                                        recyclerView.setVisibility(View.VISIBLE);
                                        noOrderNotice.setVisibility(View.GONE);
                                    } else {
                                        noOrderNotice.setVisibility(View.VISIBLE);
                                        recyclerView.setVisibility(View.GONE);
                                    }
                                } else {
                                    // After a page is appended, the load-more footer is hidden,
                                    // and notifyDataSetChanged below redraws all rows.
                                    adapter.hideLoadMore();
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                // The server answered but reported failure; its message is shown
                                // and the current rows stay as they are.
                                WinToast.toast(getActivity(), response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ProcessingFittingOrdersBean2> call, Throwable t) {
                        // Only a load-more changed pageIndex before the call, so only that case is
                        // rolled back; a refresh stays at page 1.
                        if (!refresh) {
                            pageIndex--;
                        }
                        refreshManager.setRefresh(false);
                        refreshManager.setLoading(false);
                        WinToast.toast(getActivity(), R.string.neterror);
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Keeps BaseFragment's isVisible in step with the visibility hint and sends the change to
        // the matching hook. onUserVisible is empty here.
        if (getUserVisibleHint()) {
            isVisible = true;
            onUserVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * 当fragment可见时调用此方法
     */
    private void onUserVisible() {

    }

    /**
     * Cancels the order with the given id on the server, then removes the row at position. With no
     * network it only shows a toast and makes no request.
     */
    private void cancelOrder(final int id, final int position) {
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            WinToast.toast(getActivity(), R.string.network_error_info);
        } else {
            final LoadingDialog dialog = new LoadingDialog(getActivity());
            dialog.setMessage(getString(R.string.delete_loading));
            // The dialog blocks the screen until either callback dismisses it, so the user cannot
            // start a second cancel while one is running.
            dialog.show();
            loader.cancelOrders(id)
                    .enqueue(new Callback<PublicBean>() {
                        @Override
                        public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                            dialog.dismiss();
                            if (response.body() != null) {
                                if (response.body().isSuccess()) {
                                    // The row is removed from both orders and the adapter, so that
                                    // later position-based lookups in click handlers still match
                                    // the rows on screen.
                                    orders.remove(position);
                                    adapter.remove(position);
                                    WinToast.toast(getActivity(), "订单取消成功");
                                    // Cancelling the last order switches the screen to the "no
                                    // orders" notice.
                                    if (orders.size() > 0) {
                                        noOrderNotice.setVisibility(View.GONE);
                                        recyclerView.setVisibility(View.VISIBLE);
                                    } else {
                                        noOrderNotice.setVisibility(View.VISIBLE);
                                        recyclerView.setVisibility(View.GONE);
                                    }
                                } else {
                                    WinToast.toast(getActivity(), response.body().getMsg());
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<PublicBean> call, Throwable t) {
                            dialog.dismiss();
                            WinToast.toast(getActivity(), R.string.neterror);
                        }
                    });
        }
    }

    private void updateMarketing(String orderId, final int position) {
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            WinToast.toast(getActivity(), R.string.network_error_info);
            refreshManager.setRefresh(false);
            refreshManager.setLoading(false);
        } else {
            loader.updateMarketingFuntion(orderId, position)
                    .enqueue(new Callback<PublicBean>() {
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
     * Row adapter for the order list. BaseRecyclerAdapter calls onCreate to build rows and onBind
     * to fill them, and onCreateHead for header rows, of which there are none here.
     */
    private class OrderAdapter3 extends BaseRecyclerAdapter<ProcessingFittingOrdersBean2.ResultBean> {

        private Context context;

        public OrderAdapter3(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreate(@NonNull ViewGroup parent, int viewType) {
            // Each row is inflated from bug_order_list_item, and its views are looked up once in
            // MyHolder.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bug_order_list_item, parent, false);
            MyHolder holder = new MyHolder(itemView);
            return holder;
        }

        @Override
        public void onBind(RecyclerView.ViewHolder holder, final int position, int realPosition, final ProcessingFittingOrdersBean2.ResultBean item) {
            // Rows other than MyHolder, such as those added by the base adapter, are left as they
            // are.
            if (holder instanceof MyHolder) {
                MyHolder myHolder = (MyHolder) holder;
                final double discountAmount = item.getDiscountAmount();
                final double payAmount = item.getPayAmount();
                myHolder.discountText.setText(String.valueOf(discountAmount));
                myHolder.payText.setText(String.valueOf(payAmount));
                // Picks the title. Brand "A,B" gives "订单编号: " plus the order number. A single
                // brand with an order number containing "Fit" also shows the order number. Any
                // other single brand shows the brand name.
                if (item.getBrandName().contains(",")) {
                    myHolder.titleText.setText("订单编号: " + item.getOrderListsNo());
                } else {
                    if (item.getOrderListsNo().contains("Fit")) {
                        myHolder.titleText.setText("订单编号: " + item.getOrderListsNo());
                    } else {
                        myHolder.titleText.setText(item.getBrandName());
                    }
                }
                // Each image URL counts as one product in the summary line.
                final int imageCount = item.getImgUrls().size();
                final double sumPrice = item.getSumPrice();
                final double freight = item.getFreight();
                // For example, 3 images, sumPrice 120.0 and freight 10.0 give "共计3件商品
                // 合计:¥120.0(含运费:¥10.0)".
                myHolder.priceSizeText.setText("共计" + imageCount + "件商品    合计:¥" + sumPrice + "(含运费:¥" + freight + ")");
                // Status "0" (awaiting payment) shows the pay/delete button bar and hides the
                // second bar.
                if ("0".equals(item.getStatus())) {
                    myHolder.buyLayout.setVisibility(View.VISIBLE);
                    myHolder.buy2Layout.setVisibility(View.GONE);
                    myHolder.buyText.setText("去付款");
                    myHolder.statusText.setText("待付款");
                    myHolder.buyText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            item.getId();
                            final String orderListsNo = item.getOrderListsNo();
                            final double price = item.getPayAmount();
                            // Opens the WeChat pay screen with the order id, the pay amount as
                            // "price", and oids fixed to "1".
                            startActivity(new Intent(getActivity(), WXPayEntryActivity.class).putExtra("oids", "1").putExtra("orderListsId", item.getId()).putExtra("price", price));
                        }
                    });
                    myHolder.deleteText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The id is read from orders at the bound position, and the same
                            // position is passed on for removal after a successful cancel.
                            cancelOrder(orders.get(position).getId(), position);
                        }
                    });
                }
                // Status "1" (awaiting shipment) switches to the second button bar, whose detail
                // button opens BuyOrderActivity with every amount.
                if ("1".equals(item.getStatus())) {
                    myHolder.statusText.setText("待发货");
                    myHolder.buyText.setText("提醒发货");
                    myHolder.buyLayout.setVisibility(View.GONE);
                    myHolder.buy2Layout.setVisibility(View.VISIBLE);

                    myHolder.detailText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The extra keys must match exactly what BuyOrderActivity reads,
                            // including their unusual spelling.
                            startActivity(new Intent(getActivity(), BuyOrderActivity.class)
                                    .putExtra("orderId", orders.get(position).getId())
                                    .putExtra("pay_mount", orders.get(position).getPayAmount())
                                    .putExtra("order_content", orders.get(position).getOrderListsNo())
                                    .putExtra("si_ze", imageCount)
                                    .putExtra("SumP_rice", sumPrice)
                                    .putExtra("Fre_ight", freight)
                                    .putExtra("disc_ountAmount", discountAmount)
                                    .putExtra("payAm_ount", payAmount));
                        }
                    });
                }

                // Status "2" (awaiting receipt) reuses the delete button as "查看物流" (view
                // logistics). Its detail button passes only the id, pay amount and order number.
                if ("2".equals(item.getStatus())) {
                    myHolder.statusText.setText("待收货");
                    myHolder.buyText.setText("确认收货");
                    myHolder.deleteText.setText("查看物流");
                    myHolder.buyLayout.setVisibility(View.GONE);
                    myHolder.buy2Layout.setVisibility(View.VISIBLE);

                    myHolder.detailText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(getActivity(), BuyOrderActivity.class).putExtra("orderId", item.getId())
                                    .putExtra("pay_mount", orders.get(position).getPayAmount())
                                    .putExtra("order_content", orders.get(position).getOrderListsNo()));
                        }
                    });
                }

                // Set for every status: tapping the discount area opens the order details with the
                // same full set of extras as the status "1" detail button.
                myHolder.discountLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        startActivity(new Intent(getActivity(), BuyOrderActivity.class)
                                .putExtra("orderId", orders.get(position).getId())
                                .putExtra("pay_mount", orders.get(position).getPayAmount())
                                .putExtra("order_content", orders.get(position).getOrderListsNo())
                                .putExtra("si_ze", imageCount)
                                .putExtra("SumP_rice", sumPrice)
                                .putExtra("Fre_ight", freight)
                                .putExtra("disc_ountAmount", discountAmount)
                                .putExtra("payAm_ount", payAmount));

                    }
                });

                // A new horizontal layout manager and GalleryAdapter are made on every bind, so a
                // recycled row shows only the current order's images.
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
                mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                ((MyHolder) holder).horizontalList.setLayoutManager(mLayoutManager);
                GalleryAdapter pAdapter = new GalleryAdapter(context, item.getImgUrls());
                ((MyHolder) holder).horizontalList.setAdapter(pAdapter);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
            // No header rows are used, so no header holder is ever built.
            return null;
        }
    }

    /**
     * Horizontal strip of product thumbnails inside one order row, with one item per URL in
     * imageUrls.
     */
    private class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

        private List<String> imageUrls;
        private LayoutInflater inflater;
        private String imageSuffix;

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            public ViewHolder(View view) {
                super(view);
            }
        }

        public GalleryAdapter(Context context, List<String> imageUrls) {
            this.inflater = LayoutInflater.from(context);
            this.imageUrls = imageUrls;
            int imageSize = UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim58);
            this.imageSuffix = String.format("?imageView2/2/w/%d/h/%d", imageSize, imageSize);
        }

        @Override
        public GalleryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_order, parent, false);
            ViewHolder holder = new ViewHolder(view);
            // The ImageView is looked up once, when the holder is created, instead of on every
            // bind.
            holder.imageView = (ImageView) view.findViewById(R.id.iv_img);
            return holder;
        }

        @Override
        public void onBindViewHolder(GalleryAdapter.ViewHolder holder, int position) {
            // Loads the URL with Glide and shows ic_defult6 until it arrives.
            // DiskCacheStrategy.ALL caches both the original and the resized image, so scrolling
            // back does not fetch them again.
            Glide.with(getActivity()).load(imageUrls.get(position))
                    .placeholder(R.drawable.ic_defult6).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView);
        }

        @Override
        public int getItemCount() {
            return imageUrls.size();
        }
    }

    /**
     * Holds the views of one order row. titleText and nameText both point to tv_name, and
     * statusText and orderTypeText both point to tv_order_type, so writing through either name
     * changes the same view.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        private LinearLayout itemLayout;
        private MyListView orderList;
        private TextView buyNowText;

        private TextView nameText;
        private TextView orderTypeText;
        private TextView priceSizeText;

        // 有优惠券
        private LinearLayout discountLayout;
        private LinearLayout seeLayout;
        private TextView discountText;
        private TextView payText;

        private RelativeLayout buyLayout;
        private RelativeLayout buy2Layout;

        private TextView buyText;
        private TextView deleteText;

        private TextView detailText;
        private TextView statusText;
        private TextView titleText;

        private RelativeLayout recommendLayout;

        private RecyclerView horizontalList;

        public MyHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item);
            orderList = (MyListView) itemView.findViewById(R.id.lv_order);
            buyNowText = (TextView) itemView.findViewById(R.id.tv_now_buy);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            orderTypeText = (TextView) itemView.findViewById(R.id.tv_order_type);
            priceSizeText = (TextView) itemView.findViewById(R.id.tv_price_size);

            recommendLayout = itemView.findViewById(R.id.rl_recommend);
            seeLayout = itemView.findViewById(R.id.ll_see);
            buyText = (TextView) itemView.findViewById(R.id.tv_to_buy);
            deleteText = (TextView) itemView.findViewById(R.id.tv_delete_order);
            discountText = (TextView) itemView.findViewById(R.id.tv_youhui);
            payText = (TextView) itemView.findViewById(R.id.tv_pays);
            horizontalList = (RecyclerView) itemView.findViewById(R.id.recyclerview_horizontal);
            // 有优惠
            discountLayout = itemView.findViewById(R.id.ll_youhui);

            titleText = (TextView) itemView.findViewById(R.id.tv_name);
            statusText = itemView.findViewById(R.id.tv_order_type);
            detailText = (TextView) itemView.findViewById(R.id.tv_to_detail);
            buy2Layout = itemView.findViewById(R.id.rl_buy2);
            buyLayout = itemView.findViewById(R.id.rl_buy);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderRefreshEvent event) {
        pageIndex = 1;
        int type = event.getType();
        if (type == 1) {
            loadOrders(true);
        }
        if (type == 3) {
            loadOrders(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate, so that events stop reaching this fragment
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
