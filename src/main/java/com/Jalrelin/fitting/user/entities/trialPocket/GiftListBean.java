/*
 * Describes one gift SKU offer: image, price, counts, shop, rule and SKU ids, product and SKU
 * names, and a check flag kept as a String. It implements Serializable, so every value it holds,
 * including the Object-typed SkuCode, must itself be serializable for Java serialization to
 * succeed. Only getGiftImage guards against null.
 */
package com.Jalrelin.fitting.user.entities.trialPocket;

import java.io.Serializable;

/**
 * 赠品model
 */
public class GiftListBean implements Serializable {

    /**
     * SkuCode :
     * IsChecked : IsChecked
     * GiftImage : GiftImage
     * SkuPrice : 1
     * SkuCount : 1
     * Qty : 1
     * ShopGid : ShopGid
     * RuleGid : RuleGid
     * SkuGid : SkuGid
     * ProdName : ProdName
     * SkuName : SkuName
     */
    private String IsChecked;
    private String GiftImage;
    /**
     * SkuPrice starts at 0.0. SkuCount and Qty are separate ints, and nothing in this class keeps
     * them consistent with each other.
     */
    private double SkuPrice;
    private int SkuCount;
    private int Qty;
    private String ShopGid;
    private String RuleGid;
    private String SkuGid;
    private String ProdName;
    private String SkuName;
    /**
     * Typed Object, matching the sample where SkuCode has no value, so any value assigned is kept
     * as it is.
     */
    private Object SkuCode;

    public String getGiftImage() {
        // The only getter here that maps null to an empty string, so callers always receive a
        // String for the image.
        if (GiftImage == null) {
            return "";
        } else {
            return GiftImage;
        }
    }

    public void setGiftImage(String giftImage) {
        GiftImage = giftImage;
    }

    public double getSkuPrice() {
        return SkuPrice;
    }

    public void setSkuPrice(double skuPrice) {
        SkuPrice = skuPrice;
    }

    public int getSkuCount() {
        return SkuCount;
    }

    public void setSkuCount(int skuCount) {
        SkuCount = skuCount;
    }

    public int getQty() {
        return Qty;
    }

    public void setQty(int Qty) {
        this.Qty = Qty;
    }

    public String getShopGid() {
        return ShopGid;
    }

    public void setShopGid(String shopGid) {
        ShopGid = shopGid;
    }

    public String getRuleGid() {
        return RuleGid;
    }

    public void setRuleGid(String RuleGid) {
        this.RuleGid = RuleGid;
    }

    public String getSkuGid() {
        return SkuGid;
    }

    public void setSkuGid(String skuGid) {
        SkuGid = skuGid;
    }

    public String getProdName() {
        return ProdName;
    }

    public void setProdName(String prodName) {
        ProdName = prodName;
    }

    public String getSkuName() {
        return SkuName;
    }

    public void setSkuName(String skuName) {
        SkuName = skuName;
    }

    public Object getSkuCode() {
        return SkuCode;
    }

    public void setSkuCode(Object skuCode) {
        SkuCode = skuCode;
    }

    public String getIsChecked() {
        // Returns null when unset, unlike getGiftImage.
        return IsChecked;
    }

    public void setIsChecked(String isChecked) {
        IsChecked = isChecked;
    }
}
