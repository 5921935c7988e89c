/*
 * Holds the platform-level part of an order: a total amount, the platform's id and name, and lists
 * of display items, gifts, market entries and coupons, much like the shop-level fields of
 * OrderShopBean. The list getters replace a null field with a new empty list. The id and name
 * getters return null as stored.
 */
package com.Jalrelin.fitting.user.entities.trialPocket;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike OrderShopBean, this class does not implement Serializable, so Java serialization of an
 * instance, or of a serializable object that holds one, throws NotSerializableException.
 */
public class PlatformBean {
    private double PalTotalAmount;
    private String PlatformGid;
    private String PlatformName;
    private List<ShowItemsBean> ShowItems;
    private List<SelectedGiftBean> PlaGiftList;
    private List<MarketListBean> MarketList;
    private List<CouponListBean> CouponList;

    /**
     * The fallback list is created per call and never stored, so changes made to it are lost until
     * setPlaGiftList assigns a real list.
     */
    public List<SelectedGiftBean> getPlaGiftList() {
        if(PlaGiftList==null){
            return new ArrayList<SelectedGiftBean>();
        }
        return PlaGiftList;
    }

    public void setPlaGiftList(List<SelectedGiftBean> plaGiftList) {
        PlaGiftList = plaGiftList;
    }

    public double getPalTotalAmount() {
        return PalTotalAmount;
    }

    public void setPalTotalAmount(double palTotalAmount) {
        PalTotalAmount = palTotalAmount;
    }

    public String getPlatformGid() {
        return PlatformGid;
    }

    public void setPlatformGid(String platformGid) {
        PlatformGid = platformGid;
    }

    public String getPlatformName() {
        return PlatformName;
    }

    public void setPlatformName(String platformName) {
        PlatformName = platformName;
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
        if(MarketList==null){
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
