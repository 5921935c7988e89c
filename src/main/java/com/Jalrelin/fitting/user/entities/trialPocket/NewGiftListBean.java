/*
 * Describes one gift SKU: stock, selection flag, image, product and SKU ids, product number, name,
 * counts, price and quantity. It implements Serializable. Each String getter maps null to an empty
 * string, and the int and double getters return 0 when unset. Compared with GiftListBean, it
 * carries stock, a product id and number, and a gift name instead of shop and rule ids.
 */
package com.Jalrelin.fitting.user.entities.trialPocket;

import java.io.Serializable;

public class NewGiftListBean implements Serializable{

    /**
     * InvQty : 100
     * IsChecked : 1
     * GiftImage : GiftImage
     * ProdGid : ProdGid
     * GiftName : GiftName
     * ProdNo : ProdNo
     * SkuCount : 4
     * SkuName : SkuName
     * SkuPrice : 137
     * Qty : 2
     * SkuGid : SkuGid
     */

    private int InvQty;
    private String IsChecked;
    private String GiftImage;
    private String ProdGid;
    private String GiftName;
    private String ProdNo;
    private int SkuCount;
    private String SkuName;
    /**
     * SkuPrice is a double, shown as 137 in the sample, and starts at 0.0.
     */
    private double SkuPrice;
    private int Qty;
    private String SkuGid;

    public int getInvQty() {
        return InvQty;
    }

    public void setInvQty(int InvQty) {
        this.InvQty = InvQty;
    }

    public String getIsChecked() {
        // Returns an empty string when unset, so comparing the result with a code such as "1"
        // cannot throw.
        return IsChecked == null ? "" : IsChecked;
    }

    public void setIsChecked(String IsChecked) {
        this.IsChecked = IsChecked;
    }

    public String getGiftImage() {
        return GiftImage == null ? "" : GiftImage;
    }

    public void setGiftImage(String GiftImage) {
        this.GiftImage = GiftImage;
    }

    public String getProdGid() {
        return ProdGid == null ? "" : ProdGid;
    }

    public void setProdGid(String ProdGid) {
        this.ProdGid = ProdGid;
    }

    public String getGiftName() {
        return GiftName == null ? "" : GiftName;
    }

    public void setGiftName(String GiftName) {
        this.GiftName = GiftName;
    }

    public String getProdNo() {
        return ProdNo == null ? "" : ProdNo;
    }

    public void setProdNo(String ProdNo) {
        this.ProdNo = ProdNo;
    }

    public int getSkuCount() {
        return SkuCount;
    }

    public void setSkuCount(int SkuCount) {
        this.SkuCount = SkuCount;
    }

    public String getSkuName() {
        return SkuName == null ? "" : SkuName;
    }

    public void setSkuName(String SkuName) {
        this.SkuName = SkuName;
    }

    public double getSkuPrice() {
        return SkuPrice;
    }

    public void setSkuPrice(double SkuPrice) {
        this.SkuPrice = SkuPrice;
    }

    public int getQty() {
        return Qty;
    }

    public void setQty(int Qty) {
        this.Qty = Qty;
    }

    public String getSkuGid() {
        return SkuGid == null ? "" : SkuGid;
    }

    public void setSkuGid(String SkuGid) {
        this.SkuGid = SkuGid;
    }
}
