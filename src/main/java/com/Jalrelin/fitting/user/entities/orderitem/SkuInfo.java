/*
 * Describes one SKU: codes, name, attributes, barcode, image, sale and tag prices, sold and
 * inventory quantities, and a quantity to return. Every field has a plain get/set pair with no
 * validation or null fallback, and the only preset value is refundQty, which starts at 1.
 */
package com.Jalrelin.fitting.user.entities.orderitem;

public class SkuInfo {
    private String Gid;
    private String SkuCode;
    private String SkuName;
    private String SkuAttrs;
    private String BarCode;
    /**
     * SaleQty and InvQty default to 0 when never set, so a fresh instance reads as none sold and
     * none in stock.
     */
    private int SaleQty;
    private double SalePrice;
    private double TagPrice;
    private String SkuImageUrl;
    private int InvQty;
    /**
     * Starts at 1, so a return of this SKU defaults to one unit until changed. setRefundQty stores
     * any int as given, including 0 or negatives, without comparing it to SaleQty or InvQty, so a
     * caller wanting a bound must check before setting.
     */
    private int refundQty=1;//退货数量

    public int getRefundQty() {
        return refundQty;
    }

    public void setRefundQty(int refundQty) {
        this.refundQty = refundQty;
    }

    public String getGid() {
        return Gid;
    }

    public void setGid(String gid) {
        Gid = gid;
    }

    public String getSkuCode() {
        return SkuCode;
    }

    public void setSkuCode(String skuCode) {
        SkuCode = skuCode;
    }

    public String getSkuName() {
        return SkuName;
    }

    public void setSkuName(String skuName) {
        SkuName = skuName;
    }

    public String getSkuAttrs() {
        return SkuAttrs;
    }

    public void setSkuAttrs(String skuAttrs) {
        SkuAttrs = skuAttrs;
    }

    public String getBarCode() {
        return BarCode;
    }

    public void setBarCode(String barCode) {
        BarCode = barCode;
    }

    public int getSaleQty() {
        return SaleQty;
    }

    public void setSaleQty(int saleQty) {
        SaleQty = saleQty;
    }

    public double getSalePrice() {
        return SalePrice;
    }

    public void setSalePrice(double salePrice) {
        SalePrice = salePrice;
    }

    public double getTagPrice() {
        return TagPrice;
    }

    public void setTagPrice(double tagPrice) {
        TagPrice = tagPrice;
    }

    public String getSkuImageUrl() {
        return SkuImageUrl;
    }

    public void setSkuImageUrl(String skuImageUrl) {
        SkuImageUrl = skuImageUrl;
    }

    public int getInvQty() {
        return InvQty;
    }

    public void setInvQty(int invQty) {
        InvQty = invQty;
    }
}
