/*
 * Shows the products of an order passed in through the intent as a selectable list with quantity
 * buttons, keeps a running display total, and forwards the order to HelpGusetsAddOrdersActivity.
 * initData reads the order, asks through a dialog whether to accept it, flattens every group's
 * products into productList and marks them selected. The item, quantity and select-all handlers
 * then edit those same product objects and adjust selectedShowTotal. Because productList holds the
 * same objects as the order's groups, selections and counts set through the list are what the
 * submit check reads and what travels to the next screen.
 */
package com.Jalrelin.fitting.user.home.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.brand.GetShareCustomerOrdersBean;
import com.Jalrelin.fitting.user.entities.userinfo.MyTrialPocketBean;
import com.Jalrelin.fitting.user.home.adapter.GoodsAdapter;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.trialPocket.activity.HelpGusetsAddOrdersActivity;
import com.Jalrelin.fitting.user.utils.CheckIconUtils;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.utils.Arith;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮顾客购买
 */
public class HelpGuestsBuyActivity extends BaseHeaderActivity {
    private TextView totalText;
    private ListView goodsListView;
    private GoodsAdapter goodsAdapter;
    private ImageView selectAllIcon;
    private TextView appointmentButton;
    private double totalPrice;
    private double subtotal;
    private double balance;
    /**
     * Scratch value for a quantity while it is being incremented or decremented.
     */
    private int tempCount;
    private int orderStatus;
    private double originalTotal; // 原始总价
    private double selectedShowTotal; // 选中的展示总价
    private int mode = 0;
    private String sizeText;
    private String remark = "";
    private double showTotalPrice;
    /**
     * 1 when at least one on-shelf product is unselected, or after deselect-all; 0 otherwise. It
     * decides whether the select-all icon selects or clears.
     */
    private int deselectedFlag = 0;
    private BaseLoader loader = new BaseLoader();
    private GetShareCustomerOrdersBean.ForCustomerProduct customerOrder;

    private List<GetShareCustomerOrdersBean.ForCustomerProduct.ProductListOutput> productGroups = new ArrayList<>();
    /**
     * Flat list of every group's products, in group order, backing the adapter; positions reported
     * by adapter callbacks index into it.
     */
    private List<GetShareCustomerOrdersBean.ForCustomerProduct.ProductListOutput.ProductinfoOuput> productList = new ArrayList<>();
    private ArrayList<MyTrialPocketBean.ResultBean> trialPocketList = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.helpguestsbuy_item;
    }

    @Override
    protected void initContent() {
        goodsListView = findView(R.id.lv_goods);
        selectAllIcon = findView(R.id.iv_select);
        totalText = findView(R.id.tv_total);
        appointmentButton = findView(R.id.tv_appointment);
    }

    /**
     * Wires the select-all icon and the submit button to processClick and handles taps on list
     * rows; goodsAdapter must already exist when this runs.
     */
    @Override
    protected void initListener() {
        setOnClick(selectAllIcon);
        setOnClick(appointmentButton);


        //选择商品适配器
        goodsAdapter.setmItemOnClickListener(new GoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only on-shelf products (isShelves == 1) react to a tap; taps on other rows
                // change nothing.
                if (productList.get(position).getIsShelves() == 1) {
                    if (productList.get(position).isSelect()) {
                        // Deselecting removes showPrice × count from the display total, for
                        // example 99.5 × 2 takes 199.0 off.
                        double singleOriginalPrice = productList.get(position).getShowPrice() * productList.get(position).getCount();
                        double showPrice = productList.get(position).getShowPrice();
                        double choiceShowTotal = showPrice * productList.get(position).getCount();
                        selectedShowTotal = Arith.sub(selectedShowTotal, choiceShowTotal);
                        totalPrice = Arith.sub(originalTotal, singleOriginalPrice);
                        productList.get(position).setSelect(false);
                    } else {
                        // Selecting adds price × count to totalPrice and showPrice × count to the
                        // display total that the label shows.
                        totalPrice = Arith.add(totalPrice, productList.get(position).getPrice() * productList.get(position).getCount());
                        selectedShowTotal = Arith.add(selectedShowTotal, productList.get(position).getShowPrice() * productList.get(position).getCount());
                        productList.get(position).setSelect(true);
                    }
                    totalText.setText(getString(R.string.total) + selectedShowTotal);
                    goodsAdapter.notifyDataSetChanged();
                    selectAllIcon.setBackgroundResource(R.drawable.dressing_processing);
                    // The icon is first set to "all selected", then any on-shelf product left
                    // unselected flips it back to the empty circle and sets the flag.
                    deselectedFlag = 0;
                    for (GetShareCustomerOrdersBean.ForCustomerProduct.ProductListOutput.ProductinfoOuput productInfo : productList) {
                        if (!productInfo.isSelect() && productInfo.getIsShelves() == 1) {
                            deselectedFlag = 1;
                            selectAllIcon.setBackgroundResource(R.drawable.dressing_round);
                        }
                    }
                }
            }
        });
    }


    /**
     * Loads the order, builds the list and its adapter, computes the starting total and installs
     * the quantity listeners.
     */
    @Override
    protected void initData() {
        // The order arrives serialized under the "guestsproduct" key and is sent on under the same
        // key.
        customerOrder = (GetShareCustomerOrdersBean.ForCustomerProduct) getIntent().getSerializableExtra("guestsproduct");

        // The accept dialog opens before the list is built; cancelling it closes this screen.
        showConfirmDialog();

        // Adds each group's products to productList and marks every product selected, including
        // off-shelf ones.
        for (int i = 0; i < customerOrder.getProductiListOutput().size(); i++) {
            productList.addAll(customerOrder.getProductiListOutput().get(i).getProductlist());
            for (int j = 0; j < customerOrder.getProductiListOutput().get(i).getProductlist().size(); j++) {
                customerOrder.getProductiListOutput().get(i).getProductlist().get(j).setSelect(true);
            }
        }

        originalTotal = 0.0;
        selectedShowTotal = 0.0;

        // Only on-shelf, selected products count: price × count goes into originalTotal and
        // showPrice × count into the displayed selectedShowTotal.
        for (int i = 0; i < customerOrder.getProductiListOutput().size(); i++) {
            for (int j = 0; j < customerOrder.getProductiListOutput().get(i).getProductlist().size(); j++) {
               if (customerOrder.getProductiListOutput().get(i).getProductlist().get(j).getIsShelves()==1 && customerOrder.getProductiListOutput().get(i).getProductlist().get(j).isSelect()) {
                   double singleOriginalPrice = customerOrder.getProductiListOutput().get(i).getProductlist().get(j).getPrice() * customerOrder.getProductiListOutput().get(i).getProductlist().get(j).getCount();
                   double showPrice = customerOrder.getProductiListOutput().get(i).getProductlist().get(j).getShowPrice() * customerOrder.getProductiListOutput().get(i).getProductlist().get(j).getCount();
                   originalTotal += singleOriginalPrice;
                   selectedShowTotal += showPrice;
                }
            }
        }

        totalText.setText(getString(R.string.total) + selectedShowTotal);

        // The adapter is created only here, after the totals, so anything touching goodsAdapter
        // earlier depends on initData having run first.
        goodsAdapter = new GoodsAdapter(this, productList);
        goodsListView.setAdapter(goodsAdapter);

        // Adds one to the quantity. The total grows by one unit's showPrice and the list refreshes
        // only when the product is on-shelf and selected; otherwise only the count changes.
        goodsAdapter.setOnIncreaseClickListener(new GoodsAdapter.OnIncreaseClickListener() {
            @Override
            public void onIncreaseClick(View v, int position) {
                tempCount = productList.get(position).getCount();
                tempCount = tempCount + 1;
                productList.get(position).setCount(tempCount);
                if (productList.get(position).getIsShelves() == 1 && productList.get(position).isSelect()) {
                    selectedShowTotal = Arith.add(selectedShowTotal, productList.get(position).getShowPrice());
                    totalText.setText(getString(R.string.total) + selectedShowTotal);
                    goodsAdapter.notifyDataSetChanged();
                }
            }
        });

        goodsAdapter.setOnDecreaseClickListener(new GoodsAdapter.OnDecreaseClickListener() {
            @Override
            public void onDecreaseClick(View v, int position) {
                tempCount = productList.get(position).getCount();
                // Quantity never goes below 1; a decrease at 1 is ignored.
                if (tempCount > 1) {
                    tempCount = tempCount - 1;
                    productList.get(position).setCount(tempCount);
                    if (productList.get(position).getIsShelves() == 1 && productList.get(position).isSelect()) {
                        selectedShowTotal = Arith.sub(selectedShowTotal, productList.get(position).getShowPrice());
                        totalText.setText(getString(R.string.total) + selectedShowTotal);
                        goodsAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Handles the select-all toggle and the buy button.
     */
    @Override
    protected void processClick(View view) {

        switch (view.getId()) {
            case R.id.iv_select:
                //全选按钮
                if (deselectedFlag == 1) {
                    CheckIconUtils.setSelectedIcon(this, selectAllIcon, R.drawable.dressing_processing);// 设置对钩背景
                    deselectedFlag = 0;
                    totalPrice = 0.0;
                    showTotalPrice = 0.0;
                    for (GetShareCustomerOrdersBean.ForCustomerProduct.ProductListOutput.ProductinfoOuput productInfo : productList) {
                        if (productInfo.getIsShelves() == 1) {
                            productInfo.setSelect(true);
                            totalPrice = Arith.add(totalPrice, productInfo.getCount() * productInfo.getPrice());
                            showTotalPrice = Arith.add(showTotalPrice, productInfo.getCount() * productInfo.getShowPrice());
                        }
                    }
                    goodsAdapter.notifyDataSetChanged();
                    selectedShowTotal = showTotalPrice;
                    totalText.setText(getString(R.string.total) + showTotalPrice);
                } else {
                    // Otherwise every product, on-shelf or not, is unselected and all totals reset
                    // to zero.
                    CheckIconUtils.setDeselectedIcon(this, selectAllIcon, R.drawable.dressing_round);// 设置空背景
                    deselectedFlag = 1;
                    for (GetShareCustomerOrdersBean.ForCustomerProduct.ProductListOutput.ProductinfoOuput productInfo : productList) {
                        productInfo.setSelect(false);
                    }
                    totalPrice = 0.0;
                    showTotalPrice = 0.0;
                    goodsAdapter.notifyDataSetChanged();
                    selectedShowTotal = 0.0;
                    totalText.setText(getString(R.string.total) + "0");
                }
                break;



            case R.id.tv_appointment:
                //立即购买给顾客
                //判断有没有选择产品
                boolean isRadioEmpty = true;
                // Scans the order's groups, which share objects with productList, for any on-shelf
                // selected product; break leaves only the inner loop, which does not change the
                // result.
                for (int i = 0; i < customerOrder.getProductiListOutput().size(); i++) {
                    for (int j = 0; j < customerOrder.getProductiListOutput().get(i).getProductlist().size(); j++) {
                        if (customerOrder.getProductiListOutput().get(i).getProductlist().get(j).getIsShelves() == 1 && customerOrder.getProductiListOutput().get(i).getProductlist().get(j).isSelect()) {
                            isRadioEmpty = false;
                            break;
                        }
                    }
                }

                if (isRadioEmpty) {
                    WinToast.toast(this, "请选择需要购买的产品");
                } else {
                    //判断产品中有没有尺码
                    String style = null;
                    // Joins every product's size with "、" regardless of selection. The result
                    // stays empty only when every size is null or empty, which blocks submission
                    // with the same prompt.
                    for (int i = 0; i < customerOrder.getProductiListOutput().size(); i++) {
                        for (int j = 0; j < customerOrder.getProductiListOutput().get(i).getProductlist().size(); j++) {
                            if (TextUtils.isEmpty(style)) {
                                style = customerOrder.getProductiListOutput().get(i).getProductlist().get(j).getSize();
                            } else {
                                style = style + "、" + customerOrder.getProductiListOutput().get(i).getProductlist().get(j).getSize();
                            }
                        }
                    }

                    if (TextUtils.isEmpty(style)) {
                        WinToast.toast(this, "请选择需要购买的产品");
                    } else {
                        // Sends the whole order, carrying the current select flags and counts, to
                        // the next screen; this screen stays open.
                        Intent intent = new Intent(this, HelpGusetsAddOrdersActivity.class);
                        intent.putExtra("guestsproduct",customerOrder);
                        startActivity(intent);

                        // Appends the sizes of selected products to style after the next screen
                        // has been started.
                        for (int i = 0; i < customerOrder.getProductiListOutput().size(); i++) {
                            for (int j = 0; j < customerOrder.getProductiListOutput().get(i).getProductlist().size(); j++) {
                                if (customerOrder.getProductiListOutput().get(i).getProductlist().get(j).isSelect()) {

                                    //判断尺码
                                    if (TextUtils.isEmpty(style)) {
                                        style = customerOrder.getProductiListOutput().get(i).getProductlist().get(j).getSize();
                                    } else {
                                        style = style + "、" + customerOrder.getProductiListOutput().get(i).getProductlist().get(j).getSize();
                                    }

                                }
                            }

                        }

                    }


                }
                break;
            default:
                break;
        }
    }

    /**
     * Page tracking calls are paired: the page starts on resume and ends on pause under the same
     * name.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("立即购买页面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("立即购买页面");
        MobclickAgent.onPause(this);
    }


    /**
     * 弹出是否接受此单的确认dialog
     */
    private void showConfirmDialog() {
        // The dialog is shown before its window content is replaced, so the custom layout replaces
        // the one AlertDialog installs when shown.
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();

        // 使用window.setContentView,替换整个对话框窗口的布局
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);

        View view = View.inflate(this, R.layout.delete_order_dialog, null);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("是否接受此单");

        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_determine = (Button) view.findViewById(R.id.btn_determine);


        // Replaces the whole dialog window's content, then sizes it from dimension resources and
        // centers it.
        window.setContentView(view);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = getResources().getDimensionPixelSize(R.dimen.dim512);
        params.height = getResources().getDimensionPixelSize(R.dimen.dim302);
        params.gravity = Gravity.CENTER;
        // Touching outside cannot dismiss it, so the user must pick one of the two buttons.
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }
        window.setAttributes(params);



        // Declining closes the dialog and ends this activity.
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

        // Accepting only closes the dialog, leaving the list already built by initData in place.
        btn_determine.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
    }
}
