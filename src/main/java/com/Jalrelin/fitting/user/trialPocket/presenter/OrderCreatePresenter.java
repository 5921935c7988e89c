/*
 * Runs the order confirmation page. loadOrder fetches the delivery address first, then either
 * prices the order with loadActive (a purchase or pre-order) or lists booking products with
 * loadFittingProducts. One MarketParamsBean builds up the user's chosen activities, coupons, gifts
 * and coin index. getOrderParams refreshes its fixed fields before each pricing request or submit,
 * and selectActive and setSelectGift replace its entries shop by shop. Server answers reach the
 * view only while it is attached, and buildCartItems turns the shop list into flat rows for the
 * order list. submitOrder needs an address and sends either SubmitFitOrder with remarks or
 * CreateFitPreOrder with the booking fields.
 */
package com.Jalrelin.fitting.user.trialPocket.presenter;

import android.text.TextUtils;

import com.Jalrelin.fitting.user.base.mvp.BasePresenter;
import com.Jalrelin.fitting.user.entities.brand.GetFitConfigBean;
import com.Jalrelin.fitting.user.entities.base.StatusBean;
import com.Jalrelin.fitting.user.entities.login.StringStatusBean;
import com.Jalrelin.fitting.user.entities.share.ShareReordBean;
import com.Jalrelin.fitting.user.entities.trialPocket.ActiveBean;
import com.Jalrelin.fitting.user.entities.trialPocket.ActiveParamBean;
import com.Jalrelin.fitting.user.entities.trialPocket.AddressBean;
import com.Jalrelin.fitting.user.entities.trialPocket.AllSelectGift;
import com.Jalrelin.fitting.user.entities.trialPocket.CouponListBean;
import com.Jalrelin.fitting.user.entities.trialPocket.FitPreOrderParam;
import com.Jalrelin.fitting.user.entities.trialPocket.ImmediateFittingBean;
import com.Jalrelin.fitting.user.entities.trialPocket.MarketListBean;
import com.Jalrelin.fitting.user.entities.trialPocket.MarketParamsBean;
import com.Jalrelin.fitting.user.entities.trialPocket.OrderShopBean;
import com.Jalrelin.fitting.user.entities.trialPocket.ProdListBean;
import com.Jalrelin.fitting.user.entities.trialPocket.RvGroupBean;
import com.Jalrelin.fitting.user.entities.trialPocket.SelectedGiftBean;
import com.Jalrelin.fitting.user.entities.trialPocket.ShowItemsBean;
import com.Jalrelin.fitting.user.entities.trialPocket.SubmitOrderBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.trialPocket.CartItem;
import com.Jalrelin.fitting.user.trialPocket.adapter.CreateOrderAdapter;
import com.Jalrelin.fitting.user.trialPocket.view.OrderCreateView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Order confirmation: loads the address and the order's shops, keeps the chosen activities,
 * coupons, gifts and clothing coins (the CreateFitOrder parameters), and submits the order, a
 * direct purchase (types 1, 3, 6 or a pre-order) or a fitting booking.
 */
public class OrderCreatePresenter extends BasePresenter<OrderCreateView> {
    private static final String NO_ADDRESS = "请先选择收货地址!";
    private final BaseLoader loader = new BaseLoader();
    /**
     * This bean is reused across every pricing request and the submit, so choices stay until reset
     * replaces it.
     */
    private MarketParamsBean params = new MarketParamsBean();
    /**
     * This holds the last successful pricing answer, and getOrderParams and getPlatformShop read
     * from it. Before the first answer it is an empty bean, so the coin lookup gives 0 and no
     * platform shop is found.
     */
    private ActiveBean activeBean = new ActiveBean();
    private AddressBean address;
    private String fittingId = "";
    /**
     * The flags are sent as the text "是" or "否" and default to "否".
     */
    private String isRepush = "否";
    private String isShopList = "否";
    /**
     * This is the booking's product list, sent unchanged as "List" in both GetFitOrderData and
     * CreateFitPreOrder.
     */
    private ArrayList<ImmediateFittingBean> immediateFitting;
    /**
     * -1 means no coins. Any index outside the coin list also sends 0.
     */
    private int fPointIndex = -1;
    /**
     * The first pricing request is sent with IsFirst "是". It switches to "否" only after the page
     * calls onActiveLoaded, and reset switches it back.
     */
    private boolean first = true;

    /**
     * For example, order type 2 with an empty pre-order number is a booking and returns false,
     * while type 2 with both pre-order fields set returns true.
     */
    public static boolean isConfirmOrder(int orderType, String preOrderNo, String preOrderGid) {
        return orderType == 1 || orderType == 3 || orderType == 6
                || (!TextUtils.isEmpty(preOrderNo) && !TextUtils.isEmpty(preOrderGid));
    }

    public void setImmediateFitting(ArrayList fittingList) {
        // The raw list is stored without a check and is later sent as-is.
        immediateFitting = fittingList;
    }

    public void setIsRepush(String isRepush) {
        this.isRepush = isRepush;
    }

    public void setIsShopList(String isShopList) {
        this.isShopList = isShopList;
    }

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public String getFittingId() {
        return fittingId;
    }

    public void setFittingId(String fittingId) {
        this.fittingId = fittingId;
    }

    public ActiveBean getActiveBean() {
        return activeBean;
    }

    /** Index into the clothing-coin choices, -1 for none. */
    public void setFPointIndex(int index) {
        fPointIndex = index;
    }

    /** Drops every choice made on the page, as on pull-to-refresh. */
    public void reset() {
        // The new bean has null lists. The next getOrderParams gives it empty ones, so earlier
        // activities, coupons and gifts are gone.
        params = new MarketParamsBean();
        fPointIndex = -1;
        first = true;
    }

    public void onActiveLoaded() {
        first = false;
    }

    public MarketParamsBean getOrderParams(int orderType, String preOrderNo, String preOrderGid) {
        // These fields are overwritten on every call, so the values passed always win over older
        // ones.
        params.setOrderType(orderType);
        params.setOrderNo(preOrderNo);
        params.setOrderGid(preOrderGid);
        params.setChannel("Android");
        // Without an address the gid is sent as an empty string, so prices can still be asked for
        // before an address is chosen.
        params.setShippingAddressGid(address == null ? "" : address.getGid());
        params.setIsAsstRepush(isRepush);
        params.setIsFirst(first ? "是" : "否");
        List<Integer> coins = activeBean.getFPoint() == null ? null : activeBean.getFPoint().getFPointList();
        // With coin choices [0, 100, 200], index 1 sends 100. Index -1, index 3, or no coin data
        // sends 0.
        params.setFPoint(fPointIndex >= 0 && coins != null && fPointIndex < coins.size() ? coins.get(fPointIndex) : 0);
        // The lists are made non-null here, so selectActive, setSelectGift and replaceGift can add
        // to them without null checks.
        if (params.getMarketList() == null) params.setMarketList(new ArrayList<ActiveParamBean>());
        if (params.getCouponList() == null) params.setCouponList(new ArrayList<ActiveParamBean>());
        if (params.getGiftList() == null) params.setGiftList(new ArrayList<AllSelectGift>());
        return params;
    }

    /** Loads the address, then the order: a pre-order's fixed address, else the user's list. */
    public void loadOrder(final int orderType, final String preOrderNo, final String preOrderGid) {
        // Both pre-order fields must be set, but only the number is sent to fetch the address. In
        // this branch isConfirmOrder is true, so pricing always follows.
        if (!TextUtils.isEmpty(preOrderNo) && !TextUtils.isEmpty(preOrderGid)) {
            Map<String, Object> map = new HashMap<>();
            map.put("OrderNo", preOrderNo);
            loader.GetFitCustomerAddressByPreNo(new Gson().toJson(map), new ResultCallback<AddressBean, Object>() {
                @Override
                public void onSuccess(AddressBean data, Object extra) {
                    if (!isViewAttached()) return;
                    getView().showFixedAddress(data);
                    loadActive(orderType, preOrderNo, preOrderGid);
                }

                @Override
                public void onFail(String msg) {
                    if (isViewAttached()) getView().onFail("", msg);
                }
            });
            return;
        }
        // The user's address list is keyed by the logged-in user's gid.
        String gid = ParamUtils.getLoginInfo().getUserGid();
        loader.getUserAddress(ParamUtils.generateParams(gid, "FitApp.FitCustomerAddressDomain", "GetFitCustomerAddressList", false))
                .enqueue(new ResponseCallback<>(new ResultCallback<List<AddressBean>, Object>() {
                    @Override
                    public void onSuccess(List<AddressBean> data, Object extra) {
                        if (!isViewAttached()) return;
                        // A null answer is shown as an empty list, so the page sees no addresses
                        // rather than null.
                        getView().showAddressList(data == null ? new ArrayList<AddressBean>() : data);
                        // Only after the addresses arrive does the page go on, either pricing a
                        // purchase or listing booking products.
                        if (isConfirmOrder(orderType, preOrderNo, preOrderGid)) {
                            loadActive(orderType, preOrderNo, preOrderGid);
                        } else {
                            loadFittingProducts();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        if (isViewAttached()) getView().onFail("", msg);
                    }
                }));
    }

    /** A booking lists the products to try on, shop by shop, without activities. */
    private void loadFittingProducts() {
        Map<String, Object> map = new HashMap<>();
        map.put("IsShopList", isShopList);
        map.put("List", immediateFitting);
        loader.getOrderData(ParamUtils.generateParams(map, "FitApp.FitOrderDomain", "GetFitOrderData", false))
                .enqueue(new ResponseCallback<>(new ResultCallback<List<OrderShopBean>, Object>() {
                    @Override
                    public void onSuccess(List<OrderShopBean> data, Object extra) {
                        // withActive is false, so booking rows have no gift or discount rows, only
                        // shop, products, remark and total.
                        if (isViewAttached()) getView().showCartItems(buildCartItems(data, false));
                    }

                    @Override
                    public void onFail(String msg) {
                        if (isViewAttached()) getView().onFail("", msg);
                    }
                }));
    }

    /** Asks the server for the order's prices with the current choices (CreateFitOrder). */
    public void loadActive(int orderType, String preOrderNo, String preOrderGid) {
        // The request carries the current choices through getOrderParams, so calling this again
        // after a choice changes reprices the order.
        loader.getMarket(ParamUtils.generateParams(getOrderParams(orderType, preOrderNo, preOrderGid), "FitApp.FitOrderDomain", "CreateFitOrder", false))
                .enqueue(new ResponseCallback<>(new ResultCallback<ActiveBean, Object>() {
                    @Override
                    public void onSuccess(ActiveBean data, Object extra) {
                        if (!isViewAttached()) return;
                        // On a null answer the previous activeBean is kept, and the page gets an
                        // error message.
                        if (data == null) {
                            getView().onFail("", "数据异常");
                            return;
                        }
                        // activeBean is replaced before the page is shown, so the coin lookup and
                        // getPlatformShop read the new answer.
                        activeBean = data;
                        getView().showActive(data, buildCartItems(data.getShopList(), true));
                    }

                    @Override
                    public void onFail(String msg) {
                        if (isViewAttached()) getView().onFail("", msg);
                    }
                }));
    }

    /** The rows of the order list: per shop its name, products, gifts, discounts, remark, total. */
    public List<CartItem> buildCartItems(List<OrderShopBean> shops, boolean withActive) {
        List<CartItem> items = new ArrayList<>();
        // A null shop list gives no rows.
        if (shops == null) return items;
        for (OrderShopBean shop : shops) {
            String shopGid = shop.getShopGid();
            CartItem shopItem = new CartItem(CreateOrderAdapter.TYPE_SHOP, shopGid);
            shopItem.shop = shop;
            items.add(shopItem);
            // For one shop with 2 products, 1 gift and 1 shown item, withActive true gives 8 rows:
            // shop, 2 products, gift, total discount, discount, remark, pay. Without active data
            // it gives 5 rows.
            for (ProdListBean product : shop.getProdList()) {
                CartItem item = new CartItem(CreateOrderAdapter.TYPE_PRODUCT, shopGid);
                item.product = product;
                items.add(item);
            }
            if (withActive) {
                for (SelectedGiftBean gift : shop.getShopGiftList()) {
                    CartItem item = new CartItem(CreateOrderAdapter.TYPE_GIFT, shopGid);
                    item.gift = gift;
                    // The same bean fills both the gift field and the rule field of the row.
                    item.giftRule = gift;
                    items.add(item);
                }
                CartItem total = new CartItem(CreateOrderAdapter.TYPE_TOTAL_DISCOUNT, shopGid);
                total.shopBean = shop;
                total.discountType = "优惠";
                total.totalDiscount = shop.getDiscountsAmount();
                // The discount total is visible only when the shop has at least one activity or
                // coupon to choose from.
                total.discountVisible = !shop.getMarketList().isEmpty() || !shop.getCouponList().isEmpty();
                items.add(total);
                for (ShowItemsBean showItem : shop.getShowItems()) {
                    CartItem item = new CartItem(CreateOrderAdapter.TYPE_DISCOUNT, shopGid);
                    item.discount = showItem;
                    items.add(item);
                }
            }
            // Each shop ends with a remark row and then a pay row, whichever branch ran.
            items.add(new CartItem(CreateOrderAdapter.TYPE_MARK, shopGid));
            CartItem pay = new CartItem(CreateOrderAdapter.TYPE_TOTAL_PAY, shopGid);
            pay.totalCount = shop.getTotalNumber();
            pay.totalPrice = shop.getTotalAmount();
            items.add(pay);
        }
        return items;
    }

    /** The platform's own activities and coupons, held as the shop named "平台". */
    public OrderShopBean getPlatformShop() {
        // A null shop list counts as empty.
        for (OrderShopBean shop : activeBean.getShopList() == null ? new ArrayList<OrderShopBean>() : activeBean.getShopList()) {
            if (TextUtils.equals(shop.getShopName(), "平台")) return shop;
        }
        // With no shop named "平台", an empty bean is returned, so callers never get null.
        return new OrderShopBean();
    }

    /** A shop's activities, then its coupons, as the groups of the activity dialog. */
    public List<RvGroupBean> getGroupList(OrderShopBean shop) {
        List<RvGroupBean> groups = new ArrayList<>();
        for (MarketListBean market : shop.getMarketList()) {
            RvGroupBean group = new RvGroupBean();
            group.setMarket(market);
            groups.add(group);
        }
        for (CouponListBean coupon : shop.getCouponList()) {
            RvGroupBean group = new RvGroupBean();
            group.setCoupon(coupon);
            groups.add(group);
        }
        return groups;
    }

    /** Keeps one shop's choice from the activity dialog: its activity, coupons and gifts. */
    public void selectActive(String shopGid, String marketGid, String couponGids, List<Map<String, String>> gifts) {
        // Passing the bean's own values back keeps the order fields, while making sure the lists
        // exist and refreshing the address, coin and first-request fields.
        getOrderParams(params.getOrderType(), params.getOrderNo(), params.getOrderGid());
        // The shop's old activity is removed first, so each shop keeps at most one. An empty
        // marketGid only clears it.
        removeShop(params.getMarketList(), shopGid);
        if (!TextUtils.isEmpty(marketGid)) {
            ActiveParamBean market = new ActiveParamBean();
            market.setShopGid(shopGid);
            market.setMarketGid(marketGid);
            params.getMarketList().add(market);
        }
        // The shop's coupons are replaced wholesale. couponGids is a JSON array of gids, such as
        // ["a","b"], which adds two entries. An empty string clears them.
        removeShop(params.getCouponList(), shopGid);
        List<String> coupons = TextUtils.isEmpty(couponGids) ? null
                : new Gson().<List<String>>fromJson(couponGids, new TypeToken<List<String>>() {}.getType());
        if (coupons != null) {
            for (String couponGid : coupons) {
                ActiveParamBean coupon = new ActiveParamBean();
                coupon.setShopGid(shopGid);
                coupon.setCouponGid(couponGid);
                params.getCouponList().add(coupon);
            }
        }
        // Each gift replaces any earlier gift of the same shop and rule, with Number 1. A null
        // list leaves the gifts untouched, and gifts under other rules stay.
        if (gifts != null) {
            for (Map<String, String> gift : gifts) {
                AllSelectGift selected = new AllSelectGift();
                selected.ShopGid = shopGid;
                selected.RuleGid = gift.get("RuleGid");
                selected.SkuGid = gift.get("SkuGid");
                selected.Number = 1;
                replaceGift(selected);
            }
        }
    }

    /** Keeps the gifts picked on AllGiftActivity (a JSON list) for one shop's gift rule. */
    public void setSelectGift(String result, String shopGid) {
        getOrderParams(params.getOrderType(), params.getOrderNo(), params.getOrderGid());
        List<AllSelectGift> gifts = TextUtils.isEmpty(result) ? null
                : new Gson().<List<AllSelectGift>>fromJson(result, new TypeToken<List<AllSelectGift>>() {}.getType());
        // An empty or null result keeps the previous picks.
        if (gifts == null || gifts.isEmpty()) return;
        Iterator<AllSelectGift> it = params.getGiftList().iterator();
        while (it.hasNext()) {
            AllSelectGift old = it.next();
            // Only old picks for the first new gift's rule are removed, so the whole list is
            // treated as belonging to that one rule.
            if (TextUtils.equals(old.ShopGid, shopGid) && TextUtils.equals(old.RuleGid, gifts.get(0).RuleGid)) it.remove();
        }
        for (AllSelectGift gift : gifts) {
            // Each gift is assigned the shop given here, overwriting whatever ShopGid the JSON
            // carried.
            gift.ShopGid = shopGid;
            params.getGiftList().add(gift);
        }
    }

    private void replaceGift(AllSelectGift gift) {
        Iterator<AllSelectGift> it = params.getGiftList().iterator();
        while (it.hasNext()) {
            AllSelectGift old = it.next();
            if (TextUtils.equals(old.ShopGid, gift.ShopGid) && TextUtils.equals(old.RuleGid, gift.RuleGid)) it.remove();
        }
        params.getGiftList().add(gift);
    }

    private static void removeShop(List<ActiveParamBean> list, String shopGid) {
        // The loop runs backwards, so removing an element does not skip the one after it.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(list.get(i).getShopGid(), shopGid)) list.remove(i);
        }
    }

    /**
     * Submits the order. With no delivery address the page shows "请先选择收货地址!" and nothing is
     * sent. A purchase answers the order group to pay; a booking answers its order id.
     */
    public void submitOrder(int orderType, String preOrderNo, String preOrderGid, String time,
                            List<Map<String, String>> remarks, String asstServiceType) {
        // The address is checked before anything is sent, for both purchases and bookings.
        if (address == null) {
            getView().onFail("", NO_ADDRESS);
            return;
        }
        if (isConfirmOrder(orderType, preOrderNo, preOrderGid)) {
            // The params bean is turned into a map through JSON so that RemarkList can be sent
            // next to the bean's own fields. The keys are the names Gson writes for those fields.
            Map<String, Object> map = new Gson().fromJson(new Gson().toJson(getOrderParams(orderType, preOrderNo, preOrderGid)),
                    new TypeToken<Map<String, Object>>() {}.getType());
            map.put("RemarkList", remarks);
            loader.createOrder(ParamUtils.generateParams(map, "FitApp.FitOrderDomain", "SubmitFitOrder", false))
                    .enqueue(new ResponseCallback<>(new ResultCallback<SubmitOrderBean, Object>() {
                        @Override
                        public void onSuccess(SubmitOrderBean data, Object extra) {
                            if (!isViewAttached()) return;
                            // Success needs the status "Success" and a non-null payload. Otherwise
                            // the server's message is shown, or "数据异常" when the answer is null.
                            if (data != null && "Success".equals(data.getStatus()) && data.getData() != null) {
                                getView().onSubmitSuccess(data.getData());
                            } else {
                                getView().onFail("", data == null ? "数据异常" : data.getMessage());
                            }
                        }

                        @Override
                        public void onFail(String msg) {
                            if (isViewAttached()) getView().onFail("", msg);
                        }
                    }));
        } else {
            FitPreOrderParam param = new FitPreOrderParam();
            param.setAddressGid(address.getGid());
            param.setApptTime(time);
            // The picked assistant's id is sent, which is an empty string when none was set.
            param.setAsstGid(fittingId);
            param.setAsstServiceType(asstServiceType);
            param.setIsShopList(isShopList);
            param.setList(immediateFitting);
            loader.createFittingOrders(ParamUtils.generateParams(param, "FitApp.FitOrderDomain", "CreateFitPreOrder", false))
                    .enqueue(new ResponseCallback<>(new ResultCallback<StatusBean<String>, Object>() {
                        @Override
                        public void onSuccess(StatusBean<String> data, Object extra) {
                            if (!isViewAttached()) return;
                            // A booking needs only the "Success" status, and its payload may be
                            // null.
                            if (data != null && "Success".equals(data.getStatus())) {
                                getView().onOrderCreated(data.getData());
                            } else {
                                getView().onFail("", data == null ? "数据异常" : data.getMessage());
                            }
                        }

                        @Override
                        public void onFail(String msg) {
                            if (isViewAttached()) getView().onFail("", msg);
                        }
                    }));
        }
    }

    /** An order of nothing to pay is settled at once, without the cashier. */
    public void payFreeOrder(final String groupGid, String groupNo) {
        // The group is settled with the pay type "Free". On success the page gets the group gid,
        // not the number.
        loader.PreOrderPay(groupGid, "Free", new ResultCallback<StringStatusBean, Object>() {
            @Override
            public void onSuccess(StringStatusBean data, Object extra) {
                if (!isViewAttached()) return;
                if (data != null && "Success".equals(data.getStatus())) {
                    getView().onPaySuccess(groupGid);
                } else {
                    getView().onFail("", data == null ? "数据异常" : data.getMessage());
                }
            }

            @Override
            public void onFail(String msg) {
                if (isViewAttached()) getView().onFail("", msg);
            }
        });
    }

    public void loadFitConfig(String key) {
        loader.GetFitConfig(key, new ResultCallback<GetFitConfigBean, Object>() {
            @Override
            public void onSuccess(GetFitConfigBean data, Object extra) {
                // A failure still calls showFitConfig, with null, so the page always gets an
                // answer.
                if (isViewAttached()) getView().showFitConfig(data);
            }

            @Override
            public void onFail(String msg) {
                if (isViewAttached()) getView().showFitConfig(null);
            }
        });
    }

    /** Who shared the link the order came from (the referrer shown on the page). */
    public void loadShareRecord(String shareGid) {
        loader.GetCmsShareManage(shareGid, new ResultCallback<ShareReordBean, Object>() {
            @Override
            public void onSuccess(ShareReordBean data, Object extra) {
                // A null record is ignored, so nothing is shown.
                if (isViewAttached() && data != null) getView().showShareRecord(data);
            }

            @Override
            public void onFail(String msg) {
                // A failure goes to showMessage instead of onFail.
                if (isViewAttached()) getView().showMessage(msg);
            }
        });
    }
}
