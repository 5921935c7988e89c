/*
 * Shows one purchase order's details and lets the user act on it according to its status. initData
 * reads the order gid from the launching intent and calls loadOrderDetail, which fills the
 * recipient, order-number, time and amount views and sets the text and visibility of four action
 * buttons. A click on any of those buttons goes through processClick to handleOrderAction, which
 * picks the action by the button's current label. The label therefore ties what loadOrderDetail
 * shows to what handleOrderAction runs. Swipe refresh, onRestart, result code 3 from the invoice
 * screen and an OrderRefreshEvent with code 100 all reload through onRefresh. After cancel,
 * delete, refund or confirm-receipt actions the activity posts that same event so other
 * subscribers reload.
 */
package com.Jalrelin.fitting.user.orderitem.orderdetail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.assess.OrderAssessActivity;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.entities.base.StatusBean;
import com.Jalrelin.fitting.user.entities.login.StringStatusBean;
import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.entities.orderitem.NewGetOrderDetailBean;
import com.Jalrelin.fitting.user.entities.orderitem.SearchInviceByOrderNOBean;
import com.Jalrelin.fitting.user.home.activity.InvoiceUI;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.orderitem.LISInformation.LogisticsInfoActivity;
import com.Jalrelin.fitting.user.orderitem.ModifyAddressActivity;
import com.Jalrelin.fitting.user.orderitem.newInvoice.activity.InvoiceActivity;
import com.Jalrelin.fitting.user.orderitem.untils.CancelOrderHelper;
import com.Jalrelin.fitting.user.orderitem.untils.OrderActionHelper;
import com.Jalrelin.fitting.user.orderitem.untils.OrderRefreshEvent;
import com.Jalrelin.fitting.user.utils.CustomerServiceHelper;
import com.Jalrelin.fitting.user.wxapi.WXPayEntryActivity;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the refresh listener for the RefreshLayout, so a pull gesture and every programmatic
 * onRefresh call follow the same delayed reload path.
 */
public class BuyDetailActivity extends BaseAppActivity implements SwipeRefreshLayout.OnRefreshListener {
	/**
	 * Request code for InvoiceActivity. onActivityResult refreshes only when this code comes back
	 * together with result code 3.
	 */
	private static final int REQUEST_CODE_INVOICE = 2;
	/**
	 * Single-permission array passed to ActivityCompat.requestPermissions when CALL_PHONE has not
	 * been granted yet.
	 */
	private static String[] CALL_PERMISSIONS = {Manifest.permission.CALL_PHONE};
	private TextView buyNameText, appointTimeText, cityAddressText, detailAddressText, orderNoText, totalPriceText, vipDiscountText,
			saleDiscountText, clothesCodeText, shouldPayText, needPayText, createTimeText, payTimeText;
	private View consigneeAddressLayout;
	private TextView actionButton1, actionButton2, actionButton3, actionButton4;
	private TextView copyButton, navTitle, statusHintText;
	private ImageView backButton;
	private NestedScrollView scrollView;
	private RefreshLayout refreshLayout;
	private LinearLayout telLayout, tabAllLayout, helpLayout, telsLayout;
	private RecyclerView recyclerView;
	private shopDetailAdapter orderAdapter;
	/**
	 * One loader serves every request this screen makes: order detail, pay check, countdown and
	 * invoice query.
	 */
	private BaseLoader loader = new BaseLoader();
	private View bottomItem;
	/**
	 * Order identifier taken from the "gid" intent extra. It is used to load the order and is
	 * passed to cancel, pay, evaluate, remind and customer-service calls.
	 */
	private String gid;
	/**
	 * systemNotice is true only when the "SystemNotice" extra equals "是". It hides the recipient
	 * sections and, in some statuses, one action button.
	 */
	private boolean singleItemOrder = true, systemNotice;
	/**
	 * Starts as an empty bean and is replaced by each successful load. Button handlers read the
	 * order's group number, order gid, invoice fields and amounts from the latest value held here.
	 */
	private NewGetOrderDetailBean orderDetail = new NewGetOrderDetailBean();
	/**
	 * Status handed to the adapter. For purchase orders that carry a cancel type it becomes "已关闭"
	 * instead of the server status.
	 */
	private String orderStatus = "";
	/**
	 * Turns true once a loaded order has exactly one detail line, and is then passed to the
	 * adapter.
	 */
	private boolean isSingleOrderFlag = false;
	/**
	 * Must match the code checked in onRequestPermissionsResult so the grant result is routed back
	 * to the call logic.
	 */
	private final int callPermissionRequestCode = 1;
	private String servicePhone = "400 0000 000";//服务电话

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so refresh events reach this screen only
		// while it exists.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Runs on the main thread because it touches views through onRefresh. Only code 100 triggers a
	 * reload. This activity posts that code itself, so its own posts also arrive here.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(OrderRefreshEvent event) {
		if (event.getCode() == 100) {
			onRefresh();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_buy_detail2;
	}

	@Override
	protected void initViews() {
		appointTimeText = findView(R.id.tv_appointTime);
		backButton = findView(R.id.back_iv);
		copyButton = findView(R.id.tvCopy);
		refreshLayout = findView(R.id.refreshView);
		// The layout serves only as pull-to-refresh; load-more is turned off because the detail is
		// fetched in a single request.
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.disableLoadMore();

		buyNameText = findView(R.id.buyName);
		actionButton1 = findView(R.id.button1);
		actionButton2 = findView(R.id.button2);
		actionButton3 = findView(R.id.button3);
		actionButton4 = findView(R.id.button4);
		cityAddressText = findView(R.id.tv_cityAdr);
		detailAddressText = findView(R.id.tv_detailAdr);
		recyclerView = findView(R.id.rcy);
		tabAllLayout = findView(R.id.ll_tabAll);
		telsLayout = findView(R.id.ll_tels);



		// Nested scrolling is disabled so the item list scrolls together with the surrounding
		// NestedScrollView instead of on its own.
		LinearLayoutManager manager = new LinearLayoutManager(this);
		manager.setSmoothScrollbarEnabled(true);
		recyclerView.setLayoutManager(manager);
		recyclerView.setHasFixedSize(true);
		recyclerView.setNestedScrollingEnabled(false);
		navTitle = findView(R.id.navTv);

		scrollView = findView(R.id.mScrollView);
		bottomItem = findView(R.id.btmItem);

		consigneeAddressLayout = findView(R.id.ll_consignee_address);

		helpLayout = findView(R.id.ll_help);
		telLayout = findView(R.id.ll_telpho);

		// Local reference kept only so the consignee block can be hidden for system notices below.
		final View view = findView(R.id.ll_consignee);

		orderNoText = findView(R.id.tv_1);
		createTimeText = findView(R.id.tv_2);
		payTimeText = findView(R.id.tv_3);

		totalPriceText = findView(R.id.tv_totalPrice);
		vipDiscountText = findView(R.id.tv_vipDiscounts);
		saleDiscountText = findView(R.id.tv_saleDiscounts);
		clothesCodeText = findView(R.id.tv_ClothesCode);
		shouldPayText = findView(R.id.tv_shouldPlayAmount);
		needPayText = findView(R.id.tv_needPay);
		statusHintText = findView(R.id.navTv2);
		systemNotice = "是".equals(getIntent().getStringExtra("SystemNotice"));
		//隐藏收件人信息 处理系统消息
		if (systemNotice) {
			bottomItem.setVisibility(View.GONE);
			consigneeAddressLayout.setVisibility(View.GONE);
			view.setVisibility(View.GONE);
			telsLayout.setVisibility(View.GONE);
			tabAllLayout.setVisibility(View.GONE);
		}

	}

	@Override
	protected void initListener() {
		backButton.setOnClickListener(this);
		actionButton1.setOnClickListener(this);
		actionButton2.setOnClickListener(this);
		copyButton.setOnClickListener(this);
		actionButton3.setOnClickListener(this);
		actionButton4.setOnClickListener(this);
		telLayout.setOnClickListener(this);
		helpLayout.setOnClickListener(this);
		// Pull-to-refresh is enabled only while the scroll view sits at its top (scrollY 0). This
		// keeps a downward drag in the middle of the page from starting a refresh. The listener is
		// added only on API 23 and above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && scrollView != null) {
			scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
				@Override
				public void onScrollChanged() {
					if (refreshLayout != null) {
						refreshLayout.setEnabled(scrollView.getScrollY() == 0);
					}
				}
			});
		}
	}

	@Override
	protected void initData() {
		Window window = getWindow();
		// Drawing the system bar background is needed for setStatusBarColor to take effect; the
		// layout flags then let content extend under the status bar.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			window.setStatusBarColor(Color.parseColor("#333333"));
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		}
		gid = getIntent().getStringExtra("gid");
		// The adapter starts with no items and with the default status, single-item and notice
		// flags. loadOrderDetail sets them again after the order arrives.
		orderAdapter = new shopDetailAdapter(null);
		orderAdapter.setOrderStatus(orderStatus);
		orderAdapter.setSingleItem(isSingleOrderFlag);
		orderAdapter.setSystemNotice(systemNotice);

		recyclerView.setAdapter(orderAdapter);
		loadOrderDetail(gid);
	}


	@Override
	@SuppressLint("NonConstantResourceId")
	protected void processClick(View view) {
		// All four action buttons share one case. The action depends on the label loadOrderDetail
		// last gave the button, not on its id, so a label change there must match a case in
		// handleOrderAction.
		switch (view.getId()) {
			case R.id.back_iv:
				finish();
				break;
			case R.id.button1:
			case R.id.button2:
			case R.id.button3:
			case R.id.button4:
				handleOrderAction(((TextView) view).getText().toString());
				break;
			case R.id.tvCopy:
				ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				// Copies the order number exactly as displayed, which is the group number set in
				// loadOrderDetail.
				cmb.setPrimaryClip(ClipData.newPlainText("复制", orderNoText.getText().toString()));
				WinToast.toast(this, "复制成功");
				break;
			case R.id.ll_telpho:
				showCallDialog();
				break;
			case R.id.ll_help:
				CustomerServiceHelper.openCustomerService(this, "试衣到家客服", gid, "order");
				break;
			default:
				break;
		}
	}

	/**
	 * Maps a button label to an action. An unrecognised label does nothing. Several branches read
	 * orderDetail.getOrder(), so they depend on a loaded order.
	 */
	private void handleOrderAction(String actionText) {
		switch (actionText) {
			case "取消订单":
				// The helper is built with this activity, the order gid and the order-type label;
				// no further method is called on it here.
				new CancelOrderHelper(this, gid, "购买订单");
				break;
			case "去付款":
				payOrder();
				break;
			case "修改地址":
				Intent intent1 = new Intent(this, ModifyAddressActivity.class);
				intent1.putExtra("order_gid", orderDetail.getOrder().getOrderGid());
				intent1.putExtra("order_type", "购买订单");
				startActivity(intent1);
				break;
			case "查看发票":
			case "去开发票":
				// If the order already has an invoice ("是"), a stored invoice URL opens directly,
				// otherwise it is looked up by group number. Without an invoice the user goes to
				// InvoiceActivity, whose result can trigger a refresh.
				if (orderDetail.getOrder().getIsInvoice().equals("是")) {
					if (TextUtils.isEmpty(orderDetail.getOrder().getInvoiceUrl())) {
						queryInvoice(orderDetail.getOrder().getGroupNo());
					} else {
						Intent intentPdf = new Intent(this, InvoiceUI.class);
						intentPdf.putExtra("pdf", orderDetail.getOrder().getInvoiceUrl());
						startActivity(intentPdf);
					}
				} else {
					Intent intent2 = new Intent(this, InvoiceActivity.class);
					intent2.putExtra("orderGid", gid);
					startActivityForResult(intent2, REQUEST_CODE_INVOICE);
				}
				break;
			case "确认收货":
				showConfirmDialog("确认收货");
				break;
			case "退款":
				showConfirmDialog("退款");
				break;
			case "删除订单":
				// Type 2 selects the delete branch of showDeleteDialog.
				showDeleteDialog(2);
				break;
			case "评价":
				Intent intent4 = new Intent(this, OrderAssessActivity.class);
				intent4.putExtra("order_type", "购买订单");
				intent4.putExtra("order_gid", gid);
				startActivity(intent4);
				break;
			case "查看物流":
				Intent intent3 = new Intent(this, LogisticsInfoActivity.class);
				intent3.putExtra("groupNo", orderDetail.getOrder().getGroupNo());
				startActivity(intent3);
				break;
			case "提醒发货":
				new OrderActionHelper().remindDelivery(gid);
				break;
			default:
				break;
		}
	}

	/**
	 * Reloads whenever the user comes back from another screen, such as payment, address change or
	 * evaluation, so the status and buttons reflect changes made there.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		onRefresh();
	}

	/**
	 * 支付前的验证
	 */
	private void payOrder() {
		showLoading("验证中");
		loader.CheckKillOrder(gid, new ResultCallback() {
			@Override
			public void onSuccess(@NonNull Object result, Object args) {
				handleCheckResult((StringStatusBean) result, args);
			}

			public void handleCheckResult(@NonNull StringStatusBean statusBean, Object args) {
				hideLoading();
				if ("Success".equals(statusBean.getStatus())) {
					Intent intent = new Intent(BuyDetailActivity.this, WXPayEntryActivity.class);
					intent.putExtra("order_gid", gid);
					intent.putExtra("order_num", orderDetail.getOrder().getGroupNo());
					intent.putExtra("price", orderDetail.getOrder().getPayAmount());
					intent.putExtra("is_face_pay", orderDetail.getOrder().getFacePay());
					startActivity(intent);
				} else {
					WinToast.toast(BuyDetailActivity.this, statusBean.getMessage());
				}
			}

			@Override
			public void onFail(String message) {
				hideLoading();
				WinToast.toast(BuyDetailActivity.this, message);
			}
		});
	}

	/**
	 * 获取自动关闭的时间参数
	 */
	private void startAutoCloseCountdown(String gid) {
		loader.GetPayOrderTime(gid, "minutes", new ResultCallback() {
			@Override
			public void onSuccess(@NonNull Object result, Object args) {
				handleCountdown((StatusBean<Integer>) result, (Void) args);
			}

			public void handleCountdown(@NonNull StatusBean<Integer> statusBean, Void args) {
				if (TextUtils.equals(statusBean.getStatus(), "Success")) {
					statusHintText.setVisibility(View.VISIBLE);
					statusHintText.setText(String.format(Locale.getDefault(), "剩%d分自动关闭", statusBean.getData()));
				} else {
					WinToast.makeText(BuyDetailActivity.this, statusBean.getMessage());
				}
			}

			@Override
			public void onFail(String message) {
				WinToast.makeText(BuyDetailActivity.this, message);
			}
		});
	}

	@Override
	public void onRefresh() {
		refreshLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				loadOrderDetail(gid);
			}
		}, 500);
	}


	/**
	 * show() runs before setContentView so that AlertDialog's own content, installed when it is
	 * first shown, does not replace the custom layout; the window is then sized from dimension
	 * resources and centered.
	 */
	private void showDeleteDialog(int type) {
		final Dialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setBackgroundDrawableResource(R.color.transparent);
		View contentView = View.inflate(this, R.layout.delete_order_dialog, null);
		TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
		// Type 1 asks for cancellation; any other value asks for deletion.
		if (type == 1) {
			tvTitle.setText("确认取消订单？");
		} else {
			tvTitle.setText("确认删除订单？");
		}
		Button cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);
		Button determineButton = (Button) contentView.findViewById(R.id.btn_determine);
		window.setContentView(contentView);
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = getResources().getDimensionPixelSize(R.dimen.dim512);
		params.height = getResources().getDimensionPixelSize(R.dimen.dim302);
		params.gravity = Gravity.CENTER;
		window.setAttributes(params);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View view) {
				dialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		});
		determineButton.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View view) {
				dialog.dismiss();
				// Cancelling refreshes this page in place. Deleting finishes the activity, since
				// the order will no longer exist. Both paths post code 100 so lists elsewhere
				// reload.
				if (type == 1) {
					new CancelOrderHelper(BuyDetailActivity.this, gid, "购买订单");
					EventBus.getDefault().post(new OrderRefreshEvent(100));
					onRefresh();
				} else {
					new OrderActionHelper().deleteOrder(gid, "购买订单");
					EventBus.getDefault().post(new OrderRefreshEvent(100));
					finish();
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		});
	}

	/**
	 * Looks up the invoice by group number. On "Success" the returned data is passed as the "pdf"
	 * extra to InvoiceUI; otherwise the server message is shown.
	 */
	private void queryInvoice(String groupNo) {
		String params = ParamUtils.generateParams(groupNo, "FitInvoice.InvoiceDomain", "QueryInvoiceDefault", false);
		loader.SearchInviceByOrderNO(params).enqueue(new ResponseCallback<>(new ResultCallback() {
			@Override
			public void onSuccess(@NonNull Object result, Object args) {
				handleInvoiceResult((SearchInviceByOrderNOBean) result, args);
			}

			public void handleInvoiceResult(@NonNull SearchInviceByOrderNOBean statusBean, Object args) {
				if (statusBean.getStatus().equals("Success")) {
					String pdfUrl = statusBean.getData();
					Intent intent = new Intent(BuyDetailActivity.this, InvoiceUI.class);
					intent.putExtra("pdf", pdfUrl);
					startActivity(intent);
				} else {
					WinToast.toast(BuyDetailActivity.this, statusBean.getMessage());
				}
			}

			@Override
			public void onFail(String message) {
				WinToast.toast(BuyDetailActivity.this, message);
			}
		}));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 3 from the invoice request refreshes this screen and notifies
		// listeners; other results leave the page unchanged.
		if (resultCode == 3 && requestCode == REQUEST_CODE_INVOICE) {
			EventBus.getDefault().post(new OrderRefreshEvent(100));
			onRefresh();
		}
	}

	/**
	 * 调用开票 Scan 接口
	 */
	private void scanInvoice(String orderNo) {

		Map<String, String> params = new HashMap<>();
		params.put("Gid", orderNo);
		params.put("OrderGid", orderDetail.getOrder().getOrderGid());
		params.put("OrderNo", orderDetail.getOrder().getGroupNo());

		showLoading("开票中");
		String params1 = ParamUtils.generateParams(params, "FitApp.FitOrderInvoiceDomain", "Scan", false);
		loader.Scan(params1).enqueue(new ResponseCallback<>(new ResultCallback<CollectArticleBean.ObjectDataBean, Object>() {
			@Override
			public void onSuccess(@NonNull CollectArticleBean.ObjectDataBean result, Object args) {
				handleScanResult(result, args);
			}

			public void handleScanResult(@NonNull CollectArticleBean.ObjectDataBean objectDataBean, Object args) {
				WinToast.toast(BuyDetailActivity.this, objectDataBean.getMessage());
				hideLoading();
			}

			@Override
			public void onFail(String message) {
				WinToast.toast(BuyDetailActivity.this, message);
				hideLoading();
			}
		}));
	}


	/**
	 * Uses the same dialog layout as deletion. The title depends on the type; for any other type
	 * the layout's default title stays and confirm only triggers a refresh.
	 */
	private void showConfirmDialog(String type) {
		final Dialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setBackgroundDrawableResource(R.color.transparent);
		View contentView = View.inflate(this, R.layout.delete_order_dialog, null);
		TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
		if (TextUtils.equals(type, "退款")) {
			tvTitle.setText("是否放弃交易？");
		} else if (TextUtils.equals(type, "确认收货")) {
			tvTitle.setText("是否确认收货？");
		}
		Button cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);
		Button determineButton = (Button) contentView.findViewById(R.id.btn_determine);
		window.setContentView(contentView);
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = getResources().getDimensionPixelSize(R.dimen.dim512);
		params.height = getResources().getDimensionPixelSize(R.dimen.dim302);
		params.gravity = Gravity.CENTER;
		window.setAttributes(params);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View view) {
				dialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		});
		determineButton.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View view) {
				dialog.dismiss();
				// Refund is sent with the order's OrderGid from the loaded detail, while confirm
				// receipt uses the activity's gid. Both are followed by the event post and a
				// reload.
				if (TextUtils.equals(type, "退款")) {
					new OrderActionHelper().refund(orderDetail.getOrder().getOrderGid());
				} else if (TextUtils.equals(type, "确认收货")) {
					new OrderActionHelper().confirmReceipt(gid);
				}
				EventBus.getDefault().post(new OrderRefreshEvent(100));
				BuyDetailActivity.this.onRefresh();
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		});
	}


	/**
	 * The confirm button leads to callServicePhone; cancel only closes the dialog.
	 */
	private void showCallDialog() {
		final Dialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setBackgroundDrawableResource(R.color.transparent);
		View contentView = View.inflate(this, R.layout.call_a, null);
		TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
		Button cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);
		Button determineButton = (Button) contentView.findViewById(R.id.btn_determine);
		window.setContentView(contentView);
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = getResources().getDimensionPixelSize(R.dimen.dim512);
		params.height = getResources().getDimensionPixelSize(R.dimen.dim302);
		params.gravity = Gravity.CENTER;
		window.setAttributes(params);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View view) {
				dialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		});
		determineButton.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View view) {
				dialog.dismiss();
				callServicePhone(BuyDetailActivity.this);
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		});
	}

	/**
	 * Without CALL_PHONE this only requests the permission and returns; the call is then placed
	 * from onRequestPermissionsResult. With the permission it dials the service number directly.
	 * Any exception is printed and not rethrown.
	 */
	public void callServicePhone(Activity context) {
		try {
			//先请求权限
			if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(context, CALL_PERMISSIONS, callPermissionRequestCode);
				return;
			}
			startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + servicePhone)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A grant places the call at once. A denial or an empty result falls back to ACTION_DIAL,
	 * which opens the dialer with the number filled in and needs no permission. Other request
	 * codes go straight to super.
	 */
	@SuppressLint("MissingPermission")
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		if (requestCode == callPermissionRequestCode) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				//有权限,直接拨打电话
				this.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + servicePhone)));
			} else {
				//没有权限
				this.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + servicePhone)));
			}
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/**
	 * Fetches the order detail for the given id. On success it stores the bean, fills every
	 * section and rebuilds the action buttons. On failure it only stops the spinner and shows the
	 * message.
	 */
	public void loadOrderDetail(String orderId) {
		String params = ParamUtils.generateParams(orderId, "FitApp.FitOrderDomain", "GetOrderDetail", false);
		loader.GetOrderDetail2(params, new ResultCallback() {
			@Override
			public void onSuccess(@NonNull Object result, Object args) {
				handleOrderDetail((NewGetOrderDetailBean) result, args);
			}

			public void handleOrderDetail(@NonNull NewGetOrderDetailBean orderBean, Object args) {
				// Stops the refresh spinner first so it ends even when the binding below throws.
				refreshLayout.setRefreshing(false);
				orderDetail = orderBean;

				buyNameText.setText(orderBean.getOrder().getReceiveName());
				appointTimeText.setText(orderBean.getOrder().getReceivePhone());
				cityAddressText.setText(orderBean.getOrder().getReceiveArea());
				detailAddressText.setText(orderBean.getOrder().getReceiveAddress());

				orderNoText.setText(orderBean.getOrder().getGroupNo());

				String status = orderBean.getOrder().getOrderStatus();
				// The hint and both time rows are reset before the status switch, so values from
				// the previous status do not carry over after a refresh.
				statusHintText.setVisibility(View.GONE);

				createTimeText.setVisibility(View.VISIBLE);
				payTimeText.setVisibility(View.VISIBLE);

				//如果有取消订单的 显示已关闭
				if (TextUtils.isEmpty(orderBean.getOrder().getCancleTypeAll())) {
					navTitle.setText(status);
				} else {
					navTitle.setText("已关闭");
					status = "已关闭";
				}
				// All buttons are hidden first. Each status branch then shows only its own
				// buttons, and an unknown status leaves the bar empty.
				actionButton1.setVisibility(View.GONE);
				actionButton2.setVisibility(View.GONE);
				actionButton3.setVisibility(View.GONE);
				actionButton4.setVisibility(View.GONE);
				// Holds the button that system notices must hide in the 待收货 and 已完成 states.
				View showView = null;
				switch (status) {
					case "待付款":
						startAutoCloseCountdown(gid);
						needPayText.setText("需付款");
						createTimeText.setText("订单创建时间：" + orderBean.getOrder().getCreateDate());
						payTimeText.setVisibility(View.GONE);
						actionButton1.setText("取消订单");
						actionButton4.setText("去付款");
						actionButton1.setVisibility(View.VISIBLE);
						actionButton4.setVisibility(View.VISIBLE);
						// The address-change button appears only while the order has not been
						// marked "是" for address updates; the same rule applies under 待发货 with
						// button 3.
						if (!TextUtils.equals(orderBean.getOrder().getIsUpdateAddress(), "是")) {
							actionButton2.setText("修改地址");
							actionButton2.setVisibility(View.VISIBLE);
						}
						break;
					case "待发货":
						createTimeText.setText("订单创建时间：" + orderBean.getOrder().getCreateDate());
						payTimeText.setText("支付时间：" + orderBean.getOrder().getPayDate());
						if (orderBean.getOrder().getIsInvoice().equals("否")) {
							actionButton2.setText("去开发票");
						} else {
							actionButton2.setText("查看发票");
						}
						actionButton1.setText("退款");
						actionButton4.setText("提醒发货");

						// Button 1 is labelled for refund but stays hidden in this state, so only
						// invoice, remind and possibly address change are visible.
						actionButton1.setVisibility(View.GONE);
						actionButton2.setVisibility(View.VISIBLE);
						actionButton4.setVisibility(View.VISIBLE);

						if (!TextUtils.equals(orderBean.getOrder().getIsUpdateAddress(), "是")) {
							actionButton3.setVisibility(View.VISIBLE);
							actionButton3.setText("修改地址");
						}

						break;
					case "待收货":
						createTimeText.setText("订单创建时间：" + orderBean.getOrder().getCreateDate());
						payTimeText.setText("支付时间：" + orderBean.getOrder().getPayDate());
						if (orderBean.getOrder().getIsInvoice().equals("否")) {
							actionButton2.setText("去开发票");
						} else {
							actionButton2.setText("查看发票");
						}

						actionButton1.setVisibility(View.VISIBLE);
						actionButton2.setVisibility(View.VISIBLE);
						actionButton4.setVisibility(View.VISIBLE);

						actionButton4.setText("确认收货");
						actionButton1.setText("查看物流");

						showView = actionButton2;

						break;
					case "已完成":
						createTimeText.setText("订单创建时间：" + orderBean.getOrder().getCreateDate());
						payTimeText.setText("支付时间：" + orderBean.getOrder().getPayDate());
						// A commented order ("是") shows logistics, invoice and delete. An order
						// without a comment shows evaluate, invoice, delete and logistics. In both
						// layouts button 3 is the one hidden for system notices.
						if (orderBean.getOrder().getIsComment().equals("是")) {
							actionButton4.setVisibility(View.VISIBLE);
							actionButton4.setText("查看物流");

							actionButton3.setVisibility(View.VISIBLE);
							if (orderBean.getOrder().getIsInvoice().equals("否")) {
								actionButton3.setText("去开发票");
							} else {
								actionButton3.setText("查看发票");
							}

							actionButton2.setVisibility(View.VISIBLE);
							actionButton2.setText("删除订单");
						} else {
							actionButton4.setVisibility(View.VISIBLE);
							actionButton4.setText("评价");

							actionButton2.setVisibility(View.VISIBLE);
							if (orderBean.getOrder().getIsInvoice().equals("否")) {
								actionButton2.setText("去开发票");
							} else {
								actionButton2.setText("查看发票");
							}

							actionButton1.setVisibility(View.VISIBLE);
							actionButton1.setText("删除订单");

							actionButton3.setVisibility(View.VISIBLE);
							actionButton3.setText("查看物流");
						}

						showView = actionButton3;
						break;
					case "交易取消":
						createTimeText.setText("订单创建时间：" + orderBean.getOrder().getCreateDate());
						payTimeText.setVisibility(View.GONE);
						actionButton4.setVisibility(View.VISIBLE);
						actionButton4.setText("删除订单");
						break;
					case "已取消":
					case "已关闭":
						createTimeText.setText("订单创建时间：" + orderBean.getOrder().getCreateDate());
						payTimeText.setText("关闭时间：" + orderBean.getOrder().getModifyDate());

						actionButton4.setText("删除订单");
						actionButton4.setVisibility(View.VISIBLE);

						break;
					default:
						break;
				}

				if (TextUtils.isEmpty(orderBean.getOrder().getCancleTypeAll())) {
					navTitle.setText(status);
				} else {
					navTitle.setText("已关闭");
				}
				Drawable drawable, drawable1, drawable2, drawable3;
				drawable = getResources().getDrawable(R.drawable.purchase_order_icon_complete);
				drawable1 = getResources().getDrawable(R.drawable.purchase_order_icon_payment);
				drawable2 = getResources().getDrawable(R.drawable.purchase_order_icon_receiving);
				drawable3 = getResources().getDrawable(R.drawable.purchase_order_icon_visit);

				// Picks the header icon by status. Any status not listed leaves the icon that was
				// already on the title.
				switch (status) {
					case "已完成":
					case "已取消":
					case "已关闭":
					case "交易取消":
						navTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
						break;
					case "待付款":
						navTitle.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
						break;
					case "待收货":
						navTitle.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
						break;
					case "待发货":
						navTitle.setCompoundDrawablesWithIntrinsicBounds(drawable3, null, null, null);
						break;
				}

				// Only purchase orders apply the closed override to the adapter status; other
				// order types pass the server status unchanged.
				if (orderBean.getOrder().getOrderType().equals("购买订单")) {
					if (TextUtils.isEmpty(orderBean.getOrder().getCancleTypeAll())) {
						orderStatus = orderBean.getOrder().getOrderStatus();
					} else {
						orderStatus = "已关闭";
					}
				} else {
					orderStatus = orderBean.getOrder().getOrderStatus();
				}

				if (orderDetail.getOrderDetail().size() == 1) {
					isSingleOrderFlag = true;
				}
				orderAdapter.setOrderStatus(orderStatus);
				orderAdapter.setSingleItem(isSingleOrderFlag);
				orderAdapter.setSystemNotice(systemNotice);
				orderAdapter.setOrderItems(orderDetail.getOrderDetail());

				//系统消息处理隐藏相关按钮
				if (systemNotice && (TextUtils.equals("待收货", status) || TextUtils.equals("已完成", status)) && showView != null) {
					showView.setVisibility(View.GONE);
				}

				// Amounts are shown with two decimals, e.g. 128.5 becomes "¥ 128.50". When the
				// amount block is null, the previous amount texts are left unchanged.
				if (orderBean.getContentDiction() != null) {
					totalPriceText.setText(String.format(Locale.getDefault(), "¥ %.2f", orderBean.getContentDiction().getProdAllQty()));
					vipDiscountText.setText(String.format(Locale.getDefault(), "¥ %.2f", orderBean.getContentDiction().getCustmerQty()));
					saleDiscountText.setText(String.format(Locale.getDefault(), "¥ %.2f", orderBean.getContentDiction().getActivityQty()));
					clothesCodeText.setText(String.format(Locale.getDefault(), "¥ %.2f", orderBean.getContentDiction().getMoneyQty()));
					shouldPayText.setText(String.format(Locale.getDefault(), "¥ %.2f", orderBean.getContentDiction().getPayMentQty()));
				}

			}

			@Override
			public void onFail(String message) {
				refreshLayout.setRefreshing(false);
				// The application context is used for this toast rather than the activity.
				WinToast.toast(UserApplication.getAppContext(), message);
			}
		});
	}
}
