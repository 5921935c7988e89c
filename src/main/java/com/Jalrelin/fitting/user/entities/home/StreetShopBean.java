/*
 * Holds a street's shops as two lists of the same StreetShopListBean type, ShopList and
 * OtherShopList; the getters return the stored lists as they are, and null when never set.
 */
package com.Jalrelin.fitting.user.entities.home;

import java.util.List;

public class StreetShopBean {

    private List<StreetShopListBean> ShopList;
    private List<StreetShopListBean> OtherShopList;

    public List<StreetShopListBean> getShopList() {
        return ShopList;
    }

    public void setShopList(List<StreetShopListBean> ShopList) {
        this.ShopList = ShopList;
    }

    public List<StreetShopListBean> getOtherShopList() {
        return OtherShopList;
    }

    public void setOtherShopList(List<StreetShopListBean> OtherShopList) {
        this.OtherShopList = OtherShopList;
    }

}
