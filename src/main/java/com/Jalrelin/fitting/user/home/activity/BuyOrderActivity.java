/*
 * Shows the details of one purchase order and offers the actions its status allows. initData reads
 * the order id, order number and price figures from the launching Intent, then loadOrderDetail
 * fetches the order through BaseLoader. The first result's status string, "0" to "3", chooses the
 * texts, visible panels and click handlers. The handlers lead to paying in WXPayEntryActivity,
 * cancelling, reminding the seller, viewing logistics or confirming receipt. Viewing logistics and
 * reminding first fetch a second detail record by the first result's id. The orders list and
 * orderId carry the loaded order from the load to the actions, so confirmReceipt needs a
 * successful load first.
 */
package com.Jalrelin.fitting.user.home.activity;

import android.app.AlertDialog;
import android.content.Intent;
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
import com.Jalrelin.fitting.user.entities.home.LogisticsBean;
import com.Jalrelin.fitting.user.entities.home.OrderDetailBean;
import com.Jalrelin.fitting.user.entities.home.OrderDetailBean2;
import com.Jalrelin.fitting.user.entities.login.PublicBean;
import com.Jalrelin.fitting.user.home.adapter.OrderDetailAdapter;
import com.Jalrelin.fitting.user.home.fragment.OrderFragment;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.utils.OrderRefreshEvent;
import com.Jalrelin.fitting.user.utils.NetworkUtils;
import com.Jalrelin.fitting.user.wxapi.WXPayEntryActivity;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.MyListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//购买订单
public class BuyOrderActivity extends BaseHeaderActivity {

    private TextView statusText, createTimeText, receiverText;
    private MyListView goodsListView;

    private OrderDetailAdapter adapter;

    /**
     * Created here and never reassigned in this class, so the null check in the confirm dialog's
     * handler always passes.
     */
    private OrderDetailBean.ResultBean orderDetail = new OrderDetailBean.ResultBean();
    private LogisticsBean.ResultBean logistics = new LogisticsBean.ResultBean();
    /**
     * Every successful load appends its result list here; confirmReceipt reads element 0, so this
     * must hold at least one order before that action runs.
     */
    private List<OrderDetailBean.ResultBean> orders = new ArrayList<>();

    /**
     * One shared request client; each call is enqueued asynchronously and its Retrofit callback
     * runs later on the main thread, where the views are updated.
     */
    private BaseLoader loader = new BaseLoader();

    private TextView statusTimeText, addressText, orderNoHeaderText, orderNumberText,
    paymentTimeText, deliveryTimeText, finishTimeText,totalText,discountText,payAmountText;
    private RelativeLayout logisticsLayout, buttonLayout;
    private LinearLayout priceLayout, bottomTab;
    /**
     * Both sit in buttonLayout and are relabelled and rewired for each status in loadOrderDetail.
     */
    private TextView primaryButton, secondaryButton;//付款、删除
    /**
     * These sit in bottomTab, which is made visible only for an unpaid order (status "0").
     */
    private TextView payButton,cancelButton;
    /**
     * Comes from the "orderId" extra, 0 when absent; it is used for the detail load, for
     * cancelling and for the payment screen.
     */
    private int orderId;
    private String orderNo;
    /**
     * Copied from Intent extras and only displayed or forwarded; none of them is recomputed from
     * the server response.
     */
    private double payMount, freight, totalPrice, payAmount, discount;
    private int size;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_buy_order;
    }

    @Override
    protected void initContent() {
        statusText = (TextView) findView(R.id.tv_type);
        statusTimeText = (TextView) findView(R.id.tv_type_time);
        logisticsLayout = (RelativeLayout) findView(R.id.rl_logistics);
        receiverText = (TextView) findView(R.id.tv_logistics_content);
        addressText = (TextView) findView(R.id.tv_logistics_time);
        orderNoHeaderText = (TextView) findView(R.id.tv_consignee);
        goodsListView =(MyListView)findView(R.id.lv_purchase_goods);
        buttonLayout = (RelativeLayout) findView(R.id.rl_btn_buy);
        secondaryButton = (TextView) findView(R.id.tv_delete_order);
        primaryButton = (TextView) findView(R.id.tv_now_buy);
        orderNumberText = (TextView) findView(R.id.tv_order_number);
        createTimeText = (TextView) findView(R.id.tv_create_time);
        paymentTimeText = (TextView) findView(R.id.tv_payment_time);
        deliveryTimeText = (TextView) findView(R.id.tv_delivery_time);
        finishTimeText = (TextView) findView(R.id.tv_over_time);
        totalText=(TextView)findView(R.id.tv_01);
        discountText=(TextView)findView(R.id.tv_02);
        payAmountText=(TextView)findView(R.id.tv_03);
        priceLayout=(LinearLayout)findView(R.id.rl_ss);
        bottomTab=(LinearLayout)findView(R.id.ll_bottom_tab2);
        payButton=(TextView)findView(R.id.tv_now_buy_02);
        cancelButton=(TextView)findView(R.id.tv_delete_order_02);
    }

    /**
     * Empty because every click handler is attached per status inside loadOrderDetail.
     */
    @Override
    protected void initListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so Umeng pairs the start
        // and end of the page visit.
        MobclickAgent.onPageStart("购买订单详情");
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("购买订单详情");
        MobclickAgent.onPause(this);
    }
    @Override
    protected void initData() {
        Intent intent=getIntent();
        orderId=intent.getIntExtra("orderId",0);
        // The order number is shown in two header texts; the "orderListsNo" extra is read only
        // when "order_content" is absent.
        orderNo=intent.getStringExtra("order_content");
         if(orderNo==null){
             orderNo=intent.getStringExtra("orderListsNo");
         }
        // Keys are read exactly as spelled; each amount falls back to 0 when its extra is missing,
        // and the displayed text then shows "0.0".
        payMount=intent.getDoubleExtra("pay_mount",0);
        freight=intent.getDoubleExtra("Fre_ight",0);
        totalPrice=intent.getDoubleExtra("SumP_rice",0);
        discount=intent.getDoubleExtra("disc_ountAmount",0);
        payAmount=intent.getDoubleExtra("payAm_ount",0);
        size=intent.getIntExtra("si_ze",0);

            // First load; later loads come from onRestart.
            loadOrderDetail();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads when the activity returns to the foreground after being stopped, for example
        // after the payment or logistics screen. orders is appended to, not cleared, so its
        // element 0 stays the one from the first load.
        loadOrderDetail();
    }

    @Override
    protected void processClick(View v) {


    }

    /**
     * type 0 asks to cancel the order, and any other value asks to confirm receipt; the confirm
     * button then runs cancelOrder(orderId) or confirmReceipt.
     */
    private void showConfirmDialog(final int type) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        // The dialog is shown before its window is customised, so the custom view set below
        // replaces the content AlertDialog installs when it is shown.
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        // A transparent window background lets only the inflated layout's own background show.
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        View view = View.inflate(this, R.layout.delete_order_dialog, null);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        if (type == 0) {
            title.setText("是否确定取消该订单");
        } else {
            title.setText("是否确定收货");
        }
        Button cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button confirm = (Button) view.findViewById(R.id.btn_determine);
        dialogWindow.setContentView(view);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Fixed size from dimension resources, centred on screen.
        lp.width = getResources().getDimensionPixelSize(R.dimen.dim512); // 宽度
        lp.height = getResources().getDimensionPixelSize(R.dimen.dim302); // 高度
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The dialog is dismissed before the request starts; the request shows its own
                // loading overlay.
                dialog.dismiss();
                if (orderDetail != null) {
                    if (type == 0) {
                        cancelOrder(orderId);
                    } else {
                        confirmReceipt();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


    }

    //订单详情
    private void loadOrderDetail() {
        // Without a network, only a toast appears and the views keep whatever they showed before.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            WinToast.toast(this,R.string.network_error_info);
            return;
        }
        // The overlay is hidden in both callbacks, before the body is inspected.
        showLoading(getString(R.string.data_loading));
        loader.getOrderDetail(orderId).enqueue(new Callback<OrderDetailBean>() {
            @Override
            public void onResponse(Call<OrderDetailBean> call, Response<OrderDetailBean> response) {
                hideLoading();
                // A response without a body, such as a non-2xx HTTP reply, ends here with no
                // message.
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                     // Captured as final so the remind and logistics handlers below use this
                     // response's list.
                     final List<OrderDetailBean.ResultBean> results=response.body().getResult();
                        orders.addAll(response.body().getResult());//订单列表，可能多个
                        // An empty result list leaves every view at its layout default or earlier
                        // state.
                        if (response.body().getResult().size() > 0) {
                            orderNoHeaderText.setText("订单号： " + orderNo);
                            receiverText.setText("收货人： " + response.body().getResult().get(0).getReceiverName());
                            addressText.setText("收货地址： " + response.body().getResult().get(0).getReceiverAddress());
                            // The adapter gets the whole list but only the first item's status,
                            // which this screen treats as the status of the entire order.
                            adapter = new OrderDetailAdapter(BuyOrderActivity.this, response.body().getResult(),
                                    response.body().getResult().get(0).getStatus());
                            goodsListView.setAdapter(adapter);
                            orderNumberText.setText("订单号： " + orderNo);
                            createTimeText.setText("订单创建时间： " + response.body().getResult().get(0).getCreatedDate());
                            priceLayout.setVisibility(View.VISIBLE);
                            // Amounts come from the Intent, not the response, and print as Java
                            // doubles. For example, totalPrice 99 and freight 10 give "订单总价：
                            // ¥99.0(含运费  ¥10.0)".
                            totalText.setText("订单总价： ¥"+totalPrice+"(含运费  ¥"+freight+")");
                            discountText.setText("优惠：  ¥"+discount);
                            payAmountText.setText("付款金额：   ¥"+payAmount);

                            // The status checks are separate ifs, but the strings are distinct, so
                            // at most one branch runs. Unpaid orders hide buttonLayout and show
                            // the pay and cancel tab.
                            if ("0".equals(response.body().getResult().get(0).getStatus())) {//待付款
                                statusText.setText("等待买家付款");
                                statusTimeText.setText("剩余12小时自动关闭");
                                buttonLayout.setVisibility(View.GONE);
                                bottomTab.setVisibility(View.VISIBLE);
                                payButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(View view) {
                                        // The price sent is payMount from the "pay_mount" extra,
                                        // not the payAmount shown as the payment amount.
                                        startActivity(new Intent(BuyOrderActivity.this,
                                                WXPayEntryActivity.class).putExtra("oids","1").putExtra("orderListsId",orderId).putExtra("price",payMount));
                                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                    }
                                });
                                cancelButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(View view) {
                                        // Cancelling goes through the confirmation dialog with
                                        // type 0.
                                        showConfirmDialog(0);
                                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                    }
                                });


                            } if ("1".equals(response.body().getResult().get(0).getStatus())) {//待发货
                                statusText.setText("等待卖家发货");
                                statusTimeText.setVisibility(View.GONE);
                                buttonLayout.setVisibility(View.VISIBLE);
                                // Paid but not shipped: a single reminder button, with the
                                // secondary button hidden.
                                paymentTimeText.setText("支付时间 "+response.body().getResult().get(0).getPayDate());
                                bottomTab.setVisibility(View.GONE);
                                primaryButton.setText("提醒发货");
                                secondaryButton.setVisibility(View.GONE);
                                primaryButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(View view) {
                                        // Passes the captured list; remindShip reads its first
                                        // element's id.
                                        remindShip(results);
                                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                    }
                                });
                            }
                           // Shipped: the primary button opens logistics, and the secondary one
                           // confirms receipt directly, without the confirmation dialog.
                           if ("2".equals(response.body().getResult().get(0).getStatus())) {//待收货
                                statusText.setText("卖家已发货");
                                bottomTab.setVisibility(View.GONE);
                                buttonLayout.setVisibility(View.VISIBLE);
                                statusTimeText.setVisibility(View.GONE);
                                paymentTimeText.setText("支付时间 "+response.body().getResult().get(0).getPayDate());
                                deliveryTimeText.setText("发货时间 "+response.body().getResult().get(0).getShipDate());
                                primaryButton.setText("查看物流");
                                secondaryButton.setText("确定收货");
                                secondaryButton.setVisibility(View.VISIBLE);
                                primaryButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(View view) {
                                        viewLogistics(results);
                                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                    }
                                });
                                secondaryButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(View view) {
                                       confirmReceipt();
                                       SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                    }
                                });
                            }
                            if ("3".equals(response.body().getResult().get(0).getStatus())) {//已完成
                               // Completed: the finish time needs a second request by the first
                               // result's id. The status and the pay and ship times below are set
                               // at once, before this callback fires. This nested request does not
                               // use the loading overlay.
                               loader.getOrderDetails(response.body().getResult().get(0).getId()).enqueue(new Callback<OrderDetailBean2>() {
                                   @Override
                                   public void onResponse(Call<OrderDetailBean2> call, Response<OrderDetailBean2> response) {
                                       if (response.body() != null) {
                                           if (response.body().isSuccess()) {
                                               // This response is the nested request's own and
                                               // shadows the outer one inside this callback.
                                               finishTimeText.setText("完成时间 "+response.body().getResult().getFinishTime());
                                           } else {
                                               WinToast.toast(BuyOrderActivity.this, response.body().getMsg());
                                           }
                                       }
                                   }

                                   @Override
                                   public void onFailure(Call<OrderDetailBean2> call, Throwable t) {
                                       WinToast.toast(BuyOrderActivity.this,R.string.neterror);
                                   }
                               });
                                statusText.setText("交易完成");
                                paymentTimeText.setText("支付时间 "+response.body().getResult().get(0).getPayDate());
                                deliveryTimeText.setText("发货时间 "+response.body().getResult().get(0).getShipDate());
                            }

                        }

                    }else{
                        // The server's own failure message is shown, and the views stay unchanged.
                        WinToast.toast(BuyOrderActivity.this,response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderDetailBean> call, Throwable t) {
                hideLoading();
                WinToast.toast(BuyOrderActivity.this,R.string.neterror);
            }
        });

    }

    //取消订单
    private void cancelOrder(int id) {
        // Cancels by the order id from the Intent, not by an id from the loaded results.
        showLoading(getString(R.string.delete_loading));
        loader.cancelOrders(id).enqueue(new Callback<PublicBean>() {
            @Override
            public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                hideLoading();
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        WinToast.toast(BuyOrderActivity.this, "订单取消成功");
                        // The Intent is never started; it only carries RESULT_OK back to the
                        // caller through setResult before the activity closes.
                        Intent intent=new Intent(BuyOrderActivity.this, OrderFragment.class);
                        setResult(RESULT_OK,intent);
                        finish();
                    } else {
                        WinToast.toast(BuyOrderActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<PublicBean> call, Throwable t) {
                hideLoading();
                WinToast.toast(BuyOrderActivity.this,R.string.neterror);
            }
        });

    }

    //查看物流
     private void viewLogistics(final List<OrderDetailBean.ResultBean> results){
         if (!NetworkUtils.isNetworkAvailable(this)) {
             WinToast.toast(this,R.string.network_error_info);
             return;
         }
          showLoading(getString(R.string.data_loading));
          // The same second-detail lookup used for the completed status, keyed by the first
          // result's id.
          loader.getOrderDetails(results.get(0).getId()).enqueue(new Callback<OrderDetailBean2>() {
              @Override
              public void onResponse(Call<OrderDetailBean2> call, Response<OrderDetailBean2> response) {
                  hideLoading();
                  if (response.body() != null) {
                      if (response.body().isSuccess()) {
                          int id=response.body().getResult().getId();
                          startActivity(new Intent(BuyOrderActivity.this,ViewLogisticsActivity.class).putExtra("orderId",id));
                      } else {
                          WinToast.toast(BuyOrderActivity.this, response.body().getMsg());
                      }
                  }
              }

              @Override
              public void onFailure(Call<OrderDetailBean2> call, Throwable t) {
                  hideLoading();
                  WinToast.toast(BuyOrderActivity.this,R.string.neterror);
              }
          });
     }

     //提醒发货
    private void remindShip(List<OrderDetailBean.ResultBean> results) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            WinToast.toast(this,R.string.network_error_info);
            return;
        }
        showLoading(getString(R.string.submit));
        loader.getOrderDetails(results.get(0).getId()).enqueue(new Callback<OrderDetailBean2>() {
            @Override
            public void onResponse(Call<OrderDetailBean2> call, Response<OrderDetailBean2> response) {
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                      // The reminder is sent only after the lookup succeeds; a lookup failure
                      // never reaches this call.
                      loader.remindShip(response.body().getResult().getId()).enqueue(new Callback<PublicBean>() {
                          @Override
                          public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                              hideLoading();
                              if (response.body() != null) {
                                  if (response.body().isSuccess()) {
                                      WinToast.toast(BuyOrderActivity.this,
                                              "已提醒卖家发货!");


                                  } else {
                                      WinToast.toast(BuyOrderActivity.this, response.body().getMsg());
                                  }
                              }
                          }

                          @Override
                          public void onFailure(Call<PublicBean> call, Throwable t) {
                              hideLoading();
                              WinToast.toast(BuyOrderActivity.this,R.string.neterror);
                          }
                      });
                    } else {
                        // Hidden here because the inner request is never started on this path.
                        hideLoading();
                        WinToast.toast(BuyOrderActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderDetailBean2> call, Throwable t) {
                hideLoading();
                WinToast.toast(BuyOrderActivity.this,R.string.neterror);
            }
        });

    }


    //确定收货
    private void confirmReceipt() {
        showLoading(getString(R.string.loading));
        HashMap<String, Object> body = new HashMap<>();
        body.put("id", orders.get(0).getId());
        body.put("status", "已完成");
        loader.updateOrderStatus(body).enqueue(new Callback<PublicBean>() {
            @Override
            public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                hideLoading();
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        // The event is posted before finish so subscribers refresh their lists for
                        // status 3 while this screen closes.
                        EventBus.getDefault().post(new OrderRefreshEvent(3));
                      finish();
                    } else {
                        WinToast.toast(BuyOrderActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<PublicBean> call, Throwable t) {
                hideLoading();
                WinToast.toast(BuyOrderActivity.this,R.string.neterror);
            }
        });
    }


    @Override
    protected boolean interceptBackKey() {
        finish();
        return super.interceptBackKey();
    }
}
