/*
 * Collects the values for an order preview: service type, address, appointment time, assistant and
 * share ids, a shop-list flag and the list of chosen product lines. AddressGid can be reached
 * through two getter and setter pairs, getAddressGid/setAddressGid and getAddress/setAddress, and
 * both pairs use the same field. Only getAddressGid and getAsstServiceType turn null into an empty
 * string.
 */
package com.Jalrelin.fitting.user.entities.trialPocket;

import java.util.ArrayList;
import java.util.List;

/**
 * 预览提交订单参数
 */

public class FitPreOrderParam {

    /**
     * AsstServiceType : 1
     * AddressGid : AddressGid
     * ApptTime : 0001-01-01
     * AsstGid : AsstGid
     * ShareGid : ShareGid
     * IsShopList : 1
     * List : [{"ProdGid":"123","Qty":5,"SkuName":"L"},{"ProdGid":"123","Qty":5,"SkuName":"L"}]
     */

    private String AsstServiceType;
    private String AddressGid;
    private String ApptTime;
    private String AsstGid;
    private String ShareGid;
    private String IsShopList;
    private List<ImmediateFittingBean> List;

    public String getAsstServiceType() {
        return AsstServiceType == null ? "" : AsstServiceType;
    }

    public void setAsstServiceType(String asstServiceType) {
        AsstServiceType = asstServiceType;
    }

    public String getAddressGid() {
        return AddressGid == null ? "" : AddressGid;
    }

    public void setAddressGid(String addressGid) {
        AddressGid = addressGid;
    }

    public List<com.Jalrelin.fitting.user.entities.trialPocket.ImmediateFittingBean> getList() {
        // When no list is set, a new empty list is returned each time and is not stored, so items
        // added to it are lost. Call setList to attach a list first.
        if (List == null) return new ArrayList<>();
        return List;
    }

    public void setList(List<com.Jalrelin.fitting.user.entities.trialPocket.ImmediateFittingBean> list) {
        List = list;
    }

    public String getIsShopList() {
        return IsShopList;
    }

    public void setIsShopList(String isShopList) {
        IsShopList = isShopList;
    }

    public String getShareGid() {
        return ShareGid;
    }

    public void setShareGid(String shareGid) {
        ShareGid = shareGid;
    }

    public String getAsstGid() {
        return AsstGid;
    }

    public void setAsstGid(String asstGid) {
        AsstGid = asstGid;
    }

    public String getApptTime() {
        return ApptTime;
    }

    public void setApptTime(String apptTime) {
        ApptTime = apptTime;
    }

    public String getAddress() {
        // Reads the same AddressGid field as getAddressGid but returns null instead of an empty
        // string when it is unset.
        return AddressGid;
    }

    public void setAddress(String address) {
        this.AddressGid = address;
    }
}
