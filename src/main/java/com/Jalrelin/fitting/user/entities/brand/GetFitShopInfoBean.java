/*
 * Holds a shop's id, name, two logo URLs, follow state and count, status and a web link.
 */
package com.Jalrelin.fitting.user.entities.brand;

public class GetFitShopInfoBean {
	
    private String Gid;
    private String H5Link;
    private String ShopName;
    private String LogoUrl;
    private String IndexLogoUrl;
    /**
     * IsFollow and ShopStatus are strings, not booleans or enums, so any test on them compares
     * text; FollowCount is a primitive that reads 0 if never set.
     */
    private String IsFollow;
    private int FollowCount;
    private String ShopStatus;
	
	
	/**
	 * Only this getter guards against null: after setH5Link(null) it returns an empty string,
	 * while the other getters here can return null.
	 */
	public String getH5Link() {
		return H5Link == null ? "" : H5Link;
	}

	public void setH5Link(String h5Link) {
		H5Link = h5Link;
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

    public String getShopStatus() {
        return ShopStatus;
    }

    public void setShopStatus(String ShopStatus) {
        this.ShopStatus = ShopStatus;
    }
}
