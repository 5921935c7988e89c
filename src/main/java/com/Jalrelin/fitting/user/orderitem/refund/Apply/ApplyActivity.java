/*
 * Runs the after-sale request screen for a single order line, letting the user choose an
 * after-sale type, delivery way and reason, adjust quantity and refund amount, attach up to nine
 * photos, and pick replacement SKUs for a size exchange. The order arrives as the "bean" intent
 * extra and drives every request. Startup fetches the allowed return types for that order line and
 * only then binds the order details. Picking a type reshapes the visible sections and reloads the
 * reason list. Photos upload one by one to Qiniu, and their URLs are collected by list position.
 * Sending goes to the exchange endpoint when the stored type is "换货" and otherwise to the return
 * endpoint, in normal or one-click mode.
 */
package com.Jalrelin.fitting.user.orderitem.refund.Apply;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import com.Jalrelin.fitting.user.assess.adapter.ImagePickerAdapter;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.entities.base.StatusBean;
import com.Jalrelin.fitting.user.entities.discover.Base_ObjBeanS;
import com.Jalrelin.fitting.user.entities.orderitem.CreateFitReturnOrderBean;
import com.Jalrelin.fitting.user.entities.orderitem.OrderDetailBean;
import com.Jalrelin.fitting.user.entities.orderitem.ReturnStatusBean;
import com.Jalrelin.fitting.user.entities.orderitem.SkuInfo;
import com.Jalrelin.fitting.user.entities.trialPocket.ProdDetailAttrBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.trialPocket.SkuPopupWindow;
import com.Jalrelin.fitting.user.trialPocket.activity.SubmitSuccessActivity;
import com.Jalrelin.fitting.user.utils.ImageUrlUtils;
import com.Jalrelin.fitting.user.utils.PickerImageLoader;
import com.Jalrelin.fitting.user.widget.LoadingDialog;
import com.Jalrelin.fitting.user.storage.QiniuUploader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.http.FittingUserHttpUtil;
import com.quarero.baselibrary.utils.LogUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.qiniu.android.http.ResponseInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * The lifecycle hooks depend on each other's order: initViews must run before initData because
 * initData attaches an adapter to proRecyclerView, and initData must run before initListener
 * because initListener registers callbacks on skuPopup and proAdapter, which initData creates.
 */
public class ApplyActivity extends BaseAppActivity {
    private TextView typeText;
    private TextView wayText;
    private TextView reasonText;
    private RecyclerView proRecyclerView;
    /**
     * Holds the most recently opened option popup; each call to showOptionPopup replaces it, and
     * the item handler dismisses whichever popup this field points to.
     */
    private PopupWindow popupWindow;
    /**
     * Rebuilt on every showOptionPopup call as the list of choices for the popup being opened.
     */
    private List<String> items;
    private TextView checkProButton;
    private ConstraintLayout quantityLayout;
    private TextView numberText;
    private ImageView addImage;
    private ImageView cutImage;
    private View backView;
    private View mainView;
    private View actionView;
    private View refundImmediateView;
    private TextView sendText;
    private TextView brandNameText;
    private TextView styleText;
    private ConstraintLayout serveWayLayout;
    private ConstraintLayout changeProLayout;
    private View refundDescView;
    private ImageView productImage;
    private TextView productTitleText;
    private View refundAmountView;
    private TextView buyCountText;
    private View dividerLine;
    private View modifyView;
    private EditText amountEdit;
    private TextView modifyNoticeText;

    private SkuPopupWindow skuPopup;
    private BaseLoader loader;
    private RefundProChooseAdapter proAdapter;
    private OrderDetailBean orderDetail;
    /**
     * A single loading dialog shared by photo uploads and return submission; both only create a
     * new one when none is showing, so overlapping work reuses the same dialog and whichever
     * finishes first can dismiss it.
     */
    private LoadingDialog loadingDialog5;
    /**
     * The after-sale quantity, initialised to the purchased quantity in bindOrderInfo and kept
     * between 1 and saleQty by the plus/minus handlers; refund amounts are derived from it.
     */
    private int currentCount;

    private ImagePicker imagePicker;
    private RecyclerView picRecyclerView;
    private ImagePickerAdapter picAdapter;

    private EditText explainEdit;

    /**
     * Collects the user's chosen type, way, reason and count between popups and submission.
     */
    private ApplySelection selection = new ApplySelection();

    /**
     * Maps a photo's index in the picker adapter at the moment its upload started to its uploaded
     * URL; submission sends all values, and uploadImage compares its size with the image count to
     * know when every upload has finished.
     */
    private Map<Integer, String> uploadedPaths = new HashMap<>();
    /**
     * The replacement SKUs chosen for an exchange, each carrying its own refund quantity; the
     * summed quantities are kept at or below the order's saleQty.
     */
    private List<SkuInfo> skuList = new ArrayList<>();

    /**
     * Filled in bindOrderInfo from the display metrics and used to size the SKU popup to three
     * fifths of the screen.
     */
    private int screenHeight;
    /**
     * Overwritten with the status returned by the return-order-type request; sendNum below is
     * filled by the same response.
     */
    private String deliveryStatus="未发货";
    private int sendNum=0;
    /**
     * The after-sale types the server allows for this order line; they become the choices of the
     * "type" popup.
     */
    private List<String> returnTypes=new ArrayList<>();
    /**
     * The reasons for the currently selected type, replaced by loadReturnReasons; while empty, the
     * reason popup is refused.
     */
    private List<String> reasons=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_refund1;
    }

    @Override
    protected void initViews() {
        proRecyclerView = (RecyclerView) findView(R.id.mRefundPro);
        backView = findView(R.id.iv_back);
        refundImmediateView = findView(R.id.tv_refund_immediate);
        proRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        checkProButton = (TextView) findView(R.id.btnCheckPro);
        quantityLayout = (ConstraintLayout) findView(R.id.rlplus_minus);
        typeText = (TextView) findView(R.id.tvRsnstatus);
        actionView = findView(R.id.cl_action);
        refundDescView = findView(R.id.cl_refund_desc);
        wayText = (TextView) findView(R.id.tvRsnstatus2);
        reasonText = (TextView) findView(R.id.tvRsnstatus3);
        serveWayLayout = (ConstraintLayout) findView(R.id.serveWayItem);
        changeProLayout = (ConstraintLayout) findView(R.id.changProItem);
        productImage = (ImageView) findView(R.id.productImg);
        productTitleText = (TextView) findView(R.id.productTitle);
        brandNameText = (TextView) findView(R.id.mBrandName);
        styleText = (TextView) findView(R.id.tvStyle);
        addImage = (ImageView) findView(R.id.iv_add);
        cutImage = (ImageView) findView(R.id.iv_cut);
        numberText = (TextView) findView(R.id.tv_number);
        mainView = findView(R.id.main);
        sendText = (TextView) findView(R.id.tvSend);
        explainEdit = (EditText) findView(R.id.mEditText);
        picRecyclerView=(RecyclerView) findView(R.id.rv_pic);

        refundAmountView = findView(R.id.cl_refund_amount);
        buyCountText = (TextView) findView(R.id.tv_buy_count);
        dividerLine = findView(R.id.nuder_line);
        modifyView = findView(R.id.iv_modify);
        amountEdit = (EditText) findView(R.id.et_amount);
        modifyNoticeText = (TextView) findView(R.id.tv_modify_notice);

        picRecyclerView.setVisibility(View.VISIBLE);

        imagePicker=ImagePicker.getInstance();
        imagePicker.setImageLoader(new PickerImageLoader());
        imagePicker.setMultiMode(true);
        imagePicker.setCrop(true);
        picAdapter=new ImagePickerAdapter(this,null);

        // Four columns with vertical scrolling disabled and auto-measure on, so the grid grows to
        // fit its photos instead of scrolling by itself.
        GridLayoutManager layoutManager=new GridLayoutManager(this,4){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setAutoMeasureEnabled(true);
        picRecyclerView.setLayoutManager(layoutManager);
        picRecyclerView.setAdapter(picAdapter);
    }

    @Override
    protected void initListener() {
        typeText.setOnClickListener(this);
        wayText.setOnClickListener(this);
        reasonText.setOnClickListener(this);
        checkProButton.setOnClickListener(this);
        addImage.setOnClickListener(this);
        cutImage.setOnClickListener(this);
        sendText.setOnClickListener(this);
        backView.setOnClickListener(this);
        refundImmediateView.setOnClickListener(this);

        skuPopup.setOnPopupClickListener(new SkuPopupWindow.OnPopupClickListener() {
            @Override
            public void onSkuSelected(List<String> list, int num, boolean isSupply) {
                // A normal selection fetches the matching SKU and adds it to skuList, while the
                // supply flag sends a restock notice for the popup's selected SKU instead.
                if (!isSupply) {
                    changeSku(list);
                } else {
                    noticeSupply(skuPopup.getSelectedSku().getSkuGid());
                }
            }

            @Override
            public void onAttrChanged(String attrValue, List<Map<String, String>> list) {
                // An empty tag makes changeProduct refresh the open popup in place rather than
                // rebind and re-show it.
                changeProduct("", list);
            }
        });

        picAdapter.setOnItemLongClickListener(new ImagePickerAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View v, int positon) {
                switch (v.getId()) {
                    // Removes the photo and its uploaded URL under the same index; the remaining
                    // map keys are not renumbered.
                    case R.id.iv_delete_photo:
                        String picUrl = picAdapter.getImages().get(positon).path;
                        picAdapter.getImages().remove(positon);
                        uploadedPaths.remove(positon);
                        picAdapter.notifyDataSetChanged();
                        break;
                    case R.id.iv_img:
                        List<ImageItem> images = picAdapter.getImages();
                        // Only the last cell of the grid opens the picker, and only while fewer
                        // than nine photos are held.
                        if (images != null && (images.size() >= 9 || adapter.getItemCount() - 1 != positon)) {
                            return;
                        } else {

                            // Limits the picker to the remaining slots; for example, 3 photos
                            // already chosen gives a limit of 9 − 3 = 6, and a null list gives 9.
                            imagePicker.setSelectLimit(9 - (images==null? 0 :images.size()));//根据剩余可选图片张数来设置可选照片张数
                            Intent intent = new Intent(ApplyActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent, 4369);
                        }
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(RecyclerView.Adapter adapter, View v, int positon) {
                // A long press toggles delete mode for the whole grid and returns false, so the
                // press is not reported as consumed.
                picAdapter.setDeleteMode(!picAdapter.isDeleteMode());
                return false;
            }
        });

        proAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // count is the tapped SKU's quantity before the change; both branches below build
                // on it.
                int count=skuList.get(position).getRefundQty();
                switch (view.getId()) {
                    case R.id.iv_add:
                        // Sums all SKU quantities before adding; for example, with saleQty 3 and
                        // quantities 1 and 1 the total is 2, so the add is allowed.
                        int buyCount = 0;
                        for (int i = 0; i < skuList.size(); i++) {
                            buyCount += skuList.get(i).getRefundQty();
                        }
                        if (buyCount >= orderDetail.getSaleQty()) {
                            LogUtils.e("不能大于最大值");
                            WinToast.toast(ApplyActivity.this, "申请数量不能大于购买商品数量");
                            return;
                        }
                        skuList.get(position).setRefundQty(count + 1);
                        adapter.notifyItemChanged(position);

                        // buyCount is the total before the increment, so saleQty − 1 means the
                        // total has just reached saleQty and no further SKU can be added.
                        if (buyCount == orderDetail.getSaleQty() - 1) {
                            checkProButton.setVisibility(View.GONE);
                        }

                        break;
                    case R.id.iv_cut:
                        // A quantity of 1 is never decremented to 0; instead the user is asked
                        // whether to remove the SKU entirely.
                        if (count > 1) {
                            skuList.get(position).setRefundQty(count - 1);
                            int buyCount1 = 0;
                            for (int i = 0; i < skuList.size(); i++) {
                                buyCount1 += skuList.get(i).getRefundQty();
                            }
                            // Shows the add-product button again once the total drops below the
                            // purchased quantity.
                            if (buyCount1 < orderDetail.getSaleQty()) {
                                checkProButton.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyItemChanged(position);
                        } else {
                            showRemoveSkuDialog(position);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        findView(R.id.view3).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A touch on this area, while an EditText has focus, moves focus to the touched
                // view, checks the entered refund amount and hides the keyboard. The touch counts
                // as handled only if the keyboard was actually hidden.
                boolean isHandle = false;
                View v = getCurrentFocus();
                if (v instanceof EditText) {
                    view.setFocusable(true);
                    view.setFocusableInTouchMode(true);
                    view.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    showAmountExceedDialog();
                    isHandle = inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                return isHandle;
            }
        });
    }

    /**
     * Sends a restock notice for the given SKU gid behind a loading indicator and toasts the
     * server message on success or the error on failure.
     */
    private void noticeSupply(String gid) {
        showLoading("加载中");
        loader.NoticeSupply(gid, new ResultCallback<StatusBean<Object>, Void>() {

            @Override
            public void onSuccess(@NonNull StatusBean<Object> obj, Void param) {
                hideLoading();

                WinToast.toast(ApplyActivity.this, obj.getMessage());
            }

            @Override
            public void onFail(String error) {
                hideLoading();
                WinToast.toast(ApplyActivity.this, error);
            }
        });
    }

    private void showAmountExceedDialog() {

        String amount = amountEdit.getText().toString().trim();
        // Text that cannot be parsed leaves inputNum at 0.0, which always passes the check below
        // and shows no dialog.
        double inputNum = 0.0;
        try {
            inputNum = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Warns only when the amount exceeds the order's pay amount; for example, with 100 paid,
        // 100 passes and 120 shows the dialog.
        if (inputNum <= orderDetail.getPayAmount()) {
            return;
        }
        // The dialog has to be shown before its window is restyled; the cancel button is hidden so
        // a single confirm button dismisses it.
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        final Window window = dialog.getWindow();
        //设置居中透明弹框
        window.setBackgroundDrawableResource(R.color.transparent);
        View removeView = View.inflate(this, R.layout.delete_order_dialog, null);
        TextView tv_title = (TextView) removeView.findViewById(R.id.tv_title);
        tv_title.setText("退款金额大于最大退款金额，请修改？");
        Button btn_cancel = (Button) removeView.findViewById(R.id.btn_cancel);
        btn_cancel.setVisibility(View.GONE);
        Button btn_determine = (Button) removeView.findViewById(R.id.btn_determine);
        window.setContentView(removeView);
        //设置宽高
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = getResources().getDimensionPixelSize(R.dimen.dim512);
        params.height = getResources().getDimensionPixelSize(R.dimen.dim302);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        btn_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Joins the chosen attribute values into one string, asks GetFitProdSkuChange for the matching
     * SKU, and merges the result into skuList.
     */
    private void changeSku(List<String> items) {
        String proAttr = ImageUrlUtils.listToString(items);
        Map<String, String> param = new HashMap<>();
        param.put("prodGid", orderDetail.getProdGid());
        param.put("AttrValues", proAttr);
        String request = ParamUtils.generateParams(param, "FitApp.FitProdDomain", "GetFitProdSkuChange", false);
        loader.getSkuInfo(request).enqueue(new ResponseCallback<>(new ResultCallback<SkuInfo, Object>() {
            @Override
            public void onSuccess(@NonNull SkuInfo obj, Object param) {
                // A SKU whose gid is already listed gets its quantity raised by one instead of a
                // duplicate row; a new gid is appended.
                boolean isAdded = false;
                if (skuList.size() > 0) {
                    for (int i = 0; i < skuList.size(); i++) {
                        if (obj.getGid().equals(skuList.get(i).getGid())) {
                            int count = skuList.get(i).getRefundQty();
                            skuList.get(i).setRefundQty(count + 1);
                            isAdded = true;
                            break;
                        }
                    }
                    if (!isAdded) {
                        skuList.add(obj);
                    }
                    proAdapter.notifyDataSetChanged();
                } else {
                    // The first SKU hands skuList to the adapter with setNewData; later additions
                    // only call notifyDataSetChanged.
                    skuList.add(obj);
                    proAdapter.setNewData(skuList);
                }
                // Hides the add-product button when the number of distinct SKUs equals saleQty,
                // and again below when the summed quantities reach it.
                if (skuList.size() == orderDetail.getSaleQty()) {
                    checkProButton.setVisibility(View.GONE);
                }

                int goodsQty = 0;
                for (SkuInfo item : skuList) {
                    goodsQty = goodsQty + item.getRefundQty();
                }
                if (goodsQty == orderDetail.getSaleQty()) {
                    checkProButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String error) {
                WinToast.toast(ApplyActivity.this, error);
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the photo grid opened from the picture list
        if (resultCode == 1004 && data != null) {
            if (requestCode == 4369) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    // New photos are appended, so their indexes continue after the existing ones;
                    // for example, 2 existing plus 3 picked uploads to indexes 2, 3 and 4.
                    int index = picAdapter.getImages() == null ? 0 : picAdapter.getImages().size();
                    picAdapter.addImages(images);
                    for (int i = 0; i < images.size(); i++) {
                        uploadImage(index + i, images.get(i).path);
                    }
                }
            }
        }
    }

    @Override
    protected void initData() {
        skuPopup = new SkuPopupWindow();

        loader = new BaseLoader();
        orderDetail = (OrderDetailBean) getIntent().getSerializableExtra("bean");
        proAdapter = new RefundProChooseAdapter(null, orderDetail);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_divider_f0f0f0_1));
        proRecyclerView.addItemDecoration(itemDecoration);

        proRecyclerView.setAdapter(proAdapter);

        loadReturnOrderType();
    }

    private void bindOrderInfo() {
        // The quantity starts at the full purchased amount, so the first amount shown for a return
        // equals the whole pay amount.
        currentCount = orderDetail.getSaleQty();
        numberText.setText(String.valueOf(currentCount));
        Glide.with(this).load(orderDetail.getProdImageUrl()).placeholder(R.drawable.ic_defult).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(productImage);
        productTitleText.setText(orderDetail.getProdName());
        brandNameText.setText(orderDetail.getShopName());
        styleText.setText("规格:" + orderDetail.getProdAttr());

        // Reads the screen height here, after the return-type response, so changeProduct can size
        // the SKU popup from it.
        WindowManager wm = this.getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        buyCountText.setText(String.format("购买数量：%s件", orderDetail.getSaleQty()));
    }

    /**
     * Asks which after-sale types this order line allows, behind a loading indicator. Success
     * stores the status, send count and types and then binds the order. A non-Success status
     * toasts the message and closes the screen. A transport failure only toasts, leaving the views
     * unbound.
     */
    private void loadReturnOrderType() {
        showLoading("加载中");
        loader.GetReturnOrderType(orderDetail.getOrderGid(), orderDetail.getDetailGid(), new ResultCallback<StatusBean<ReturnStatusBean>, Object>() {
            @Override
            public void onSuccess(@NonNull StatusBean<ReturnStatusBean> obj, Object param) {
                hideLoading();
                if (TextUtils.equals(obj.getStatus(), "Success")){
                    deliveryStatus=obj.getData().getStatus();
                    sendNum=obj.getData().getSendNum();
                    returnTypes.clear();
                    returnTypes.addAll(obj.getData().getReturnType());
                    bindOrderInfo();
                } else {
                    WinToast.toast(ApplyActivity.this,obj.getMessage());
                    finish();
                }
            }

            @Override
            public void onFail(String error) {
                hideLoading();
                WinToast.toast(ApplyActivity.this, error);
            }
        });
    }

    @Override
    protected void processClick(View view) {
        switch (view.getId()) {
            case R.id.tvRsnstatus:
                showOptionPopup("type",typeText,typeText);
                break;
            case R.id.tvRsnstatus2:
                showOptionPopup("way",wayText,wayText);
                break;
            case R.id.tvRsnstatus3:
                // Reasons only exist once a type has been chosen and loadReturnReasons has
                // succeeded.
                if (reasons.isEmpty()) {
                    WinToast.toast(this, "请选择售后类型后再选择原因");
                    return;
                }
                showOptionPopup("reason",reasonText,reasonText);
                break;
            // A non-empty tag (the order's own SKU gid) makes changeProduct bind and show the SKU
            // popup from the bottom.
            case R.id.btnCheckPro:
                skuPopup.setShopName(orderDetail.getShopName());
                skuPopup.setProdAttr(orderDetail.getProdAttr());
                changeProduct(orderDetail.getSkuGid(), null);
                break;
            case R.id.iv_add:
                // With a single purchased item, the count cannot grow; this branch returns before
                // the amount and count text are recomputed.
                if (orderDetail.getSaleQty() == 1) {
                    WinToast.toast(this, "申请数量不能大于购买商品数量");
                    selection.setCount(1);
                    return;
                }
                // The count is capped at saleQty, but the amount is still recomputed below even
                // when the cap is hit.
                if (currentCount >= orderDetail.getSaleQty()) {
                    WinToast.toast(this, "申请数量不能大于购买商品数量");
                } else {
                    currentCount++;
                }
                // The per-unit price times the count gives the amount; for example, 90.00 paid for
                // 3 items at count 2 gives 30 × 2 = 60.00.
                double absMinus = orderDetail.getPayAmount() / orderDetail.getSaleQty();
                amountEdit.setText(String.format(Locale.getDefault(), "%.2f", absMinus * currentCount));
                numberText.setText(String.valueOf(currentCount));
                break;
            case R.id.iv_cut:
                // The count never goes below 1; the amount is recomputed either way.
                if (currentCount <= 1) {
                    WinToast.toast(this, "售后数量不能小于1件");
                } else {
                    currentCount--;
                }
                double absAdd = orderDetail.getPayAmount() / orderDetail.getSaleQty();
                amountEdit.setText(String.format(Locale.getDefault(), "%.2f", absAdd * currentCount));
                numberText.setText(String.valueOf(currentCount));
                break;
            case R.id.tvSend:
                // Only a stored type of exactly "换货" takes the exchange endpoint; every other
                // type, including an unset reason, goes through submitReturn's validation.
                if (selection.getType().equals("换货")) {
                    submitExchange();
                } else {
                    submitReturn(0);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_refund_immediate:
                // The one-click path skips type, reason and photo details and closes the screen on
                // success.
                submitReturn(1);
                break;
            default:
                break;
        }
    }

    /**
     * Requests the product's attribute data for the given SKU tag and attribute selections. With a
     * tag, it binds the popup in mode 2, sizes it to full width and 3/5 of the screen, and shows
     * it at the bottom of mainView. With an empty tag, it only refreshes the popup's data.
     */
    private void changeProduct(final String tag, List<Map<String, String>> attrMaps) {
        loader.changeAttrProduct(orderDetail.getProdGid(), tag, attrMaps, new ResultCallback<ProdDetailAttrBean, Object>() {

            @Override
            public void onSuccess(@NonNull ProdDetailAttrBean obj, Object param) {
                if (!TextUtils.isEmpty(tag)) {
                    skuPopup.bindData(ApplyActivity.this, 2, obj);
                    // For example, a 1920-pixel screen gives a popup height of 1920 × 3 / 5 = 1152
                    // pixels.
                    skuPopup.setSize(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight * 3 / 5);
                    skuPopup.showAtLocation(mainView, Gravity.BOTTOM, 0, 0);
                } else {
                    skuPopup.refreshData(UserApplication.getAppContext(), obj);
                }
            }

            @Override
            public void onFail(String error) {
                WinToast.toast(ApplyActivity.this, error);
            }
        });
    }

    /**
     * Opens a dropdown under the anchor listing the choices for "type", "way" or "reason"; picking
     * one writes it into target, updates selection, and dismisses the popup.
     */
    private void showOptionPopup(final String type, final View anchor, final TextView target){
        View popView = LayoutInflater.from(this).inflate(R.layout.activity_chooseitemx, null);
        RecyclerView poplist=(RecyclerView) popView.findViewById(R.id.poplist);
        poplist.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the target's current text along with the choices.
        APpop adapter=new APpop(null,target.getText().toString());
        poplist.setAdapter(adapter);
        items = new ArrayList<>();
        if (type.equals("type")) {
            items.clear();
            items.addAll(returnTypes);
        } else if (type.equals("way")) {
            // The delivery way has two fixed choices; submission maps "自行寄回" to "客户自发" and sends
            // any other choice unchanged.
            items.clear();
            items.add("自行寄回");
            items.add("助理上门");
        } else if (type.equals("reason")) {
            items.clear();
            items.addAll(reasons);
        }
        adapter.setNewData(items);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped child is assumed to be the TextView holding the choice, and its text
                // becomes both the displayed and the stored value.
                String str = ((TextView) view).getText().toString();
                target.setText(str);
                if (type.equals("type")) {
                    // Return-and-refund and size exchange both need a description, a delivery way
                    // and a quantity; only the exchange also shows the replacement-product picker
                    // and hides the action area.
                    if ("退货退款".equals(str) || "同款换码".equals(str)) {
                        refundDescView.setVisibility(View.VISIBLE);
                        serveWayLayout.setVisibility(View.VISIBLE);
                        quantityLayout.setVisibility(View.VISIBLE);
                        if ("同款换码".equals(str)) {
                            changeProLayout.setVisibility(View.VISIBLE);
                            actionView.setVisibility(View.GONE);
                        } else {
                            actionView.setVisibility(View.VISIBLE);
                            changeProLayout.setVisibility(View.GONE);
                        }

                    } else {
                        refundDescView.setVisibility(View.GONE);
                        quantityLayout.setVisibility(View.VISIBLE);
                        serveWayLayout.setVisibility(View.GONE);
                        changeProLayout.setVisibility(View.GONE);
                    }
                    // Every type except the size exchange shows the refund amount, prefilled with
                    // the full pay amount.
                    if (!TextUtils.equals("同款换码", str)) {
                        refundAmountView.setVisibility(View.VISIBLE);
                        amountEdit.setText(String.format(Locale.getDefault(), "%.2f", orderDetail.getPayAmount()));

                        // Only the price-difference refund makes the amount editable and shows the
                        // modify icon and its notice; other refund types show a read-only amount.
                        if (TextUtils.equals("仅退款-退差价", str)) {
                            actionView.setVisibility(View.GONE);
                            dividerLine.setVisibility(View.VISIBLE);
                            modifyView.setVisibility(View.VISIBLE);
                            amountEdit.setFocusable(true);
                            amountEdit.setFocusableInTouchMode(true);
                            modifyNoticeText.setText(R.string.refund_amount_notice);
                        } else {
                            dividerLine.setVisibility(View.GONE);
                            modifyView.setVisibility(View.GONE);
                            amountEdit.setFocusable(false);
                            actionView.setVisibility(View.VISIBLE);
                            amountEdit.setFocusableInTouchMode(false);
                            modifyNoticeText.setText(R.string.refund_remount_not_notice);
                        }

                    } else {
                        refundAmountView.setVisibility(View.GONE);
                    }

                    // Overrides the prefill with per-unit price times the current count; for
                    // example, 120 paid for 4 items at count 2 gives 60.00.
                    if (refundAmountView.getVisibility() == View.VISIBLE) {
                        double absAdd = orderDetail.getPayAmount() / orderDetail.getSaleQty();
                        amountEdit.setText(String.format(Locale.getDefault(), "%.2f", absAdd * currentCount));
                        numberText.setText(String.valueOf(currentCount));
                    }

                    // A stored "换货" is treated as the same as "同款换码", so switching between the two
                    // does not reset the choices.
                    String oldType = selection.getType();
                    if (TextUtils.equals(oldType, "换货")) {
                        oldType = "同款换码";
                    }
                    // A genuinely new type clears the way and reason, both stored and displayed,
                    // and loads the reasons for that type.
                    if (!TextUtils.equals(oldType, str)) {
                        selection.setType(str);
                        reasonText.setText("—请选择—");
                        selection.setWay("");
                        wayText.setText("—请选择—");
                        selection.setReason("");
                        loadReturnReasons(str);
                    }
                } else if (type.equals("way")) {
                    selection.setWay(str);
                } else if (type.equals("reason")) {
                    selection.setReason(str);
                }
                popupWindow.dismiss();
            }
        });

        // The popup is as wide as its anchor; being focusable and outside-touchable lets a tap
        // elsewhere dismiss it.
        popupWindow = new PopupWindow(this);
        popupWindow.setContentView(popView);
        popupWindow.setWidth(anchor.getWidth());
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shadow));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchor, 0, 0);

    }

    /**
     * Loads the reasons for a type into reasons behind a loading indicator; on a non-Success
     * status or a failure, the previous list is left as it was.
     */
    private void loadReturnReasons(String type) {
        // The server is queried with "换货" for the size exchange type.
        if (TextUtils.equals(type, "同款换码")) {
            type = "换货";
        }
        showLoading("加载中");
        loader.GetReturnReason(type, new ResultCallback<StatusBean<List<String>>, Object>() {
            @Override
            public void onSuccess(@NonNull StatusBean<List<String>> obj, Object param) {
                hideLoading();

                if (TextUtils.equals(obj.getStatus(), "Success")){
                    reasons.clear();
                    reasons=obj.getData();
                }else {
                    WinToast.toast(ApplyActivity.this,obj.getMessage());
                }
            }

            @Override
            public void onFail(String error) {
                hideLoading();
                WinToast.toast(ApplyActivity.this, error);
            }
        });
    }

    /**
     * Builds and sends a return request. State 0 is the normal form and requires a reason; state 1
     * is the one-click request, carrying only the order ids, count, packages and the type "一键申请".
     */
    private void submitReturn(final int state) {

        Base_ObjBeanS base_objBeanS=new Base_ObjBeanS();
        if (state == 0) {
            if (selection.getReason().isEmpty()) {
                WinToast.toast(this, "请选择申请原因");
                return;
            }
            base_objBeanS.setOrderGid(orderDetail.getOrderGid());
            base_objBeanS.setOrderDetailGid(orderDetail.getDetailGid());
            base_objBeanS.setReturnNum(String.valueOf(currentCount));
            base_objBeanS.setReturnType(selection.getType());
            // A price-difference refund sends the edited amount and always returns the full
            // purchased quantity, replacing the count set above.
            if (TextUtils.equals(selection.getType(), "仅退款-退差价")){
                base_objBeanS.setReturnReduceAmount(amountEdit.getText().toString().trim());
                base_objBeanS.setReturnNum(String.valueOf(orderDetail.getSaleQty()));
            }
            base_objBeanS.setReason(selection.getReason());
            base_objBeanS.setExplain(explainEdit.getText().toString().trim());
            List<ImageItem> images = picAdapter.getImages();
            // Photo URLs are taken from uploadedPaths only when the grid holds images; otherwise
            // an empty list is sent.
            if (images != null && images.size() > 0) {
                base_objBeanS.setPicUrl(new ArrayList<>(uploadedPaths.values()));
            } else {
                base_objBeanS.setPicUrl(new ArrayList<String>());
            }
            if (selection.getWay().equals("自行寄回")) {
                base_objBeanS.setDeliveryType("客户自发");
            } else {
                base_objBeanS.setDeliveryType(selection.getWay());
            }
            base_objBeanS.setSkuGid(orderDetail.getSkuGid());
            base_objBeanS.setChangeNum(String.valueOf(currentCount));
            base_objBeanS.setPackageGid(orderDetail.getPackageGid());
            base_objBeanS.setPackageGroupGid(orderDetail.getPackageGroupGid());
        } else {
            base_objBeanS.setOrderGid(orderDetail.getOrderGid());
            base_objBeanS.setOrderDetailGid(orderDetail.getDetailGid());
            base_objBeanS.setReturnNum(String.valueOf(currentCount));
            base_objBeanS.setReturnType("一键申请");
            base_objBeanS.setPicUrl(new ArrayList<String>());
            base_objBeanS.setPackageGid(orderDetail.getPackageGid());
            base_objBeanS.setPackageGroupGid(orderDetail.getPackageGroupGid());
        }

        // Before shipment, return-and-refund and size exchange are refused whatever the state,
        // since this check follows both branches and uses the stored type.
        if (!TextUtils.isEmpty(orderDetail.getOrderStatus()) && orderDetail.getOrderStatus().equals("待发货") ){
            if (selection.getType().equals("退货退款") || selection.getType().equals("同款换码")){
                WinToast.toast(this, "待发货的状态下只能选择仅退款！");
                return;
            }
        }
        System.out.println("base_objBeanS="+base_objBeanS.toString());
        String request = ParamUtils.generateParams(base_objBeanS, "FitApp.FitReturnOrderDomain", "CreateFitReturnOrder", false);
        // Reuses a loading dialog that is already showing (for example from photo uploads) rather
        // than stacking a second one.
        if (null == loadingDialog5 || !loadingDialog5.isShowing()) {
            loadingDialog5 = new LoadingDialog(this);
            loadingDialog5.show();
        }
        loader.CreateFitReturnOrder(request).enqueue(new ResponseCallback<>(new ResultCallback<CreateFitReturnOrderBean, Object>() {
            @Override
            public void onSuccess(@NonNull CreateFitReturnOrderBean obj, Object param) {
                // On Success, the one-click path just closes; the normal path opens the success
                // screen with the returned id and type 1. Any other status toasts the server
                // message, or "订单有误" when it is empty.
                if (obj.getStatus().equals("Success")) {
                    loadingDialog5.dismiss();
                    if (state == 1) {
                        finish();
                    } else {
                        Intent intent = new Intent(ApplyActivity.this, SubmitSuccessActivity.class);
                        intent.putExtra("refundId", obj.getData());
                        intent.putExtra("type", 1);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    WinToast.toast(ApplyActivity.this, TextUtils.isEmpty(obj.getMessage()) ? "订单有误" : obj.getMessage());
                    loadingDialog5.dismiss();
                }
            }

            @Override
            public void onFail(String error) {
                loadingDialog5.dismiss();
                WinToast.toast(ApplyActivity.this, error);
            }
        }));
    }

    /**
     * Uploads one photo to Qiniu and stores its public URL under the given index, keeping the
     * shared loading dialog open until every photo in the grid has a URL.
     */
    private void uploadImage(final int position, String path) {
        if (null == loadingDialog5 || !loadingDialog5.isShowing()) {
            loadingDialog5 = new LoadingDialog(this);
            loadingDialog5.setMessage("图片上传中");
            loadingDialog5.show();
        }

        // Upload callbacks may arrive off the main thread, which is why the dialog is dismissed
        // through runOnUiThread in complete.
        QiniuUploader.getInstance().upload(new File(path), new QiniuUploader.UploadCallback() {
            @Override
            public void onFileNotFound() {
                WinToast.toast(UserApplication.getAppContext(), "文件不存在");
                loadingDialog5.dismiss();
            }

            @Override
            public boolean isCancelled() {
                // Uploads are never cancelled from this side.
                return false;
            }

            @Override
            public void progress(String key, double percent) {

            }

            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    // The public URL is the Qiniu base URL followed by the storage key the upload
                    // returned.
                    String finalImgPath = FittingUserHttpUtil.HTTP_QINIU_URL + key;
                    LogUtils.e("finalImgPath=" + finalImgPath);
                    uploadedPaths.put(position, finalImgPath);
                    // The dialog closes only when the count of stored URLs matches the count of
                    // images; for example, the third completion out of 3 photos dismisses it.
                    if (uploadedPaths.size() == picAdapter.getImages().size()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog5.dismiss();
                            }
                        });
                    }
                } else {
                    // A failed upload closes the dialog and toasts the status code, and no URL is
                    // stored for that index.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog5.dismiss();
                        }
                    });
                    WinToast.toast(UserApplication.getAppContext(), "图片上传失败" + (info == null ? "" : info.statusCode));
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Asks for confirmation before removing a replacement SKU; on confirm, the SKU at that
     * position is removed and the list refreshed, and the add-product button returns when no SKU
     * is left.
     */
    private void showRemoveSkuDialog(final int position) {
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        final Window window = dialog.getWindow();
        //设置居中透明弹框
        window.setBackgroundDrawableResource(R.color.transparent);
        View removeView = View.inflate(this, R.layout.delete_order_dialog, null);
        TextView tv_title = (TextView) removeView.findViewById(R.id.tv_title);
        tv_title.setText("是否移除该商品？");
        Button btn_cancel = (Button) removeView.findViewById(R.id.btn_cancel);
        Button btn_determine = (Button) removeView.findViewById(R.id.btn_determine);
        window.setContentView(removeView);
        //设置宽高
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = getResources().getDimensionPixelSize(R.dimen.dim512);
        params.height = getResources().getDimensionPixelSize(R.dimen.dim302);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        btn_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                skuList.remove(position);
                if (skuList.size() <= 0) {
                    checkProButton.setVisibility(View.VISIBLE);
                }
                proAdapter.notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Sends a size-exchange request to CreateReturnOrderAll for the full purchased quantity, with
     * reason, explanation, photo URLs, delivery way, and one SkuGid/ChangeNum entry per chosen
     * replacement SKU.
     */
    private void submitExchange() {
        Map<String, Object> param = new HashMap<>();
        param.put("OrderGid", orderDetail.getOrderGid());
        param.put("OrderDetailGid", orderDetail.getDetailGid());
        param.put("ReturnNum", String.valueOf(orderDetail.getSaleQty()));
        param.put("ReturnType", "换货");
        param.put("Reason", selection.getReason());
        param.put("Explain", explainEdit.getText().toString().trim());
        List<ImageItem> images = picAdapter.getImages();
        if (images != null && images.size() > 0) {
            param.put("PicUrl", new ArrayList<>(uploadedPaths.values()));
        } else {
            param.put("PicUrl", new ArrayList<String>());
        }
        if (selection.getWay().equals("自行寄回")) {
            param.put("DeliveryType", "客户自发");
        } else {
            param.put("DeliveryType", selection.getWay());
        }
        // Each entry carries that SKU's own quantity; the quantities were kept at or below saleQty
        // in total by the list handlers.
        List<Map<String, Object>> goodsList = new ArrayList<>();
        for (SkuInfo skuBean : skuList) {
            Map<String, Object> goodsItem = new HashMap<>();
            goodsItem.put("SkuGid", skuBean.getGid());
            goodsItem.put("ChangeNum", skuBean.getRefundQty());
            goodsList.add(goodsItem);
        }
        param.put("ReturnProdList", goodsList);

        String request = ParamUtils.generateParams(param, "FitApp.FitReturnOrderDomain", "CreateReturnOrderAll", false);
        loader.CreateReturnOrderAll(request).enqueue(new ResponseCallback<>(new ResultCallback<CreateFitReturnOrderBean, Object>() {
            @Override
            public void onSuccess(@NonNull CreateFitReturnOrderBean obj, Object param) {
                // On Success, opens the success screen with the returned id and closes this one;
                // any other status toasts the server message, or "订单有误" when it is empty.
                if (obj.getStatus().equals("Success")) {
                    Intent intent = new Intent(ApplyActivity.this, SubmitSuccessActivity.class);
                    intent.putExtra("refundId", obj.getData());
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    finish();
                } else {
                    WinToast.toast(ApplyActivity.this, TextUtils.isEmpty(obj.getMessage()) ? "订单有误" : obj.getMessage());
                }
            }

            @Override
            public void onFail(String error) {
                WinToast.toast(ApplyActivity.this, error);
            }
        }));

    }
}
