/*
 * Describes one shop in a street: its name, gid, logo, type, MDCGid, shopping picture, H5Link,
 * image list and StreetGroupListBean groups. Only getH5Link and getShoppingPicUrl substitute a
 * default; every other getter returns its field as stored.
 */
package com.Jalrelin.fitting.user.entities.home;

import java.util.List;

public class StreetShopListBean {

    private String ShopName;
    private String ShopGid;
    private String ShopLogo;
    private String MDCGid;
    private String ShopType;
    private String ShoppingPicUrl;
    private String H5Link;
    private List<String> ImageList;
    private List<StreetGroupListBean> GroupList;

    /**
     * A null H5Link comes back as an empty string. For example, a shop built without calling
     * setH5Link yields "" here, so callers test for emptiness rather than for null.
     */
    public String getH5Link() {
        return H5Link == null ? "" : H5Link;
    }

    public void setH5Link(String h5Link) {
        H5Link = h5Link;
    }

    /**
     * Follows the same null-to-empty rule as getH5Link; the stored field itself stays null.
     */
    public String getShoppingPicUrl() {
        return ShoppingPicUrl==null?"":ShoppingPicUrl;
    }

    public void setShoppingPicUrl(String shoppingPicUrl) {
        ShoppingPicUrl = shoppingPicUrl;
    }

    public String getMDCGid() {
        return MDCGid;
    }

    public void setMDCGid(String MDCGid) {
        this.MDCGid = MDCGid;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        this.ShopName = shopName;
    }

    public String getShopGid() {
        return ShopGid;
    }

    public void setShopGid(String shopGid) {
        this.ShopGid = shopGid;
    }

    public String getShopLogo() {
        return ShopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.ShopLogo = shopLogo;
    }

    public String getShopType() {
        return ShopType;
    }

    public void setShopType(String shopType) {
        this.ShopType = shopType;
    }

    /**
     * Unlike the two string getters above, this getter and getGroupList return null when never
     * set.
     */
    public List<String> getImageList() {
        return ImageList;
    }

    public void setImageList(List<String> ImageList) {
        this.ImageList = ImageList;
    }

    public List<StreetGroupListBean> getGroupList() {
        return GroupList;
    }

    public void setGroupList(List<StreetGroupListBean> GroupList) {
        this.GroupList = GroupList;
    }
}
