/*
 * Shows the products inside one package and lets the user pick a SKU for each product, change how
 * many packages to buy, and confirm in a way that depends on the page type. initData reads the
 * intent extras and loads the package, then fills the adapter, quantity and total price. Tapping a
 * row's specification (or the whole row in order mode) calls changeAttr, which fetches attribute
 * data and opens or refreshes the shared SKU popup. The popup's selection is written back to the
 * row stored in selectedPosition. The confirm button then adds to or edits the cart, starts a
 * buy-now order, or posts the chosen products back over EventBus, multiplying by packageQty where
 * the request needs it.
 */
package com.Jalrelin.fitting.user.brand.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.brand.adapter.PacketProductAdapter;
import com.Jalrelin.fitting.user.entities.base.StatusBean;
import com.Jalrelin.fitting.user.entities.brand.ProdPackageBean;
import com.Jalrelin.fitting.user.entities.login.StringStatusBean;
import com.Jalrelin.fitting.user.entities.trialPocket.ProdDetailAttrBean;
import com.Jalrelin.fitting.user.entities.trialPocket.ProdListBean;
import com.Jalrelin.fitting.user.entities.userinfo.CommonBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.mycritle.DividerItemDecoration;
import com.Jalrelin.fitting.user.trialPocket.activity.CreateOrderActivity;
import com.Jalrelin.fitting.user.trialPocket.SkuPopupWindow;
import com.Jalrelin.fitting.user.utils.EventMessages;
import com.quarero.baselibrary.dialog.WinToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PacketProductActivity extends BaseAppActivity {
    private View backView;
    private RecyclerView recyclerView;
    private TextView priceView;
    private View sureView;

    private View mainContainer;
    private View sureLayout;
    private TextView countView;
    private View footView;

    private PacketProductAdapter adapter;
    /**
     * Every network request goes through this one loader, and each reports back through a
     * ResultCallback.
     */
    private BaseLoader loader = new BaseLoader();

    /**
     * Stays null until a load returns a non-empty product list; addKillCart and addOrEditCart
     * check it before building requests.
     */
    private ProdPackageBean packageBean;

    /**
     * One popup serves every row, so onSkuSelected reads the SKU gid from it and uses
     * selectedPosition to find the row it belongs to.
     */
    private SkuPopupWindow skuPopup = new SkuPopupWindow();

    /**
     * Number of whole packages; the loaded package's quantity replaces the default, and the down
     * button keeps it at 1 or more.
     */
    private int packageQty = 1;
    /**
     * Index of the adapter row whose specification popup was last opened; -1 until a row is
     * tapped.
     */
    private int selectedPosition = -1;
    private String packageGroupGid;
    /**
     * One of the TYPE_* values below; it picks the adapter mode, which endpoint loads the package
     * and what the confirm button does.
     */
    private String pageType;
    private String shareGid;
    private String shareType;
    private String sharePersonal;
    private String linkGid;

    private boolean editMode;
    /**
     * Filled in initData; changeAttr uses two thirds of it as the popup height.
     */
    private int screenHeight;

    public static final String TYPE_NORMAL = "Normal";
    public static final String TYPE_CART = "Cart";
    public static final String TYPE_ORDER = "Order";
    public static final String TYPE_SHOPPING_LIST = "ShoppingList";

    /**
     * Intent extra keys read by this screen; "ShareType", "SharePersonal" and "LinkGid" are read
     * as literals in initData instead.
     */
    public static final String EXTRA_IS_EDIT = "isEdit";
    public static final String EXTRA_PACKAGE_GID = "packageGid";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_PACKAGE_GROUP_GID = "packageGroupGid";
    public static final String EXTRA_PROD = "prod";
    public static final String EXTRA_ORDER_TYPE = "orderType";
    public static final String EXTRA_ORDER_NO = "orderNo";
    public static final String EXTRA_IS_BUY_RECENTLY = "isBuyRecently";
    public static final String EXTRA_SHARE_GID = "shareGid";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_packet_product_select;
    }

    @Override
    protected void initViews() {
        // Read before the adapter is built, because the adapter constructor takes the edit flag.
        editMode = getIntent().getBooleanExtra(EXTRA_IS_EDIT, false);
        pageType = getIntent().getStringExtra(EXTRA_TYPE);
        backView = findView(R.id.iv_back);
        recyclerView = (RecyclerView) findView(R.id.rv_packet_product);
        priceView = (TextView) findView(R.id.tv_price);
        sureView = findView(R.id.tv_sure);
        TextView titleView = (TextView) findView(R.id.tv_title);
        mainContainer = findView(R.id.main_container);
        sureLayout = findView(R.id.ll_sure);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this));
        // Starts with no data; setNewData fills it once the package loads, and the last argument
        // turns on order-mode row behaviour.
        adapter = new PacketProductAdapter(null, editMode, TYPE_ORDER.equals(pageType));
        recyclerView.setAdapter(adapter);

        // Inflated against the list for layout params but not attached; it is added as a footer
        // only in edit mode after a successful load.
        footView = LayoutInflater.from(this).inflate(R.layout.foot_buy_count, recyclerView, false);
        downView = footView.findViewById(R.id.iv_down);
        upView = footView.findViewById(R.id.iv_up);
        countView = (TextView) footView.findViewById(R.id.tv_count);
        // Viewing a cart package without editing is read-only, so the title changes and the
        // confirm bar is hidden.
        if (!editMode && TYPE_CART.equals(pageType)) {
            titleView.setText("套餐商品详情");
            sureLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        setOnClick(backView);
        setOnClick(sureView);
        setOnClick(upView);
        setOnClick(downView);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            ProdListBean item = this.adapter.getData().get(position);
            if (view.getId() == R.id.tv_specification) {

                // Order mode ignores specification taps here and opens the popup from the
                // whole-row click listener below.
                if (!TYPE_ORDER.equals(pageType)) {
                    selectedPosition = position;
                    changeAttr(item.getProdGid(), item.getSkuGid(), null);
                }

            } else if (view.getId() == R.id.iv_product_pic) {
                // Opens the product page for this row's product gid.
                Intent intent = new Intent(this, SelectProductUI.class);
                intent.putExtra("Gid", item.getProdGid());
                intent.putExtra("ref", " ");
                startActivity(intent);
            }
        });

        skuPopup.setOnPopupClickListener(new SkuPopupWindow.OnPopupClickListener() {
            @Override
            public void onAttrChanged(String productId, List<Map<String, String>> list) {
                // A non-null attribute list makes changeAttr refresh the open popup instead of
                // binding and showing it again.
                changeAttr(productId, null, list);
            }

            @Override
            public void onSkuSelected(List<String> list, int count, boolean isOverflow) {
                // When the choice is within stock, the row takes the popup's SKU gid and a
                // comma-joined name, e.g. ["Red","M"] becomes "Red,M".
                if (!isOverflow) {
                    ProdListBean item = adapter.getData().get(selectedPosition);
                    item.setSkuGid(skuPopup.getSkuGid());
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < list.size(); i++) {
                        sb.append(list.get(i));
                        if (i != list.size() - 1) {
                            sb.append(",");
                        }
                    }
                    item.setSkuName(sb.toString());

                    // Order mode keeps one checked row: every row is set to the unchecked flag,
                    // then only this one is set to checked.
                    if (TYPE_ORDER.equals(pageType)) {
                        for (Object obj : adapter.getData()) {
                            ProdListBean bean = (ProdListBean) obj;
                            bean.setIsChecked("否");
                        }
                        item.setIsChecked("是");
                    }
                    // Only the edited row is redrawn.
                    adapter.notifyItemChanged(selectedPosition);
                } else {
                    // ask to be notified when the selected sku is back in stock
                    requestSupplyNotice(skuPopup.getSkuGid());
                }
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (TYPE_ORDER.equals(pageType)) {
                ProdListBean item = this.adapter.getData().get(position);
                selectedPosition = position;
                changeAttr(item.getProdGid(), item.getSkuGid(), null);
            }
        });
    }

    /**
     * Shows loading, then hides it and toasts the server message or error, whichever arrives.
     */
    private void requestSupplyNotice(String productGid) {
        showLoading("加载中");
        loader.NoticeSupply(productGid, new ResultCallback<StatusBean<Object>, Void>() {
            @Override
            public void onSuccess(@NonNull StatusBean<Object> result, Void aVoid) {
                hideLoading();
                WinToast.toast(PacketProductActivity.this, result.getMessage());
            }

            @Override
            public void onFail(String errorMsg) {
                hideLoading();
                WinToast.toast(PacketProductActivity.this, errorMsg);
            }
        });
    }

    /**
     * A null attrArray means the popup is being opened from a row: bind, size and show it at the
     * bottom. Otherwise the popup is already open and only its data is refreshed. The SKU gid is
     * passed only on opening.
     */
    private void changeAttr(final String productId, String skuGid, List<Map<String, String>> attrArray) {
        loader.changeAttrProduct(productId, skuGid, attrArray, new ResultCallback<ProdDetailAttrBean, Object>() {
            @Override
            public void onSuccess(@NonNull ProdDetailAttrBean result, Object o) {
                if (attrArray == null) {
                    skuPopup.bindData(PacketProductActivity.this, 3, result);
                    skuPopup.setProdGid(productId);
                    // Multiplies before dividing so integer math keeps precision, e.g. a 1920 px
                    // screen gives 1920 * 2 / 3 = 1280 px.
                    skuPopup.setSize(ViewGroup.LayoutParams.MATCH_PARENT, PacketProductActivity.this.screenHeight * 2 / 3);
                    skuPopup.showAtLocation(mainContainer, Gravity.BOTTOM, 0, 0);
                } else {
                    skuPopup.refreshData(PacketProductActivity.this, result);
                }
            }

            @Override
            public void onFail(String msg) {
                WinToast.toast(PacketProductActivity.this, msg);
            }
        });
    }

    @Override
    protected void initData() {
        String packageGid = getIntent().getStringExtra(EXTRA_PACKAGE_GID);
        packageGroupGid = getIntent().getStringExtra(EXTRA_PACKAGE_GROUP_GID);
        String orderType = getIntent().getStringExtra(EXTRA_ORDER_TYPE);
        String orderNo = getIntent().getStringExtra(EXTRA_ORDER_NO);

        // The share fields are only sent by addKillCart, and shareGid also by addOrEditCart.
        shareGid = getIntent().getStringExtra(EXTRA_SHARE_GID);
        shareType = getIntent().getStringExtra("ShareType");
        sharePersonal = getIntent().getStringExtra("SharePersonal");
        linkGid = getIntent().getStringExtra("LinkGid");

        showLoading("加载中");
        ResultCallback<ProdPackageBean, Object> callback = new ResultCallback<ProdPackageBean, Object>() {
            @Override
            public void onSuccess(@NonNull ProdPackageBean bean, Object o) {
                hideLoading();
                // An empty product list only shows a toast and leaves packageBean null, so the
                // cart actions later stop with a toast.
                if (!bean.getProdList().isEmpty()) {
                    packageBean = bean;
                    adapter.setNewData(packageBean.getProdList());
                    if (editMode) {
                        adapter.addFooterView(footView);
                    }
                    // The package quantity from the result replaces the default of 1 and is shown
                    // in the footer counter.
                    packageQty = bean.getPackage().getPackageQty();
                    countView.setText(String.valueOf(packageQty));
                    // Formats the package price with two decimals, e.g. 59.9 is shown as 59.90.
                    priceView.setText(String.format(Locale.getDefault(), "合计：¥%.2f", bean.getPackage().getPackagePrice()));
                } else {
                    WinToast.toast(PacketProductActivity.this, "套餐中没有商品");
                }
            }

            @Override
            public void onFail(String msg) {
                hideLoading();
                WinToast.toast(PacketProductActivity.this, msg);
            }
        };
        // The shopping-list page loads the package from the serialized product passed in the
        // intent; every other type loads by package, group and order identifiers.
        if (TYPE_SHOPPING_LIST.equals(pageType)) {
            ProdListBean item = (ProdListBean) getIntent().getSerializableExtra(EXTRA_PROD);
            loader.GitBuyProdPackage(packageGid, item, callback);
        } else {
            loader.GitProdPackage(packageGid, packageGroupGid, pageType, orderType, orderNo, callback);
        }

        WindowManager wm = getWindowManager();

        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Stored for changeAttr, which needs it when a popup is first shown.
        screenHeight = outMetrics.heightPixels;
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sure:
                onSureClick();
                break;
            case R.id.iv_up:
                // No upper limit is enforced here.
                packageQty++;
                countView.setText(String.valueOf(packageQty));
                break;
            case R.id.iv_down:
                // Keeps the quantity at 1 or more; at 1 a toast is shown instead.
                if (packageQty > 1) {
                    packageQty--;
                    countView.setText(String.valueOf(packageQty));
                } else {
                    WinToast.toast(this, "不能再减了");
                }
                break;
        }
    }

    /**
     * Outside edit mode the button only closes the screen. In edit mode, normal pages add to the
     * cart (or go through addKillCart when the buy-recently extra is set), cart pages modify,
     * order pages do nothing, shopping-list pages convert the package to cart products, and any
     * other type closes.
     */
    private void onSureClick() {
        if (!editMode) {
            finish();
        } else {
            if (TYPE_NORMAL.equals(pageType)) {
                if (!getIntent().getBooleanExtra(EXTRA_IS_BUY_RECENTLY, false)) {
                    addOrEditCart("add");
                } else {
                    addKillCart();
                }
            } else if (TYPE_CART.equals(pageType)) {
                addOrEditCart("modify");
            } else if (TYPE_ORDER.equals(pageType)) {

            } else if (TYPE_SHOPPING_LIST.equals(pageType)) {
                showLoading("加载中");
                loader.GetFitCartByPackage(packageBean, packageQty, packageGroupGid, new ResultCallback<List<ProdListBean>, Object>() {
                    @Override
                    public void onSuccess(@NonNull List<ProdListBean> result, Object o) {
                        hideLoading();
                        // Sends the converted product list to EventBus subscribers before closing,
                        // so the caller gets the chosen SKUs.
                        EventBus.getDefault().post(new EventMessages.PackageAttrEvent(result));
                        finish();
                    }

                    @Override
                    public void onFail(String msg) {
                        hideLoading();
                        WinToast.toast(PacketProductActivity.this, msg);
                    }
                });
            } else {
                finish();
            }
        }
    }

    /**
     * Builds one request map per product, with its quantity scaled by the package count, e.g. item
     * Qty 2 and packageQty 3 sends 6. Each map carries the package gid and the share fields.
     */
    private void addKillCart() {
        if (packageBean == null) {
            WinToast.toast(this, "无套餐商品");
            return;
        }
        List<Map<String, Object>> prodList = new ArrayList<>();
        for (ProdListBean item : packageBean.getProdList()) {
            Map<String, Object> prod = new HashMap<>();
            prod.put("ProdGid", item.getProdGid());
            prod.put("SkuName", item.getSkuName());
            prod.put("Qty", item.getQty() * packageQty);
            prod.put("PackageGid", packageBean.getPackage().getPackageGid());

            // empty GUID when there is no share
            if (TextUtils.isEmpty(shareGid))
                shareGid = "00000000-0000-0000-0000-000000000000";
            // Once filled in on the first product, shareGid keeps that value for the rest of the
            // loop and for later calls.
            prod.put("ShareGid", shareGid);
            prod.put("ShareType", shareType);
            prod.put("SharePersonal", sharePersonal);
            prod.put("LinkGid", linkGid);

            prodList.add(prod);
        }
        showLoading("加载中");
        loader.AddFitKillCart(prodList, new ResultCallback<CommonBean, Object>() {
            @Override
            public void onSuccess(@NonNull CommonBean bean, Object o) {
                hideLoading();
                // Only the exact status "Success" opens the order screen with order type 6 and
                // closes this one; any other status shows the server message.
                if (bean.getStatus().equals("Success")) {
                    Intent intent = new Intent(PacketProductActivity.this, CreateOrderActivity.class);
                    intent.putExtra("order_type", 6);
                    startActivity(intent);
                    finish();
                } else
                    WinToast.toast(PacketProductActivity.this, bean.getMessage());
            }

            @Override
            public void onFail(String msg) {
                hideLoading();
                WinToast.toast(PacketProductActivity.this, msg);
            }
        });
    }

    /**
     * opt is "add" from normal pages and "modify" from cart pages. A false return from
     * AddOrEditFitCartByPackage is handled as no request sent: loading is hidden and the user is
     * asked to choose specifications.
     */
    private void addOrEditCart(String opt) {
        if (packageBean == null) {
            WinToast.toast(this, "无套餐商品");
            return;
        }

        showLoading("加载中");

        if (!loader.AddOrEditFitCartByPackage(packageBean, shareGid, packageGroupGid, packageQty, opt, new ResultCallback<StringStatusBean, Object>() {
            @Override
            public void onSuccess(@NonNull StringStatusBean result, Object o) {
                hideLoading();
                WinToast.toast(PacketProductActivity.this, result.getMessage());
                // Closes for any status other than exactly "Fail", so a null status also closes
                // the screen.
                if (!"Fail".equals(result.getStatus())) {
                    finish();
                }
            }

            @Override
            public void onFail(String msg) {
                hideLoading();
                WinToast.toast(PacketProductActivity.this, msg);
            }
        })) {
            hideLoading();
            WinToast.toast(this, "请选择套餐商品规格");
        }
    }

    /**
     * Footer arrow buttons, assigned from footView in initViews and routed through processClick.
     */
    private View upView;
    private View downView;
}
