/*
 * Holds one shop's portion of an order as a mutable data holder: the shop's identity and checked
 * flag, money totals, a count, a link, a ratio, one separately held display item, and lists of
 * products, display items, market entries, coupons and gifts. Every list getter substitutes a
 * fresh empty list when its field is null, so callers can iterate without null checks. The String
 * getters other than getH5Link return null unchanged.
 */
package com.Jalrelin.fitting.user.entities.trialPocket;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderShopBean implements Serializable,Cloneable{
    /**
     * Kept as a String, not a boolean, and its getter returns null when unset, so a comparison
     * should put the constant on the left to avoid a NullPointerException.
     */
    private String ShopIsChecked;
    private String ShopGid;
    private String ShopName;
    /**
     * TotalAmount and DiscountsAmount are doubles that default to 0.0, so an amount that was never
     * set reads as zero rather than as missing.
     */
    private double TotalAmount;
    private double DiscountsAmount;
    private String H5Link;
    private int PartakeRatio;
    private int TotalNumber;
    /**
     * Held apart from ShowItems and given no null fallback, so getVipShowItem returns null when it
     * was never set.
     */
    private ShowItemsBean VipShowItem;
    private List<ProdListBean> ProdList;
    private List<ShowItemsBean> ShowItems;
    private List<MarketListBean> MarketList;
    private List<CouponListBean> CouponList;

    private List<SelectedGiftBean> ShopGiftList;

    public ShowItemsBean getVipShowItem() {
        return VipShowItem;
    }

    public void setVipShowItem(ShowItemsBean vipShowItem) {
        VipShowItem = vipShowItem;
    }

    public int getTotalNumber() {
        return TotalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        TotalNumber = totalNumber;
    }

    public double getDiscountsAmount() {
        return DiscountsAmount;
    }

    public void setDiscountsAmount(double discountsAmount) {
        DiscountsAmount = discountsAmount;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }

    /**
     * The empty list returned for a null field is created on each call and never stored. Adding to
     * it therefore leaves ShopGiftList null, and entries must be attached through setShopGiftList.
     * The same holds for every other list getter in this class.
     */
    public List<SelectedGiftBean> getShopGiftList() {
        if(ShopGiftList==null){
            return new ArrayList<SelectedGiftBean>();
        }
        return ShopGiftList;
    }

    public void setShopGiftList(List<SelectedGiftBean> shopGiftList) {
        ShopGiftList = shopGiftList;
    }

    /**
     * Returns "" instead of null, so callers can test for a missing link with isEmpty() and need
     * no null check.
     */
    public String getH5Link() {
        if(H5Link==null){
            return "";
        }
        return H5Link;
    }

    public void setH5Link(String h5Link) {
        H5Link = h5Link;
    }

    public String getShopIsChecked() {
        return ShopIsChecked;
    }

    public List<ProdListBean> getProdList() {
        if(ProdList==null){
            return new ArrayList<>();
        }
        return ProdList;
    }
    public void setProdList(List<ProdListBean> prodList) {
        ProdList = prodList;
    }

    public void setShopIsChecked(String shopIsChecked) {
        ShopIsChecked = shopIsChecked;
    }

    public int getPartakeRatio() {
        return PartakeRatio;
    }

    public void setPartakeRatio(int partakeRatio) {
        PartakeRatio = partakeRatio;
    }

    public String getShopGid() {
        return ShopGid;
    }

    public void setShopGid(String shopGid) {
        ShopGid = shopGid;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public List<ShowItemsBean> getShowItems() {
        if(ShowItems==null){
            return new ArrayList<>();
        }
        return ShowItems;
    }

    public void setShowItems(List<ShowItemsBean> showItems) {
        ShowItems = showItems;
    }

    public List<MarketListBean> getMarketList() {
        if (MarketList==null){
            return new ArrayList<>();
        }
        return MarketList;
    }

    public void setMarketList(List<MarketListBean> marketList) {
        MarketList = marketList;
    }

    public List<CouponListBean> getCouponList() {
        if(CouponList==null){
            return new ArrayList<>();
        }
        return CouponList;
    }

    public void setCouponList(List<CouponListBean> couponList) {
        CouponList = couponList;
    }
}
