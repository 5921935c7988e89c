/*
 * Shows one return, refund or exchange request and lets the user act on it. After the lazy load
 * fetches the request by the gid argument, bindOrderData turns its status, return type and
 * delivery type into text and into which sections and buttons are visible. Pull-to-refresh and
 * each successful action call lazyLoad again, so the screen is rebuilt from fresh data. The
 * express company list is fetched in initViews into two parallel lists that the popup picker
 * reads, and the gid held in selectedExpressGid is what the logistics confirm and modify calls
 * send.
 */
package com.Jalrelin.fitting.user.orderitem.refund.refunddetail;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.base.mvp.BaseLazyFragment;
import com.Jalrelin.fitting.user.entities.base.BaseListBean;
import com.Jalrelin.fitting.user.entities.base.StatusBean;
import com.Jalrelin.fitting.user.entities.orderitem.ExpressCompanyBean;
import com.Jalrelin.fitting.user.entities.orderitem.FitReturnOrderBean;
import com.Jalrelin.fitting.user.entities.orderitem.ReturnChangeBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.orderitem.untils.OrderRefreshEvent;
import com.bumptech.glide.Glide;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.utils.DensityUtil;
import com.quarero.baselibrary.widget.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class RefundDetailFragment extends BaseLazyFragment implements View.OnClickListener {
    private View noticeLayout;
    private View deleteNoticeButton;
    private View copyButton;
    private TextView statusText;
    private TextView returnTypeText;
    private View dividerView;
    private TextView serviceTypeText;
    private View serviceTypeLayout;
    private ImageView productImage;
    private TextView productNameText;
    private TextView shopNameText;
    private TextView productAttrText;
    private TextView refundCountText;
    private View exchangeLayout;
    private View refundAmountLayout;
    private TextView refundAmountText;
    private TextView productCountText;
    private RecyclerView exchangeProductList;
    private TextView serviceMethodText;
    private TextView applyReasonText;
    private TextView orderNoText;
    private TextView applyTimeText;
    private View consigneeInfoLayout;
    private View consigneeLayout;
    private TextView consigneeNameText;
    private TextView consigneePhoneText;
    private TextView returnAddressText;
    private TextView modifyLogisticsText;
    private View logisticsFirstLayout;
    private TextView logisticsCompanyText;
    private EditText logisticsNoInput;
    private View logisticsInfoLayout;
    private TextView logisticsNameText;
    private TextView logisticsNoText;
    private TextView scheduleTitle;
    private RecyclerView scheduleList;
    private View buttonLayout;
    private TextView revokeButton;
    private TextView confirmButton;
    private View receiptTitleLayout;
    private TextView receiptPersonText;
    private TextView receiptAddressText;
    private TextView receiptPhoneText;
    private View receiptInfoLayout;

    /**
     * Shared loader for the express list, revoke, confirm-receipt and logistics calls; lazyLoad
     * uses its own local loader instead.
     */
    private BaseLoader loader;
    /**
     * Kept in a field so the item click listener built inside showExpressPopup can dismiss the
     * popup it belongs to.
     */
    private PopupWindow expressPopup;

    /**
     * Null until the first successful load; the copy handler checks for null, but the dialogs and
     * submit paths assume a load has already finished.
     */
    private FitReturnOrderBean returnOrderBean;
    /**
     * Filled in step with expressNames by loadExpressCompanies, so the same index gives a
     * company's gid here and its name there; the popup relies on this to map a picked row to a
     * gid.
     */
    private List<String> expressGids = new ArrayList<>();
    private List<String> expressNames = new ArrayList<>();
    /**
     * Set either from the server's stored value when logistics are already filled in, or from the
     * popup pick; both logistics submit calls send whatever it holds at that moment.
     */
    private String selectedExpressGid;
    private ScheduleAdapter scheduleAdapter;
    private RefreshLayout refreshLayout;
    private RefundProductAdapter refundProductAdapter;
    private View scrollView;
    private View logisticsTitleLayout;
    private View logisticsLayout;

    /**
     * The gid is stored with putSerializable, and lazyLoad reads it back with getString under the
     * same "gid" key.
     */
    public static Fragment newInstance(String gid) {
        RefundDetailFragment fragment = new RefundDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("gid", gid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refund_detail;
    }

    @Override
    protected void lazyLoad(View view) {

        Bundle arguments = getArguments();
        // Without arguments there is no gid to request, so nothing is loaded and the screen keeps
        // its current state.
        if (arguments == null) {
            return;
        }
        String returnOrderGid = arguments.getString("gid");
        //网络获取订单详情
        BaseLoader loader = new BaseLoader();
        // The blocking loading indicator is shown only for a plain load; during pull-to-refresh
        // the refresh spinner is already visible.
        if (!refreshLayout.isRefreshing()) {
            showLoading("加载中");
        }
        loader.GetFitReturnOrderModel(returnOrderGid, new ResultCallback<FitReturnOrderBean, Object>() {
            @Override
            public void onSuccess(@NonNull FitReturnOrderBean result, Object tag) {
                refreshLayout.setRefreshing(false);
                returnOrderBean = result;
                bindOrderData();
                hideLoading();
            }

            @Override
            public void onFail(String errorMsg) {
                refreshLayout.setRefreshing(false);
                hideLoading();
                WinToast.toast(getContext(), errorMsg);
            }
        });
    }


    /**
     * Every visibility is computed from the stored bean. Later blocks deliberately override
     * earlier ones: the completed status and the assistant-visit delivery type are checked last so
     * they win over anything set above.
     */
    private void bindOrderData() {
        ReturnChangeBean item = returnOrderBean.getReturnOrder();
        // The notice shows only while the request is "待审核" and its type is neither refund-only
        // variant. Any other status hides it, and so does either refund-only type.
        if (TextUtils.equals(item.getReturnStatus(), "待审核")) {
            if (TextUtils.equals(item.getReturnType(), "仅退款") || TextUtils.equals(item.getReturnType(), "仅退款-退差价")) {
                noticeLayout.setVisibility(View.GONE);
            } else {
                noticeLayout.setVisibility(View.VISIBLE);
            }
        } else {
            noticeLayout.setVisibility(View.GONE);
        }

        // The revoke button is made visible for these three statuses; this method never hides it
        // again, so its visibility otherwise stays as the layout or an earlier bind left it.
        if (TextUtils.equals(item.getReturnStatus(), "待审核") ||
                TextUtils.equals(item.getReturnStatus(), "待退货") ||
                TextUtils.equals(item.getReturnStatus(), "仓库待收货")) {
            revokeButton.setVisibility(View.VISIBLE);
        }
        Glide.with(getContext())
                .load(item.getProdImageUrl())
                .placeholder(R.drawable.ic_defult6)
                .into(productImage);
        productNameText.setText(item.getProdName());
        shopNameText.setText(item.getShopName());
        // The service-type row appears only when a delivery type is present. The value "客户自发" is
        // shown as "自行寄回", and any other value is shown as received.
        if (!TextUtils.isEmpty(item.getDeliveryType())) {
            serviceTypeLayout.setVisibility(View.VISIBLE);
            serviceTypeText.setVisibility(View.VISIBLE);
            if (item.getDeliveryType().equals("客户自发")) {
                serviceTypeText.setText("自行寄回");
            } else {
                serviceTypeText.setText(item.getDeliveryType());
            }

        } else {
            serviceTypeLayout.setVisibility(View.GONE);
            serviceTypeText.setVisibility(View.GONE);
        }
        productAttrText.setText(String.format("规格：%s", item.getProdAttr()));

        String returnType = item.getReturnType();
        // The three refund types show the amount block, while "换货" instead shows the exchange
        // product list fed from changeOrder. Any other return type touches neither section.
        if (TextUtils.equals("仅退款", returnType) || TextUtils.equals("退货退款", returnType) || TextUtils.equals("仅退款-退差价", returnType)) {
            refundAmountLayout.setVisibility(View.VISIBLE);
            productCountText.setText(String.format("X%s", item.getQty()));
            // Example: an amount of 12.5 gives "退款金额：¥12.50". Indexes 0 to 5 are the five label
            // characters, drawn at 14dp, and the rest, "¥12.50", is drawn bold at 16dp. The fixed
            // index 5 depends on the label staying exactly five characters.
            String chars = String.format(Locale.getDefault(), "退款金额：¥%.2f", item.getReturnAmount());
            SpannableString ss = new SpannableString(chars);
            ss.setSpan(new AbsoluteSizeSpan(14, true), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.BOLD), 5, chars.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(16, true), 5, chars.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            refundAmountText.setText(ss);
        } else if (TextUtils.equals("换货", returnType)) {//换货
            refundCountText.setText(String.format("X%s", item.getQty()));
            refundCountText.setVisibility(View.VISIBLE);
            returnTypeText.setText("商品信息（退）");
            exchangeLayout.setVisibility(View.VISIBLE);
            exchangeProductList.setVisibility(View.VISIBLE);
            refundProductAdapter.setNewData(returnOrderBean.getChangeOrder());
        }

        serviceMethodText.setText(returnType);
        applyReasonText.setText(item.getReason());
        orderNoText.setText(item.getReturnNo());
        applyTimeText.setText(item.getCreateDate());
        // getReturnStatus must not be null here, because equals is called on it directly. For
        // "客户待收货" the revoke button is relabelled "确认收货", and onClick routes that button by its
        // text, so this label change switches it to the confirm-receipt dialog.
        if (item.getReturnStatus().equals("客户待收货")) {
            statusText.setText("待收货");
            confirmButton.setVisibility(View.GONE);


            buttonLayout.setVisibility(View.VISIBLE);
            revokeButton.setVisibility(View.VISIBLE);
            revokeButton.setText("确认收货");
        } else if (item.getReturnStatus().equals("仓库待收货")) {
            statusText.setText("退货中");
        } else {
            statusText.setText(item.getReturnStatus());
        }

        // Logistics sections start hidden on each bind; only the reviewed exchange or
        // return-refund branch below shows them again.
        logisticsTitleLayout.setVisibility(View.GONE);//物流
        logisticsLayout.setVisibility(View.GONE);
        // Pending review keeps the button row visible so the request can be revoked. A closed
        // request hides the buttons and every address and logistics section.
        if (TextUtils.equals(item.getReturnStatus(), "待审核") || TextUtils.equals(item.getReturnStatus(), "已关闭")) {
            if (TextUtils.equals(item.getReturnStatus(), "待审核") || TextUtils.equals("退货中", item.getReturnStatus())) {
                buttonLayout.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(item.getReturnStatus(), "已关闭")) {
                buttonLayout.setVisibility(View.GONE);
                receiptInfoLayout.setVisibility(View.GONE);
                receiptTitleLayout.setVisibility(View.GONE);
                logisticsLayout.setVisibility(View.GONE);
                consigneeInfoLayout.setVisibility(View.GONE);
                consigneeLayout.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals(returnType, "换货") || TextUtils.equals(returnType, "退货退款")) {//换货退货退款已审核
            consigneeInfoLayout.setVisibility(View.VISIBLE);
            consigneeLayout.setVisibility(View.VISIBLE);
            consigneeNameText.setText(item.getReceiveName());
            consigneePhoneText.setText(item.getReceivePhone());
            returnAddressText.setText(String.format("%s %s", item.getReceiveArea(), item.getReceiveAddress()));//收货地址

            logisticsTitleLayout.setVisibility(View.VISIBLE);
            logisticsLayout.setVisibility(View.VISIBLE);
            // If either the company or the number is missing, the input row and confirm button are
            // shown so the user can fill in logistics, and the revoke button gets the outlined
            // style.
            if (TextUtils.isEmpty(item.getExpressName()) || TextUtils.isEmpty(item.getExpressNo())) {
                //未填写物流信息
                modifyLogisticsText.setVisibility(View.GONE);
                logisticsInfoLayout.setVisibility(View.GONE);
                logisticsFirstLayout.setVisibility(View.VISIBLE);
                revokeButton.setTextColor(getResources().getColor(R.color.qr_tv));
                revokeButton.setBackgroundResource(R.drawable.shape_b3_line);

                buttonLayout.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.VISIBLE);
            } else {
                //已填写物流
                logisticsInfoLayout.setVisibility(View.VISIBLE);
                modifyLogisticsText.setVisibility(View.VISIBLE);
                logisticsFirstLayout.setVisibility(View.GONE);
                // The stored gid is taken over so that saving the modify dialog without picking a
                // new company resends the current one.
                selectedExpressGid = item.getExpressGid();
                logisticsNameText.setText(item.getExpressName());
                logisticsNoText.setText(item.getExpressNo());
                buttonLayout.setVisibility(View.VISIBLE);
                revokeButton.setTextColor(getResources().getColor(R.color.white));
                revokeButton.setBackgroundColor(getResources().getColor(R.color.black));
                revokeButton.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.GONE);
            }

            // Uses only the first change order as the address where the exchanged item will be
            // received; an empty list leaves the receipt fields as they were.
            if (TextUtils.equals(returnType, "换货") && !returnOrderBean.getChangeOrder().isEmpty()) {//换货收货地址
                ReturnChangeBean filterdBean = returnOrderBean.getChangeOrder().get(0);
                receiptPersonText.setText(filterdBean.getReceiveName());
                receiptPhoneText.setText(filterdBean.getReceivePhone());
                receiptAddressText.setText(String.format("%s %s", filterdBean.getReceiveArea(), filterdBean.getReceiveAddress()));
            }
        }


        //隐藏已完成状态的按钮
        if (TextUtils.equals(item.getReturnStatus(), "已完成")) {
            buttonLayout.setVisibility(View.GONE);
        }
        // Only these types set a progress title; for any other type the title keeps its layout
        // text or the previous value.
        if (TextUtils.equals("同款换码", returnType)) {
            scheduleTitle.setText("换货进度");
        } else if (TextUtils.equals("退货退款", returnType)) {
            scheduleTitle.setText("退货进度");
        } else if (TextUtils.equals("仅退款", returnType) || TextUtils.equals("仅退款-退差价", returnType)) {
            scheduleTitle.setText("退款进度");
        }

        // 助理上门时隐藏物流、确认按钮和退货地址，撤销按钮变为黑底白字
        if (TextUtils.equals(returnOrderBean.getReturnOrder().getDeliveryType(), "助理上门")) {
            logisticsTitleLayout.setVisibility(View.GONE);
            logisticsLayout.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
            returnAddressText.setVisibility(View.GONE);
            revokeButton.setTextColor(getResources().getColor(R.color.white));
            revokeButton.setBackgroundColor(getResources().getColor(R.color.black));
        }
        scheduleAdapter.setNewData(returnOrderBean.getOrderProcess());
    }


    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        loader = new BaseLoader();
        bindViews(view);

        exchangeProductList.setLayoutManager(new LinearLayoutManager(getContext()));
        refundProductAdapter = new RefundProductAdapter(null);
        exchangeProductList.setAdapter(refundProductAdapter);
        bindListeners();
        loadExpressCompanies();

    }

    /**
     * Each success appends to both lists without clearing them, keeping names and gids at matching
     * indexes. On failure the lists stay empty and the picker opens with no rows.
     */
    private void loadExpressCompanies() {
        showLoading("加载中");
        loader.GetFitExpress(new ResultCallback<BaseListBean<ExpressCompanyBean>, Object>() {
            @Override
            public void onSuccess(@NonNull BaseListBean<ExpressCompanyBean> result, Object tag) {
                hideLoading();

                for (ExpressCompanyBean httpBean : result.getReturnObject()) {
                    expressNames.add(httpBean.getExpressName());
                    expressGids.add(httpBean.getGid());
                }
            }

            @Override
            public void onFail(String errorMsg) {
                hideLoading();
                WinToast.toast(getContext(), errorMsg);
            }
        });
    }

    /**
     * All clickable views share this fragment's onClick, which tells them apart by view id.
     */
    private void bindListeners() {
        modifyLogisticsText.setOnClickListener(this);
        logisticsCompanyText.setOnClickListener(this);
        deleteNoticeButton.setOnClickListener(this);
        revokeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        // A touch on the scroll area moves focus off the logistics input and closes the keyboard.
        // Returning true when the keyboard was actually closed consumes that touch.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return loadDataIfReady(v);
            }
        });

        // Pull-to-refresh reruns the same load as the first display, and lazyLoad skips the
        // blocking indicator because the layout is already refreshing.
        refreshLayout.setOnRefreshListener(() -> lazyLoad(null));
    }

    // 焦点在输入框时把焦点移走并收起软键盘
    private boolean loadDataIfReady(View v) {
        boolean close = false;
        if (getActivity().getCurrentFocus() instanceof EditText) {
            logisticsFirstLayout.setFocusable(true);
            logisticsFirstLayout.setFocusableInTouchMode(true);
            logisticsFirstLayout.requestFocus();
            close = ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return close;
    }


    private void bindViews(View view) {

        statusText = view.findViewById(R.id.tv_status);
        refreshLayout = view.findViewById(R.id.rl_refresh);
        // The screen shows a single record, so only pull-to-refresh is enabled and load-more is
        // turned off.
        refreshLayout.disableLoadMore();
        copyButton = view.findViewById(R.id.tv_copy);

        noticeLayout = view.findViewById(R.id.ll_notice);
        deleteNoticeButton = view.findViewById(R.id.iv_delete);
        returnTypeText = view.findViewById(R.id.tv_return);
        dividerView = view.findViewById(R.id.view9);
        serviceTypeText = view.findViewById(R.id.tv_service_type);
        serviceTypeLayout = view.findViewById(R.id.view24);
        returnTypeText = view.findViewById(R.id.tv_return);
        productImage = view.findViewById(R.id.productImg);
        productNameText = view.findViewById(R.id.productTitle);
        refundCountText = view.findViewById(R.id.tv_refund_count);
        shopNameText = view.findViewById(R.id.mBrandName);
        productAttrText = view.findViewById(R.id.tvStyle);
        exchangeLayout = view.findViewById(R.id.tv_exchange);
        refundAmountLayout = view.findViewById(R.id.cl_refund_amount);
        refundAmountText = view.findViewById(R.id.tv_refund_amount);
        productCountText = view.findViewById(R.id.tv_count);
        exchangeProductList = view.findViewById(R.id.rv_exchange_product);
        serviceMethodText = view.findViewById(R.id.tv_service_method);
        applyReasonText = view.findViewById(R.id.tv_apply_reason);
        orderNoText = view.findViewById(R.id.tv_order_no);
        applyTimeText = view.findViewById(R.id.tv_apply_time);
        consigneeInfoLayout = view.findViewById(R.id.tv_return_consignee_info);
        consigneeLayout = view.findViewById(R.id.cl_consignee);
        consigneeNameText = view.findViewById(R.id.tv_consignee);
        consigneePhoneText = view.findViewById(R.id.tv_phone);
        returnAddressText = view.findViewById(R.id.tv_return_address);
        modifyLogisticsText = view.findViewById(R.id.tv_modify_logistics);
        logisticsFirstLayout = view.findViewById(R.id.cl_logistics_first);
        logisticsCompanyText = view.findViewById(R.id.tv_logistics_comp);
        logisticsNoInput = view.findViewById(R.id.et_logistics_no);
        logisticsInfoLayout = view.findViewById(R.id.cl_logistics_info);
        logisticsNameText = view.findViewById(R.id.tv_logistics_name);
        logisticsNoText = view.findViewById(R.id.tv_logistics_no);
        logisticsTitleLayout = view.findViewById(R.id.cl_logistics_title);
        logisticsLayout = view.findViewById(R.id.fl_logistics);

        scheduleTitle = view.findViewById(R.id.tv_schedule);
        scheduleList = view.findViewById(R.id.ml_schedule);
        scheduleAdapter = new ScheduleAdapter(null);
        // Vertical scrolling is turned off so the progress list lays out all its rows and scrolls
        // with the outer scroll view rather than on its own.
        scheduleList.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        scheduleList.setAdapter(scheduleAdapter);
        buttonLayout = view.findViewById(R.id.cl_button);
        revokeButton = view.findViewById(R.id.tv_revoke);
        confirmButton = view.findViewById(R.id.tv_confirm);
        receiptTitleLayout = view.findViewById(R.id.cl_receipt_title);
        receiptPersonText = view.findViewById(R.id.tv_receipt_person);
        receiptPhoneText = view.findViewById(R.id.tv_receipt_phone);
        receiptAddressText = view.findViewById(R.id.tv_receipt_address);
        receiptInfoLayout = view.findViewById(R.id.cl_receipt_info);
        scrollView = view.findViewById(R.id.scroll);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Each case is selected by view id; the analytics call at the end runs for every click,
        // including ones that match no case.
        switch (view.getId()) {

            case R.id.iv_delete:  // 关闭notice
                noticeLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_logistics_comp: // 填写物流公司
                showExpressPopup(logisticsCompanyText);
                break;
            case R.id.tv_modify_logistics:// 修改物流
                showModifyLogisticsDialog();
                break;
            case R.id.tv_copy://复制单号
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Both the clip label and the clip text are the return number. Nothing is copied
                // before the first load has stored the bean.
                if (cmb != null && returnOrderBean != null) {
                    cmb.setPrimaryClip(ClipData.newPlainText(returnOrderBean.getReturnOrder().getReturnNo(), returnOrderBean.getReturnOrder().getReturnNo()));
                    WinToast.toast(getContext(), "复制文本成功");
                }
                break;

            case R.id.tv_confirm:   //确认

                // The keyboard is closed first; the typed number is trimmed and sent together with
                // whatever company gid was picked in the popup.
                loadDataIfReady(view);
                String logisticsNo = logisticsNoInput.getText().toString().trim();
                submitExpressInfo(logisticsNo, "confirm");
                break;
            case R.id.tv_revoke://撤销或确认收货
                // This button is shared. Its text decides the action: "撤销" opens the revoke
                // dialog, and any other text, such as "确认收货" set by bindOrderData, opens the
                // confirm-receipt dialog.
                if (TextUtils.equals(((TextView) view).getText().toString(), "撤销")) {
                    showRevokeDialog();
                } else {
                    showConfirmReceiptDialog();
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 确认收货的dialog
     */
    private void showConfirmReceiptDialog() {
        // The dialog is shown before its window is changed. The content view is then replaced with
        // the custom layout on a transparent background and sized from dimension resources.
        Dialog alertDialog = new AlertDialog.Builder(getContext()).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        View view = View.inflate(getContext(), R.layout.delete_order_dialog, null);
        TextView tipText = view.findViewById(R.id.tv_title);
        tipText.setText("是否确认收货？");
        Button cancelButton = view.findViewById(R.id.btn_cancel);
        Button confirmButton = view.findViewById(R.id.btn_determine);
        window.setContentView(view);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = getResources().getDimensionPixelSize(R.dimen.dim512);
        attributes.height = getResources().getDimensionPixelSize(R.dimen.dim302);
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                alertDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                alertDialog.dismiss();
                // Sends the gid of the return order itself; the receipt is confirmed only after
                // the user presses the confirm button, never on cancel.
                confirmReceipt(returnOrderBean.getReturnOrder().getGid());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 撤销当前订单
     */
    private void revokeCurrentOrder() {
        // "仅退款" and "退货退款" both revoke with business type "退货". Every other type, including
        // "仅退款-退差价" and "换货", revokes with "换货".
        if ("仅退款".equals(returnOrderBean.getReturnOrder().getReturnType())) {
            revokeOrderByType(returnOrderBean.getReturnOrder().getGid(), "退货");
        } else if ("退货退款".equals(returnOrderBean.getReturnOrder().getReturnType())) {
            revokeOrderByType(returnOrderBean.getReturnOrder().getGid(), "退货");
        } else {
            revokeOrderByType(returnOrderBean.getReturnOrder().getGid(), "换货");
        }
    }

    /**
     * 显示撤销的dialog
     */
    private void showRevokeDialog() {
        // Built the same way as the confirm-receipt dialog, but without a fixed size, so the
        // window keeps its default width and height and is only centred.
        Dialog alertDialog = new AlertDialog.Builder(getContext()).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        View view = View.inflate(getContext(), R.layout.dialog_common, null);
        TextView contentText = view.findViewById(R.id.tv_content);
        contentText.setText("您将撤销本次申请，如果问题未解决，您还可以再次发起，确定继续吗？");
        TextView cancelButton = view.findViewById(R.id.tv_cancel);
        TextView confirmButton = view.findViewById(R.id.tv_confirm);
        window.setContentView(view);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                alertDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                alertDialog.dismiss();
                revokeCurrentOrder();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 确认收货
     */
    private void confirmReceipt(String id) {
        showLoading("确认中");
        loader.UpdateReturnOrderStatus(id, new ResultCallback<StatusBean<Void>, Object>() {
            @Override
            public void onSuccess(@NonNull StatusBean<Void> result, Object tag) {
                hideLoading();
                try {
                    // The status must equal "Success" exactly. The message is toasted either way,
                    // and only a success reloads the screen. Any exception while reading the
                    // result is printed and swallowed, leaving the screen unchanged.
                    if (result.getStatus().equals("Success")) {
                        lazyLoad(null);
                        // The application context is used for the toast rather than the fragment's
                        // context.
                        WinToast.toast(UserApplication.getAppContext(), result.getMessage());
                    } else {
                        WinToast.toast(UserApplication.getAppContext(), result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String errorMsg) {
                hideLoading();
                WinToast.toast(UserApplication.getAppContext(), errorMsg);
            }
        });
    }

    /**
     * 撤销某个订单
     */
    private void revokeOrderByType(String id, String bustype) {
        showLoading("撤销中");
        loader.RevokeFitReturnOrderByType(id, bustype, new ResultCallback<StatusBean<Void>, Object>() {
            @Override
            public void onSuccess(@NonNull StatusBean<Void> result, Object tag) {
                hideLoading();
                try {
                    if (result.getStatus().equals("Success")) {
                        lazyLoad(null);
                        // Besides reloading this screen, a successful revoke posts an
                        // OrderRefreshEvent with code 100 on the default EventBus so that
                        // subscribers elsewhere can refresh.
                        EventBus.getDefault().post(new OrderRefreshEvent(100));
                        WinToast.toast(UserApplication.getAppContext(), result.getMessage());

                    } else {
                        WinToast.toast(UserApplication.getAppContext(), result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String errorMsg) {
                hideLoading();
                WinToast.toast(UserApplication.getAppContext(), errorMsg);
            }
        });
    }

    /**
     * way selects the call: "confirm" writes logistics for the first time, and "modify" updates
     * them. Both send the return order gid, selectedExpressGid and the trimmed number.
     */
    private void submitExpressInfo(String expressNo, String way) {
        ResultCallback<StatusBean<Void>, Object> callback = new ResultCallback<StatusBean<Void>, Object>() {
            @Override
            public void onSuccess(@NonNull StatusBean<Void> result, Object tag) {
                hideLoading();
                // The server message is shown whatever the status. Only "Success" reloads the
                // screen, and only a first-time confirm also posts the order refresh event.
                WinToast.toast(getContext(), result.getMessage());
                if (TextUtils.equals("Success", result.getStatus())) {
                    if (TextUtils.equals("confirm", way)) {
                        EventBus.getDefault().post(new OrderRefreshEvent(100));
                    }
                    lazyLoad(null);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                hideLoading();
                WinToast.toast(getContext(), errorMsg);
            }
        };
        showLoading("提交中");
        if (TextUtils.equals("confirm", way)) {
            loader.WriteExpressInfo(returnOrderBean.getReturnOrder().getGid(), selectedExpressGid, expressNo, callback);
        } else if (TextUtils.equals("modify", way)) {
            loader.UpdateExpressInfo(returnOrderBean.getReturnOrder().getGid(), selectedExpressGid, expressNo, callback);
        }
    }

    /**
     * @param selector 选择器
     */
    private void showExpressPopup(View selector) {
        // The picker lists expressNames in order, so a tapped row's position indexes both parallel
        // lists.
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.pop_list, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        PopSingleStringItemAdapter adapter = new PopSingleStringItemAdapter(expressNames);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((itemAdapter, v, position) -> {
            String expressName = expressNames.get(position);
            // The picked name is written into the anchor view when it is a TextView. That anchor
            // is the logistics company field on the screen, or the company field inside the modify
            // dialog.
            if (selector instanceof TextView) {
                ((TextView) selector).setText(expressName);
            }
            selectedExpressGid = expressGids.get(position);
            expressPopup.dismiss();
        });
        // The popup is as wide as its anchor and 150dp high. Being focusable and touchable outside
        // lets a tap elsewhere close it without picking a company.
        int popupWidth = selector.getWidth();
        expressPopup = new PopupWindow(getContext());
        expressPopup.setContentView(contentView);
        expressPopup.setWidth(popupWidth);
        expressPopup.setHeight(DensityUtil.Dp2Px(getContext(), 150.f));
        expressPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.shadow));
        expressPopup.setFocusable(true);
        expressPopup.setOutsideTouchable(true);
        expressPopup.showAsDropDown(selector, 0, 0);
    }

    /**
     * Opened only from the modify link, which bindOrderData shows only when both company name and
     * number are present, so getExpressNo is non-null when its length is taken.
     */
    private void showModifyLogisticsDialog() {
        View contentView = View.inflate(getContext(), R.layout.dialog_modify_logistics, null);
        Dialog dialog = new AlertDialog.Builder(getContext()).setView(contentView).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView companyText = contentView.findViewById(R.id.tv_comp);
        EditText numberText = contentView.findViewById(R.id.et_no);
        View cancelButton = contentView.findViewById(R.id.cancel);
        View confirmButton = contentView.findViewById(R.id.confirm);
        companyText.setText(returnOrderBean.getReturnOrder().getExpressName());
        numberText.setText(returnOrderBean.getReturnOrder().getExpressNo());
        // Places the cursor after the existing number so the user can edit it from the end.
        numberText.setSelection(returnOrderBean.getReturnOrder().getExpressNo().length());
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                String logisticsNo = numberText.getText().toString().trim();
                // Reads the number at press time. The company gid is either the stored one or one
                // picked through the popup, which also updates companyText.
                submitExpressInfo(logisticsNo, "modify");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        companyText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                showExpressPopup(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

}
