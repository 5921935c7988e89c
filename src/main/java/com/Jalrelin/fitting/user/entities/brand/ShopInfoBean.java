/*
 * Holds one shop's display data: BrandName, Gid, ShopName, two logo URLs, an IsFollow value and a
 * FollowCount, with plain pass-through accessors and no null defaults.
 */
package com.Jalrelin.fitting.user.entities.brand;

public class ShopInfoBean {

    private String BrandName;
    private String Gid;
    private String ShopName;
    private String LogoUrl;
    private String IndexLogoUrl;
    /**
     * A String rather than boolean, so a caller must compare its text; accepted values are not
     * checked here, and nothing keeps FollowCount in step when it changes.
     */
    private String IsFollow;
    /**
     * Reads 0 when never set.
     */
    private int FollowCount;

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String BrandName) {
        this.BrandName = BrandName;
    }

    public String getGid() {
        return Gid;
    }

    public void setGid(String Gid) {
        this.Gid = Gid;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String ShopName) {
        this.ShopName = ShopName;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public void setLogoUrl(String LogoUrl) {
        this.LogoUrl = LogoUrl;
    }

    public String getIndexLogoUrl() {
        return IndexLogoUrl;
    }

    public void setIndexLogoUrl(String IndexLogoUrl) {
        this.IndexLogoUrl = IndexLogoUrl;
    }

    public String getIsFollow() {
        return IsFollow;
    }

    public void setIsFollow(String IsFollow) {
        this.IsFollow = IsFollow;
    }

    public int getFollowCount() {
        return FollowCount;
    }

    public void setFollowCount(int FollowCount) {
        this.FollowCount = FollowCount;
    }
}
