/*
 * Gathers the parameters for a marketing request on an order: order number, id and type, channel,
 * shipping address, repush and first-time flags, an FPoint count, and three lists of chosen gifts,
 * coupons and market activities. Coupons and market activities share the element type
 * ActiveParamBean, while gifts use AllSelectGift. No getter supplies defaults, so unset strings
 * and lists come back null and unset ints come back 0.
 */
package com.Jalrelin.fitting.user.entities.trialPocket;

import java.util.List;

public class MarketParamsBean {

    /**
     * OrderNo : OrderNo
     * Channel : Channel
     * CouponList : [{"CouponGid": "CouponGid","Qty": 2},{"CouponGid": "CouponGid","Qty": 2}]
     * GiftList : [{"RuleGid":"RuleGid","ShopGid":"Gid","Qty": 2},{"RuleGid":"RuleGid","ShopGid":"Gid","Qty": 2}]
     * MarketList : [{"MarketGid": "MarketGid","ShopGid": "ShopGid"},{"MarketGid": "MarketGid","ShopGid": "ShopGid"}]
     */

    private String OrderNo;
    private String Channel;
    /**
     * OrderType starts at 0, so an unset type looks the same as type 0.
     */
    private int OrderType;
    private String OrderGid;
    private String ShippingAddressGid;
    /**
     * IsAsstRepush and IsFirst are flags kept as Strings, so checks have to compare text.
     */
    private String IsAsstRepush;
    private String IsFirst;
    /**
     * FPoint is an int and starts at 0.
     */
    private int FPoint;

    public String getIsFirst() {
        return IsFirst;
    }

    public void setIsFirst(String isFirst) {
        IsFirst = isFirst;
    }

    public String getIsAsstRepush() {
        return IsAsstRepush;
    }

    public void setIsAsstRepush(String isAsstRepush) {
        IsAsstRepush = isAsstRepush;
    }

    public String getOrderGid() {
        return OrderGid;
    }

    public void setOrderGid(String orderGid) {
        OrderGid = orderGid;
    }

    public int getFPoint() {
        return FPoint;
    }

    public void setFPoint(int FPoint) {
        this.FPoint = FPoint;
    }

    public int getOrderType() {
        return OrderType;
    }

    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    public String getShippingAddressGid() {
        return ShippingAddressGid;
    }

    public void setShippingAddressGid(String shippingAddressGid) {
        ShippingAddressGid = shippingAddressGid;
    }

    public String getChannel() {
        return Channel;
    }

    public void setChannel(String channel) {
        Channel = channel;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public List<com.Jalrelin.fitting.user.entities.trialPocket.AllSelectGift> getGiftList() {
        // Returns the stored list itself, so changes the caller makes affect this bean.
        return GiftList;
    }

    public void setGiftList(List<com.Jalrelin.fitting.user.entities.trialPocket.AllSelectGift> giftList) {
        GiftList = giftList;
    }

    public List<com.Jalrelin.fitting.user.entities.trialPocket.ActiveParamBean> getCouponList() {
        return CouponList;
    }

    public void setCouponList(List<com.Jalrelin.fitting.user.entities.trialPocket.ActiveParamBean> couponList) {
        CouponList = couponList;
    }

    public List<com.Jalrelin.fitting.user.entities.trialPocket.ActiveParamBean> getMarketList() {
        return MarketList;
    }

    public void setMarketList(List<com.Jalrelin.fitting.user.entities.trialPocket.ActiveParamBean> marketList) {
        MarketList = marketList;
    }

    private List<com.Jalrelin.fitting.user.entities.trialPocket.AllSelectGift> GiftList;

    /**
     * CouponList and MarketList have the same type, so swapping setCouponList and setMarketList
     * still compiles and goes unnoticed.
     */
    private List<com.Jalrelin.fitting.user.entities.trialPocket.ActiveParamBean> CouponList;

    private List<com.Jalrelin.fitting.user.entities.trialPocket.ActiveParamBean> MarketList;
}
