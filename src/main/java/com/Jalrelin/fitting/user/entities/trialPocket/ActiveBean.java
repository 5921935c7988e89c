/*
 * Holds an order's pricing summary: several money amounts, an item quantity, a message, coupon and
 * shop lists, and point and platform sub-objects. Each amount is stored exactly as set, and none
 * is computed from the others here, so keeping them consistent is up to the caller. Only
 * getNewShopList guards against null.
 */
package com.Jalrelin.fitting.user.entities.trialPocket;

import java.util.ArrayList;
import java.util.List;

public class ActiveBean {

    /**
     * Amounts are doubles that default to 0.0 when never set.
     */
    private double OrderAmount;
    private double SaleAmount;
    /**
     * The only integer in the summary. It defaults to 0.
     */
    private int OrderQty;
    private double VipAmount;
    private double CouponAmount;
    private double MarketAmount;
    private double FPointAmount;
    private double PayAmount;
    private FPointBean FPoint;
    private PlatformBean Platform;
    private String Msg;
    private List<GiftCouponListBean> CouponList;
    private List<OrderShopBean> ShopList;
    private List<OrderShopBean> NewShopList;
    private String AsstPushGid;

    public List<OrderShopBean> getNewShopList() {
        // When NewShopList is null, each call returns a fresh empty ArrayList that is not stored.
        // Items added to that list are therefore lost, so call setNewShopList to keep a list.
        return NewShopList == null ? new ArrayList<>() : NewShopList;
    }

    public void setNewShopList(List<OrderShopBean> newShopList) {
        NewShopList = newShopList;
    }

    public String getAsstPushGid() {
        return AsstPushGid;
    }

    public void setAsstPushGid(String asstPushGid) {
        AsstPushGid = asstPushGid;
    }

    public double getOrderAmount() {
        return OrderAmount;
    }

    public void setOrderAmount(double OrderAmount) {
        this.OrderAmount = OrderAmount;
    }

    public double getSaleAmount() {
        return SaleAmount;
    }

    public void setSaleAmount(double SaleAmount) {
        this.SaleAmount = SaleAmount;
    }

    public int getOrderQty() {
        return OrderQty;
    }

    public void setOrderQty(int OrderQty) {
        this.OrderQty = OrderQty;
    }

    public double getVipAmount() {
        return VipAmount;
    }

    public void setVipAmount(double VipAmount) {
        this.VipAmount = VipAmount;
    }

    public double getCouponAmount() {
        return CouponAmount;
    }

    public void setCouponAmount(double CouponAmount) {
        this.CouponAmount = CouponAmount;
    }

    public double getMarketAmount() {
        return MarketAmount;
    }

    public void setMarketAmount(double MarketAmount) {
        this.MarketAmount = MarketAmount;
    }

    public double getFPointAmount() {
        return FPointAmount;
    }

    public void setFPointAmount(double FPointAmount) {
        this.FPointAmount = FPointAmount;
    }

    public double getPayAmount() {
        return PayAmount;
    }

    public void setPayAmount(double PayAmount) {
        this.PayAmount = PayAmount;
    }

    public FPointBean getFPoint() {
        return FPoint;
    }

    public void setFPoint(FPointBean FPoint) {
        this.FPoint = FPoint;
    }

    public PlatformBean getPlatform() {
        return Platform;
    }

    public void setPlatform(PlatformBean Platform) {
        this.Platform = Platform;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    /**
     * Returns null when no coupon list was set. Unlike getNewShopList, it has no empty-list
     * fallback.
     */
    public List<GiftCouponListBean> getCouponList() {
        return CouponList;
    }

    public void setCouponList(List<GiftCouponListBean> CouponList) {
        this.CouponList = CouponList;
    }

    /**
     * Also returns null when unset, even though it holds the same element type as NewShopList.
     */
    public List<OrderShopBean> getShopList() {
        return ShopList;
    }

    public void setShopList(List<OrderShopBean> ShopList) {
        this.ShopList = ShopList;
    }
}
