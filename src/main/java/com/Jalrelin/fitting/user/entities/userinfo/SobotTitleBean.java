/*
 * Wraps one nested InfoBean with a shop identifier and name. getShopData may return null, and
 * inside InfoBean only getShopGid replaces null with "", while getShopName returns null when
 * unset.
 */
package com.Jalrelin.fitting.user.entities.userinfo;

public class SobotTitleBean {
    private InfoBean ShopData;

    public InfoBean getShopData() {
        return ShopData;
    }

    public void setShopData(InfoBean shopData) {
        ShopData = shopData;
    }

    /**
     * Static nested class, so it can be built without an outer SobotTitleBean.
     */
    public static class InfoBean {
        private String ShopGid;
        private String ShopName;

        public String getShopGid() {
            return ShopGid==null?"":ShopGid;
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
    }
}
