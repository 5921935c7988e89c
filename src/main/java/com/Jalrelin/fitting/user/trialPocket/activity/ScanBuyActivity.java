/*
 * Builds the order confirmation screen for products chosen from a trial pocket list. It reads the
 * list, a send flag and an employee number from the intent, requests size attributes for the
 * selected products, and lets the user pick sizes before ordering. initData joins the ids of
 * selected products into a comma string and passes them to loadAttributes, whose response fills
 * the shared attributes list with default size choices. Tapping the size row sends attributes to
 * SelectSizeActivity under request code 1, and onActivityResult rebuilds sizeIds, product
 * selection flags and price totals from the returned list. submitOrder requires a non-empty
 * sizeIds, posts the order, and opens QRCodeCreatActivity with the returned order numbers.
 */
package com.Jalrelin.fitting.user.trialPocket.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.login.ShareCustomerAddOrdersBean;
import com.Jalrelin.fitting.user.entities.trialPocket.AttributesBean;
import com.Jalrelin.fitting.user.entities.trialPocket.BrandCardsBean;
import com.Jalrelin.fitting.user.entities.trialPocket.UserAddressBean;
import com.Jalrelin.fitting.user.entities.userinfo.MyTrialPocketBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.trialPocket.adapter.TrialPocketAdapter;
import com.Jalrelin.fitting.user.utils.CategoryJsonUtils;
import com.quarero.baselibrary.base.AppUiManager;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.MyListView;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScanBuyActivity extends BaseHeaderActivity {
    private RelativeLayout totalLayout, addressLayout, timeLayout, sizeLayout, membershipLayout, marketingLayout, invoiceLayout, expressFeeLayout;
    private TextView consigneeText, phoneText, addressText, timeText, expressFeeText, sizeText, totalText, expressFeeTotalText, membershipPriceText, invoiceText, promptText;
    private Button placeOrderButton;

    private ArrayList<BrandCardsBean> brandCards = new ArrayList<>();
    private TrialPocketAdapter adapter;
    private int selectedCount = 0;
    private int pendingCount = 0;
    private int productType = 0;
    private double totalPrice = 0;//总价
    private double totalShowPrice = 0;//会员价
    private double expressFee = 0;//总运费
    private int expressFeeValue = 0;
    private String selectedSizeNames = "";
    private BaseLoader loader = new BaseLoader();
    private MyListView orderListView;
    private UserAddressBean.ResultBean address = new UserAddressBean.ResultBean();
    private List<AttributesBean.ResultBean> attributes = new ArrayList<>();
    /**
     * productIds is a comma-joined list of selected product ids such as "12,15"; sizeIds is a
     * comma-joined list of chosen size value ids and stays null until onActivityResult or
     * loadAttributes assigns it.
     */
    private String productIds, sizeIds;
    /**
     * Built once in initData from trialPocketList and sent unchanged as "productmodel" when the
     * order is submitted.
     */
    private JSONArray productModels;
    private ArrayList<MyTrialPocketBean.ResultBean> trialPocketList = new ArrayList<>();
    private int isSend;
    private String employeeNo;
    /**
     * Passed by value to the TrialPocketAdapter constructor while still false; later assignments
     * in onActivityResult change only this field.
     */
    private boolean hasSizeSelected = false;
    /**
     * "#.##" prints at most two decimals and drops trailing zeros, e.g. 99.5 gives "99.5" and
     * 100.0 gives "100".
     */
    private DecimalFormat priceFormat;

    @Override
    protected int getContentLayoutId() {
        return R.layout.scan_buy_activity;
    }

    @Override
    protected void initContent() {
        addressLayout = (RelativeLayout) findView(R.id.rl_address);
        // Giving the address row focus at startup, and making the order list non-focusable below,
        // keeps the initial focus on the top row.
        addressLayout.setFocusable(true);
        addressLayout.setFocusableInTouchMode(true);
        addressLayout.requestFocus();
        consigneeText = (TextView) findView(R.id.tv_consignee);
        phoneText = (TextView) findView(R.id.tv_phone);
        addressText = (TextView) findView(R.id.tv_consignee_address);
        timeLayout = (RelativeLayout) findView(R.id.rl_select_time);
        timeText = (TextView) findView(R.id.tv_time);
        sizeLayout = (RelativeLayout) findView(R.id.rl_select_size);
        sizeText = (TextView) findView(R.id.tv_size);
        expressFeeLayout = (RelativeLayout) findView(R.id.rl_express_fee);
        expressFeeText = (TextView) findView(R.id.tv_express_fee);
        totalLayout = (RelativeLayout) findView(R.id.rl_total);
        totalText = (TextView) findView(R.id.tv_total);
        membershipLayout = (RelativeLayout) findView(R.id.rl_membership_price);
        membershipPriceText = (TextView) findView(R.id.tv_membership_price);
        expressFeeTotalText = (TextView) findView(R.id.tv_express_fee_total);
        invoiceLayout = (RelativeLayout) findView(R.id.rl_invoice_information);
        invoiceText = (TextView) findView(R.id.tv_invoice_information);
        promptText = (TextView) findView(R.id.tv_prompt);
        placeOrderButton = (Button) findView(R.id.btn_place_order);
        orderListView = (MyListView) findView(R.id.lv_order);
        orderListView.setFocusable(false);
        marketingLayout = (RelativeLayout) findView(R.id.rl_marketing);
        initMarketing();
    }

    private void initMarketing() {

    }

    @Override
    public void initListener() {
        setOnClick(sizeLayout);
        setOnClick(placeOrderButton);
    }

    @Override
    public void initData() {
        // The intent's list replaces the empty default; the loops below call size() on it, so the
        // extra must be present.
        trialPocketList = (ArrayList<MyTrialPocketBean.ResultBean>) getIntent().getSerializableExtra("list");
        isSend = getIntent().getIntExtra("isSend", 0);
        employeeNo = getIntent().getStringExtra("employeeNo");

        priceFormat = new DecimalFormat("#.##");

        // All optional price, invoice and marketing rows are shown unconditionally on this screen.
        expressFeeLayout.setVisibility(View.VISIBLE);
        totalLayout.setVisibility(View.VISIBLE);
        membershipLayout.setVisibility(View.VISIBLE);
        invoiceLayout.setVisibility(View.VISIBLE);
        marketingLayout.setVisibility(View.VISIBLE);
        adapter = new TrialPocketAdapter(this, trialPocketList,hasSizeSelected);
        orderListView.setAdapter(adapter);

        // Only products flagged isSelect contribute, e.g. selected ids 12 and 15 give "12,15";
        // with none selected productIds stays null and is still passed to loadAttributes.
        for (int i = 0; i < trialPocketList.size(); i++) {
            for (int j = 0; j < trialPocketList.get(i).getProductlist().size(); j++) {
                if (trialPocketList.get(i).getProductlist().get(j).isSelect()) {
                    if (TextUtils.isEmpty(productIds)){
                        productIds = "" + trialPocketList.get(i).getProductlist().get(j).getProductId();
                    }else {
                        productIds += "," + trialPocketList.get(i).getProductlist().get(j).getProductId();
                    }
                }
            }
        }
        productModels = CategoryJsonUtils.toProductModels(trialPocketList);
        loadAttributes(productIds);
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.rl_select_size:
                // Request code 1 must match the check in onActivityResult; attributes is sent as
                // the Serializable "list" extra, and the picker returns it under the same key.
                startActivityForResult(new Intent(this, SelectSizeActivity.class).putExtra("type", 1).putExtra("list", (Serializable) attributes), 1);
                break;
            case R.id.btn_place_order:
                submitOrder();
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Reset so ids from an earlier pick do not survive the rebuild below.
            sizeIds = "";
            // The field now points to the list returned by the picker; loadAttributes later clears
            // and refills whatever list this field holds.
            attributes = (List<AttributesBean.ResultBean>) data.getSerializableExtra("list");
            for (int i = 0; i < trialPocketList.size(); i++) {
                // For every brand except the one named in this literal, each product's select flag
                // mirrors isSizeSelected on its matching attribute entry; products with no
                // matching entry keep their flag.
                if (!trialPocketList.get(i).getBrandName().equals("试衣到家")) {
                    for (int j = 0; j < trialPocketList.get(i).getProductlist().size(); j++) {
                        for (int k = 0; k < attributes.size(); k++) {
                            if (trialPocketList.get(i).getProductlist().get(j).getProductId() == attributes.get(k).getProductId()) {
                                if (!attributes.get(k).isSizeSelected()) {
                                    trialPocketList.get(i).getProductlist().get(j).setSelect(false);
                                } else {
                                    trialPocketList.get(i).getProductlist().get(j).setSelect(true);
                                }
                            }
                        }
                    }
                }
            }
            // Value selections are cleared on products whose size is not selected, so those
            // products add no names or ids below.
            for (int j = 0; j < attributes.size(); j++) {
                for (int k = 0; k < attributes.get(j).getAttributeValue().size(); k++) {
                    if (!attributes.get(j).isSizeSelected()) {
                        attributes.get(j).getAttributeValue().get(k).setSelect(false);
                    }
                }
            }
            // Names are joined with "、" and ids with ",", e.g. values M (id 3) and L (id 7) give
            // "M、L" and "3,7"; if nothing is selected sizeNames stays null and the size label is
            // cleared.
            String sizeNames = null;
            for (int i = 0; i < attributes.size(); i++) {
                for (int j = 0; j < attributes.get(i).getAttributeValue().size(); j++) {
                    if (attributes.get(i).getAttributeValue().get(j).isSelect()) {
                        if (TextUtils.isEmpty(sizeNames)) {
                            sizeNames = attributes.get(i).getAttributeValue().get(j).getValue();
                            sizeIds = "" + attributes.get(i).getAttributeValue().get(j).getId();
                        } else {
                            sizeNames += "、" + attributes.get(i).getAttributeValue().get(j).getValue();
                            sizeIds += "," + attributes.get(i).getAttributeValue().get(j).getId();
                        }
                    }
                }
            }

            sizeText.setText(sizeNames);
            adapter.notifyDataSetChanged();
            if (TextUtils.isEmpty(sizeIds)) {
                hasSizeSelected = false;
            } else {
                hasSizeSelected = true;
            }

            // Both totals are recomputed from zero over every entry in attributes; e.g. show
            // prices 99 and 59.5 with expressFee 0 display 158.5 in all three labels.
            totalShowPrice = 0;
            totalPrice = 0;
            for (int i = 0; i < attributes.size(); i++) {
                totalShowPrice += attributes.get(i).getShowPrice();
                totalPrice += attributes.get(i).getPrice();
            }
            totalText.setText("¥" + priceFormat.format(totalShowPrice));
            membershipPriceText.setText("¥" + priceFormat.format(totalShowPrice));
            expressFeeTotalText.setText("合计：¥" + (priceFormat.format(totalShowPrice + expressFee)));

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must be the same string in onPageStart and onPageEnd for Umeng to pair the
        // two calls.
        MobclickAgent.onPageStart("立即购买和预约试衣页面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("立即购买和预约试衣页面");
        MobclickAgent.onPause(this);
    }

    /**
     * 获取商品尺码
     */
    private void loadAttributes(final String pids) {
        Call<AttributesBean> call = loader.getAttributes(pids);
        call.enqueue(new Callback<AttributesBean>() {
            @Override
            public void onResponse(Call<AttributesBean> call, Response<AttributesBean> response) {
                // A response with no body, such as a non-2xx reply, leaves attributes untouched
                // and shows no message.
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        // The list is cleared and refilled in place, so the same object is later
                        // sent to the size picker.
                        attributes.clear();
                        attributes.addAll(response.body().getResult());
                        // One default value per product: when productType is non-zero the first
                        // value is selected, otherwise the first value with isIsHaveStore; e.g. S
                        // (out of stock), M and L (in stock) select M.
                        for (int i = 0; i < attributes.size(); i++) {
                            for (int j = 0; j < attributes.get(i).getAttributeValue().size(); j++) {
                                if (productType != 0) {
                                    attributes.get(i).getAttributeValue().get(0).setSelect(true);
                                    break;
                                } else if (attributes.get(i).getAttributeValue().get(j).isIsHaveStore()) {
                                    attributes.get(i).getAttributeValue().get(j).setSelect(true);
                                    break;
                                }
                            }
                        }
                        // Any product with at least one in-stock value is marked as having stock
                        // and as size-selected; products with no stock stay unmarked and are later
                        // deselected in onActivityResult.
                        for (int i = 0; i < attributes.size(); i++) {
                            for (int j = 0; j < attributes.get(i).getAttributeValue().size(); j++) {
                                if (attributes.get(i).getAttributeValue().get(j).isIsHaveStore()) {
                                    attributes.get(i).setHaveStores(true);
                                    attributes.get(i).setSizeSelected(true);
                                    if (attributes.get(i).isSelect()) {
                                        attributes.get(i).setSizeSelected(true);
                                    }
                                }
                            }
                        }
                        // Quantities are copied from the trial list onto matching attribute
                        // entries, skipping the brand named in this literal, as in
                        // onActivityResult.
                        for (int q = 0; q < trialPocketList.size(); q++) {
                            if (!trialPocketList.get(q).getBrandName().equals("试衣到家")) {
                                for (int j = 0; j < trialPocketList.get(q).getProductlist().size(); j++) {
                                    for (int k = 0; k < attributes.size(); k++) {
                                        if (attributes.get(k).getProductId() == trialPocketList.get(q).getProductlist().get(j).getProductId()) {
                                            attributes.get(k).setNumber(trialPocketList.get(q).getProductlist().get(j).getNumber());
                                        }
                                    }
                                }
                            }
                        }

                        // The defaults chosen above do not set sizeIds, so unless this branch
                        // runs, submitOrder blocks until the user has returned from the size
                        // picker.
                        if (!TextUtils.isEmpty(selectedSizeNames)) {
                            sizeText.setText(selectedSizeNames);
                            String[] s = selectedSizeNames.split("、");
                            String[] ids = pids.split(",");
                            // Pairs the i-th size name with the i-th id in pids, so both lists
                            // must be in the same order and pids needs at least as many entries as
                            // names.
                            for (int i = 0; i < s.length; i++) {
                                for (int j = 0; j < attributes.size(); j++) {
                                    if (ids[i].equals("" + attributes.get(j).getProductId())) {
                                        for (int k = 0; k < attributes.get(j).getAttributeValue().size(); k++) {
                                            if (s[i].equals(attributes.get(j).getAttributeValue().get(k).getValue())) {
                                                if (TextUtils.isEmpty(sizeIds)) {
                                                    sizeIds = "" + attributes.get(j).getAttributeValue().get(k).getId();
                                                } else {
                                                    sizeIds += "," + attributes.get(j).getAttributeValue().get(k).getId();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    } else {
                        WinToast.toast(ScanBuyActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<AttributesBean> call, Throwable t) {
                // Network failure only hides any loading dialog and shows the network-error toast;
                // attributes keeps its previous contents.
                hideLoading();
                WinToast.toast(ScanBuyActivity.this, R.string.neterror);
            }
        });
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // A null or empty sizeIds, meaning no size has been resolved yet, stops the submit before
        // any loading dialog or request.
        if (TextUtils.isEmpty(sizeIds)) {
            WinToast.toast(this, R.string.please_select_size);
        } else {
            showLoading(getString(R.string.submit));
            // The request carries the product model JSON, an empty "productlist", the comma-joined
            // size ids, and the employee number and send flag from the intent.
            HashMap<String, Object> map = new HashMap<>();
            map.put("productmodel", productModels);
            map.put("productlist", "");
            map.put("sizeIds", sizeIds);
            map.put("employeeNo", employeeNo);
            map.put("isSend", isSend);
            Call<ShareCustomerAddOrdersBean> call = loader.shareCustomerAddOrders(map);
            call.enqueue(new Callback<ShareCustomerAddOrdersBean>() {
                @Override
                public void onResponse(Call<ShareCustomerAddOrdersBean> call, Response<ShareCustomerAddOrdersBean> response) {
                    hideLoading();
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            // The trial pocket screen is closed through AppUiManager before the QR
                            // screen opens; the returned order-number string becomes that screen's
                            // QR content.
                            AppUiManager.getInstance().finishActivity(TrialPocketActivity.class);
                            String orderNos = response.body().getResult().getOrderNos();
                            Intent intent = new Intent(ScanBuyActivity.this, QRCodeCreatActivity.class);
                            intent.putExtra("oids", orderNos);
                            startActivity(intent);
                            WinToast.toast(ScanBuyActivity.this, R.string.order_submit_success);
                            // This screen finishes after opening the QR screen, so Back does not
                            // return to a completed order form.
                            finish();
                        } else {
                            WinToast.toast(ScanBuyActivity.this, response.body().getMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Call<ShareCustomerAddOrdersBean> call, Throwable t) {
                    hideLoading();
                    WinToast.toast(ScanBuyActivity.this, R.string.neterror);
                }
            });
        }
    }
}
