/*
 * Shows the details of one order in the wardrobe area. It loads either a purchase order or a
 * fitting-room order, chosen by the "orderType" intent extra read in initData. The Retrofit
 * callbacks fill the shared fields orderDetail, fittingOrder, orderProducts and productList, and
 * they set view visibility from the returned status. Later clicks (evaluate, buy again, delete,
 * invoice) read those same fields, so they show the loaded order only after its request has
 * succeeded. A completed purchase order triggers a second request for logistics, and a successful
 * delete or evaluation reports back to the caller through setResult.
 */
package com.Jalrelin.fitting.user.myWrdrobe.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.home.FittingOrderDetailBean;
import com.Jalrelin.fitting.user.entities.home.LogisticsBean;
import com.Jalrelin.fitting.user.entities.home.OrderDetailBean2;
import com.Jalrelin.fitting.user.entities.login.PublicBean;
import com.Jalrelin.fitting.user.home.activity.InvoiceUI;
import com.Jalrelin.fitting.user.home.activity.NowBuyActivity;
import com.Jalrelin.fitting.user.home.activity.ViewLogisticsActivity;
import com.Jalrelin.fitting.user.home.adapter.BuyOrderProductAdapter;
import com.Jalrelin.fitting.user.home.adapter.FittingOrderProductAdapter;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.myWrdrobe.fragment.MyWrdrobeFragment;
import com.Jalrelin.fitting.user.utils.NetworkUtils;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.MyListView;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 衣橱-购物订单详情
 */

public class WrdrobeBuyOrderDetailActivity extends BaseHeaderActivity {

    private TextView tvType;//订单状态
    private RelativeLayout logisticsLayout;//订单物流布局
    private TextView tvDiscount;//折扣金额
    private TextView tvPayAmount;//实付金额
    private LinearLayout invoiceLayout;//发票布局
    private TextView tvSummaryFirst;
    private TextView tvInvoiceHeader;//发票抬头内容
    private Button btnLookInvoice;//查看发票
    private TextView tvLogisticsContent;//物流状态
    private TextView tvLogisticsTime;//物流时间
    private LinearLayout consigneeLayout;//收货人布局
    private TextView tvConsignee;//收货人姓名
    private TextView tvPhone;//收货人手机号
    private TextView tvConsigneeAddress;//收货人地址
    private TextView tvEvaluate;//订单评价
    private TextView tvDeleteOrder;//删除订单
    private TextView tvRefund;//退款进度
    private TextView tvCancelAgain;//再次购买
    private TextView tvOrderNumber;//订单编号
    private TextView tvCreationTime;//订单创建时间
    private TextView tvPaymentTime;//订单标记付款时间
    private TextView tvDeliverGoods;//订单发货时间
    private TextView tvDoover;//订单完成时间
    private TextView tvPurchaseGoods;//购买商品
    private MyListView listPurchaseGoods;//商品展示
    private BuyOrderProductAdapter productAdapter;//商品展示adapter
    private TextView tvOrderTotal;//合计
    private RelativeLayout discountLayout,refundLayout;//优惠金额,退款

    /**
     * Filled only by the fitting-order callback and read by the evaluate and buy-again clicks. It
     * is passed as the "list" extra directly, which resolves to the Serializable overload because
     * ArrayList is Serializable.
     */
    private ArrayList<FittingOrderDetailBean.ResultBean.ProductlistBean> productList = new ArrayList<>();//试衣间订单商品列表

    /**
     * One loader issues every request in this screen: purchase detail, fitting detail, logistics
     * and delete.
     */
    private BaseLoader orderLoader = new BaseLoader();

    /**
     * Set only in the callbacks: for purchase status "3" or "4", or always for a fitting order.
     * For any other purchase status, or when refundId is non-zero, it stays null and that null is
     * handed to the product adapter.
     */
    private String statusText;
    /**
     * All come from intent extras and default to 0. orderType 0 means a purchase order and 1 a
     * fitting order; any other value loads nothing. buyOrderType is forwarded as "ordertype" to
     * NowBuyActivity, and buyOrderType2 is forwarded as "type" to the evaluation screen.
     */
    private int fittingId,orderId,orderType,refundId,refundType,buyOrderType,buyOrderType2;

    /**
     * Starts as an empty instance and is replaced by the fitting-detail result, whose id and order
     * number the evaluate and re-appointment clicks send on.
     */
    private FittingOrderDetailBean.ResultBean fittingOrder = new FittingOrderDetailBean.ResultBean();

    /**
     * Replaced by the logistics result. Only its first delivery entry is ever displayed.
     */
    private LogisticsBean.ResultBean logistics = new LogisticsBean.ResultBean();
    private boolean commented = false;
    /**
     * Starts as an empty instance and is replaced by the purchase-detail result. Evaluate,
     * buy-again, invoice and delete all read it, so before the load finishes they see the empty
     * instance.
     */
    private OrderDetailBean2.ResultBean orderDetail = new OrderDetailBean2.ResultBean();

    /**
     * Declared as List, but it holds an ArrayList, so the cast to Serializable in the evaluate
     * click succeeds at runtime.
     */
    private List<OrderDetailBean2.ResultBean.ProductlistBean> orderProducts = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_wrdrobe_buy_order_detail;
    }

    /**
     * Binds every widget once. Each cast must match the widget type in
     * activity_wrdrobe_buy_order_detail, otherwise a ClassCastException is thrown when the screen
     * starts.
     */
    @Override
    protected void initContent() {
        tvType = (TextView) findView(R.id.tv_type);
        logisticsLayout = (RelativeLayout) findView(R.id.rl_logistics);
        tvDiscount = (TextView) findView(R.id.tv_youhui);
        tvPayAmount = (TextView) findView(R.id.tv_pays);
        tvLogisticsContent = (TextView) findView(R.id.tv_logistics_content);
        tvLogisticsTime = (TextView) findView(R.id.tv_logistics_time);
        consigneeLayout = (LinearLayout) findView(R.id.ll_consignee);
        tvConsignee = (TextView) findView(R.id.tv_consignee);
        tvPhone = (TextView) findView(R.id.tv_phone);
        tvConsigneeAddress = (TextView) findView(R.id.tv_consignee_address);
        tvEvaluate = (TextView) findView(R.id.tv_evaluate);
        tvDeleteOrder = (TextView) findView(R.id.tv_delete_order);
        tvRefund = (TextView) findView(R.id.tv_refund);
        tvCancelAgain = (TextView) findView(R.id.tv_cancel_again);
        tvOrderNumber = (TextView) findView(R.id.tv_order_number);
        tvCreationTime = (TextView) findView(R.id.tv_creation_time);
        tvPaymentTime = (TextView) findView(R.id.tv_payment_time);
        tvDeliverGoods = (TextView) findView(R.id.tv_deliver_goods);
        tvDoover = (TextView) findView(R.id.tv_doover);
        tvPurchaseGoods = (TextView) findView(R.id.tv_purchase_goods);
        listPurchaseGoods = (MyListView) findView(R.id.lv_purchase_goods);
        discountLayout = (RelativeLayout) findView(R.id.ll_youhui);
        refundLayout = (RelativeLayout) findView(R.id.tuikuan_ll);
        tvOrderTotal = (TextView) findView(R.id.tv_order_total);
        invoiceLayout = (LinearLayout) findView(R.id.ll_invoice);
        tvSummaryFirst = (TextView) findView(R.id.tv_01_01);
        tvInvoiceHeader = (TextView) findView(R.id.tv_01_02);
        btnLookInvoice = (Button) findView(R.id.btn_look_invoice);
    }

    /**
     * Only these five views are routed into processClick. The invoice button gets its own listener
     * later, inside the purchase-detail callback, once the invoice data exists.
     */
    @Override
    protected void initListener() {
        setOnClick(logisticsLayout);
        setOnClick(tvEvaluate);
        setOnClick(tvDeleteOrder);
        setOnClick(tvCancelAgain);
        setOnClick(tvRefund);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are paired across onResume and onPause under the same page name, so
        // each visible period of this screen is reported as one page view.
        MobclickAgent.onPageStart("购物订单详情页面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("购物订单详情页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initData() {
        // Missing extras read as 0, so an intent without "orderType" loads a purchase order, and
        // one without "refundId" takes the status branch in the purchase callback.
        buyOrderType2 = getIntent().getIntExtra("type", 0);
        fittingId = getIntent().getIntExtra("fittId", 0);
        orderId = getIntent().getIntExtra("orderId", 0);
        orderType = getIntent().getIntExtra("orderType", 0);
        refundId = getIntent().getIntExtra("refundId", 0);
        refundType = getIntent().getIntExtra("refundType", 0);
        buyOrderType = getIntent().getIntExtra("ordertype_buy", 0);
        if(orderType == 0){
            loadBuyOrderDetail();//加载购物订单数据
        }else if (orderType == 1){
            loadFittingOrderDetail();
        }
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            // The logistics screen is given the same orderId that was used for the detail request.
            case R.id.rl_logistics:
                startActivity(new Intent(this, ViewLogisticsActivity.class)
                        .putExtra("orderId", orderId));
                break;
            //订单评价
            case R.id.tv_evaluate:
                // Request code 1 is what onActivityResult checks to hide the evaluate button after
                // a successful evaluation. The product list and order id come from whichever order
                // type was loaded.
                if (orderType == 0){
                    startActivityForResult(new Intent(this, BuyOrderEvaluateActivity.class)
                            .putExtra("list", (Serializable) orderProducts)
                            .putExtra("orderId", orderDetail.getId())
                            .putExtra("orderType", orderType)
                            .putExtra("type",buyOrderType2), 1);
                }else{
                    startActivityForResult(new Intent(this, BuyOrderEvaluateActivity.class)
                            .putExtra("list", productList)
                            .putExtra("orderId", fittingOrder.getId())
                            .putExtra("orderType", orderType)
                            .putExtra("type",buyOrderType2), 1);
                }

                break;
            case R.id.tv_refund:
                // The refund id is sent as a String, for example 12 becomes "12".
                startActivity(new Intent(this, RefundScheduleActivity.class)
                        .putExtra("refundId", refundId + ""));
                break;
            case R.id.tv_delete_order:
                showDeleteOrderDialog();
                break;
            case R.id.tv_cancel_again:
                if(orderType == 0){
                    // Joins the product sizes with "、": sizes S, M and L give "S、M、L". Because
                    // TextUtils.isEmpty decides whether to add a separator, an empty first size
                    // makes the second size start the string with no separator.
                    String sizes = "";
                    for (OrderDetailBean2.ResultBean.ProductlistBean bean : orderProducts) {
                        if (TextUtils.isEmpty(sizes)) {
                            sizes = bean.getSize();
                        } else {
                            sizes = sizes + "、" + bean.getSize();
                        }
                    }
                    // A purchase order is re-bought with fittingUserId fixed at 0, while the
                    // fitting branch below sends the order's real fitting id.
                    startActivity(new Intent(this, NowBuyActivity.class)
                            .putExtra("id", orderDetail.getId())
                            .putExtra("fittingUserId", 0)
                            .putExtra("fittingOrderNo", orderDetail.getOrderNo())
                            .putExtra("sizeStr", sizes)
                            .putExtra("ordertype", buyOrderType));
                }else if(orderType == 1){
                    String sizes = "";
                    for (FittingOrderDetailBean.ResultBean.ProductlistBean bean : productList) {
                        if (TextUtils.isEmpty(sizes)) {
                            sizes = bean.getSize();
                        } else {
                            sizes = sizes + "、" + bean.getSize();
                        }
                    }
                    Intent intent1 = new Intent(this, NowBuyActivity.class);
                    intent1.putExtra("id", fittingOrder.getId());
                    intent1.putExtra("fittingUserId", fittingOrder.getFittingId());
                    intent1.putExtra("fittingOrderNo", fittingOrder.getOrderNo());
                    intent1.putExtra("sizeStr", sizes);
                    intent1.putExtra("ordertype", buyOrderType);
                    // The re-appointment flag is added only when the button's current text equals
                    // this literal. The fitting callback sets that text from
                    // R.string.re_appointment, so the two must stay equal for order_state 1 to be
                    // sent.
                    if("再次预约".equals(tvCancelAgain.getText().toString())){
                        intent1.putExtra("order_state",1);
                    }
                    startActivity(intent1);
                }
                break;
        }
    }

    //显示删除订单的对话框
    private void showDeleteOrderDialog() {
        // The dialog is shown before its window is configured. AlertDialog builds its own content
        // when it is first shown, so the custom view set afterwards replaces that content instead
        // of being overwritten by it.
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        // A transparent window background lets only the inflated layout's own drawing show around
        // the dialog.
        window.setBackgroundDrawableResource(R.color.transparent);

        View view = View.inflate(this, R.layout.delete_order_dialog, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);

        tvTitle.setText("是否确定删除该订单");

        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btnDetermine = (Button) view.findViewById(R.id.btn_determine);

        window.setContentView(view);
        //重设窗体window的大小
        WindowManager.LayoutParams params = window.getAttributes();
        // Both dimension resources are converted to pixels for the current density before being
        // applied as the window size.
        params.width = getResources().getDimensionPixelSize(R.dimen.dim512);
        params.height = getResources().getDimensionPixelSize(R.dimen.dim302);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Confirming dismisses first and then deletes by orderDetail's id. The null check covers a
        // detail response whose result was null, which would have replaced the initial empty
        // instance.
        btnDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (orderDetail != null) {
                    deleteOrder(orderDetail.getId());
                }
            }
        });
    }

    private void loadBuyOrderDetail() {
        // With no connection, the screen shows a toast and stays empty; no request is queued and
        // no loading indicator appears.
        if (!NetworkUtils.isNetworkConnected(this)) {
            WinToast.toast(this, R.string.network_error_info);
            return;
        }
        showLoading(getString(R.string.data_loading));
        // Retrofit on Android runs these callbacks on the main thread, which is why views are
        // updated directly inside them.
        orderLoader.getOrderDetails(orderId).enqueue(new Callback<OrderDetailBean2>() {
            @Override
            public void onResponse(Call<OrderDetailBean2> call, Response<OrderDetailBean2> response) {
                hideLoading();
                // Retrofit returns a null body for non-2xx HTTP responses. In that case the
                // loading indicator is hidden and nothing else is shown.
                if (response.body() != null ){
                    if( response.body().isSuccess()){
                        orderDetail = response.body().getResult();
                        // An isBills value of 0 hides the invoice section. Any other value shows
                        // the title and wires the view-invoice button.
                        if(orderDetail.getIsBills() == 0){
                            invoiceLayout.setVisibility(View.GONE);
                        }else{
                            invoiceLayout.setVisibility(View.VISIBLE);
                            tvInvoiceHeader.setText("发票抬头：" + orderDetail.getInvoice() );
                            btnLookInvoice.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // An empty bill URL shows a toast. Any other value, including
                                    // null, opens InvoiceUI with the URL as the "pdf" extra.
                                    if("".equals(orderDetail.getBillUrl())){
                                        WinToast.toast(WrdrobeBuyOrderDetailActivity.this,"发票暂未开出");
                                    }else{
                                        Intent intent = new Intent(WrdrobeBuyOrderDetailActivity.this, InvoiceUI.class);
                                        intent.putExtra("pdf",orderDetail.getBillUrl());
                                        startActivity(intent);
                                    }

                                }
                            });
                        }
                        // The status layout is applied only when the screen was opened without a
                        // refund id. Otherwise every status-dependent view keeps its layout
                        // default and statusText stays null.
                        if (refundId == 0) {
                            //已完成
                            if ("3".equals(orderDetail.getStatus())) {
                                statusText = "已完成";
                                tvType.setText(R.string.successful_trade);
                                logisticsLayout.setVisibility(View.VISIBLE);
                                consigneeLayout.setVisibility(View.VISIBLE);
                                tvEvaluate.setVisibility(View.VISIBLE);
                                // The evaluate button is first made visible and then hidden again
                                // if the order was already evaluated, so only unevaluated
                                // completed orders show it.
                                if (orderDetail.isComment()) {
                                    tvEvaluate.setVisibility(View.GONE);
                                }
                                tvDeleteOrder.setVisibility(View.VISIBLE);

                                tvPaymentTime.setVisibility(View.VISIBLE);
                                tvDeliverGoods.setVisibility(View.VISIBLE);
                                tvDoover.setVisibility(View.VISIBLE);
                                // Logistics are fetched only for completed orders, as a second
                                // request that starts after this response has arrived.
                                loadLogisticsInfo();
                            } else if ("4".equals(orderDetail.getStatus())) {
                                statusText = "取消";
                                tvType.setText(R.string.prompt10);
                                tvCancelAgain.setVisibility(View.VISIBLE);
                            }
                        }
                        // Products are appended, not replacing earlier content, and the adapter
                        // receives the same list object that the evaluate and buy-again clicks
                        // later read.
                        orderProducts.addAll(response.body().getResult().getProductlist());
                        productAdapter = new BuyOrderProductAdapter(WrdrobeBuyOrderDetailActivity.this, orderProducts, statusText, orderId);
                        listPurchaseGoods.setAdapter(productAdapter);
                        productAdapter.setData(orderProducts, statusText);
                        // append adds after the view's existing text rather than replacing it. The
                        // receiver name is skipped when null, so that label is left as it is.
                        if(orderDetail.getReceiverName() != null){
                            tvConsignee.append(orderDetail.getReceiverName());
                        }

                        tvConsigneeAddress.append(orderDetail.getReceiverAddress());
                        // If payAmount is 99.5 and freight is 10, the appended text reads
                        // "99.5(含运费:¥10)".
                        tvOrderTotal.append(orderDetail.getPayAmount() + "(含运费:¥" + orderDetail.getFreight() + ")");
                        discountLayout.setVisibility(View.VISIBLE);
                        refundLayout.setVisibility(View.VISIBLE);
                        // Formats with two decimals in the device locale, so 99.5 becomes
                        // "¥99.50". The discount below uses the same format.
                        tvPayAmount.setText(String.format(Locale.getDefault(), "¥%.2f", Double.valueOf(orderDetail.getPayAmount())));
                        tvDiscount.setText(String.format(Locale.getDefault(), "¥%.2f", Double.valueOf(orderDetail.getDiscount())));
                        tvOrderNumber.append(orderDetail.getOrderNo());//订单编号
                        tvCreationTime.append(orderDetail.getCreatedDate());
                        tvPaymentTime.append(orderDetail.getPayDate());
                        tvDeliverGoods.append(orderDetail.getShipDate());
                        tvDoover.append(orderDetail.getFinishTime());
                    }else{
                        WinToast.toast(WrdrobeBuyOrderDetailActivity.this,response.body().getMsg());
                    }

                }
            }

            @Override
            public void onFailure(Call<OrderDetailBean2> call, Throwable t) {
                hideLoading();
                WinToast.toast(WrdrobeBuyOrderDetailActivity.this, R.string.neterror);
            }
        });
    }


    private void loadFittingOrderDetail() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            WinToast.toast(this, R.string.network_error_info);
            return;
        }
        showLoading(getString(R.string.data_loading));
        // The fitting detail is requested with the same orderId extra that the purchase path uses.
        orderLoader.getFittingOrderDetail(orderId).enqueue(new Callback<FittingOrderDetailBean>() {
            @Override
            public void onResponse(Call<FittingOrderDetailBean> call, Response<FittingOrderDetailBean> response) {
                hideLoading();
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        fittingOrder = response.body().getResult();
                        // A fitting order is always shown with the cancelled status and a visible
                        // re-appointment button, whatever status the server returned.
                        statusText = "取消";
                        tvType.setText(R.string.prompt10);
                        tvPurchaseGoods.setText(R.string.reserved_goods);
                        tvCancelAgain.setVisibility(View.VISIBLE);
                        tvCancelAgain.setText(R.string.re_appointment);
                        // Only hides the evaluate button. Its initial visibility comes from the
                        // layout, since this path never sets it to visible.
                        if (fittingOrder.isComment()) { //是否评价过了
                            tvEvaluate.setVisibility(View.GONE);
                        }
                        productList.addAll(fittingOrder.getProductlist());
                        // The adapter is a local variable, so productAdapter stays null on this
                        // path.
                        FittingOrderProductAdapter fittingAdapter = new FittingOrderProductAdapter(WrdrobeBuyOrderDetailActivity.this, productList, statusText, orderId);
                        listPurchaseGoods.setAdapter(fittingAdapter);
                        fittingAdapter.setData(productList, statusText);
                        // The amount is converted to text by concatenation and appended after the
                        // existing total label.
                        tvOrderTotal.append(fittingOrder.getAmount() + "");
                        tvOrderNumber.append(fittingOrder.getOrderNo());//订单编号
                        tvCreationTime.append(fittingOrder.getCreatedDate());
                    }else{
                        WinToast.toast(WrdrobeBuyOrderDetailActivity.this,response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<FittingOrderDetailBean> call, Throwable t) {
                hideLoading();
                WinToast.toast(WrdrobeBuyOrderDetailActivity.this, R.string.neterror);
            }
        });
    }

    //物流信息接口
    private void loadLogisticsInfo() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            WinToast.toast(this, R.string.network_error_info);
            return;
        }
        showLoading(getString(R.string.data_loading));
        orderLoader.getLogisticsInfo(orderId).enqueue(new Callback<LogisticsBean>() {
            @Override
            public void onResponse(Call<LogisticsBean> call, Response<LogisticsBean> response) {
                hideLoading();
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        logistics = response.body().getResult();
                        // Only the newest-first entry at index 0 is shown. An empty delivery list
                        // hides the whole logistics row instead of leaving it blank.
                        if (logistics.getListDeliveryInfo().size() > 0){
                            tvLogisticsContent.setText(logistics.getListDeliveryInfo().get(0).getContent());
                            tvLogisticsTime.setText(logistics.getListDeliveryInfo().get(0).getTrackDate());
                        } else {
                            logisticsLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // A server-side failure hides the logistics row and shows the server
                        // message, while the order details already loaded remain on screen.
                        logisticsLayout.setVisibility(View.GONE);
                        WinToast.toast(WrdrobeBuyOrderDetailActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<LogisticsBean> call, Throwable t) {
                hideLoading();
                WinToast.toast(WrdrobeBuyOrderDetailActivity.this, R.string.neterror);
            }
        });
    }

    //删除订单
    private void deleteOrder(int id) {
        if (!NetworkUtils.isNetworkConnected(this)) {
            WinToast.toast(this, R.string.network_error_info);
            return;
        }
        showLoading(getString(R.string.delete_loading));
        // The id passed in comes from orderDetail even when a fitting order is displayed.
        orderLoader.delOrders(id).enqueue(new Callback<PublicBean>() {
            @Override
            public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                hideLoading();
                if (response.body() != null) {
                    // On success, the result must be set before finish so the caller receives
                    // RESULT_OK. The intent serves only as the data carrier for that result.
                    if (response.body().isSuccess()) {
                        WinToast.toast(WrdrobeBuyOrderDetailActivity.this, "订单删除成功");
                        Intent intent = new Intent(WrdrobeBuyOrderDetailActivity.this, MyWrdrobeFragment.class);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        WinToast.toast(WrdrobeBuyOrderDetailActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<PublicBean> call, Throwable t) {
                hideLoading();
                WinToast.toast(WrdrobeBuyOrderDetailActivity.this, R.string.neterror);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes only from the evaluate click. RESULT_OK marks the loaded purchase
        // order as evaluated locally and hides the button, without reloading from the server.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                orderDetail.setComment(true);
                tvEvaluate.setVisibility(View.GONE);
                commented = true;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setResult(2, new Intent(this, MyWrdrobeFragment.class));
    }
}
