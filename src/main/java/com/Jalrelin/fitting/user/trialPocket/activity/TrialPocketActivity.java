/*
 * Shows the user's trial pocket: products fetched from the server, grouped by brand, in a
 * sticky-header list driven by TrialPocketAdapter2. The user can select single products, a whole
 * brand group or everything, change quantities, and delete or remove products. Each selection or
 * quantity change is also sent to the server without waiting for a reply. dataList is shared with
 * the adapter and changed in place, and totalPrice and totalShowPrice are updated alongside every
 * change to the selection flags, so each edit ends with notifyDataSetChanged and a new price
 * label. Buying or booking a fitting hands the whole dataList plus the totals to NowBuyActivity; a
 * long press on the buy button goes through a choice dialog to ScanBuyActivity.
 */
package com.Jalrelin.fitting.user.trialPocket.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.chart.activity.ChartListActivity;
import com.Jalrelin.fitting.user.database.dao.DBHelper;
import com.Jalrelin.fitting.user.entities.login.PublicBean;
import com.Jalrelin.fitting.user.entities.userinfo.MyTrialPocketBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.trialPocket.adapter.TrialPocketAdapter2;
import com.Jalrelin.fitting.user.utils.ActivityUtils;
import com.Jalrelin.fitting.user.utils.CheckIconUtils;
import com.Jalrelin.fitting.user.utils.MyDialog3;
import com.Jalrelin.fitting.user.utils.MyTextView_longClick;
import com.Jalrelin.fitting.user.utils.NetworkUtils;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.Jalrelin.fitting.user.utils.ProductDeletedEvent;
import com.Jalrelin.fitting.user.utils.ProductRemovedEvent;
import com.Jalrelin.fitting.user.widget.LoadingDialog;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.stickylistview.StickyListHeadersListView;
import com.quarero.baselibrary.utils.Arith;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrialPocketActivity extends BaseAppActivity {
    private LinearLayout llBack; //  返回
    private TextView tvTitle; // 标题
    private RelativeLayout llRemove; // 移除选中商品
    private LinearLayout llTop; // 广告
    private ImageView ivDelete; // 更新购物车关闭
    private LinearLayout llSelectAll; // 全选
    private ImageView ivSelectAll; // 全选图标
    private TextView tvPrice; // 所有选中的商品金额
    private MyTextView_longClick tvBuyNow; // 一键购买
    private TextView tvAppointment; // 预约试衣
    private StickyListHeadersListView lvProduct; // 商品品牌区
    private RelativeLayout noGoodsView ; // 无商品

    /**
     * Scratch flag used inside loadData: reset for each brand group and set once that group's
     * first on-shelf product (isShelves() == 1) is found.
     */
    private boolean hasShelvesProduct = false; // 记录是否已经有了可购买的品牌
    /**
     * Mirrors the select-all icon. updateSelectAllIcon recomputes it from the group flags, and the
     * ll_select click reads it to decide whether the next click clears or selects everything.
     */
    private boolean isAllSelected = true;
    /**
     * Sent as the "type" extra to NowBuyActivity: 0 for the buy button, 2 for the appointment
     * button.
     */
    private int type  = 0 ; // 类型
    /**
     * Static, so it is shared by every instance of this screen. showImagePager sets it to 1,
     * onResume reloads once and clears it, and the buy and appointment actions reset it to 0.
     */
    private static int refreshOnResume =  0; // 是否从商品区返回再次进来
    /**
     * Total number of product rows across all brand groups, recomputed from scratch on each
     * successful load.
     */
    private int productCount = 0; // 商品数统计
    /**
     * Sums of price × number over selected on-shelf products; tvPrice shows totalShowPrice.
     * Example: selected items with showPrice 50 × 2 and 30 × 1 give 130, shown as " ¥ 130.0"
     * because a double is concatenated.
     */
    private double totalPrice = 0, totalShowPrice = 0; // 商品总金额 和 扣贝价总计

    private BaseLoader loader = new BaseLoader(); // 公共loader
    /**
     * The list the adapter renders. loadData clears and refills it in place, so the adapter keeps
     * the same reference.
     */
    private ArrayList<MyTrialPocketBean.ResultBean> dataList = new ArrayList<>();
    /**
     * Holds the last successful response body from loadData.
     */
    private MyTrialPocketBean trialPocketBean = new MyTrialPocketBean();
    private ArrayList<MyTrialPocketBean.ResultBean.ProductlistBean> productList = new ArrayList<>();
    private MyDialog3.ChoiceDialogBuilder choiceDialog; // 扫码选择弹窗
    /**
     * Comma-separated product ids built by the ll_trial_pocket click and sent by
     * showRemoveDialog's confirm button.
     */
    private String removeIds = ""; // 移除id
    private TrialPocketAdapter2 adapter;
    private View shareView;
    private PopupWindow popupWindow;
    private RelativeLayout spareLayout;
    private View rootView;
    private Dialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_trial_pocket;
    }

    /**
     * Binds the view fields. initData and initListener dereference them, so this must run first.
     */
    @Override
    public void initViews() {
        llBack = (LinearLayout) findView(R.id.ll_top_left);
        tvTitle = (TextView) findView(R.id.tv_top_title);

        llRemove = (RelativeLayout) findView(R.id.ll_trial_pocket);
        llTop = (LinearLayout) findView(R.id.ll_top);
        ivDelete = (ImageView) findView(R.id.iv_delete);
        llSelectAll = (LinearLayout) findView(R.id.ll_select);
        ivSelectAll = (ImageView) findView(R.id.iv_select);
        tvPrice = (TextView) findView(R.id.tv_price);
        noGoodsView = (RelativeLayout) findView(R.id.no_goods_iv);
        tvBuyNow = (MyTextView_longClick) findView(R.id.tv_new_play);
        tvAppointment = (TextView) findView(R.id.tv_appointment);
        lvProduct = (StickyListHeadersListView) findView(R.id.lv_product);

        shareView = findView(R.id.iv_share);

        rootView = findView(R.id.activity_trial_pocket);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("试衣袋页面");
        MobclickAgent.onResume(this);
        // Reloads only when coming back from the image pager, then clears the flag so later
        // resumes do not reload again.
        if (refreshOnResume == 1) {
            loadData();
            refreshOnResume = 0;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("试衣袋页面");
        MobclickAgent.onPause(this);
    }

    /**
     * A Handler created as a field without a Looper uses the thread that builds the activity, so
     * work from the Timer and the saving thread reaches the views here. what 1 slides in the top
     * banner; what 2 carries a saved file path.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1){
                // The animation is started before the view becomes visible, so the banner appears
                // already animating.
                Animation animation = AnimationUtils.loadAnimation(TrialPocketActivity.this,R.anim.linrear_down);
                llTop.startAnimation(animation);
                llTop.setVisibility(View.VISIBLE);
            }else if(msg.what == 2){
                // The path comes from saveBitmap as message.obj.
                String path = (String) msg.obj;
                String strTip = String.format(Locale.getDefault(), "图片已保存（%s）", path);
                WinToast.toast(TrialPocketActivity.this, strTip);
                // 通知图库更新
                Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                scannerIntent.setData(Uri.fromFile(new File(path)));
                sendBroadcast(scannerIntent);
                // Closes the popup only if it exists and is currently showing.
                if (popupWindow != null && popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
            }
        }
    };

    @Override
    public void initListener() {
        setOnClick(llBack);
        setOnClick(llSelectAll);
        setOnClick(llRemove);
        setOnClick(tvAppointment);
        setOnClick(ivDelete);
        setOnClick(shareView);
        // Brand header tap: toggles the whole group.
        adapter.setmItemOnClickListener(new TrialPocketAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 首先修改小组的选中状态
                selectByBrand(dataList.get(position).getBrandId());
                // Only products whose flag actually flips change the totals, which keeps them
                // consistent. Example: the group flag is false, A is selected (showPrice 20,
                // number 2) and B is unselected and on shelf (showPrice 10, number 1). The else
                // branch selects B and adds 10, so 40 becomes 50; A is not counted twice.
                if (dataList.get(position).isSelect()){ // 如果是全选，变成全不选
                    dataList.get(position).setSelect(false);
                    for (int i = 0; i <dataList.get(position).getProductlist().size() ; i++) {
                        // Off-shelf products are skipped, so they keep their current flag and
                        // never enter the totals.
                        if (dataList.get(position).getProductlist().get(i).isShelves() == 1){
                            if (dataList.get(position).getProductlist().get(i).isSelect()){
                                dataList.get(position).getProductlist().get(i).setSelect(false);
                                if (dataList.get(position).getProductlist().get(i).isShelves() == 1){
                                    totalPrice = Arith.sub(totalPrice, dataList.get(position).getProductlist().get(i).getProductPrice()*dataList.get(position).getProductlist().get(i).getNumber());
                                    totalShowPrice = Arith.sub(totalShowPrice, dataList.get(position).getProductlist().get(i).getShowPrice()*dataList.get(position).getProductlist().get(i).getNumber());

                                }
                            }
                        }
                    }
                }else {
                    dataList.get(position).setSelect(true);
                    for (int i = 0; i <dataList.get(position).getProductlist().size() ; i++) {
                        if (dataList.get(position).getProductlist().get(i).isShelves() == 1){
                            if (!dataList.get(position).getProductlist().get(i).isSelect()){
                                dataList.get(position).getProductlist().get(i).setSelect(true);
                                if (dataList.get(position).getProductlist().get(i).isShelves() == 1) {
                                    totalPrice = Arith.add(totalPrice, dataList.get(position).getProductlist().get(i).getProductPrice()*dataList.get(position).getProductlist().get(i).getNumber());
                                    totalShowPrice = Arith.add(totalShowPrice, dataList.get(position).getProductlist().get(i).getShowPrice()*dataList.get(position).getProductlist().get(i).getNumber());
                                }
                            }
                        }
                    }
                }
                // Redraws the rows, the label and the select-all icon, which depends on every
                // group flag.
                adapter.notifyDataSetChanged();
                tvPrice.setText(" ¥ " + totalShowPrice);
                updateSelectAllIcon();
            }
        });
        // Single product checkbox tap: toggles one product and keeps its group flag in step.
        adapter.setmItemSelectOnClickListener(new TrialPocketAdapter2.ItemSelectListener() {
            @Override
            public void onItemSelect(View View, int groupPosition, int itemPosition) {
                // 首先修改小组的选中状态
                selectProduct(dataList.get(groupPosition).getProductlist().get(itemPosition).getId());
                if (dataList.get(groupPosition).getProductlist().get(itemPosition).isShelves() == 1) {
                    // Selecting: the group flag is set to true first, then the loop puts it back
                    // to false if any on-shelf product in the group is still unselected. The group
                    // ends up true only when all its on-shelf products are selected.
                    if (!dataList.get(groupPosition).getProductlist().get(itemPosition).isSelect()) {
                        dataList.get(groupPosition).setSelect(true);
                        dataList.get(groupPosition).getProductlist().get(itemPosition).setSelect(true);
                        totalPrice = Arith.add(totalPrice, dataList.get(groupPosition).getProductlist().get(itemPosition).getProductPrice()*dataList.get(groupPosition).getProductlist().get(itemPosition).getNumber());
                        totalShowPrice = Arith.add(totalShowPrice, dataList.get(groupPosition).getProductlist().get(itemPosition).getShowPrice()*dataList.get(groupPosition).getProductlist().get(itemPosition).getNumber());
                        for (int i = 0; i < dataList.get(groupPosition).getProductlist().size(); i++) {
                            if (!dataList.get(groupPosition).getProductlist().get(i).isSelect() && dataList.get(groupPosition).getProductlist().get(i).isShelves() == 1) {
                                dataList.get(groupPosition).setSelect(false);
                                break;
                            }
                        }
                    } else {
                        // Deselecting one product means the group can no longer be fully selected.
                        dataList.get(groupPosition).setSelect(false);
                        dataList.get(groupPosition).getProductlist().get(itemPosition).setSelect(false);
                        totalPrice = Arith.sub(totalPrice, dataList.get(groupPosition).getProductlist().get(itemPosition).getProductPrice()*dataList.get(groupPosition).getProductlist().get(itemPosition).getNumber());
                        totalShowPrice = Arith.sub(totalShowPrice, dataList.get(groupPosition).getProductlist().get(itemPosition).getShowPrice()*dataList.get(groupPosition).getProductlist().get(itemPosition).getNumber());
                    }
                    adapter.notifyDataSetChanged();
                    tvPrice.setText(" ¥ " + totalShowPrice);
                    updateSelectAllIcon();
                }
            }
        });

        // Minus button: reduces the quantity by one unit.
        adapter.setmItemCutOnClickListener(new TrialPocketAdapter2.ItemCutListener() {
            @Override
            public void onItemCut(View View, int groupPosition, int itemPosition) {
                // Sends "del" to the server before the local check.
                updateNumber(dataList.get(groupPosition).getProductlist().get(itemPosition).getId(),"del");
                // A number below 1 asks whether to delete the product. Otherwise, for a selected
                // product, one unit's price is taken off each total (not price × number, since
                // only one unit goes).
                if (dataList.get(groupPosition).getProductlist().get(itemPosition).getNumber() < 1){
                    showDeleteDialog(groupPosition,itemPosition);
                }else {
                    if (dataList.get(groupPosition).getProductlist().get(itemPosition).isSelect()) {
                        totalShowPrice = Arith.sub(totalShowPrice, dataList.get(groupPosition).getProductlist().get(itemPosition).getShowPrice());
                        totalPrice = Arith.sub(totalPrice, dataList.get(groupPosition).getProductlist().get(itemPosition).getProductPrice());
                        tvPrice.setText(" ¥ " + totalShowPrice);
                    }
                }
            }
        });
        // Plus button. For on-shelf products only, it sends "add" and adds one unit's price to
        // both totals.
        adapter.setmItemAddOnClickListener(new TrialPocketAdapter2.ItemAddListener() {
            @Override
            public void onItemAdd(View View, int groupPosition, int itemPosition) {
                if (dataList.get(groupPosition).getProductlist().get(itemPosition).isShelves() == 1){
                    updateNumber(dataList.get(groupPosition).getProductlist().get(itemPosition).getId(),"add");
                    totalShowPrice = Arith.add(totalShowPrice, dataList.get(groupPosition).getProductlist().get(itemPosition).getShowPrice());
                    totalPrice = Arith.add(totalPrice, dataList.get(groupPosition).getProductlist().get(itemPosition).getProductPrice());
                    tvPrice.setText(" ¥ " + totalShowPrice);
                }
            }
        });

        // Product image tap: opens the image pager at the product's position in the flattened
        // list.
        adapter.setmItemProductOnClickListener(new TrialPocketAdapter2.ItemProductListener() {
            @Override
            public void onItemProduct(View View, int productPosition, int productItemPosition) {
                // 放大图片
                // 算出其在总列表中的相对位置
                int count = 0;
                if (productPosition > 0) {
                    // Adds up the sizes of all earlier groups. Example: group sizes 3 and 2,
                    // tapping group 1 item 1 gives 3 + 1 = 4.
                    for (int i = 0; i < productPosition; i++) {
                        count = count + dataList.get(i).getProductlist().size();
                    }
                }
                showImagePager(count + productItemPosition, dataList);
            }
        });

    }

    @Override
    public void initData() {
        llBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        // Headers scroll away with the list instead of sticking to the top.
        lvProduct.setAreHeadersSticky(false);

        adapter = new TrialPocketAdapter2(TrialPocketActivity.this, dataList);
        lvProduct.setAdapter(adapter);
        loadData();
        // Timer(true) runs a daemon thread that fires once after 1000 ms and posts what 1 to the
        // handler.
        new Timer(true).schedule(new ShowAnimationTask(), 1000);

        tvBuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets refreshOnResume so returning from the buy screen does not reload.
                type = 0;
                refreshOnResume = 0;
                // flag stays true only when no product anywhere is selected. break leaves only the
                // inner loop, but once flag is false it stays false.
                boolean flag = true;
                for (MyTrialPocketBean.ResultBean resultBean : dataList){
                    for (MyTrialPocketBean.ResultBean.ProductlistBean productBean : resultBean.getProductlist()){
                        if (productBean.isSelect()){
                            flag = false;
                            break;
                        }
                    }
                }
                if (flag){
                    WinToast.toast(TrialPocketActivity.this, "请选择需要购买的产品");
                }else {
                    // 进入自由购页面
                    Intent intent = new Intent(TrialPocketActivity.this,NowBuyActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("list", dataList);
                    intent.putExtra("price", totalPrice);
                    intent.putExtra("showPrice", totalShowPrice);
                    intent.putExtra("fittingUserId", 0);
                    intent.putExtra("fittingOrderNo", "");
                    startActivity(intent);
                }
            }
        });
        // Long press: same selection check, then a choice dialog before going to the scan-buy
        // screen.
        tvBuyNow.setOnLongTouchListener(new MyTextView_longClick.LongTouchListener() {
            @Override
            public void onLongTouch() {
                type = 0;
                refreshOnResume = 0;
                boolean flag = true;
                for (MyTrialPocketBean.ResultBean resultBean : dataList){
                    for (MyTrialPocketBean.ResultBean.ProductlistBean productBean : resultBean.getProductlist()){
                        if (productBean.isSelect()){
                            flag = false;
                            break;
                        }
                    }
                }
                if (flag){
                    WinToast.toast(TrialPocketActivity.this, "请选择需要购买的产品");
                }else {
                    // 扫码选择弹窗
                    choiceDialog = new MyDialog3.ChoiceDialogBuilder(TrialPocketActivity.this);
                    // Touching outside does not close the dialog; it closes only after a confirm.
                    choiceDialog.setCancelableOnTouchOutside(false);
                    choiceDialog.display();
                    choiceDialog.setOnButtonClickListener(new MyDialog3.ChoiceDialogBuilder.OnConfirmListener() {
                        @Override
                        public void onConfirm(String employeeNo, int isSend) {
                            Intent intent = new Intent(TrialPocketActivity.this, ScanBuyActivity.class);
                            intent.putExtra("isSend", isSend);
                            intent.putExtra("employeeNo", employeeNo);
                            intent.putExtra("list", dataList);
                            startActivity(intent);
                            choiceDialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.ll_top_left:
                // 返回
                finish();
                break;
            case R.id.ll_trial_pocket:
                // 移除选中商品
                final List<String> list = new ArrayList<>();
                for (int i = 0; i < dataList.size(); i++) {
                    for (int j = 0; j < dataList.get(i).getProductlist().size(); j++) {
                        if (dataList.get(i).getProductlist().get(j).isSelect()){
                            list.add(String.valueOf((dataList.get(i).getProductlist().get(j).getProductId())));
                        }
                    }
                }
                // Starts with one space and appends "id," for each product; substring drops the
                // last character. Example: ids 12 and 34 give " 12,34," and then " 12,34". With
                // nothing selected, " " becomes "", which triggers the toast below.
                String ids = " ";
                for (int i = 0; i < list.size(); i++) {
                    ids = ids +list.get(i)+",";
                }
                removeIds = ids.substring(0,ids.length()-1);
                if ("".equals(removeIds)){
                    WinToast.toast(TrialPocketActivity.this, "当前未选择商品");
                }else {
                    showRemoveDialog();
                }
                break;

            case R.id.iv_delete:
                // 更新购物车关闭
                llTop.setVisibility(View.GONE);
                break;
            case R.id.ll_select:
                // 全选
                selectByBrand(-1);
                // When everything is selected, clears every group and product flag, off-shelf ones
                // included, and zeroes both totals.
                if (isAllSelected) {
                    isAllSelected = false;
                    totalPrice = 0;
                    totalShowPrice = 0;
                    CheckIconUtils.setRoundIcon(this, ivSelectAll, R.drawable.dressing_round);
                    for (int i = 0; i <dataList.size() ; i++) {
                        dataList.get(i).setSelect(false);
                        for (int j = 0; j <dataList.get(i).getProductlist().size() ; j++) {
                            dataList.get(i).getProductlist().get(j).setSelect(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    tvPrice.setText(" ¥ " + totalShowPrice);
                } else {
                    // 全部选中
                    isAllSelected = true;
                    CheckIconUtils.setProcessingIcon(this, ivSelectAll, R.drawable.dressing_processing);
                    totalPrice = 0;
                    totalShowPrice = 0;
                    for (int i = 0; i <dataList.size() ; i++) {
                        dataList.get(i).setSelect(true);
                        for (int j = 0; j <dataList.get(i).getProductlist().size() ; j++) {
                            if (dataList.get(i).getProductlist().get(j).isShelves() == 1){
                                dataList.get(i).getProductlist().get(j).setSelect(true);
                                totalPrice = Arith.add(totalPrice, dataList.get(i).getProductlist().get(j).getProductPrice()*dataList.get(i).getProductlist().get(j).getNumber());
                                totalShowPrice = Arith.add(totalShowPrice, dataList.get(i).getProductlist().get(j).getShowPrice()*dataList.get(i).getProductlist().get(j).getNumber());
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    tvPrice.setText(" ¥ " + totalShowPrice);
                }
                break;
            case R.id.tv_appointment:
                // 预约试衣
                type = 2;
                refreshOnResume = 0;
                boolean flag = true;
                for (MyTrialPocketBean.ResultBean resultBean : dataList) {
                    for (MyTrialPocketBean.ResultBean.ProductlistBean productBean : resultBean.getProductlist()) {
                        if (productBean.isSelect()) {
                            flag = false;
                            break;
                        }
                    }
                }

                if (flag) {
                    WinToast.toast(TrialPocketActivity.this, "请选择需要试穿的产品");
                } else {
                    // 进入自由购页面
                    Intent intent = new Intent(TrialPocketActivity.this,NowBuyActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("list", dataList);
                    intent.putExtra("price", totalPrice);
                    intent.putExtra("showPrice", totalShowPrice);
                    intent.putExtra("fittingUserId", 0);
                    intent.putExtra("fittingOrderNo", "");
                    startActivity(intent);
                }
                break;
            case R.id.container:
                // Closes the popup only if it exists and is showing.
                if (popupWindow != null && popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
                break;
            case R.id.iv_share:
                // 分享
                share();
                break;
        }
    }
    /**
     * 保存图片到文件
     *
     * @param bitmap
     */
    private void saveBitmap(final Bitmap bitmap) {
        // 由于执行保存图片是一个耗时操作
        // 所以，另开一个线程来执行
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Writes to the DCIM folder under the external storage root, named by the current
                // millisecond time.
                String path = Environment.getExternalStorageDirectory().getPath();
                File file = new File(path + "/DCIM/IMG_" + System.currentTimeMillis() + ".jpg");
                FileOutputStream fileOutputStream = null;
                try {
                    // createNewFile makes an empty file before the stream opens it.
                    file.createNewFile();
                    fileOutputStream = new FileOutputStream(file);
                    // JPEG at quality 100 written straight into the open stream.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    // Message what 2 carries the file path to the handler, which shows the toast
                    // and asks the media scanner to index the file.
                    Message message = Message.obtain();
                    message.obj = file.getPath();
                    message.what = 2;

                    // 发送消息到主线程更新 Ui
                    handler.sendMessage(message);
                    fileOutputStream.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The stream is closed in finally whether or not writing succeeded.
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * 根据 View （控件对象，有可能是 ListView,RelativeLayout等）
     * 来获取其绘图缓存
     * 这样就可以获取到其里面的内容的 Bitmap对象了
     * 类似于 View 截屏
     *
     * @param comBitmap
     * @return
     */
    private Bitmap getViewBitmap(View comBitmap) {
        // A null view gives a null bitmap.
        if (comBitmap == null) {
            return null;
        }

        // 构建 Bitmap
        Bitmap bitmap;
        // Sized to the view's current laid-out width and height; Bitmap.createBitmap throws
        // IllegalArgumentException when either is 0. ARGB_8888 uses 4 bytes per pixel, so 1080 ×
        // 1920 takes about 8.3 MB.
        bitmap = Bitmap.createBitmap(comBitmap.getWidth(), comBitmap.getHeight(), Bitmap.Config.ARGB_8888);


        // 利用 bitmap 生成画布
        Canvas canvas = new Canvas(bitmap);

        // 把 view 中的内容绘制在画布上
        comBitmap.draw(canvas);
        return bitmap;
    }

    /**
     * 分享
     */
    private void share() {
        // On a board pick, gathers the selected products and a comma-joined id string.
        ShareBoardlistener shareBoardListener = new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, final SHARE_MEDIA share_media) {
                final StringBuilder builder = new StringBuilder(); // 商品id
                List<MyTrialPocketBean.ResultBean.ProductlistBean> list = new ArrayList<>();
                for (MyTrialPocketBean.ResultBean resultBean : dataList) {
                    for (MyTrialPocketBean.ResultBean.ProductlistBean productBean : resultBean.getProductlist()) {
                        if (productBean.isSelect()) {
                            list.add(productBean);
                            builder.append(productBean.getProductId()).append(",");
                        }
                    }
                }
                // With no selection, shows a toast and sends no request.
                if (list.isEmpty()) {
                    WinToast.toast(TrialPocketActivity.this, "当前未选择商品");
                } else {
                    // deleteCharAt removes the trailing comma ("12,34," becomes "12,34"). The
                    // builder cannot be empty here because the list is not.
                    requestShareUrl(builder.deleteCharAt(builder.length() - 1).toString(), list, snsPlatform, share_media);
                }
            }
        };
        // The board shows three social platforms plus three custom entries. handleShare compares
        // the custom entries' keywords with snsPlatform.mKeyword.
        new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                .addButton("copy_link", "copy_link", "replication_link", "replication_link")
                .addButton("generate_pictures", "generate_pictures", "generate_pictures", "generate_pictures")
                .addButton("share_inner", "share_inner", "share_inner", "share_inner")
                .setShareboardclickCallback(shareBoardListener).open();
    }

    private void requestShareUrl(String ids, final List<MyTrialPocketBean.ResultBean.ProductlistBean> list, final SnsPlatform snsPlatform, final SHARE_MEDIA share_media) {
        new BaseLoader();
    }

    /**
     * 处理平台分享、“复制链接”和“分享内部”
     *
     * @param list
     * @param snsPlatform
     * @param share_media
     * @param linkUrl
     * @param webUrl
     * @param detailUrl
     */
    private void handleShare(final List<MyTrialPocketBean.ResultBean.ProductlistBean> list, SnsPlatform snsPlatform, SHARE_MEDIA share_media, final String linkUrl, final String webUrl, final String detailUrl) {
        // Takes the nickname from preferences, defaulting to an empty string, for the title and
        // description.
        String nickname = PrefsHelper.getInstance().getString("USER_NICKNAME", "");
        String title = nickname + "的购物单";
        String content = "这是" + nickname + "在试衣到家的购物清单，都是精选好货，快来看看吧。点击查看详情";
        // A non-null share_media means a platform share with a web card; handleShare treats null
        // as one of the custom entries.
        if (share_media != null) {
            // 如果不为空则是商品所在的平台进行分享如微信等
            UMWeb umWeb = new UMWeb(webUrl);

            umWeb.setTitle(title);
            umWeb.setDescription(content);
            // The thumbnail is the first product's image, so list must not be empty.
            umWeb.setThumb(new UMImage(this,list.get(0).getProductImg()));

            new ShareAction(this)
                    .withMedia(umWeb)
                    .setPlatform(share_media)
                    .share();
        } else {
            // 处理 “复制链接” 和 “分享内部”
            switch (snsPlatform.mKeyword) {
                case "copy_link":
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clip label and the clip text are both the link.
                    ClipData clip = ClipData.newPlainText(linkUrl, linkUrl);
                    // Copies and shows the toast only when the clipboard service is available.
                    if (clipboard != null){
                        clipboard.setPrimaryClip(clip);
                        WinToast.toast(TrialPocketActivity.this,"链接已复制");
                    }
                    break;
                case "share_inner": // 分享内部
                    // Stores one record whose last field joins the image, the detail URL twice and
                    // a fixed label with commas, then opens the message list.
                    DBHelper.getInstance(TrialPocketActivity.this).saveShareData(title,content,list.get(0).getProductImg()+","+detailUrl+","+detailUrl+","+"购物车分享");
                    // 跳入消息列表并显示
                    startActivity(new Intent(TrialPocketActivity.this, ChartListActivity.class));
                    break;
            }
        }
    }

    /**
     * 请求数据
     */
    private void loadData() {

        // The loading dialog is dismissed on a response with a body or on failure.
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.data_loading));
        loadingDialog.show();
        loader.getMyTrialPocket().enqueue(new Callback<MyTrialPocketBean>() {
            @Override
            public void onResponse(Call<MyTrialPocketBean> call, Response<MyTrialPocketBean> response) {
                if (response.body() != null) {
                    loadingDialog.dismiss();
                    if (response.body().isSuccess()) {
                        productCount = 0;
                        trialPocketBean = response.body();
                        // For each group, check_number is set to 1 when it has at least one
                        // on-shelf product. Groups without one keep the value the server sent.
                        for (int i = 0; i <response.body().getResult().size() ; i++) {
                            hasShelvesProduct = false;
                            productCount = productCount +response.body().getResult().get(i).getProductlist().size();
                            for (MyTrialPocketBean.ResultBean.ProductlistBean productlistBean : response.body().getResult().get(i).getProductlist()){
                                if (!hasShelvesProduct){
                                    if (productlistBean.isShelves() == 1) {
                                        hasShelvesProduct = true;
                                        response.body().getResult().get(i).setCheck_number(1);
                                    }
                                }
                            }
                        }
                        // A null or empty result shows the empty view instead of the list.
                        if (response.body().getResult() != null && response.body().getResult().size() > 0){
                            noGoodsView.setVisibility(View.GONE);
                            lvProduct.setVisibility(View.VISIBLE);

                        }else {
                            noGoodsView.setVisibility(View.VISIBLE);
                            lvProduct.setVisibility(View.GONE);

                        }
                        // Refills in place so the adapter, which holds this same list, sees the
                        // new data.
                        dataList.clear();
                        dataList.addAll(response.body().getResult());
                        tvTitle.setText("试衣袋");
                        // Totals are rebuilt from the server's selection flags, counting only
                        // products that are both on shelf and selected.
                        totalPrice = 0;
                        totalShowPrice = 0;
                        for (MyTrialPocketBean.ResultBean resultBean : dataList){
                            for (MyTrialPocketBean.ResultBean.ProductlistBean productBean : resultBean.getProductlist()){
                                if (productBean.isShelves() == 1 && productBean.isSelect()){
                                    totalPrice = Arith.add(totalPrice, productBean.getProductPrice()*productBean.getNumber());
                                    totalShowPrice = Arith.add(totalShowPrice, productBean.getShowPrice()*productBean.getNumber());

                                }
                                // Any unselected product, off-shelf included, clears its group's
                                // flag; otherwise the server's group flag stays.
                                if (!productBean.isSelect()){
                                    resultBean.setSelect(false);
                                }
                            }
                        }
                        updateSelectAllIcon();
                        adapter.notifyDataSetChanged();
                        tvPrice.setText(" ¥ " + totalShowPrice);

                    } else {
                        WinToast.toast(TrialPocketActivity.this, response.body().getMsg());

                    }

                }
            }

            @Override
            public void onFailure(Call<MyTrialPocketBean> call, Throwable t) {
                loadingDialog.dismiss();
                WinToast.toast(TrialPocketActivity.this, R.string.neterror);
            }
        });
    }

    protected void showImagePager(int position, ArrayList<MyTrialPocketBean.ResultBean> imgurls) {
        // Makes the next onResume reload the pocket.
        refreshOnResume = 1;
        Intent intent = new Intent(TrialPocketActivity.this,ImagePagerActivity.class);
        // Sends the whole grouped list and the flattened index computed in onItemProduct, using
        // request code 1.
        intent.putExtra("imgurls",imgurls);
        intent.putExtra("position",position);
        startActivityForResult(intent,1);
        ActivityUtils.overrideTransition(this);
    }

    private void updateSelectAllIcon() {
        // Assumes all groups are selected, then the first unselected group switches to the round
        // icon. An empty list leaves the all-selected icon and isAllSelected true.
        ivSelectAll.setBackgroundResource(R.drawable.dressing_processing);
        isAllSelected = true;

        for (int i = 0; i <dataList.size() ; i++) {
            if (!dataList.get(i).isSelect()){
                ivSelectAll.setBackgroundResource(R.drawable.dressing_round);
                isAllSelected = false;
                break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen and returns false; other keys use the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            return false;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void showDeleteDialog(final int groupPosition, final int itemPosition) {
        final Dialog dialog = new android.app.AlertDialog.Builder(this).create();
        // show() runs first so the AlertDialog has built its window before setContentView replaces
        // the content.
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        View viewId = View.inflate(this, R.layout.delete_order_dialog, null);
        TextView tv_title = (TextView) viewId.findViewById(R.id.tv_title);
        tv_title.setText("是否确定删除该产品?");
        Button btn_cancel = (Button) viewId.findViewById(R.id.btn_cancel);
        Button btn_determine = (Button) viewId.findViewById(R.id.btn_determine);
        window.setContentView(viewId);
        WindowManager.LayoutParams params = window.getAttributes();
        // Fixed size from dimension resources, centered on screen.
        params.width = getResources().getDimensionPixelSize(R.dimen.dim512);
        params.height = getResources().getDimensionPixelSize(R.dimen.dim302);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        // Cancel sets the quantity in the local bean back to 1 and redraws; the totals are not
        // touched.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // 数据变更
                dataList.get(groupPosition).getProductlist().get(itemPosition).setNumber(1);
                // 刷新数据
                adapter.notifyDataSetChanged();
            }
        });
        // Confirm closes the dialog, then deletes the product on the server.
        btn_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // 删除数据
                deleteProduct(groupPosition,itemPosition);
            }
        });
    }

    private void deleteProduct(final int groupPosition, final int itemPosition) {
        // Without a network, shows a toast and sends no request.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            WinToast.toast(this, R.string.network_error_info);
            return;
        }
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.delete_loading));
        loadingDialog.show();
        // Sends the product id as a string and the user id parsed from preferences (default "0").
        // Integer.parseInt throws NumberFormatException if the stored value is not a number.
        loader.deleteTrialPocket(dataList.get(groupPosition).getProductlist().get(itemPosition).getProductId()+"", Integer.parseInt(PrefsHelper.getInstance().getString("userId", "0"))).enqueue(new Callback<PublicBean>() {
            @Override
            public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                loadingDialog.dismiss();
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        // Both events are posted before the removal so they can still read the
                        // product id from the list.
                        EventBus.getDefault().post(new ProductDeletedEvent(dataList.get(groupPosition).getProductlist().get(itemPosition).getProductId()));
                        EventBus.getDefault().post(new ProductRemovedEvent(dataList.get(groupPosition).getProductlist().get(itemPosition).getProductId()));
                        dataList.get(groupPosition).getProductlist().remove(dataList.get(groupPosition).getProductlist().get(itemPosition));
                        // check_number becomes 1 if the group still has an on-shelf product,
                        // otherwise 0.
                        dataList.get(groupPosition).setCheck_number(0);
                        for (int i = 0; i <dataList.get(groupPosition).getProductlist().size() ; i++) {
                            if (dataList.get(groupPosition).getProductlist().get(i).isShelves() == 1) {
                                dataList.get(groupPosition).setCheck_number(1);
                                break;
                            }
                        }
                        // Groups left with no products are removed from the list.
                        for (int i = 0; i <dataList.size() ; i++) {
                            if (dataList.get(i).getProductlist().size() <= 0){
                                dataList.remove(i);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        totalPrice = 0;
                        totalShowPrice = 0;
                        for (MyTrialPocketBean.ResultBean resultBean : dataList){
                            for (MyTrialPocketBean.ResultBean.ProductlistBean productBean : resultBean.getProductlist()){
                                if (productBean.isShelves() == 1){
                                    totalPrice = Arith.add(totalPrice, productBean.getProductPrice()*productBean.getNumber());
                                    totalShowPrice = Arith.add(totalShowPrice, productBean.getShowPrice()*productBean.getNumber());
                                }
                            }
                        }

                        // Switches to the empty view once no groups remain.
                        if (dataList != null && dataList.size() > 0){
                            noGoodsView.setVisibility(View.GONE);
                            lvProduct.setVisibility(View.VISIBLE);

                        }else {
                            noGoodsView.setVisibility(View.VISIBLE);
                            lvProduct.setVisibility(View.GONE);

                        }

                        tvPrice.setText(" ¥ " + totalShowPrice);
                        updateSelectAllIcon();

                    } else {
                        WinToast.toast(TrialPocketActivity.this, response.body().getMsg());

                    }

                }
            }

            @Override
            public void onFailure(Call<PublicBean> call, Throwable t) {
                loadingDialog.dismiss();
                WinToast.toast(TrialPocketActivity.this, R.string.neterror);
            }
        });
    }

    /**
     * 请求不需要返回值的试衣袋选中状态(单个)
     * @param id
     */
    private void selectProduct(int id) {
        // The selection change is sent and both callbacks are empty, so the reply is ignored; the
        // caller has already changed the local state.
        loader.selectTrialPocket(id).enqueue(new Callback<PublicBean>() {
            @Override
            public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {

            }

            @Override
            public void onFailure(Call<PublicBean> call, Throwable t) {

            }
        });
    }

    /**
     * 请求不需要返回值删除或添加
     * @param id
     */
    public void updateNumber(int id,String type) {
        // type is "add" or "del" as passed by the plus and minus handlers; the reply is ignored.
        loader.upTrialPocketNumber(id,type).enqueue(new Callback<PublicBean>() {
            @Override
            public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {

            }

            @Override
            public void onFailure(Call<PublicBean> call, Throwable t) {

            }
        });
    }
    /**
     * 请求不需要返回值（按品牌选中状态改变）
     * @param brandId 品牌id，全选时为-1
     */
    public void selectByBrand(int brandId) {
        // brandId -1 is used by select-all; the reply is ignored.
        loader.selectTrialPocketByBrandsId(brandId).enqueue(new Callback<PublicBean>() {
            @Override
            public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {

            }

            @Override
            public void onFailure(Call<PublicBean> call, Throwable t) {

            }
        });
    }

    /**
     * Runs on the Timer's thread, so it only posts what 1 and lets the handler touch the views.
     */
    class ShowAnimationTask extends TimerTask {

        @Override
        public void run() {
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the scan choice dialog so its window is not left attached after the activity
        // is gone.
        if (choiceDialog != null){
            choiceDialog.dismiss();
        }
    }

    /**
     * 确认将选中商品移除试衣袋
     */
    private void showRemoveDialog() {
        // Same layout and sizing as showDeleteDialog, but it acts on every product in removeIds.
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        View viewId = View.inflate(this, R.layout.delete_order_dialog, null);
        TextView tv_title = (TextView) viewId.findViewById(R.id.tv_title);
        tv_title.setText("是否将选中商品移除试衣袋");
        Button btn_cancel = (Button) viewId.findViewById(R.id.btn_cancel);
        Button btn_determine = (Button) viewId.findViewById(R.id.btn_determine);
        window.setContentView(viewId);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = getResources().getDimensionPixelSize(R.dimen.dim512);
        params.height = getResources().getDimensionPixelSize(R.dimen.dim302);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One request deletes all ids in removeIds; the dialog stays open until a reply or
                // failure arrives.
                loader.deleteTrialPocket(removeIds, Integer.parseInt(PrefsHelper.getInstance().getString("userId", "0"))).enqueue(new Callback<PublicBean>() {
                    @Override
                    public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                        dialog.dismiss();
                        if (response.body() != null) {
                            if (response.body().isSuccess()) {
                                // On success, a full reload rebuilds the groups, flags and totals
                                // from the server.
                                loadData();
                                adapter.notifyDataSetChanged();
                            } else {
                                WinToast.toast(TrialPocketActivity.this, response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PublicBean> call, Throwable t) {
                        dialog.dismiss();
                        WinToast.toast(TrialPocketActivity.this, R.string.neterror);
                    }
                });
            }
        });
    }

}
