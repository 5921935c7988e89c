/*
 * Holds a ClickType and a shop id; getShopId and setShopId read and write the field named ShopGid,
 * so the accessor names and the field name differ.
 */
package com.Jalrelin.fitting.user.entities.brand;

public class RecordBean {

    private String ClickType;
    private String ShopGid;

    public String getShopId() {
        return ShopGid;
    }

    public void setShopId(String shopId) {
        this.ShopGid = shopId;
    }

    public String getClickType() {
        return ClickType;
    }

    public void setClickType(String ClickType) {
        this.ClickType = ClickType;
    }

}
