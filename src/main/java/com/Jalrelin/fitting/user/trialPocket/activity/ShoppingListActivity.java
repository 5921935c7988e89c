/*
 * Shows a shopping list that someone shared, fetched from the server by a share id, and lets the
 * user tick items, change quantities or SKUs, and send the ticked items to the trial bag, a
 * fitting booking or a direct purchase. loadShareOrders turns the server's TrialPacketBean into
 * adapter groups, which are the shops plus an extra group named "失效商品" holding invalid items. The
 * adapter reports taps back through onItemClick and onItemCheckedChanged. Those handlers change
 * the beans in place, refresh the affected group and recompute the check-all box and the total.
 * shopIndex and productIndex record which product is being edited, so the SKU popup callback and
 * the EventBus handler know where to write their results. initListener uses the adapter and popup
 * that initData creates, so initData must run first.
 */
package com.Jalrelin.fitting.user.trialPocket.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.brand.activity.BrandActivity;
import com.Jalrelin.fitting.user.brand.activity.PacketProductActivity;
import com.Jalrelin.fitting.user.entities.base.StatusBean;
import com.Jalrelin.fitting.user.entities.login.StringStatusBean;
import com.Jalrelin.fitting.user.entities.trialPocket.OrderShopBean;
import com.Jalrelin.fitting.user.entities.trialPocket.PackageSkuListBean;
import com.Jalrelin.fitting.user.entities.trialPocket.ProdDetailAttrBean;
import com.Jalrelin.fitting.user.entities.trialPocket.ProdListBean;
import com.Jalrelin.fitting.user.entities.trialPocket.TrialPacketBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.login.activity.SignActivity;
import com.Jalrelin.fitting.user.trialPocket.adapter.CannotBuyProdAdapter;
import com.Jalrelin.fitting.user.trialPocket.adapter.TrialPacketAdapter;
import com.Jalrelin.fitting.user.trialPocket.SkuPopupWindow;
import com.Jalrelin.fitting.user.utils.CustomerServiceHelper;
import com.Jalrelin.fitting.user.utils.EventMessages;
import com.Jalrelin.fitting.user.utils.ImageUrlUtils;
import com.Jalrelin.fitting.user.utils.NetworkUtils;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.Jalrelin.fitting.user.utils.ShareDialog;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.utils.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车清单
 */

public class ShoppingListActivity extends BaseAppActivity implements CompoundButton.OnCheckedChangeListener,
        TrialPacketAdapter.OnExpandableListViewClickListener {

    /**
     * Owns the list of groups on screen; most handlers read and change adapter.getShopList()
     * directly and then ask the adapter to redraw a group or the whole list.
     */
    private TrialPacketAdapter adapter;
    private ExpandableListView productList;
    private TextView titleView;
    private ImageView backIcon,shareIcon;
    private CheckBox checkAllBox;
    private Button reservationButton,addToPacketButton;
    private TextView priceView;
    private TextView buyNowView;
    private BaseLoader loader = new BaseLoader();
    private SkuPopupWindow attrPopup;//属性弹出框
    /**
     * Last response from loadShareOrders. Its getList() holds only the valid shops, and shareCart
     * and packageAttrChange read products from it rather than from the adapter.
     */
    private TrialPacketBean trialPacket;
    /**
     * Screen height in pixels, read in initData and used to make the SKU popup two thirds of the
     * screen tall.
     */
    private int screenHeight;
    /**
     * Set before opening the package editor so that coming back does not reload the list and
     * overwrite the edits delivered by packageAttrChange; onRestart clears it after one use.
     */
    private boolean skipReloadOnRestart=false;
    //选中的brand在List中的位置
    private int shopIndex;
    //选中的product在这个Brand中的位置
    private int productIndex;
    /**
     * Share id sent to GetShareOrderLists; initData sets it to an empty string when the extra is
     * missing or shorter than 36 characters.
     */
    private String shareGid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps packageAttrChange receiving events
        // for the whole life of the activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_list;
    }

    @Override
    protected void initViews() {
        backIcon = (ImageView) findView(R.id.iv_back);
        titleView = (TextView) findView(R.id.tv_title);
        shareIcon = (ImageView) findView(R.id.iv_share);
        productList = (ExpandableListView) findView(R.id.lv_product);
        // A cache colour hint of 0 is transparent, so the list does not paint a solid background
        // while it scrolls.
        productList.setCacheColorHint(0);
        //去掉系统自带的图标
        productList.setGroupIndicator(null);

        checkAllBox = (CheckBox) findView(R.id.cb_check_all);
        priceView = (TextView) findView(R.id.tv_price);
        addToPacketButton = (Button) findView(R.id.btn_add_to_packet);
        buyNowView = (TextView) findView(R.id.btn_buy_now);
        reservationButton = (Button) findView(R.id.btn_reservation_fitting);
    }

    @Override
    protected void initListener() {
        setOnClick(backIcon);
        setOnClick(shareIcon);
        setOnClick(addToPacketButton);
        setOnClick(reservationButton);
        setOnClick(buyNowView);
        // adapter is created in initData, so this line fails if initListener runs before initData.
        adapter.setOnExpandableListViewClickListener(this);
        // Returning true consumes the group click, so the user cannot collapse the groups that
        // loadShareOrders expanded.
        productList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                //控制是否禁止点击组闭合或打开
                return true;
            }
        });
        // onCheckedChanged only reacts when the box is pressed, so the setChecked calls made after
        // loading and after item toggles do not start a second check-all pass.
        checkAllBox.setOnCheckedChangeListener(this);

        attrPopup.setOnPopupClickListener(new SkuPopupWindow.OnPopupClickListener() {
            @Override
            public void onSkuSelected(List<String> sku, int quantity, boolean isCancel) {
                // On confirm, the quantity, the SKU gid held by the popup and the joined SKU names
                // are written into the product at shopIndex/productIndex, which onItemClick
                // recorded before opening the popup.
                if (!isCancel){
                    ProdListBean prod = adapter.getShopList().get(shopIndex).getProdList().get(productIndex);

                    prod.setQty(quantity);
                    prod.setSkuGid(attrPopup.getSkuGid());

                    prod.setSkuName(ImageUrlUtils.joinSkuNames(sku));

                    adapter.refreshGroup(productList, shopIndex);
                    //重新计算总额
                    priceView.setText(calculateTotal(adapter.getShopList()));
                } else {
                    // When the popup reports isCancel, the currently selected SKU is sent to
                    // requestNotice instead of changing the product.
                    String skuGid = attrPopup.getSelectedSku().getSkuGid();
                    requestNotice(skuGid);
                }
            }

            @Override
            public void onAttrChanged(String gid, List<Map<String, String>> map) {
                // Type 2 makes showAttrDialog refresh the popup that is already open rather than
                // binding and showing it again; the quantity argument of 1 is not used on that
                // path.
                showAttrDialog(gid, map, "", 2,1);
            }
        });
    }

    /**
     * 当商品色码没货时
     * @param skuGid
     */
    private void requestNotice(String skuGid) {
        // The loading indicator is hidden in both callbacks, and the server's message or the
        // failure text is shown as a toast.
        showLoading("加载中");
        loader.NoticeSupply(skuGid, new ResultCallback<StatusBean<Object>, Void>() {
            @Override
            public void onSuccess(@NonNull StatusBean<Object> result, Void param) {
                hideLoading();
                WinToast.toast(ShoppingListActivity.this,result.getMessage());
            }

            @Override
            public void onFail(String message) {
                hideLoading();
                WinToast.toast(ShoppingListActivity.this, message);
            }
        });
    }

    /**
     * Receives the package choices made in the package editor. Each returned product becomes one
     * PackageSkuListBean on the edited package. The quantity and package group gid are taken from
     * the first entry, which the non-empty check guarantees exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void packageAttrChange(EventMessages.PackageAttrEvent event){
        if (event.prodList != null && !event.prodList.isEmpty()){
            // The product is looked up in trialPacket rather than the adapter. The adapter's list
            // is a shallow ArrayList copy of the same shop objects, so the change reaches the
            // adapter and notifyDataSetChanged redraws it.
            ProdListBean prod = trialPacket.getList().get(shopIndex).getProdList().get(productIndex);
            List<PackageSkuListBean> skuList = new ArrayList<>();
            for (ProdListBean prod1 : event.prodList) {
                PackageSkuListBean skuListBean = new PackageSkuListBean();
                skuListBean.setPackageGid(prod1.getPackageGid());
                skuListBean.setProdGid(prod1.getProdGid());
                skuListBean.setSkuName(prod1.getSkuName());
                skuListBean.setSkuGid(prod1.getSkuGid());
                skuListBean.setPackageGroupGid(prod1.getPackageGroupGid());
                skuList.add(skuListBean);
            }
            prod.setQty(event.prodList.get(0).getQty());
            prod.setPackageSkuList(skuList);
            prod.setPackageGroupGid(event.prodList.get(0).getPackageGroupGid());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from another screen reloads the list from the server, except for the single
        // return that skipReloadOnRestart marks.
        if (!skipReloadOnRestart) loadShareOrders();
        skipReloadOnRestart=false;
    }

    @Override
    protected void initData() {
        // The popup must exist before initListener attaches its click listener.
        attrPopup = new SkuPopupWindow();

        WindowManager wm = this.getWindowManager();

        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

         screenHeight = dm.heightPixels;
        // The adapter is created here, before loadShareOrders fills it with groups.
        adapter = new TrialPacketAdapter(this);
        productList.setAdapter(adapter);

        shareGid = getIntent().getStringExtra("ShareGid");

        // A share id that is null or shorter than 36 characters is replaced by an empty string,
        // and loadShareOrders still sends that empty id to the server.
        if (shareGid==null || shareGid.length()<36){
            shareGid = "";
        }

        // Only when a usable share id came in, the clipboard's primary clip is replaced by an
        // empty plain-text clip.
        if (!TextUtils.isEmpty(shareGid)){
            //分享进入时清空剪切板的内容
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            if (clipboard != null) {
                ClipData clipData = ClipData.newPlainText(null, null);
                clipboard.setPrimaryClip(clipData);
            }
        }

        loadShareOrders();
    }

    /**
     * Fetches the shared list and rebuilds the screen from it: the groups, all expanded, the
     * check-all box, the total and the owner's nickname in the title.
     */
    private void loadShareOrders(){
        showLoading("加载中");
        loader.GetShareOrderLists(shareGid, new ResultCallback<TrialPacketBean, Object>() {
            @Override
            public void onSuccess(@NonNull TrialPacketBean result, Object param) {
                hideLoading();
                trialPacket = result;
                // The list is copied so that appending the invalid group does not change
                // result.getList(), which trialPacket keeps and other methods treat as valid shops
                // only.
                List<OrderShopBean> shopList = new ArrayList<>(result.getList());

                // The invalid group is known only by its shop name "失效商品", which
                // getBuyableProducts, submitSelected and the tv_choose branch compare against.
                // submitSelected also expects this group to be the last one, as it is added here.
                if (result.getInvalidList()!=null && !result.getInvalidList().isEmpty()){
                    OrderShopBean order = new OrderShopBean();

                    order.setShopName("失效商品");
                    order.setProdList(new ArrayList<>(result.getInvalidList()));
                    shopList.add(order);
                }
                adapter.updateShopList(shopList);
              //  加载后分组展开
                for (int i=0;i< shopList.size();i++){
                    productList.expandGroup(i);
                }

                // The check-all state includes items in the invalid group, so one unticked invalid
                // item leaves the box unticked.
                boolean allChecked = isAllChecked(shopList);
                checkAllBox.setChecked(allChecked);
                priceView.setText(calculateTotal(shopList));
                String format = String.format(Locale.getDefault(), "%s的购物清单", result.getNickName());
                titleView.setText(format);
            }

            @Override
            public void onFail(String message) {
                hideLoading();
                WinToast.toast(ShoppingListActivity.this, message);
            }
        });

    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.iv_share:
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    WinToast.toast(this, R.string.network_error_info);
                } else {
                    String string = PrefsHelper.getInstance().getString("ISLOGIN", "false");
                    if ("false".equals(string)){
                        startActivity(new Intent(this,SignActivity.class));
                    }else shareCart();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_reservation_fitting:
                String login = PrefsHelper.getInstance().getString("ISLOGIN", "false");
                if (login.equals("false")){
                    startActivity(new Intent(this, SignActivity.class));
                    return;
                }
                // Type 2 books a fitting; submitSelected sends it through ListAddFitCart and then
                // checkAndCreateOrder.
                submitSelected(2);
                break;
            case R.id.btn_add_to_packet:
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    WinToast.toast(this, R.string.network_error_info);
                } else {
                    login = PrefsHelper.getInstance().getString("ISLOGIN", "false");
                    if (login.equals("false")){
                        startActivity(new Intent(this, SignActivity.class));
                        return;
                    }
                    // Type -1 sends the ticked items to the trial bag through AllListToCart.
                    submitSelected(-1);
                }
                break;
            case R.id.btn_buy_now:
                login = PrefsHelper.getInstance().getString("ISLOGIN", "false");
                if (login.equals("false")){
                    startActivity(new Intent(this, SignActivity.class));
                    return;
                }
                // Despite its name, getBuyableProducts returns the ticked-shop products that
                // cannot be paid for. If there are any, they are listed in a dialog and no order
                // is started.
                List<ProdListBean> cannotBuyList = getBuyableProducts(adapter.getShopList());
                if (cannotBuyList.isEmpty()) {
                    submitSelected(3);
                } else {
                    showCannotBuyDialog(cannotBuyList);
                }
                break;
        }
    }


    /**
     * The dialog is shown before its window is changed, and window.setContentView replaces the
     * standard alert layout with the custom view. The width is four fifths of the screen, so a
     * 1080-pixel-wide screen gives 864 pixels.
     */
    private void showCannotBuyDialog(List<ProdListBean> list) {
        hideLoading();
        final Dialog dialog = new android.app.AlertDialog.Builder(this).create();

        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        View v = View.inflate(this, R.layout.dialog_cannot_buy, null);


        RecyclerView cannotBuyList = (RecyclerView) v.findViewById(R.id.rv_cannot_buy);
        cannotBuyList.setLayoutManager(new LinearLayoutManager(this));
        cannotBuyList.setAdapter(new CannotBuyProdAdapter(list));
        View confirm = v.findViewById(R.id.tv_confirm);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        window.setContentView(v);

        WindowManager.LayoutParams wl = window.getAttributes();//获取对话框当前的参数值
        wl.width = DensityUtil.getScreenWhith(this) * 4 / 5;
        wl.height = getResources().getDimensionPixelSize(R.dimen.dim550);
        wl.gravity = Gravity.CENTER;

        window.setAttributes(wl);
    }

    /**
     * Collects products whose AllowPayOrder is "否", looking only in groups whose shop flag is "是"
     * and skipping the invalid group. A partly ticked shop has the flag "否", so its products are
     * not examined. A null or empty list gives an empty result.
     */
    @NonNull
    public List<ProdListBean> getBuyableProducts(List<OrderShopBean> shopList) {
        List<ProdListBean> cannotBuyList = new ArrayList<>();
        if (shopList != null && !shopList.isEmpty()){
            for (OrderShopBean orderShopBean : shopList) {
                if (!TextUtils.equals(orderShopBean.getShopName(),"失效商品") && TextUtils.equals(orderShopBean.getShopIsChecked(),"是")){

                    for (ProdListBean prodListBean : orderShopBean.getProdList()) {
                        if (TextUtils.equals(prodListBean.getAllowPayOrder(),"否")){
                            cannotBuyList.add(prodListBean);
                        }
                    }
                }
            }
        }
        return cannotBuyList;
    }

    /**
     * Builds the share payload from ticked products in trialPacket's valid shops: the SKU gids
     * joined by commas, one product name per line after a heading, and the image of the first
     * ticked product that has one.
     */
    private void shareCart() {
        StringBuilder sb = new StringBuilder();
        StringBuilder prodNames = new StringBuilder("购物清单：\n");
        String prodImages = "";
        for (OrderShopBean orderShopBean : trialPacket.getList()) {
            List<ProdListBean> prodList = orderShopBean.getProdList();
            for (ProdListBean prodListBean : prodList) {
                if (prodListBean.getIsChecked().equals("是")){
                    sb.append(prodListBean.getSkuGid()).append(",");
                    prodNames.append(prodListBean.getProdName()).append("\n");
                    if (TextUtils.isEmpty(prodImages)) prodImages = prodListBean.getSkuImage();
                }
            }
        }
        // An empty builder means nothing was ticked, so the user gets a toast and no dialog opens.
        if (TextUtils.isEmpty(sb.toString())){
            WinToast.makeText(this, "当前未选择商品");
        }else {
            // Removes the trailing comma left by the loop, so gids "a" and "b" become "a,b".
            String s = sb.deleteCharAt(sb.length() - 1).toString();
            String nickname = PrefsHelper.getInstance().getString("USER_NICKNAME","");
            String title = nickname + "的购物单";
            String content = "这是"+nickname+"在试衣到家的购物清单，都是精选好货，快来看看吧。点击查看详情";
            new ShareDialog(this,"购物车分享","",s,title,content,prodImages,prodNames.toString()).show();
        }
    }

    /**
     * -1 购物车
     * 2 预约试衣
     * 3 直接购买
     * @param type
     */
    private void submitSelected(final int type){
        // Turns every ticked product into request maps and sends them. Type -1 goes to
        // AllListToCart; any other type goes to ListAddFitCart and, on success, to
        // checkAndCreateOrder.
        List<OrderShopBean> shopList = adapter.getShopList();
        if (shopList==null || shopList.isEmpty()){
            WinToast.toast(this, "请选择商品");
            return;
        }

        // The last group is checked for the invalid name and, if it matches, count is reduced so
        // the loop skips it. This relies on loadShareOrders appending that group last.
        OrderShopBean orderShopBean = shopList.get(shopList.size() - 1);
        int count = shopList.size();
        //如果包含失效商品就不遍历嘴后一组集合了
        if (orderShopBean.getShopName().equals("失效商品")) count--;

        final List<Map<String, Object>> list = new ArrayList<>();

        for (int i=0;i<count;i++){
            List<ProdListBean> prodList = shopList.get(i).getProdList();

            for (ProdListBean prodListBean : prodList) {
                if (prodListBean.getIsChecked().equals("是")){
                    // A package product becomes one map per component SKU, each carrying the
                    // package's quantity, share gid, package gid and group gid. A package of 3
                    // components with Qty 2 therefore adds 3 maps, each with Qty 2.
                    if ("套餐".equals(prodListBean.getProdActivityType())){
                        List<PackageSkuListBean> packageSkuList = prodListBean.getPackageSkuList();
                        for (PackageSkuListBean packageSkuListBean : packageSkuList) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("ProdGid",packageSkuListBean.getProdGid());
                            map.put("SkuName",packageSkuListBean.getSkuName());
                            map.put("Qty",prodListBean.getQty());
                            map.put("ShareGid", prodListBean.getShareGid());
                            map.put("PackageGid", prodListBean.getPackageGid());
                            map.put("PackageGroupGid", prodListBean.getPackageGroupGid());
                            list.add(map);
                        }
                    }else {
                        // An ordinary product adds a single map with no package keys.
                        Map<String, Object> map = new HashMap<>();
                        map.put("ProdGid",prodListBean.getProdGid());
                        map.put("SkuName",prodListBean.getSkuName());
                        map.put("Qty",prodListBean.getQty());
                        map.put("ShareGid", prodListBean.getShareGid());
                        list.add(map);
                    }
                }
            }
        }

        // Groups may exist with nothing ticked; then only a toast is shown and no request is made.
        if (list.isEmpty()){
            WinToast.toast(this, "请选择商品");
            return;
        }

        showLoading("加载中");

        if (type==-1){
            //选中的商品加入到我的试衣袋
            loader.AllListToCart(list, new ResultCallback<StringStatusBean, Object>() {
                @Override
                public void onSuccess(@NonNull StringStatusBean result, Object param) {
                    hideLoading();
                    // Only the literal status "Success" opens the trial bag; any other status
                    // shows the server's message.
                    if (result.getStatus().equals("Success")){
                        startActivity(new Intent(ShoppingListActivity.this,TrialPacketActivity.class));
                    }else {
                        WinToast.toast(ShoppingListActivity.this, result.getMessage());
                    }
                }

                @Override
                public void onFail(String message) {
                    hideLoading();
                    WinToast.toast(ShoppingListActivity.this, message);
                }
            });
        }else
        //完成试衣和直接购买实际上都是要跳转创建订单的
        loader.ListAddFitCart(list, new ResultCallback<StringStatusBean, Object>() {
            @Override
            public void onSuccess(@NonNull StringStatusBean result, Object param) {
                hideLoading();
                if (result.getStatus().equals("Success")){
                    // The items are now in the fitting cart, so the order type is passed on for a
                    // status check before the order screen opens.
                    checkAndCreateOrder(type);
                }else {
                    WinToast.toast(ShoppingListActivity.this, result.getMessage());
                }
            }

            @Override
            public void onFail(String message) {
                hideLoading();
                WinToast.toast(ShoppingListActivity.this, message);
            }
        });
    }


    /**
     * 检查商品是否能下预约订单或者购买
     * @param type 2 预约试衣 3 直接购买
     */
    private void checkAndCreateOrder(final int type) {
        // Type 2 becomes "试衣" and type 3 becomes "直购"; any other type sends an empty outType.
        showLoading("加载中");
        String outType = "";
        if (type == 2) {
            outType = "试衣";
        } else if (type == 3) {
            outType = "直购";
        }
        //校验商品状态，通过就跳转创建订单，否则提示错误
        loader.CheckProdStatus(outType, 3, "", new ResultCallback<StringStatusBean, Object>() {

            @Override
            public void onSuccess(@NonNull StringStatusBean result, Object param) {
                hideLoading();
                if (result.getStatus().equals("Success")){
                    // The order screen is told the order type and, through isShopList "是", that
                    // the order comes from this list.
                    Intent intent = new Intent(ShoppingListActivity.this, CreateOrderActivity.class);
                    intent.putExtra("order_type", type);
                    intent.putExtra("isShopList","是");
                    startActivity(intent);
                }
                else {
                    WinToast.toast(ShoppingListActivity.this, result.getMessage());
                }

            }

            @Override
            public void onFail(String message) {
                hideLoading();
                WinToast.toast(ShoppingListActivity.this, message);
            }
        });
    }

    /**
     *
     * @param parentPosition 总购物车中的第几个分组部分
     * @param childPosition 分组内的第几件商品
     * @param isChecked 是否选中
     */
    @Override
    public void onItemCheckedChanged(int parentPosition, int childPosition, boolean isChecked) {
        // A product toggle updates that product and then resets the shop flag to "是" only when
        // none of its products is "否". For example, 3 products with one unticked give "否".
        // childPosition -1 means the shop box itself, whose flag is copied to every product in the
        // group. Either way the group is redrawn and the check-all box and total are recomputed.
        String flag = isChecked?"是":"否";
        //childPosition为-1表示的是品牌的选中按钮
        if (childPosition!=-1){
            adapter.getShopList().get(parentPosition).getProdList().get(childPosition).setIsChecked(flag);
            boolean b=true;
            for (ProdListBean prodListBean : adapter.getShopList().get(parentPosition).getProdList()) {
                if (prodListBean.getIsChecked().equals("否")){
                    b = false;
                    break;
                }
            }
            flag = b?"是":"否";
            adapter.getShopList().get(parentPosition).setShopIsChecked(flag);

        }else {
            adapter.getShopList().get(parentPosition).setShopIsChecked(flag);
            List<ProdListBean> list = adapter.getShopList().get(parentPosition).getProdList();
            for (ProdListBean prodListBean : list) {
                prodListBean.setIsChecked(flag);
            }
        }
        //修改数据源数据后需要刷新指定分组
        adapter.refreshGroup(productList, parentPosition);
        //重置全选框状态
        boolean b = isAllChecked(adapter.getShopList());
        checkAllBox.setChecked(b);
        //重新计算总额
        priceView.setText(calculateTotal(adapter.getShopList()));
    }

    /**
     * True only when every product in every group is "是"; an empty list gives true. The break only
     * leaves the inner loop, but because of &= the result stays false once any product fails.
     */
    public boolean isAllChecked(List<OrderShopBean> datas) {
        boolean b = true;
        for (OrderShopBean orderShopBean : datas) {
            List<ProdListBean> prodList = orderShopBean.getProdList();
            for (ProdListBean prodListBean : prodList) {
                b &="是".equals(prodListBean.getIsChecked());
                if (!b) break;
            }
        }
        return b;
    }

    @NonNull
    public SpannableString calculateTotal(List<OrderShopBean> data) {
        double total = 0;
        for (OrderShopBean orderShopBean : data) {
            List<ProdListBean> prodList = orderShopBean.getProdList();
            for (ProdListBean prodListBean : prodList) {
                if ("是".equals(prodListBean.getIsChecked())){
                    total+=prodListBean.getSalePrice() * prodListBean.getQty();
                }
            }
        }
        return formatTotal(total);
    }

    @NonNull
    public SpannableString formatTotal(double total) {
        // The amount is formatted with two decimals in the device's default locale.
        String text = String.format(Locale.getDefault(), "合计: ¥%.2f", total);
        //金额部分（从第3个字符起）设置颜色
        SparseArray<Integer[]> sparseArray = new SparseArray<>();
        // Index 3 is the space after the colon in "合计: ¥209.00", so the colour covers the space,
        // the currency sign and the digits. The start and end positions and the style list are
        // handed to ImageUrlUtils.buildSpannable.
        int start = 3;
        Integer[] indexArr = new Integer[2];
        indexArr[0] = start;
        indexArr[1] = text.length();
        sparseArray.put(0, indexArr);

        ArrayList<CharacterStyle> characterStyles = new ArrayList<>();
        CharacterStyle foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#151515"));

        characterStyles.add(foregroundColorSpan);
        return ImageUrlUtils.buildSpannable(text, sparseArray, characterStyles);
    }

    @Override
    public void onItemClick(View view, int parentPosition, int childPosition) {
        //选中的brand
        OrderShopBean orderShopBean = adapter.getShopList().get(parentPosition);
        switch (view.getId()){
            case R.id.tv_product_specify:
                ProdListBean product = orderShopBean.getProdList().get(childPosition);

                // Records the product being edited, because the popup callback and
                // packageAttrChange write back through these two indexes.
                this.shopIndex = parentPosition;
                this.productIndex = childPosition;
                if ("套餐".equals(product.getProdActivityType())){
                    // The package editor reports back through EventBus, so the reload that
                    // onRestart would otherwise do is skipped once.
                    skipReloadOnRestart=true;

                    Intent intent = new Intent(ShoppingListActivity.this, PacketProductActivity.class);
                    intent.putExtra("isEdit",true);
                    intent.putExtra("type","ShoppingList");
                    intent.putExtra("packageGroupGid",product.getPackageGroupGid());
                    intent.putExtra("packageGid",product.getProdGid());
                    intent.putExtra("prod", product);
                    startActivity(intent);
                }else  showAttrDialog(product.getProdGid(),null, product.getSkuGid(),1,product.getQty());
                break;
            case R.id.iv_cut:
                {
                    ProdListBean prodList = orderShopBean.getProdList().get(childPosition);
                    int qty = prodList.getQty();
                    // At quantity 1, minus asks to delete the product instead of lowering the
                    // quantity to 0.
                    if (qty==1){
                        showDeleteDialog(R.string.trial_delete_single_product,parentPosition,childPosition);
                    }else {
                        qty--;
                        prodList.setQty(qty);

                        adapter.refreshGroup(productList, parentPosition);
                        //重新计算总额
                        priceView.setText(calculateTotal(adapter.getShopList()));
                    }
                }

                break;
            case R.id.iv_add:
                int invQty;
                {

                    ProdListBean prodList = orderShopBean.getProdList().get(childPosition);
                    int qty = prodList.getQty();

                    invQty = prodList.getInvQty();
                    // Plus is refused only when the quantity equals invQty; otherwise the quantity
                    // rises by one and the total is recomputed.
                    if (qty==invQty) {
                        WinToast.toast(this, "已经是最大库存了");
                    }else{
                        qty++;
                        prodList.setQty(qty);

                        adapter.refreshGroup(productList, parentPosition);
                        //重新计算总额
                        priceView.setText(calculateTotal(adapter.getShopList()));
                    }
                }

                break;

            case R.id.iv_shop:
            case R.id.iv_go_shop:
            case R.id.tv_child_shop_name:
            case R.id.tv_shop_name:
                // All four shop views open the brand page for this group's shop gid.
                Intent intent = new Intent(ShoppingListActivity.this, BrandActivity.class);
                intent.putExtra("brandGid", orderShopBean.getShopGid());
                startActivity(intent);
                break;
            case R.id.tv_choose:
                //选择商品
                {
                    ProdListBean prod = orderShopBean.getProdList().get(childPosition);
                    // For a product outside the invalid group with invQty below 1, this opens the
                    // package editor or the SKU popup to choose another option. Any other product
                    // opens customer service.
                    if (!orderShopBean.getShopName().equals("失效商品") && prod.getInvQty()<1){
                        if ("套餐".equals(prod.getProdActivityType())) {
                            Intent i = new Intent(ShoppingListActivity.this, PacketProductActivity.class);
                            i.putExtra("isEdit", true);
                            i.putExtra("type", "ShoppingList");
                            i.putExtra("packageGroupGid", prod.getPackageGroupGid());
                            i.putExtra("packageGid", prod.getProdGid());
                            i.putExtra("prod", prod);
                            startActivity(i);
                        } else {
                            showAttrDialog(prod.getProdGid(), null, prod.getSkuGid(), 1, prod.getQty());
                        }
                    }else {
                        CustomerServiceHelper.openService(this,"试衣到家客服");
                    }
                    break;
                }

            case R.id.tv_clear_invalid:
                // childPosition -1 tells showDeleteDialog that the whole group is being deleted.
                showDeleteDialog(R.string.trial_delete_invalid_product,parentPosition,-1);
                break;
        }
    }

    /**
     * 切换属性选择框
     * @param prodGid 商品id
     * @param attrs 属性list
     * @param selectedSkuGid 已选的skuGid
     * @param type 1 直接显示  2 更改属性
     * @param qty 直接显示时的数量，更改属性时不使用
     */
    public void showAttrDialog(final String prodGid, List<Map<String, String>> attrs, String selectedSkuGid, final int type, final int qty) {
        showLoading("加载中");
        loader.changeAttrProduct(prodGid, selectedSkuGid, attrs, new ResultCallback<ProdDetailAttrBean, Object>() {
            @Override
            public void onSuccess(@NonNull ProdDetailAttrBean result, Object param) {
                hideLoading();
                if (type == 1) {
                    attrPopup.setQty(qty);
                    attrPopup.bindData(ShoppingListActivity.this, 1, result);
                    attrPopup.setSize(WindowManager.LayoutParams.MATCH_PARENT, screenHeight * 2 / 3);
                    attrPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    attrPopup.setProdGid(prodGid);
                } else {
                    attrPopup.setSkuGid(result.getSkuGid());
                    attrPopup.refreshData(ShoppingListActivity.this, result);
                }
            }

            @Override
            public void onFail(String message) {
                hideLoading();
                WinToast.toast(ShoppingListActivity.this, message);
            }
        });

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isPressed separates a real tap from setChecked calls made in code, which must not untick
        // or tick everything.
        if (buttonView.isPressed()){
            if (adapter.getShopList().isEmpty())return;
            String flag = isChecked?"是":"否";
            for (OrderShopBean orderShopBean : adapter.getShopList()) {
                orderShopBean.setShopIsChecked(flag);
                for (ProdListBean prodListBean : orderShopBean.getProdList()) {
                    prodListBean.setIsChecked(flag);
                }
            }
            adapter.notifyDataSetChanged();
            // Collapsing and re-expanding each group makes the list rebuild its child rows so they
            // show the new check state.
            for (int i = 0; i< adapter.getShopList().size(); i++){
                productList.collapseGroup(i);
                productList.expandGroup(i);
            }

            //重新计算总额
            priceView.setText(calculateTotal(adapter.getShopList()));
        }
    }

    /**
     * The title resource chooses the action on confirm: the invalid-items text deletes the whole
     * group at parentPosition, and the single-product text deletes one product. If that leaves its
     * group empty, the group is removed too. An empty list afterwards is passed to the adapter as
     * null.
     */
    public void showDeleteDialog(@StringRes int resId, final int parentPosition, final int childPosition) {
        hideLoading();
        final Dialog dialog = new android.app.AlertDialog.Builder(this).create();

        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        View v = View.inflate(this, R.layout.delete_order_dialog, null);

        TextView title = (TextView) v.findViewById(R.id.tv_title);
        title.setText(resId);
        Button cancel = (Button) v.findViewById(R.id.btn_cancel);
        Button determine = (Button) v.findViewById(R.id.btn_determine);

        window.setContentView(v);

        WindowManager.LayoutParams wl = window.getAttributes();//获取对话框当前的参数值
        wl.width = getResources().getDimensionPixelSize(R.dimen.dim512);
        wl.height = getResources().getDimensionPixelSize(R.dimen.dim302);
        wl.gravity = Gravity.CENTER;

        window.setAttributes(wl);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        determine.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // resId is compared against the two resource ids that can open this dialog; any
                // other id makes the confirm button only close the dialog.
                switch (resId){
                    case R.string.trial_delete_invalid_product:
                    {
                        adapter.getShopList().remove(parentPosition);
                        if (!adapter.getShopList().isEmpty()){
                            //修改数据源数据后需要刷新指定分组
                            adapter.refreshGroup(productList, parentPosition);
                        }else adapter.updateShopList(null);
                        break;
                    }

                    case R.string.trial_delete_single_product:
                    {
                        // The product is removed from the adapter's list in place, so
                        // trialPacket's shop object, which is the same object, loses it as well.
                        adapter.getShopList().get(parentPosition).getProdList().remove(childPosition);
                        //如果品牌没有商品了，就直接移除这个品牌
                        if (adapter.getShopList().get(parentPosition).getProdList().isEmpty()){
                            adapter.getShopList().remove(parentPosition);
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        if (!adapter.getShopList().isEmpty()){
                            //修改数据源数据后需要刷新指定分组
                            adapter.refreshGroup(productList,parentPosition);
                        }else adapter.updateShopList(null);
                        break;
                    }
                }
            }
        });
    }
}
