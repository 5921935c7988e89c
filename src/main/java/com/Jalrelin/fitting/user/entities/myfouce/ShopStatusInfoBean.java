/*
 * Carries a shop's status record as plain fields with one getter and one setter each, nothing
 * derived and no defaults beyond Java's: null for the strings and zero for FollowCount.
 */
package com.Jalrelin.fitting.user.entities.myfouce;

public class ShopStatusInfoBean {

    private String Gid;
    private String ShopName;
    private String LogoUrl;
    private String IndexLogoUrl;
    /**
     * Follow state is kept as text, so its accepted values are not checked here and callers
     * compare the string themselves.
     */
    private String IsFollow;
    /**
     * A plain int stored as given; it is not tied to IsFollow or updated when that changes.
     */
    private int FollowCount;
    private String ShopStatus;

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

    public String getIndexLogoUrl() {
        return IndexLogoUrl;
    }

    public void setIndexLogoUrl(String indexLogoUrl) {
        IndexLogoUrl = indexLogoUrl;
    }

    public String getIsFollow() {
        return IsFollow;
    }

    public void setIsFollow(String isFollow) {
        IsFollow = isFollow;
    }

    public int getFollowCount() {
        return FollowCount;
    }

    public void setFollowCount(int followCount) {
        FollowCount = followCount;
    }

    public String getShopStatus() {
        return ShopStatus;
    }

    public void setShopStatus(String shopStatus) {
        ShopStatus = shopStatus;
    }
}
