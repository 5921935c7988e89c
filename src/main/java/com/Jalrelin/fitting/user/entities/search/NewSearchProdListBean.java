/*
 * Holds one product entry in a search result list: ids, prices, sale quantity, shop, name, image,
 * product number, brand, SKU attributes and several status flags. Every String getter turns a null
 * field into "", so display code can read any field without a null check. Only SoldOut and
 * BrandName have setters, and the three double fields read 0.0 when never filled.
 */
package com.Jalrelin.fitting.user.entities.search;

import com.Jalrelin.fitting.user.entities.trialPocket.SkuAttrs;

import java.util.ArrayList;
import java.util.List;

public class NewSearchProdListBean{
    private String Gid;
    private double TagPrice;
    private double SalePrice;
    private double SaleQty;
    private String ShopGid;
    private String ShopName;
    private String ProdName;
    private String ProdImageUrl;
    private String ProdNo;
    private String BrandName;
    private List<SkuAttrs> SkuAttrs;
    private String SaleStatus;
    private String ActivityType;
    private String ProdActivityType;
    private String SoldOut;
    private String IsVideo;//是否包含视频

    public String getSoldOut() {
        return SoldOut==null?"":SoldOut;
    }

    public void setSoldOut(String soldOut) {
        SoldOut = soldOut;
    }

    public String getBrandName() {
        return BrandName==null?"":BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public List<com.Jalrelin.fitting.user.entities.trialPocket.SkuAttrs> getSkuAttrs() {
        // When the field is null, each call builds a new empty ArrayList and does not store it.
        // Items added to the returned list are lost, and the result cannot tell a missing list
        // from an empty one.
        return SkuAttrs==null?new ArrayList<com.Jalrelin.fitting.user.entities.trialPocket.SkuAttrs>():SkuAttrs;
    }

    public String getGid() {
        return Gid==null?"":Gid;
    }

    public double getTagPrice() {
        return TagPrice;
    }

    public double getSalePrice() {
        return SalePrice;
    }

    public double getSaleQty() {
        return SaleQty;
    }

    public String getShopGid() {
        return ShopGid==null?"":ShopGid;
    }

    public String getShopName() {
        return ShopName==null?"":ShopName;
    }

    public String getProdName() {
        return ProdName==null?"":ProdName;
    }

    public String getProdImageUrl() {
        return ProdImageUrl==null?"":ProdImageUrl;
    }

    public String getProdNo() {
        return ProdNo==null?"":ProdNo;
    }

    public String getSaleStatus() {
        return SaleStatus==null?"":SaleStatus;
    }

    public String getActivityType() {
        return ActivityType==null?"":ActivityType;
    }

    public String getProdActivityType() {
        return ProdActivityType==null?"":ProdActivityType;
    }

    public String getIsVideo() {
        return IsVideo==null?"":IsVideo;
    }
}
