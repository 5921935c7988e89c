/*
 * Shows the products of an order, lets the user tick items and change their quantities, and keeps
 * running totals; on checkout it passes the ticked items to the trial-pocket NowBuyActivity.
 * initData reads the intent extras and builds the ProductAdapter over productList. Depending on
 * ordertype, it then fetches data through one of two loader calls. The response fills resultBeans
 * with grouped results and flattens their items into productList, so both lists hold the same
 * ProductlistBean objects and each toggle is seen through either list. Item callbacks adjust the
 * totals step by step, while select-all rebuilds them from scratch. When order_state is 1 the
 * displayed total is always 0 and the bottom button turns into a rebooking action.
 */
package com.Jalrelin.fitting.user.home.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.home.NowBuyAttributesBean;
import com.Jalrelin.fitting.user.entities.userinfo.MyTrialPocketBean;
import com.Jalrelin.fitting.user.home.adapter.ProductAdapter;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.utils.NetworkUtils;
import com.Jalrelin.fitting.user.utils.CheckIconUtils;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.utils.Arith;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NowBuyActivity extends BaseHeaderActivity {

    private ListView goodsList;
    private ImageView selectImage;
    private TextView totalText, appointmentText;

    /**
     * Read from the intent extra "id" and passed to whichever loader call initData picks.
     */
    private int orderId;
    private int fittingUserId = 0;
    private String fittingOrderNo = "";
    /**
     * Grouped server result; its nested items are the same objects added to productList. The whole
     * list is sent as the "list" extra on checkout.
     */
    private ArrayList<MyTrialPocketBean.ResultBean> resultBeans = new ArrayList<>();
    private List<MyTrialPocketBean.ResultBean.ProductlistBean> productList = new ArrayList<>();
    /**
     * 1 means at least one on-shelf item is unticked, so the next tap on the icon selects all. 0
     * means every on-shelf item is ticked, so the next tap clears all.
     */
    private int selectAllState = 0;
    private ProductAdapter adapter;
    /**
     * Sums of unit price times number over ticked on-shelf items. totalPrice uses getProductPrice
     * and totalShowPrice uses getShowPrice; only totalShowPrice is ever displayed, and both are
     * passed on at checkout.
     */
    private double totalShowPrice, totalPrice;
    /**
     * Scratch value shared by the add and reduce callbacks; it holds no state between taps.
     */
    private int quantity;
    private String sizeStr;
    /**
     * Read from the intent extra order_state; 1 shows totals as 0, changes the prompts and makes
     * checkout send type 2.
     */
    private int orderState;  // 订单状态，是否是我要在试
    /**
     * Read from the intent extra ordertype: 1 loads by order, 2 loads buy-now products, and any
     * other value loads nothing.
     */
    private int orderType = 0;

    private BaseLoader loader = new BaseLoader();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_now_buy2;
    }

    @Override
    protected void initContent() {
        goodsList = (ListView) findView(R.id.lv_goods);
        selectImage = (ImageView) findView(R.id.iv_select);
        totalText = (TextView) findView(R.id.tv_total);
        appointmentText = (TextView) findView(R.id.tv_appointment);
    }

    @Override
    protected void initListener() {
        setOnClick(selectImage);
        setOnClick(appointmentText);
        adapter.setmItemOnClickListener(new ProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps on off-shelf items (isShelves not 1) are ignored. For example, untapping a
                // ticked item with show price 50 and number 2 takes 100 off totalShowPrice.
                if (productList.get(position).isShelves() == 1) {
                    // 如果已选中，取消选中，将那个衣服的价格减掉
                    if (productList.get(position).isSelect() == true) {
                        totalPrice = Arith.sub(totalPrice, productList.get(position).getProductPrice() * productList.get(position).getNumber());
                        totalShowPrice = Arith.sub(totalShowPrice, productList.get(position).getShowPrice() * productList.get(position).getNumber());
                        productList.get(position).setSelect(false);
                    } else {
                        // 未选中，设置为选中
                        totalPrice = Arith.add(totalPrice, productList.get(position).getProductPrice() * productList.get(position).getNumber());
                        totalShowPrice = Arith.add(totalShowPrice, productList.get(position).getShowPrice() * productList.get(position).getNumber());
                        productList.get(position).setSelect(true);
                    }

                    if (orderState != 1) {
                        totalText.setText(getString(R.string.total) + totalShowPrice);
                    } else {
                        totalText.setText(getString(R.string.total) + "0");
                    }
                    adapter.notifyDataSetChanged();
                    // First assume every on-shelf item is ticked; the loop below switches back to
                    // the round icon and state 1 as soon as it finds an unticked on-shelf item.
                    selectImage.setBackgroundResource(R.drawable.dressing_processing);
                    selectAllState = 0;
                    for (MyTrialPocketBean.ResultBean.ProductlistBean bean : productList) {
                        if (bean.isSelect() == false && bean.isShelves() == 1) {
                            selectAllState = 1;
                            selectImage.setBackgroundResource(R.drawable.dressing_round);
                        }
                    }
                }
            }

        });
        adapter.setOnAddClickListener(new ProductAdapter.OnAddClickListener() {
            @Override
            public void onAddClick(View view, int position) {
                // The number grows without an upper bound. Totals move by one unit price only when
                // the item is on shelf and ticked: show price 30 going from number 2 to 3 adds 30.
                quantity = productList.get(position).getNumber();
                quantity++;
                productList.get(position).setNumber(quantity);
                //改变点击后的价格显示
                //如果为1，表示该商品是在架上，如果是0，就不算在内了。
                if (productList.get(position).isShelves() == 1) {
                    //判断选中状态，如果选中的话，就要加上。
                    if (productList.get(position).isSelect() == true) {
                        totalPrice = Arith.add(totalPrice, productList.get(position).getProductPrice());
                        totalShowPrice = Arith.add(totalShowPrice, productList.get(position).getShowPrice());
                    }
                }
                // The label is refreshed even when the totals did not change, for example for an
                // unticked item.
                if (orderState != 1) {
                    totalText.setText(getString(R.string.total) + totalShowPrice);
                } else {
                    totalText.setText(getString(R.string.total) + "0");
                }

                adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnReduceClickListener(new ProductAdapter.OnReduceClickListener() {
            @Override
            public void onReduceClick(View view, int position) {
                quantity = productList.get(position).getNumber();
                // The number never drops below 1; a tap at 1 changes nothing and skips the redraw.
                if (quantity > 1) {
                    quantity--;
                    productList.get(position).setNumber(quantity);
                    //改变点击后的显示价格
                    if (productList.get(position).isShelves() == 1) {
                        //判断选中状态，如果选中的话，就要减去。
                        if (productList.get(position).isSelect() == true) {
                            totalPrice = Arith.sub(totalPrice, productList.get(position).getProductPrice());
                            totalShowPrice = Arith.sub(totalShowPrice, productList.get(position).getShowPrice());
                        }
                    }
                    if (orderState != 1) {
                        totalText.setText(getString(R.string.total) + totalShowPrice);
                    } else {
                        totalText.setText(getString(R.string.total) + "0");
                    }
                    adapter.notifyDataSetChanged();
                }

            }
        });
    }

    @Override
    protected void initData() {
        // Missing int extras default to 0, and missing string extras leave fittingOrderNo and
        // sizeStr null.
        orderId = this.getIntent().getIntExtra("id", 0);
        fittingUserId = this.getIntent().getIntExtra("fittingUserId", 0);
        fittingOrderNo = this.getIntent().getStringExtra("fittingOrderNo");
        sizeStr = this.getIntent().getStringExtra("sizeStr");
        orderType = this.getIntent().getIntExtra("ordertype", 0);
        orderState = this.getIntent().getIntExtra("order_state", 0);
        if (orderState == 1) {
            appointmentText.setText("再次预约");
        }
        // The adapter gets selectAllState while it is still 0, and wraps productList, which the
        // loaders later fill in place before calling notifyDataSetChanged.
        adapter = new ProductAdapter(this, productList, selectAllState);
        goodsList.setAdapter(adapter);
        if(orderType == 1) {
            loadProductsByOrder();
        }else if(orderType == 2) {
            loadBuyNowProducts();
        }
    }

    @Override
    protected void processClick(View view) {
        switch (view.getId()) {
            // When selectAllState is 1, ticks every on-shelf item; otherwise unticks every item,
            // on-shelf or not.
            case R.id.iv_select:
                // 全选和取消的
                if (selectAllState == 1) {
                    // 全选
                    CheckIconUtils.showSelectedIcon(this, selectImage, R.drawable.dressing_processing);
                    selectAllState = 0;
                    // 更改是否选中的字段
                    for (MyTrialPocketBean.ResultBean resultBean : resultBeans) {
                        // Only on-shelf items are ticked; off-shelf items keep their previous
                        // flag.
                        for (MyTrialPocketBean.ResultBean.ProductlistBean bean : resultBean.getProductlist()) {
                            if (bean.isShelves() == 1) {
                                bean.setSelect(true);
                            }
                        }
                    }
                    // Totals are rebuilt from productList rather than adjusted. For example,
                    // on-shelf items 20 × 1 and 15 × 2 give 50, whatever the earlier running value
                    // was.
                    totalPrice = 0;
                    totalShowPrice = 0;
                    // 更改总价格
                    for (MyTrialPocketBean.ResultBean.ProductlistBean bean : productList) {
                        if (bean.isShelves() == 1) {
                            bean.setSelect(true);
                            totalPrice = Arith.add(totalPrice, bean.getNumber() * bean.getProductPrice());
                            totalShowPrice = Arith.add(totalShowPrice, bean.getNumber() * bean.getShowPrice());
                        }
                    }
                    adapter.notifyDataSetChanged();
                    if (orderState != 1) {
                        totalText.setText(getString(R.string.total) + totalShowPrice);
                    } else {
                        totalText.setText(getString(R.string.total) + "0");
                    }
                } else {
                    // 取消全选
                    CheckIconUtils.showUnselectedIcon(this, selectImage, R.drawable.dressing_round);
                    selectAllState = 1;
                    // 更改是否选中的字段
                    for (MyTrialPocketBean.ResultBean resultBean : resultBeans) {
                        for (MyTrialPocketBean.ResultBean.ProductlistBean bean : resultBean.getProductlist()) {
                            bean.setSelect(false);
                        }
                    }
                    // After clearing, no item is ticked, so both sums are reset to 0 outright.
                    totalPrice = 0;
                    totalShowPrice = 0;
                    for (MyTrialPocketBean.ResultBean.ProductlistBean bean : productList) {
                        bean.setSelect(false);
                    }
                    adapter.notifyDataSetChanged();
                    // Both branches show 0, because after clearing no item is ticked.
                    if (orderState != 1) {
                        totalText.setText(getString(R.string.total) + "0");
                    } else {
                        totalText.setText(getString(R.string.total) + "0");
                    }
                }
                break;
            case R.id.tv_appointment:
                // Looks through resultBeans for any ticked item. The break exits only the inner
                // loop, but once unselect is false nothing sets it back.
                boolean unselect = true;
                for (MyTrialPocketBean.ResultBean resultBean : resultBeans) {
                    for (MyTrialPocketBean.ResultBean.ProductlistBean a : resultBean.getProductlist()) {
                        if (a.isSelect() == true) {
                            unselect = false;
                            break;
                        }
                    }
                }
                if (unselect) {
                    if (orderState != 1) {
                        WinToast.toast(this, "请选择需要购买的产品");
                    } else {
                        WinToast.toast(this, "请选择需要预约的产品");
                    }
                } else {
                    List<NowBuyAttributesBean> list = new ArrayList<NowBuyAttributesBean>();
                    String sizeStr = null;
                    String sizeId = null;
                    // Only items that are both ticked and on shelf are collected. Sizes are joined
                    // with the enumeration comma and sku ids with ",": sizes M and L with ids 7
                    // and 9 give "M、L" and "7,9". This local sizeStr hides the field of the same
                    // name.
                    for (MyTrialPocketBean.ResultBean.ProductlistBean bean : productList) {
                        //结帐的时候没有考虑库存。
                        if (bean.isSelect() == true && bean.isShelves() == 1) {
                            NowBuyAttributesBean nowBuyAttributesBean = new NowBuyAttributesBean();
                            nowBuyAttributesBean.setProductNumber(bean.getNumber());
                            nowBuyAttributesBean.setProductskuId(bean.getProductskuId());
                            list.add(nowBuyAttributesBean);
                            if (TextUtils.isEmpty(sizeStr)) {
                                sizeStr = bean.getSize();
                                sizeId = bean.getProductskuId() + "";
                            } else {
                                sizeStr = sizeStr + "、" + bean.getSize();
                                sizeId = sizeId + "," + bean.getProductskuId();
                            }
                        }
                    }
                    // An empty sizeStr, as when every ticked item is off shelf, shows the same
                    // prompt as having nothing ticked.
                    if (TextUtils.isEmpty(sizeStr)) {
                        if (orderState != 1) {
                            WinToast.toast(this, "请选择需要购买的产品");
                        } else {
                            WinToast.toast(this, "请选择需要预约的产品");
                        }
                    } else {
                        // For a purchase, the intent carries type 0, the totals, the user id, the
                        // order number, purchase_statue taken from orderType, buy_type 1, the
                        // joined sizes and ids, and the built item list.
                        if (orderState != 1) {
                            startActivity(new Intent(this, com.Jalrelin.fitting.user.trialPocket.activity.NowBuyActivity.class).putExtra("type", 0).putExtra
                                    ("list", resultBeans).putExtra("price", totalPrice).putExtra("showPrice", totalShowPrice).putExtra("fittingUserId", fittingUserId)
                                    .putExtra("fittingOrderNo", fittingOrderNo).putExtra("purchase_statue", orderType).putExtra("buy_type", 1).putExtra("sizeStr", sizeStr).putExtra("sizeId", sizeId).putExtra("now_buy_beans", (Serializable) list));
                        } else {
                            // For rebooking, the intent carries type 2 with the totals, a zero
                            // user id and an empty order number; it has no sizes or item list.
                            startActivity(new Intent(this, com.Jalrelin.fitting.user.trialPocket.activity.NowBuyActivity.class).putExtra("type", 2).putExtra
                                    ("list", resultBeans).putExtra("price", totalPrice).putExtra("showPrice", totalShowPrice).putExtra("fittingUserId", 0).putExtra("fittingOrderNo", ""));
                        }
                    }
                }
                break;
        }
    }

    /**
     * 根据产品id获取产品列表
     */
    private void loadBuyNowProducts() {
        // Offline, only a toast is shown and no request is made, so the list stays empty.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            WinToast.toast(this, R.string.network_error_info);
            return;
        }
        showLoading(getString(R.string.data_loading));
        // Every returned item is ticked and appended to productList, then totals are summed over
        // on-shelf items only. An off-shelf item therefore shows as ticked but adds nothing.
        loader.getBuyNowProductLists(orderId).enqueue(new Callback<MyTrialPocketBean>() {
            @Override
            public void onResponse(Call<MyTrialPocketBean> call, Response<MyTrialPocketBean> response) {
                hideLoading();
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        // resultBeans is replaced, while productList only receives appended items.
                        resultBeans.clear();
                        resultBeans.addAll(response.body().getResult());
                        for (int i = 0; i < resultBeans.size(); i++) {
                            for (int j = 0; j < resultBeans.get(i).getProductlist().size(); j++) {
                                MyTrialPocketBean.ResultBean.ProductlistBean productlistBean = new MyTrialPocketBean.ResultBean.ProductlistBean();
                                productlistBean = resultBeans.get(i).getProductlist().get(j);
                                resultBeans.get(i).getProductlist().get(j).setSelect(true);
                                productList.add(productlistBean);
                            }
                        }
                        totalPrice = 0;
                        totalShowPrice = 0;
                        for (MyTrialPocketBean.ResultBean.ProductlistBean bean : productList) {
                            if (bean.isShelves() == 1) {
                                totalPrice = Arith.add(totalPrice, bean.getProductPrice() * bean.getNumber());
                                totalShowPrice = Arith.add(totalShowPrice, bean.getShowPrice() * bean.getNumber());
                            }
                        }
                        // As in the click handlers, only totalShowPrice is shown, and a rebooking
                        // page shows 0.
                        if (orderState != 1) {
                            totalText.setText(getString(R.string.total) + totalShowPrice);
                        } else {
                            totalText.setText(getString(R.string.total) + "0");
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // A body with success false shows the server message; a null body only
                        // hides the loading view.
                        WinToast.toast(NowBuyActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<MyTrialPocketBean> call, Throwable t) {
                hideLoading();
                // Transport failures hide the loading view and show a generic network error; the
                // list stays as it was.
                WinToast.toast(NowBuyActivity.this, R.string.neterror);
            }
        });
    }


    private void loadProductsByOrder() {
        showLoading(getString(R.string.data_loading));
        // Handles the response the same way as loadBuyNowProducts but skips the network check, so
        // going offline shows up only through onFailure.
        loader.getBuyNowProductListByOrderForAPK(orderId).enqueue(new Callback<MyTrialPocketBean>() {
            @Override
            public void onResponse(Call<MyTrialPocketBean> call, Response<MyTrialPocketBean> response) {
                hideLoading();
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        resultBeans.clear();
                        resultBeans.addAll(response.body().getResult());
                        for (int i = 0; i < resultBeans.size(); i++) {
                            for (int j = 0; j < resultBeans.get(i).getProductlist().size(); j++) {
                                MyTrialPocketBean.ResultBean.ProductlistBean productlistBean = new MyTrialPocketBean.ResultBean.ProductlistBean();
                                // The item is ticked before it is added, the reverse of
                                // loadBuyNowProducts; since both lists hold the same object, the
                                // result is the same.
                                resultBeans.get(i).getProductlist().get(j).setSelect(true);
                                productlistBean = resultBeans.get(i).getProductlist().get(j);
                                productList.add(productlistBean);
                            }
                        }
                        totalPrice = 0;
                        totalShowPrice = 0;
                        for (MyTrialPocketBean.ResultBean.ProductlistBean bean : productList) {
                            if (bean.isShelves() == 1) {
                                totalPrice = Arith.add(totalPrice, bean.getProductPrice() * bean.getNumber());
                                totalShowPrice = Arith.add(totalShowPrice, bean.getShowPrice() * bean.getNumber());
                            }
                        }

                        // Only the shown total depends on orderState; totalPrice and
                        // totalShowPrice are computed either way and are used at checkout.
                        if (orderState != 1) {
                            totalText.setText(getString(R.string.total) + totalShowPrice);
                        } else {
                            totalText.setText(getString(R.string.total) + "0");
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        WinToast.toast(NowBuyActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<MyTrialPocketBean> call, Throwable t) {
                hideLoading();
                WinToast.toast(NowBuyActivity.this, R.string.neterror);
            }
        });
    }



    @Override
    public void onResume() {
        super.onResume();
        // Begins page timing for MobclickAgent under the page name; onPause ends it under the same
        // name.
        MobclickAgent.onPageStart("立即购买页面"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("立即购买页面"); // 保证 onPageEnd 在onPause 之前调用,因为 onPause 中会保存信息
        // Closes the session timing that onResume opened.
        MobclickAgent.onPause(this);
    }

}
