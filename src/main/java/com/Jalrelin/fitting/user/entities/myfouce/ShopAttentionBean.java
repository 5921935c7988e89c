/*
 * Holds one shop entry for a followed-shops list: name, logo, link and identifier, plus a local
 * selection flag and a follow flag.
 */
package com.Jalrelin.fitting.user.entities.myfouce;

public class ShopAttentionBean {

    private String H5Link;
    private boolean isSelect;
    private boolean isCollection;//是否已关注
    private String ShopName;
    private String LogoUrl;
    private String Gid;

    public String getH5Link() {
        // Returns an empty string instead of null, so callers can use the link without a null
        // check; the other string getters return null as stored.
        return H5Link == null ? "" : H5Link;
    }

    public void setH5Link(String h5Link) {
        H5Link = h5Link;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isCollection() {
        return isCollection;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
    }

    {
        // Runs on every construction before any constructor body, and the field has no initializer
        // of its own, so each new bean reads true until setCollection(false) is called.
        isCollection = true;
    }

    public String getGid() {
        return Gid;
    }

    public void setGid(String gid) {
        Gid = gid;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        LogoUrl = logoUrl;
    }
}
