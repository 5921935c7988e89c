/*
 * Builds and submits an order that a staff member places for a customer, from a product bundle
 * passed in the launching intent. initData totals the bundle's show and actual prices, appends an
 * empty sentinel brand group, and requests the delivery fee. It then loads the default address,
 * and that call's success chains into loading per-product size attributes. The size, address,
 * invoice and coupon sub-screens report back through onActivityResult, which updates the shared
 * state (address, attributes, selectedSkuIds, couponItems); size and coupon results then re-query
 * server pricing through loadMarketing. submitOrder posts that state and, when the returned pay
 * price is positive, opens the payment screen.
 */
package com.Jalrelin.fitting.user.trialPocket.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.brand.GetFitConfigBean;
import com.Jalrelin.fitting.user.entities.brand.GetShareCustomerOrdersBean;
import com.Jalrelin.fitting.user.entities.trialPocket.ActivityInfoBean;
import com.Jalrelin.fitting.user.entities.trialPocket.AttributesBean;
import com.Jalrelin.fitting.user.entities.trialPocket.BrandCardsBean;
import com.Jalrelin.fitting.user.entities.trialPocket.CouponItemsBean;
import com.Jalrelin.fitting.user.entities.trialPocket.OrdersBean;
import com.Jalrelin.fitting.user.entities.trialPocket.UserAddressBean;
import com.Jalrelin.fitting.user.home.activity.MarketingActivity;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.trialPocket.adapter.MarketingItemAdapter;
import com.Jalrelin.fitting.user.trialPocket.adapter.OrderProductAdapter2;
import com.Jalrelin.fitting.user.utils.CategoryJsonUtils;
import com.Jalrelin.fitting.user.utils.NetworkUtils;
import com.Jalrelin.fitting.user.wxapi.WXPayEntryActivity;
import com.quarero.baselibrary.base.AppUiManager;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.MyListView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 帮客户下单
 */
public class HelpGusetsAddOrdersActivity extends BaseHeaderActivity {
    private RelativeLayout addressLayout, timeLayout, sizeLayout, expressFeeLayout, totalLayout;
    private RelativeLayout actualPriceLayout,membershipPriceLayout,invoiceLayout,activityPriceLayout;
    private TextView consigneeView, phoneView, addressView, timeView, sizeView, expressFeeView, totalView,actualPriceView;
    private TextView membershipPriceView,expressFeeTotalView,invoiceView,activityPriceView,promptView;
    private Button placeOrderButton;
    private MyListView orderListView;
    private OrderProductAdapter2 orderAdapter;
    private RelativeLayout unusedLayout;
    private TextView tipView;

    private String cacheKey;
    private BaseLoader loader = new BaseLoader();
    private JSONArray productArray;
    private BrandCardsBean brandCard;
    /**
     * Starts as a blank bean so its fields can be copied into on an address result; submitOrder
     * treats an id of 0 as no address chosen.
     */
    private UserAddressBean.ResultBean address = new UserAddressBean.ResultBean();
    private int areaId = 0;
    private int unusedCount = 0, selectedCount, pendingCount;
    private int userId;
    private String placeholderText;
    private int activeIndex;
    private String adText;
    private double finalTotal;
    /**
     * Chosen coupons, kept to at most one per brand code unless a store-wide code clears the rest
     * (see request 5 in onActivityResult); serialized for both loadMarketing and submitOrder.
     */
    private List<CouponItemsBean> couponItems = new ArrayList<>();
    /**
     * Size attributes per product, filled by loadAttributes or replaced wholesale by the list
     * SelectSizeActivity returns; this is the source of the orderItems JSON.
     */
    private List<AttributesBean.ResultBean> attributes = new ArrayList<>();

    private DecimalFormat priceFormat;
    // 配送费
    private double deliveryFee = 0.0;
    private double discount;
    private int pendingFlag;
    /**
     * Comma-joined product ids of the selected items in the bundle, built once in initData and
     * passed to every loadAttributes call.
     */
    private String productIds;
    /**
     * Bundle from the intent; initData appends one sentinel group to it, so every loop over its
     * groups skips that group by brand name.
     */
    private GetShareCustomerOrdersBean.ForCustomerProduct customerProduct;
    private GetShareCustomerOrdersBean.ForCustomerProduct.ProductListOutput productListOutput;
    private GetShareCustomerOrdersBean.ForCustomerProduct.ProductListOutput.ProductinfoOuput productInfo;
    private ArrayList<GetShareCustomerOrdersBean.ForCustomerProduct.ProductListOutput.ProductinfoOuput> selectedProducts = new ArrayList<>();
    private Object mS;
    private String savedSizeText = "";

    /**
     * Null or empty means no size has been chosen, which blocks both submitOrder and the marketing
     * screen.
     */
    private String selectedSkuIds;  // 选定的商品SKU
    private int lastSelectedId = -1;
    private String invoiceHeader = "", invoiceContent = "", invoiceDuty = "", phoneNumber = "", email = "";
    /**
     * Sum of price times count over the bundle, passed to MarketingActivity as "price".
     */
    private double totalPrice;
    private int lastIndex;

    SharedPreferences.Editor prefsEditor;
    private SharedPreferences preferences;
    /**
     * Becomes true once a size result yields at least one SKU id; OrderProductAdapter2 gets the
     * value at construction time, while MarketingItemAdapter gets the value current when pricing
     * returns.
     */
    private boolean sizeSelected = false;
    /**
     * Sent as-is with the order; nothing in this class changes it from empty.
     */
    private String fittingOrderNo = "";
    /**
     * Sum of showPrice times count, displayed by loadDeliveryFee until server pricing from
     * loadMarketing replaces it.
     */
    private double totalShowPrice;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_now_buy;
    }

    @Override
    protected void initListener() {
        setOnClick(addressLayout);
        setOnClick(sizeLayout);
        setOnClick(placeOrderButton);
        setOnClick(timeLayout);
        setOnClick(invoiceLayout);
        setOnClick(expressFeeLayout);
    }

    @Override
    protected void initData() {
        customerProduct = (GetShareCustomerOrdersBean.ForCustomerProduct) getIntent().getSerializableExtra("guestsproduct");
        priceFormat = new DecimalFormat("#.##");

        // Totals are summed before the sentinel group is appended, so that group never
        // contributes. Example: items at showPrice 100 × 2 and 50 × 1 give totalShowPrice 250.
        for (int qq = 0; qq < customerProduct.getProductiListOutput().size(); qq++) {
            for (int yy = 0; yy < customerProduct.getProductiListOutput().get(qq).getProductlist().size(); yy++) {
                totalShowPrice += customerProduct.getProductiListOutput().get(qq).getProductlist().get(yy).getShowPrice() * customerProduct.getProductiListOutput().get(qq).getProductlist().get(yy).getCount();
                totalPrice += customerProduct.getProductiListOutput().get(qq).getProductlist().get(yy).getPrice() * customerProduct.getProductiListOutput().get(qq).getProductlist().get(yy).getCount();
            }
        }

        expressFeeLayout.setVisibility(View.VISIBLE);
        totalLayout.setVisibility(View.VISIBLE);
        membershipPriceLayout.setVisibility(View.VISIBLE);
        invoiceLayout.setVisibility(View.VISIBLE);
        actualPriceLayout.setVisibility(View.VISIBLE);
        activityPriceLayout.setVisibility(View.VISIBLE);

        // Empty group with brand id 0 and a fixed name; the adapter shows it as an extra row, and
        // the product loops skip it by name.
        GetShareCustomerOrdersBean.ForCustomerProduct.ProductListOutput ttt = new GetShareCustomerOrdersBean.ForCustomerProduct.ProductListOutput();
        ttt.setBrandName("试衣到家");
        ttt.setBrandId(0);
        customerProduct.getProductiListOutput().add(ttt);

        // Asynchronous; the price labels fill in only when the config reply arrives.
        loadDeliveryFee();
        orderAdapter = new OrderProductAdapter2(this,customerProduct,sizeSelected);
        orderListView.setAdapter(orderAdapter);

        // Collects the ids of selected items in real groups. Example: selected products 11 and 12
        // give "11,12".
        for (int yu=0;yu<customerProduct.getProductiListOutput().size();yu++){
            if (!customerProduct.getProductiListOutput().get(yu).getBrandName().equals("试衣到家")){
                for (int oo = 0;oo<customerProduct.getProductiListOutput().get(yu).getProductlist().size();oo++){
                    if (customerProduct.getProductiListOutput().get(yu).getProductlist().get(oo).isSelect() && customerProduct.getProductiListOutput().get(yu).getProductlist().get(oo).isSelect()){
                        if (TextUtils.isEmpty(productIds)) {
                            productIds = customerProduct.getProductiListOutput().get(yu).getProductlist().get(oo).getProductId()+"";
                        } else {
                            productIds = productIds + "," + customerProduct.getProductiListOutput().get(yu).getProductlist().get(oo).getProductId();
                        }
                    }
                }
            }
        }

        // Called last because it chains into loadAttributes(productIds), so productIds must
        // already be built.
        loadDefaultAddress();
    }

    @Override
    protected void processClick(View view) {
        switch (view.getId()) {
            case R.id.rl_address:
                openActivityForResult(SelectAddressActivity.class, 3);
                break;
            case R.id.rl_select_size:
                // 选择尺码
                startActivityForResult(new Intent(this, SelectSizeActivity.class)
                        .putExtra("type", 0)
                        .putExtra("list", (Serializable) attributes), 1);
                break;
            case R.id.rl_marketing:
                // 营销活动
                if (TextUtils.isEmpty(selectedSkuIds)) {
                    // A size must be chosen before coupons, because pricing depends on the
                    // selected SKUs.
                    WinToast.toast(this, R.string.please_select_size);
                } else {
                    Intent intent = new Intent(this, MarketingActivity.class);
                    intent.putExtra("price", totalPrice);
                    intent.putExtra("type", "全场通用");
                    intent.putExtra("brandId", 0);
                    intent.putExtra("flag1", 1);
                    startActivityForResult(intent, 5);
                }
                break;
            case R.id.rl_invoice_information:
                // 发票信息
                startActivityForResult(new Intent(this, InvoiceInformationActivity.class)
                        .putExtra("invoiceHeader", invoiceHeader)
                        .putExtra("invoiceContent", invoiceContent)
                        .putExtra("invoiceDuty", invoiceDuty), 4);
                break;
            case R.id.btn_place_order:
                // 提交订单
                submitOrder();
                break;
        }
    }

    private void submitOrder() {
        // Checks run in a fixed order (network, then address, then size), and only the first
        // failing check is reported.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            WinToast.toast(this, R.string.network_error_info);
            return;
        }
        if (address.getId() == 0){
            WinToast.toast(this, R.string.select_address2);
        } else if (TextUtils.isEmpty(selectedSkuIds)) {
            WinToast.toast(this, R.string.please_select_size);
        } else {
            showLoading(getString(R.string.submit));

            HashMap<String, Object> params = new HashMap<>();
            params.put("fittingUserId", userId);
            params.put("fittingOrderNo", fittingOrderNo);
            params.put("addressId", address.getId());
            params.put("remark", "");
            params.put("invoice", invoiceHeader);
            params.put("content", invoiceContent);
            params.put("taxPayerCode", invoiceDuty);
            params.put("phoneNumber", phoneNumber);
            params.put("email", email);
            // The employee number comes from the bundle; it ties the order to the staff member
            // placing it for the customer.
            params.put("employeeNo",customerProduct.getEmployeeNo());

            // The bundle's boolean send flag is sent to the server as 1 or 0.
            if (customerProduct.isSend()){
                params.put("isSend",1);
            }else {
                params.put("isSend",0);
            }

            params.put("isForCustomer",1);

            // Uses the same encodings as loadMarketing, so the server prices exactly the selection
            // that was previewed.
            params.put("orderItems", CategoryJsonUtils.toAttributeJson(attributes).toString());
            params.put("couponItems", CategoryJsonUtils.toCouponItemsJson(couponItems).toString());
            params.put("orderType",1);

            loader.addOrders(params).enqueue(new Callback<OrdersBean>() {
                @Override
                public void onResponse(Call<OrdersBean> call, Response<OrdersBean> response) {
                    hideLoading();
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            // The trial-pocket screen is closed on any successful reply, even when
                            // the pay price then turns out to be non-positive.
                            AppUiManager.getInstance().finishActivity(TrialPocketActivity.class);
                            // Compared as BigDecimal with compareTo, so zero amounts such as 0 and
                            // 0.00 both count as not payable.
                            BigDecimal bb = new BigDecimal(response.body().getResult().getPayPrice());
                            BigDecimal cc = new BigDecimal("0");
                            if (bb.compareTo(cc) <= 0) {
                                WinToast.toast(HelpGusetsAddOrdersActivity.this, "支付金额必须大于0元！");
                            } else {
                                // Hands every amount from the reply to the payment screen; the pay
                                // price is sent under both "payPrice" and "price".
                                startActivity(new Intent(HelpGusetsAddOrdersActivity.this, WXPayEntryActivity.class)
                                        .putExtra("orderListsId", response.body().getResult().getOrderListsId())
                                        .putExtra("oids", response.body().getResult().getOids())
                                        .putExtra("orderListsNo", response.body().getResult().getOrderListsNo())
                                        .putExtra("sumPrice", response.body().getResult().getSumPrice())
                                        .putExtra("payPrice", response.body().getResult().getPayPrice())
                                        .putExtra("discountAmount", response.body().getResult().getDiscountAmount())
                                        .putExtra("freight", response.body().getResult().getFreight())
                                        .putExtra("price", response.body().getResult().getPayPrice()));

                                WinToast.toast(HelpGusetsAddOrdersActivity.this, R.string.order_submit_success);
                                // Closes this form so going back from payment doesn't return to an
                                // order that was already submitted.
                                finish();
                            }
                        } else {
                            WinToast.toast(HelpGusetsAddOrdersActivity.this, response.body().getMsg());
                            // 重新加载尺码属性
                            selectedSkuIds = "";
                            sizeView.setText("");
                            loadAttributes(productIds);
                        }
                    }
                }

                @Override
                public void onFailure(Call<OrdersBean> call, Throwable t) {
                    hideLoading();
                    WinToast.toast(HelpGusetsAddOrdersActivity.this, R.string.neterror);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch acts only on RESULT_OK; a cancelled sub-screen leaves all state unchanged.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // 返回选择的尺码属性列表
                selectedSkuIds = "";
                // Replaces the list object itself, so any earlier reference to the old list no
                // longer sees changes.
                attributes = (List<AttributesBean.ResultBean>) data.getSerializableExtra("list");

                // Mirrors each attribute's sizeSelected flag onto the bundle item with the same
                // productId, skipping the sentinel group, so the order list shows which products
                // are included.
                for (int rr = 0;rr<customerProduct.getProductiListOutput().size();rr++){
                    if (!"试衣到家".equals(customerProduct.getProductiListOutput().get(rr).getBrandName())){
                        for (int tt=0;tt<customerProduct.getProductiListOutput().get(rr).getProductlist().size();tt++){
                            for (int ii=0;ii<attributes.size();ii++){
                                if (customerProduct.getProductiListOutput().get(rr).getProductlist().get(tt).getProductId() == attributes.get(ii).getProductId()){
                                        if (!attributes.get(ii).isSizeSelected()){
                                            customerProduct.getProductiListOutput().get(rr).getProductlist().get(tt).setSelect(false);
                                        }else {
                                            customerProduct.getProductiListOutput().get(rr).getProductlist().get(tt).setSelect(true);
                                        }
                                }
                            }
                        }
                    }
                }

                // Clears the chosen values of attributes that aren't size-selected, so the SKU
                // collection below ignores them.
                for (int yy=0;yy<attributes.size();yy++){
                    for (int uu = 0;uu<attributes.get(yy).getAttributeValue().size();uu++){
                        if (!attributes.get(yy).isSizeSelected()){
                            attributes.get(yy).getAttributeValue().get(uu).setSelect(false);
                        }
                    }
                }

                // Joins the selected values for display and their SKU ids for the order. Example:
                // "M" (sku 501) and "L" (sku 502) give "M、L" and "501,502". With none selected, sb
                // stays null and the label shows empty.
                String sb = null;

                for (int j = 0;j<attributes.size();j++){
                    for (int i = 0;i<attributes.get(j).getAttributeValue().size();i++){
                        if (attributes.get(j).getAttributeValue().get(i).isSelect()){
                            if (TextUtils.isEmpty(sb)){
                                sb = attributes.get(j).getAttributeValue().get(i).getValue();
                                selectedSkuIds = ""+attributes.get(j).getAttributeValue().get(i).getProductskuId();
                            }else {
                                sb += "、" + attributes.get(j).getAttributeValue().get(i).getValue();
                                selectedSkuIds += "," + attributes.get(j).getAttributeValue().get(i).getProductskuId();
                            }
                        }
                    }
                }
                orderAdapter.notifyDataSetChanged();
                sizeView.setText(sb);
                if (TextUtils.isEmpty(selectedSkuIds)){
                    sizeSelected = false;
                }else {
                    sizeSelected = true;
                }
                // 加载价格
                loadMarketing(CategoryJsonUtils.toAttributeJson(attributes).toString(), CategoryJsonUtils.toCouponItemsJson(couponItems).toString(),1);
            }
        } else if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                // 返回选择的地址
                com.Jalrelin.fitting.user.entities.trialPocket.UserAddressBean.ResultBean bean = (com.Jalrelin.fitting.user.entities.trialPocket.UserAddressBean.ResultBean) data.getSerializableExtra("bean");
                // Copies fields into the existing bean instead of replacing it; areaId follows the
                // new area.
                this.address.setId(bean.getId());
                this.address.setRegion(bean.getRegion());
                this.address.setStreet(bean.getStreet());
                this.address.setAddress(bean.getAddress());
                this.address.setUserName(bean.getUserName());
                this.address.setPhone(bean.getPhone());
                this.address.setArea(bean.getArea());
                areaId = address.getArea();
                consigneeView.setText(address.getUserName());
                phoneView.setText(address.getPhone());
                addressView.setText(address.getRegion() + address.getStreet() + address.getAddress());
                // A new address clears the shown time, and userId is reset to 0.
                timeView.setText("");
                userId = 0;
            }
        } else if (requestCode == 4) {
            if (resultCode == RESULT_OK) {
                // 返回发票信息
                invoiceHeader = data.getStringExtra("invoiceHeader");
                invoiceContent = data.getStringExtra("invoiceContent");
                invoiceDuty = data.getStringExtra("invoiceDuty");
                phoneNumber = data.getStringExtra("phoneNumber");
                email = data.getStringExtra("email");
                invoiceView.setText(invoiceHeader + "," + invoiceContent);
            }
        } else if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                // Keeps at most one coupon per brand. If any existing or incoming code is "ALL" or
                // "FIT", the whole list is cleared; otherwise a coupon with the same brand code is
                // removed. Example: [A] plus new B gives [A, B], and [A] plus new A gives [A]. The
                // result must carry "brandCode", or the comparisons throw.
                for (int i = 0; i < couponItems.size(); i++) {
                    if (couponItems.get(i).getBrandCode().equals("ALL")) {
                        couponItems.clear();
                        break;
                    } else if (couponItems.get(i).getBrandCode().equals("FIT")) {
                        couponItems.clear();
                        break;
                    } else if (data.getStringExtra("brandCode").equals("ALL")) {
                        couponItems.clear();
                        break;
                    } else if (data.getStringExtra("brandCode").equals("FIT")) {
                        couponItems.clear();
                        break;
                    } else {
                        if (couponItems.get(i).getBrandCode().equals(data.getStringExtra("brandCode"))) {
                            couponItems.remove(i);
                            break;
                        }
                    }
                }

                // The new coupon is always appended after the pruning; a missing couponId defaults
                // to 0.
                CouponItemsBean couponItemsBean = new CouponItemsBean();
                couponItemsBean.setBrandCode(data.getStringExtra("brandCode"));
                couponItemsBean.setCouponId(data.getIntExtra("couponId", 0));
                couponItems.add(couponItemsBean);
                // Reprices so the totals and per-brand discounts reflect the new coupon set.
                loadMarketing(CategoryJsonUtils.toAttributeJson(attributes).toString(), CategoryJsonUtils.toCouponItemsJson(couponItems).toString(),1);
            }
        }
    }

    @Override
    protected void initContent() {
        // Giving the address row focus, and making the list unfocusable, keeps initial focus at
        // the top of the form instead of on the list.
        addressLayout = (RelativeLayout) findView(R.id.rl_address);
        addressLayout.setFocusable(true);
        addressLayout.setFocusableInTouchMode(true);
        addressLayout.requestFocus();
        consigneeView = (TextView) findView(R.id.tv_consignee);
        phoneView = (TextView) findView(R.id.tv_phone);
        addressView = (TextView) findView(R.id.tv_consignee_address);
        timeLayout = (RelativeLayout) findView(R.id.rl_select_time);
        timeView = (TextView) findView(R.id.tv_time);
        sizeLayout = (RelativeLayout) findView(R.id.rl_select_size);
        sizeView = (TextView) findView(R.id.tv_size);
        expressFeeLayout = (RelativeLayout) findView(R.id.rl_express_fee);
        actualPriceLayout = (RelativeLayout) findView(R.id.actual_price_rl);
        expressFeeView = (TextView) findView(R.id.tv_express_fee);
        totalLayout = (RelativeLayout) findView(R.id.rl_total);
        activityPriceView = (TextView) findView(R.id.tv_activity_price);
        totalView = (TextView) findView(R.id.tv_total);
        actualPriceView = (TextView) findView(R.id.actual_price);
        membershipPriceLayout = (RelativeLayout) findView(R.id.rl_membership_price);
        membershipPriceView = (TextView) findView(R.id.tv_membership_price);
        expressFeeTotalView = (TextView) findView(R.id.tv_express_fee_total);
        invoiceLayout = (RelativeLayout) findView(R.id.rl_invoice_information);
        invoiceView = (TextView) findView(R.id.tv_invoice_information);
        activityPriceLayout = (RelativeLayout) findView(R.id.rl_activity_price);
        promptView = (TextView) findView(R.id.tv_prompt);
        placeOrderButton = (Button) findView(R.id.btn_place_order);
        orderListView = (MyListView) findView(R.id.lv_order);
        orderListView.setFocusable(false);
        actualPriceLayout = (RelativeLayout)findView(R.id.actual_price_rl);
        activityPriceLayout = (RelativeLayout)findView(R.id.rl_activity_price);
    }

    /**
     * 获取配送费
     */
    private void loadDeliveryFee() {
        // Reads the "delivery" config entry; its value arrives Base64-encoded.
        loader.GetFitConfig("delivery", new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object T, Object Tag) {
                applyDeliveryConfig((GetFitConfigBean) T, Tag);
            }

            public void applyDeliveryConfig(@NonNull GetFitConfigBean bean, Object Tag) {
                // The decoded text must be a plain number; anything else makes Double.valueOf
                // throw inside the callback.
                String str = new String(Base64.decode(bean.getConfigValue(), Base64.DEFAULT));
                deliveryFee = Double.valueOf(str);
                // Prices are shown by plain double concatenation, not priceFormat. Example:
                // totalShowPrice 250 and fee 10 give "¥250.0" and "合计：¥260.0". The membership
                // discount shows zero until server pricing arrives.
                totalView.setText("¥" + totalShowPrice);
                membershipPriceView.setText("¥0.00");
                expressFeeTotalView.setText("合计：¥" + (totalShowPrice + deliveryFee));
                actualPriceView.setText("¥" + (totalShowPrice + deliveryFee));
            }

            @Override
            public void onFail(String msg) {
                // Uses the application context, so the toast doesn't depend on this screen still
                // being open.
                WinToast.toast(UserApplication.getAppContext(), msg);
            }
        });
    }

    private void loadDefaultAddress() {
        // The loading indicator stays up through the chained loadAttributes call, which hides it;
        // only the error paths here hide it directly.
        showLoading(getString(R.string.data_loading));
        loader.getUserDefaultAddress().enqueue(new Callback<UserAddressBean>() {
            @Override
            public void onResponse(Call<UserAddressBean> call, Response<UserAddressBean> response) {
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        // A null result leaves the blank address in place, so submitOrder keeps
                        // asking for one. Attributes still load either way.
                        if (response.body().getResult() != null) {
                            address = response.body().getResult();
                            areaId = address.getArea();
                            consigneeView.setText(address.getUserName());
                            phoneView.setText(address.getPhone());
                            addressView.setText(address.getRegion() + address.getStreet() + address.getAddress());
                        }
                        loadAttributes(productIds);
                    } else {
                        hideLoading();
                        WinToast.toast(HelpGusetsAddOrdersActivity.this, response.body().getMsg());
                    }
                } else {
                    hideLoading();
                    WinToast.toast(HelpGusetsAddOrdersActivity.this, R.string.neterror);
                }
            }

            @Override
            public void onFailure(Call<UserAddressBean> call, Throwable t) {
                hideLoading();
                WinToast.toast(HelpGusetsAddOrdersActivity.this, R.string.neterror);
            }
        });
    }

    /**
     * 获取商品的尺码属性
     */
    private void loadAttributes(final String ids) {
        // Callers pass productIds; the same ids are later split to pair with savedSizeText.
        loader.getAttributes(ids).enqueue(new Callback<AttributesBean>() {
            @Override
            public void onResponse(Call<AttributesBean> call, Response<AttributesBean> response) {
                hideLoading();
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        attributes.clear();
                        attributes.addAll(response.body().getResult());

                        // Preselects the first in-stock value of each attribute. This doesn't fill
                        // selectedSkuIds, which only the size result or the saved-text restore
                        // below sets.
                        for (int yy = 0;yy<attributes.size();yy++){
                            for (int uu = 0;uu<attributes.get(yy).getAttributeValue().size();uu++){
                                if (attributes.get(yy).getAttributeValue().get(uu).isIsHaveStore()){
                                    attributes.get(yy).getAttributeValue().get(uu).setSelect(true);
                                    break;
                                }
                            }
                        }

                        // Any attribute with at least one in-stock value is marked as having stock
                        // and as size-selected.
                        for (int ii = 0;ii<attributes.size();ii++){
                            for (int ll = 0;ll<attributes.get(ii).getAttributeValue().size();ll++){
                                if (attributes.get(ii).getAttributeValue().get(ll).isIsHaveStore()){
                                    attributes.get(ii).setHaveStores(true);
                                    attributes.get(ii).setSizeSelected(true);
                                    if (attributes.get(ii).isSelect()){
                                        attributes.get(ii).setSizeSelected(true);
                                    }
                                }
                            }
                        }

                        // Copies each bundle item's count onto the attribute with the same
                        // productId, skipping the sentinel group, so orderItems carries
                        // quantities.
                        for (int i1=0;i1<customerProduct.getProductiListOutput().size();i1++){
                            if (!customerProduct.getProductiListOutput().get(i1).getBrandName().equals("试衣到家")){
                                for (int l=0;l<customerProduct.getProductiListOutput().get(i1).getProductlist().size();l++){
                                    for (int r=0;r<attributes.size();r++){
                                        if (attributes.get(r).getProductId() == customerProduct.getProductiListOutput().get(i1).getProductlist().get(l).getProductId()){
                                            attributes.get(r).setNumber(customerProduct.getProductiListOutput().get(i1).getProductlist().get(l).getCount());
                                        }
                                    }
                                }
                            }
                        }

                        // Restores a saved selection pairwise: the n-th "、"-separated value
                        // belongs to the n-th comma-separated product id. Example: "M、L" with
                        // "11,12" looks up M under product 11 and L under product 12, then appends
                        // their SKU ids.
                        if (!TextUtils.isEmpty(savedSizeText)) {
                            sizeView.setText(savedSizeText);
                            String[] ss = savedSizeText.split("、");
                            String[] dd = ids.split(",");
                            for (int ff = 0; ff < ss.length; ff++) {
                                for (int rr = 0; rr < attributes.size(); rr++) {
                                    if (dd[ff].equals("" + attributes.get(rr).getProductId())) {
                                        for (int yy = 0; yy < attributes.get(rr).getAttributeValue().size(); yy++) {
                                            if (ss[ff].equals(attributes.get(rr).getAttributeValue().get(yy).getValue())) {
                                                if (TextUtils.isEmpty(selectedSkuIds)) {
                                                    selectedSkuIds = "" + attributes.get(rr).getAttributeValue().get(yy).getProductskuId();
                                                } else {
                                                    selectedSkuIds += "," + attributes.get(rr).getAttributeValue().get(yy).getProductskuId();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        WinToast.toast(HelpGusetsAddOrdersActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<AttributesBean> call, Throwable t) {
                hideLoading();
                WinToast.toast(HelpGusetsAddOrdersActivity.this, R.string.neterror);
            }
        });
    }

    /**
     * 获取营销信息
     */
    private void loadMarketing(String str1, String str2, int flag) {
        // str1 is the orderItems JSON and str2 the coupon JSON, both in the same encodings
        // submitOrder sends.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            WinToast.toast(this, R.string.network_error_info);
        } else {
            loader.getMarket(str1, str2, flag, "").enqueue(new Callback<ActivityInfoBean>() {
                @Override
                public void onResponse(Call<ActivityInfoBean> call, final Response<ActivityInfoBean> response) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                                // Server totals replace the locally computed ones from
                                // loadDeliveryFee: freight, goods, membership discount, activity
                                // discount and pay amount.
                                expressFeeView.setText("¥" + response.body().getResult().getFreightMoney());
                                totalView.setText("¥" + response.body().getResult().getProductMoney());
                                membershipPriceView.setText("¥" + response.body().getResult().getVipDisMoney());
                                activityPriceView.setText("¥" + response.body().getResult().getMarketDisMoney());
                                actualPriceView.setText("¥" + response.body().getResult().getPayMoney());
                                expressFeeTotalView.setText("合计：¥" + response.body().getResult().getPayMoney());

                            // The order list switches from OrderProductAdapter2 to a per-brand
                            // pricing view built from the server's order items and market items.
                            MarketingItemAdapter adapter = new MarketingItemAdapter(HelpGusetsAddOrdersActivity.this, response.body().getResult().getOrderItems(), 1, sizeSelected,1,1);
                            adapter.setMarketItems(response.body().getResult().getMarketImtes());
                            adapter.setmItemOnClickListener(new MarketingItemAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // The response is final so this click listener can still read
                                    // its coupon lists after onResponse returns.
                                    Intent intent = new Intent(HelpGusetsAddOrdersActivity.this, MarketingActivity.class);
                                    intent.putExtra("userEffectiveCouponItems", (Serializable) response.body().getResult().getUserEffectiveCouponItems());
                                    intent.putExtra("userInvalidCouponItems ", (Serializable) response.body().getResult().getUserInvalidCouponItems());

                                    // A tap on the sentinel row asks for store-wide coupons
                                    // ("ALL"); any other row asks for its brand's coupons. The
                                    // result comes back as request 5.
                                    if (response.body().getResult().getOrderItems().get(position).getBrandName().trim().equals("试衣到家")){
                                        intent.putExtra("brandname", "ALL");
                                    }else {
                                        intent.putExtra("brandname", response.body().getResult().getOrderItems().get(position).getBrandName());
                                    }
                                    startActivityForResult(intent,5);
                                }
                            });
                            orderListView.setAdapter(adapter);
                        } else {
                            WinToast.toast(HelpGusetsAddOrdersActivity.this, response.body().getMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Call<ActivityInfoBean> call, Throwable t) {
                    WinToast.toast(HelpGusetsAddOrdersActivity.this, R.string.neterror);
                }
            });
        }
    }
}
