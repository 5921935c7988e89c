/*
 * Groups five string identifiers, for rule, shop, SKU, market and coupon, behind plain getters and
 * setters. None is defaulted or checked, so unset values read as null.
 */
package com.Jalrelin.fitting.user.entities.trialPocket;

public class ActiveParamBean {

    private String RuleGid;
    private String ShopGid;
    private String SKuGid;
    private String MarketGid;
    private String CouponGid;

    public String getRuleGid() {
        return RuleGid;
    }

    public void setRuleGid(String RuleGid) {
        this.RuleGid = RuleGid;
    }

    public String getShopGid() {
        return ShopGid;
    }

    public void setShopGid(String ShopGid) {
        this.ShopGid = ShopGid;
    }

    public String getMarketGid() {
        return MarketGid;
    }

    public void setMarketGid(String MarketGid) {
        this.MarketGid = MarketGid;
    }

    public String getCouponGid() {
        return CouponGid;
    }

    public void setCouponGid(String CouponGid) {
        this.CouponGid = CouponGid;
    }

    /**
     * The SKU accessors come last, after the coupon ones, and keep the field's mixed-case
     * spelling.
     */
    public String getSKuGid() {
        return SKuGid;
    }

    public void setSKuGid(String SKuGid) {
        this.SKuGid = SKuGid;
    }
}
