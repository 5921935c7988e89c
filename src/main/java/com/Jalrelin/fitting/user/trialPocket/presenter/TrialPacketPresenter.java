/*
 * Presents the trial bag. loadCart fetches the bag and caches it in trialPacket, and the view
 * lists it shop by shop through buildShopList. Each edit (tick, quantity, removal, sku change) is
 * sent to the cart service; only an answer with status "Success" updates the shared beans or
 * reaches the view, with the new amount. Ticks are strings: "是" means checked. The tick-walking
 * helpers that take a shop list skip the shop named INVALID_SHOP. getShareLink must run before
 * recordShare, because both use the shareGid it sets.
 */
package com.Jalrelin.fitting.user.trialPocket.presenter;

import android.text.TextUtils;
import android.util.SparseArray;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.mvp.BasePresenter;
import com.Jalrelin.fitting.user.entities.base.BaseListBean;
import com.Jalrelin.fitting.user.entities.base.StatusBean;
import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.entities.login.StringStatusBean;
import com.Jalrelin.fitting.user.entities.search.NewSearchProdListBean;
import com.Jalrelin.fitting.user.entities.search.SearchTagBean;
import com.Jalrelin.fitting.user.entities.trialPocket.AddedServiceBean;
import com.Jalrelin.fitting.user.entities.trialPocket.DoubleResultBean;
import com.Jalrelin.fitting.user.entities.trialPocket.OrderShopBean;
import com.Jalrelin.fitting.user.entities.trialPocket.ProdDetailAttrBean;
import com.Jalrelin.fitting.user.entities.trialPocket.ProdListBean;
import com.Jalrelin.fitting.user.entities.trialPocket.SelectedChangeBean;
import com.Jalrelin.fitting.user.entities.trialPocket.TrialPacketBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.trialPocket.view.TrialPacketView;
import com.Jalrelin.fitting.user.utils.Analytics.CustomEventTracker;
import com.quarero.baselibrary.http.FittingUserHttpUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The trial bag: loads it shop by shop (the invalid products last, as the shop "失效商品"), keeps
 * the checked products and their quantities on the server, removes products, changes a product's
 * size or colour, and checks the checked products before an order (1 buy now, 2 book a fitting).
 */
public class TrialPacketPresenter extends BasePresenter<TrialPacketView> {
    /**
     * Name of the extra shop that buildShopList appends for invalid products. The tick helpers,
     * setAllChecked and removeSelectedProducts compare shop names with it to skip that group, so a
     * real shop with exactly this name is skipped as well.
     */
    public static final String INVALID_SHOP = "失效商品";
    private final BaseLoader loader = new BaseLoader();
    /**
     * Last non-null bag from loadCart, read by getSelectedProducts; it stays null, and that method
     * returns an empty list, until a load succeeds with data.
     */
    private TrialPacketBean trialPacket;
    /**
     * Set by getShareLink and sent by recordShare; it is null if recordShare runs first.
     */
    private String shareGid;

    /** Answers to a cart edit; a failure goes to showError. */
    private abstract class Answer<T> implements ResultCallback<T, Object> {
        @Override
        public void onFail(String msg) {
            if (isViewAttached()) getView().showError("", msg);
        }
    }

    /**
     * Handles the DoubleResultBean that the cart edits return. A null bean shows "数据异常" and a
     * status other than "Success" shows the server's message. Only a success passes the amount to
     * onAmount, so subclasses call getView() without checking attachment again.
     */
    private abstract class AmountAnswer extends Answer<DoubleResultBean> {
        @Override
        public void onSuccess(DoubleResultBean data, Object extra) {
            if (!isViewAttached()) return;
            if (data == null || !"Success".equals(data.getStatus())) {
                getView().showError("", data == null ? "数据异常" : data.getMessage());
            } else {
                onAmount(data.getData());
            }
        }

        abstract void onAmount(double amount);
    }

    /**
     * Sends two independent requests, the bag and the value-added service details, and their
     * answers may arrive in either order. A null bag calls onDataEmpty and keeps the previous
     * trialPacket. A failure is reported under the tag "getTrialPacketData", the only non-empty
     * tag in this class.
     */
    public void loadCart() {
        loader.getMyTrialPacket(ParamUtils.generateParams("", "FitApp.FitCartDomain", "GetFitCartList", false))
                .enqueue(new ResponseCallback<>(new ResultCallback<TrialPacketBean, Object>() {
                    @Override
                    public void onSuccess(TrialPacketBean data, Object extra) {
                        if (!isViewAttached()) return;
                        if (data == null) {
                            getView().onDataEmpty();
                            return;
                        }
                        trialPacket = data;
                        getView().showTrialPacket(data);
                    }

                    @Override
                    public void onFail(String msg) {
                        if (isViewAttached()) getView().showError("getTrialPacketData", msg);
                    }
                }));
        loader.GetValueAddedService(new Answer<AddedServiceBean>() {
            @Override
            public void onSuccess(AddedServiceBean data, Object extra) {
                if (isViewAttached() && data != null) getView().showServiceDetail(data);
            }

            // A failed service lookup shows nothing; this overrides Answer's showError.
            @Override
            public void onFail(String msg) {
            }
        });
    }

    /** One page of the guess-you-like products under the bag. */
    public void loadPage(int page) {
        // The page size is fixed at 10 and the page number is passed through as given.
        Map<String, Object> map = new HashMap<>();
        map.put("CurrentPage", page);
        map.put("PageSize", 10);
        loader.GetSearchProdList2(ParamUtils.generateParams(map, "FitApp.FitProdDomain", "GetGuessYouLikeList", false),
                new ResultCallback<BaseListBean<NewSearchProdListBean>, List<SearchTagBean>>() {
                    @Override
                    public void onSuccess(BaseListBean<NewSearchProdListBean> data, List<SearchTagBean> extra) {
                        if (isViewAttached() && data != null) getView().showProductList(data);
                    }

                    @Override
                    public void onFail(String msg) {
                        if (isViewAttached()) getView().onMessage(msg);
                    }
                });
    }

    /** The shops with products, then the invalid products as one more shop. */
    public List<OrderShopBean> buildShopList(TrialPacketBean packet) {
        // Copies the shop list so that appending the invalid group leaves packet's own list
        // unchanged; packet.getList() must be non-null for the copy.
        List<OrderShopBean> shops = new ArrayList<>(packet.getList());
        // The invalid group is added only when at least one invalid product exists, so an empty or
        // null invalid list adds no extra shop.
        if (packet.getInvalidList() != null && !packet.getInvalidList().isEmpty()) {
            OrderShopBean invalid = new OrderShopBean();
            invalid.setShopName(INVALID_SHOP);
            invalid.setProdList(new ArrayList<>(packet.getInvalidList()));
            shops.add(invalid);
        }
        return shops;
    }

    public String formatPrice(double price) {
        // Example: 12.5 gives "¥12.50". The decimal mark follows the device locale, so a comma
        // locale prints "¥12,50".
        return String.format(Locale.getDefault(), "¥%.2f", price);
    }

    /**
     * Only the exact string "是" counts as checked; null or any other value is unchecked.
     */
    private static boolean isChecked(ProdListBean product) {
        return "是".equals(product.getIsChecked());
    }

    public boolean hasSelected(List<OrderShopBean> shops) {
        for (OrderShopBean shop : shops) {
            if (INVALID_SHOP.equals(shop.getShopName())) continue;
            for (ProdListBean product : shop.getProdList()) {
                if (isChecked(product)) return true;
            }
        }
        return false;
    }

    /**
     * Returns false as soon as a valid product is unchecked, and also false when there are no
     * valid products, so an empty bag is never all checked. Example: one shop with ticks 是, 是
     * gives true; 是, 否 returns false at the second product.
     */
    public boolean isAllChecked(List<OrderShopBean> shops) {
        boolean any = false;
        for (OrderShopBean shop : shops) {
            if (INVALID_SHOP.equals(shop.getShopName())) continue;
            for (ProdListBean product : shop.getProdList()) {
                if (!isChecked(product)) return false;
                any = true;
            }
        }
        return any;
    }

    /** Checked products that the order type does not allow: 1 buy now, 2 book a fitting. */
    public List<ProdListBean> getCheckedProducts(List<OrderShopBean> shops, int orderType) {
        List<ProdListBean> list = new ArrayList<>();
        for (OrderShopBean shop : shops) {
            if (INVALID_SHOP.equals(shop.getShopName())) continue;
            for (ProdListBean product : shop.getProdList()) {
                // Any orderType other than 1 reads the fitting flag. A product is listed only when
                // it is checked and its flag is exactly "否"; a null flag counts as allowed.
                String allowed = orderType == 1 ? product.getAllowPayOrder() : product.getAllowFittingOrder();
                if (isChecked(product) && "否".equals(allowed)) list.add(product);
            }
        }
        return list;
    }

    /**
     * Reads the cached trialPacket rather than a shop list from the view. It has no invalid group
     * to skip, because only buildShopList adds that group to its own copy.
     */
    public List<ProdListBean> getSelectedProducts() {
        List<ProdListBean> list = new ArrayList<>();
        if (trialPacket == null) return list;
        for (OrderShopBean shop : trialPacket.getList()) {
            for (ProdListBean product : shop.getProdList()) {
                if (isChecked(product)) list.add(product);
            }
        }
        return list;
    }

    /** A product's tick, or with childPosition -1 (as the adapter reports it) the shop's tick for all its products. */
    public void setItemChecked(List<OrderShopBean> shops, final int groupPosition, final int childPosition, boolean checked) {
        final OrderShopBean shop = shops.get(groupPosition);
        // For a single product, subList gives a one-element view of it, so the success handler
        // below loops the same way in both cases.
        final List<ProdListBean> products = childPosition == -1 ? shop.getProdList() : shop.getProdList().subList(childPosition, childPosition + 1);
        final String flag = checked ? "是" : "否";
        SelectedChangeBean change = new SelectedChangeBean();
        // Check type "0" marks a whole shop, "2" a single package product (activity type "套餐"),
        // and "1" any other single product. The sku and package gids are sent only for a single
        // product.
        change.setCheckType(childPosition == -1 ? "0" : "套餐".equals(products.get(0).getProdActivityType()) ? "2" : "1");
        change.setShopGid(shop.getShopGid());
        if (childPosition != -1) {
            change.setSkuGid(products.get(0).getSkuGid());
            change.setPackageGid(products.get(0).getPackageGid());
            change.setPackageGroupGid(products.get(0).getPackageGroupGid());
        }
        change.setIsChecked(flag);
        loader.modifySelectedStatus(ParamUtils.generateParams(change, "FitApp.FitCartDomain", "EditFitCartIsChecked", false))
                .enqueue(new ResponseCallback<>(new AmountAnswer() {
                    @Override
                    void onAmount(double amount) {
                        // Ticks change only after the server accepts. The shop tick is then
                        // recomputed from its products, so ticking the last unchecked product also
                        // ticks the shop.
                        for (ProdListBean product : products) product.setIsChecked(flag);
                        shop.setShopIsChecked(isAllChecked(Collections.singletonList(shop)) ? "是" : "否");
                        getView().onShopItemUpdated(groupPosition, childPosition, amount);
                    }
                }));
    }

    /**
     * Check type "3" sets the whole bag in one request. Locally the invalid group is left as it
     * is, and the view gets only the new total.
     */
    public void setAllChecked(final List<OrderShopBean> shops, boolean checked) {
        final String flag = checked ? "是" : "否";
        SelectedChangeBean change = new SelectedChangeBean();
        change.setCheckType("3");
        change.setIsChecked(flag);
        loader.modifySelectedStatus(ParamUtils.generateParams(change, "FitApp.FitCartDomain", "EditFitCartIsChecked", false))
                .enqueue(new ResponseCallback<>(new AmountAnswer() {
                    @Override
                    void onAmount(double amount) {
                        for (OrderShopBean shop : shops) {
                            if (INVALID_SHOP.equals(shop.getShopName())) continue;
                            shop.setShopIsChecked(flag);
                            for (ProdListBean product : shop.getProdList()) product.setIsChecked(flag);
                        }
                        getView().onTotalUpdated(amount);
                    }
                }));
    }

    /**
     * One more or one less of a product. Below one the page asks whether to remove it; above the
     * stock the page says so and nothing is sent.
     */
    public void changeQuantity(List<OrderShopBean> shops, final int groupPosition, final int childPosition, boolean add) {
        // Example: qty 1 minus one gives 0, which asks to remove the product and sends nothing;
        // qty 3 plus one with stock 3 gives 4 and shows "库存不足". A stock of 0 or less skips the
        // stock check, and a decrease is never checked against stock.
        final ProdListBean product = shops.get(groupPosition).getProdList().get(childPosition);
        final int qty = product.getQty() + (add ? 1 : -1);
        if (qty < 1) {
            getView().showDeleteConfirm(R.string.trial_delete_single_product, product.getSkuGid(), groupPosition, childPosition);
            return;
        }
        if (add && product.getInvQty() > 0 && qty > product.getInvQty()) {
            getView().showError("", "库存不足");
            return;
        }
        AmountAnswer answer = new AmountAnswer() {
            @Override
            void onAmount(double amount) {
                // The new quantity is stored only after success, so a failed request leaves the
                // bean's quantity unchanged.
                product.setQty(qty);
                getView().onPriceUpdated(groupPosition, childPosition, amount);
            }
        };
        // Package products are edited by package gid and group gid through a loader call that
        // takes the callback directly. Other products are edited by sku gid through a request
        // enqueued with ResponseCallback.
        if ("套餐".equals(product.getProdActivityType())) {
            loader.EditFitPackageCartQty(product.getPackageGid(), product.getPackageGroupGid(), qty, answer);
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("SkuGid", product.getSkuGid());
            map.put("Qty", qty);
            loader.modifyProductNum(ParamUtils.generateParams(map, "FitApp.FitCartDomain", "EditFitCartQty", false))
                    .enqueue(new ResponseCallback<>(answer));
        }
    }

    /**
     * The cartGid argument is sent under the key SkuGid. On success only the view is told; the
     * beans are not changed here.
     */
    public void removeSingleProduct(String cartGid, final int groupPosition, final int childPosition) {
        Map<String, Object> map = new HashMap<>();
        map.put("SkuGid", cartGid);
        loader.deleteSingleProduct(ParamUtils.generateParams(map, "FitApp.FitCartDomain", "DeleteFitCart", false))
                .enqueue(new ResponseCallback<>(new AmountAnswer() {
                    @Override
                    void onAmount(double amount) {
                        getView().onCartChanged(groupPosition, childPosition, amount);
                    }
                }));
    }

    public void removePackageProduct(String packageGid, String packageGroupGid, final int groupPosition, final int childPosition) {
        Map<String, Object> map = new HashMap<>();
        map.put("PackageGid", packageGid);
        map.put("PackageGroupGid", packageGroupGid);
        loader.DeleteFitPackageCart(ParamUtils.generateParams(map, "FitApp.FitCartDomain", "DeleteFitPackageCart", false), new AmountAnswer() {
            @Override
            void onAmount(double amount) {
                getView().onCartChanged(groupPosition, childPosition, amount);
            }
        });
    }

    /** Removes every checked product; the map holds, per shop position, the removed positions. */
    public void removeSelectedProducts(List<OrderShopBean> shops) {
        // Keys are shop positions in the given list and values are product positions in ascending
        // order; for example, ticks on products 1 and 3 of shop 0 give {0: [1, 3]}. The positions
        // describe the list as it was when the request was built. With nothing checked, a request
        // with an empty SkuGids list is still sent.
        final SparseArray<List<Integer>> removeMap = new SparseArray<>();
        List<String> skuGids = new ArrayList<>();
        for (int i = 0; i < shops.size(); i++) {
            if (INVALID_SHOP.equals(shops.get(i).getShopName())) continue;
            List<ProdListBean> products = shops.get(i).getProdList();
            for (int j = 0; j < products.size(); j++) {
                if (!isChecked(products.get(j))) continue;
                skuGids.add(products.get(j).getSkuGid());
                if (removeMap.get(i) == null) removeMap.put(i, new ArrayList<Integer>());
                removeMap.get(i).add(j);
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("SkuGids", skuGids);
        loader.deleteSelectedProduct(ParamUtils.generateParams(map, "FitApp.FitCartDomain", "DeleteFitCartList", false))
                .enqueue(new ResponseCallback<>(new AmountAnswer() {
                    @Override
                    void onAmount(double amount) {
                        getView().onBatchChanged(removeMap, amount);
                    }
                }));
    }

    /**
     * The amount in the answer is not used; on success the view is only asked to drop the invalid
     * group.
     */
    public void removeInvalidProducts() {
        loader.clearInvalidProduct(ParamUtils.generateParams("", "FitApp.FitCartDomain", "DeleteInvalidFitCart", false))
                .enqueue(new ResponseCallback<>(new AmountAnswer() {
                    @Override
                    void onAmount(double amount) {
                        getView().removeInvalidShop();
                    }
                }));
    }

    /** Size and colour choices of a product; popupType 1 opens the popup, 2 refreshes it. */
    public void loadProductAttr(final String prodGid, List<Map<String, String>> conditions, final String skuGid, final int popupType) {
        // Whatever the server returns is passed to the view, even null, together with the caller's
        // prodGid, popupType and skuGid. requestSupply passes null conditions and an empty sku
        // gid.
        loader.changeAttrProduct(prodGid, skuGid, conditions, new Answer<ProdDetailAttrBean>() {
            @Override
            public void onSuccess(ProdDetailAttrBean data, Object extra) {
                if (isViewAttached()) getView().showProductAttr(data, prodGid, popupType, skuGid);
            }
        });
    }

    /** A guess-you-like product is added through the size popup. */
    public void requestSupply(String prodGid) {
        loadProductAttr(prodGid, null, "", 1);
    }

    /** Replaces a bag line's sku with the one picked in the popup. */
    public void updateSku(List<String> skuNames, int qty, String oldSkuGid) {
        // SkuName holds the picked names joined by commas; for example, [Red, M] becomes "Red,M".
        Map<String, Object> map = new HashMap<>();
        map.put("OldSkuGid", oldSkuGid);
        map.put("SkuName", TextUtils.join(",", skuNames));
        map.put("Qty", qty);
        loader.saveAttrChange(ParamUtils.generateParams(map, "FitApp.FitCartDomain", "EditFitCartSku", false))
                .enqueue(new ResponseCallback<>(new AmountAnswer() {
                    @Override
                    void onAmount(double amount) {
                        getView().onUpdateSuccess();
                    }
                }));
    }

    public void addToCart(String prodGid, String skuName, String qty) {
        // On success the view reloads the whole bag; nothing is updated locally.
        loader.AddFitCart(prodGid, skuName, qty, "", new Answer<StatusBean<String>>() {
            @Override
            public void onSuccess(StatusBean<String> data, Object extra) {
                if (!isViewAttached()) return;
                if (data != null && "Success".equals(data.getStatus())) {
                    getView().reloadCart();
                } else {
                    getView().showError("", data == null ? "数据异常" : data.getMessage());
                }
            }
        });
    }

    /** Asks to be told when a sold-out sku is back. */
    public void notifyArrival(String skuGid) {
        // The server's message is shown through showError whatever the status, so it also serves
        // as the confirmation text.
        loader.NoticeSupply(skuGid, new ResultCallback<StatusBean<Object>, Void>() {
            @Override
            public void onSuccess(StatusBean<Object> data, Void extra) {
                if (isViewAttached()) getView().showError("", data == null ? "数据异常" : data.getMessage());
            }

            @Override
            public void onFail(String msg) {
                if (isViewAttached()) getView().showError("", msg);
            }
        });
    }

    /** Checks the checked products with the server, then opens the order page. */
    public void submitOrder(final int orderType) {
        // Only the order type is sent with content; the other two arguments are empty strings. The
        // order page opens only after a "Success" status.
        loader.CheckProdStatus("", orderType, "", new Answer<StringStatusBean>() {
            @Override
            public void onSuccess(StringStatusBean data, Object extra) {
                if (!isViewAttached()) return;
                if (data != null && "Success".equals(data.getStatus())) {
                    getView().navigateToCreateOrder(orderType);
                } else {
                    getView().showError("", data == null ? "数据异常" : data.getMessage());
                }
            }
        });
    }

    /** The shopping-list page for the checked products, under a new share id. */
    public String getShareLink() {
        // Each call makes a new random id, so recordShare must follow the link it belongs to and
        // come before the next getShareLink.
        shareGid = UUID.randomUUID().toString();
        return FittingUserHttpUtil.H5URL + "/ShoppingList?ShareGid=" + shareGid;
    }

    public void recordShare() {
        // Success and failure are both ignored, so a lost share record is never shown to the user.
        loader.AddShareRecord("购物清单", shareGid, new ResultCallback<CollectArticleBean.ObjectDataBean, Object>() {
            @Override
            public void onSuccess(CollectArticleBean.ObjectDataBean data, Object extra) {
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    public void trackPageView() {
        // Sends one page-view event through the shared tracker with a fixed page name and title.
        CustomEventTracker.getInstance().track(new CustomEventTracker.EventBuilder("viewpage_custom")
                .pageName("购物车")
                .pageTitle("试衣袋"));
    }
}
