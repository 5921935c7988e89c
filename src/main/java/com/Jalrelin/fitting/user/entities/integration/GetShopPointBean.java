/*
 * Describes one shop: its Gid, name, description, background image, a head picture URL string, a
 * modification date held as text, and an integer point count. Every member is a plain getter and
 * setter pair with no validation or conversion.
 */
package com.Jalrelin.fitting.user.entities.integration;

public class GetShopPointBean {

    private String ShopGid;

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

    public String getShopBackgroundImage() {
        return ShopBackgroundImage;
    }

    public void setShopBackgroundImage(String shopBackgroundImage) {
        ShopBackgroundImage = shopBackgroundImage;
    }

    public String getShopDescription() {
        return ShopDescription;
    }

    public void setShopDescription(String shopDescription) {
        ShopDescription = shopDescription;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public void setModifyDate(String modifyDate) {
        ModifyDate = modifyDate;
    }

    public int getPoint() {
        return Point;
    }

    public void setPoint(int point) {
        Point = point;
    }

    public String getCmsHeadPicUrl() {
        return CmsHeadPicUrl;
    }

    public void setCmsHeadPicUrl(String cmsHeadPicUrl) {
        CmsHeadPicUrl = cmsHeadPicUrl;
    }

    /**
     * These fields are declared after their accessors, which Java allows. The String fields start
     * null and Point starts at 0 until set. ModifyDate is kept as a String, so nothing here parses
     * or compares it as a date.
     */
    private String ShopName;
    private String ShopBackgroundImage;
    private String ShopDescription;
    private String ModifyDate;
    private int Point;
    private String CmsHeadPicUrl;

}
