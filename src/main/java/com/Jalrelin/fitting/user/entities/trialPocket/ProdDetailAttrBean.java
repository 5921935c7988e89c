/*
 * Carries the details of one chosen SKU: its id, product name, image URL, barcode, sale price,
 * stock, a sale quantity and its attribute list. The String getters map null to "" and the
 * attribute getter maps null to a new empty list, so readers need no null checks. The numeric
 * getters return the stored values directly.
 */
package com.Jalrelin.fitting.user.entities.trialPocket;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProdDetailAttrBean implements Serializable{
    private String SkuGid;
    private String ProdName;
    private String SkuImageUrl;
    private String BarCode;
    private double SalePrice;
    private int InvQty;
    /**
     * Starts at 1 rather than 0, so a newly constructed bean reports a quantity of one until
     * setSaleQty changes it.
     */
    private int SaleQty=1;
    private List<SkuAttrs> SkuAttrs;

    public String getSkuGid() {
        return SkuGid==null?"":SkuGid;
    }

    public void setSkuGid(String skuGid) {
        SkuGid = skuGid;
    }

    public String getProdName() {
        return ProdName==null?"":ProdName;
    }

    public void setProdName(String prodName) {
        ProdName = prodName;
    }

    public String getSkuImageUrl() {
        return SkuImageUrl==null?"":SkuImageUrl;
    }

    public void setSkuImageUrl(String skuImageUrl) {
        SkuImageUrl = skuImageUrl;
    }

    public String getBarCode() {
        return BarCode==null?"":BarCode;
    }

    public void setBarCode(String barCode) {
        BarCode = barCode;
    }

    public double getSalePrice() {
        return SalePrice;
    }

    public void setSalePrice(double salePrice) {
        SalePrice = salePrice;
    }

    /**
     * InvQty is never compared with SaleQty here, and setSaleQty accepts any int, including 0 or
     * negatives. Any cap on the quantity has to be applied by the caller.
     */
    public int getInvQty() {
        return InvQty;
    }

    public void setInvQty(int invQty) {
        InvQty = invQty;
    }

    public int getSaleQty() {
        return SaleQty;
    }

    public void setSaleQty(int saleQty) {
        SaleQty = saleQty;
    }

    public List<com.Jalrelin.fitting.user.entities.trialPocket.SkuAttrs> getSkuAttrs() {
        if(SkuAttrs==null){
            return new ArrayList<>();
        }
        return SkuAttrs;
    }

    public void setSkuAttrs(List<com.Jalrelin.fitting.user.entities.trialPocket.SkuAttrs> skuAttrs) {
        SkuAttrs = skuAttrs;
    }
}
