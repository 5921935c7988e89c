/*
 * Holds one product row: identifiers, names, category, image URL, two prices, sale state, sort and
 * paging numbers, a ShareGid, an activity type, a list of SkuAttrs and a local collection flag.
 * Most getters return the raw field, but ShopName, ProdName and ProdActivityType come back as an
 * empty string when null. ProdActivityType is reachable through two getters, getActivityType and
 * getProdActivityType, which return the same value, and only setActivityType writes it.
 */
package com.Jalrelin.fitting.user.entities.brand;

import com.Jalrelin.fitting.user.entities.trialPocket.SkuAttrs;

import java.util.List;

public class ShopProdListBean {

    private String Gid;
    private String ShopGid;
    private String ShopName;
    private String ProdNo;
    private String ProdName;
    private String CategoryGid;
    private String CategoryName;
    private String ClassName;
    private String ProdCode;
    private String ProdImageUrl;
    /**
     * Doubles, so sums across rows can pick up binary rounding error.
     */
    private double SalePrice;
    private double TagPrice;
    private String IsRecommend;
    private String SaleStatus;
    private int SaleQty;
    private int Sort;
    /**
     * Both dates stay as raw text with no parsing here.
     */
    private String CreateDate;
    private String ModifyDate;
    /**
     * Reads 0 when never set.
     */
    private int PageRowNumber;
    private String ShareGid;
    private String ProdActivityType;
    /**
     * The field has the same name as its element type; Java resolves the name by context, so
     * List<SkuAttrs> still means the imported type.
     */
    private List<SkuAttrs> SkuAttrs;
    // 是否已收藏
    private boolean isCollection = true;
    /**
     * Same value as getProdActivityType, with null read back as an empty string.
     */
    public String getActivityType() {
        return ProdActivityType == null ? "": ProdActivityType;
    }

    /**
     * The only writer of ProdActivityType; null is stored as given and only replaced on read.
     */
    public void setActivityType(String activityType) {
        ProdActivityType = activityType;
    }

    public String getShareGid() {
        return ShareGid;
    }

    public void setShareGid(String shareGid) {
        ShareGid = shareGid;
    }

    /**
     * Starts true from its initializer, so a row built without setCollection reports itself as
     * collected.
     */
    public boolean isCollection() {
        return isCollection;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
    }

    public String getShopGid() {
        return ShopGid;
    }

    public void setShopGid(String shopGid) {
        ShopGid = shopGid;
    }

    public List<SkuAttrs> getSkuAttrs() {
        return SkuAttrs;
    }

    public void setSkuAttrs(List<SkuAttrs> skuAttrs) {
        SkuAttrs = skuAttrs;
    }

    public String getGid() {
        return Gid;
    }

    public void setGid(String Gid) {
        this.Gid = Gid;
    }

    /**
     * Null is replaced by an empty string on read; setShopName still stores null as given.
     */
    public String getShopName() {
        return ShopName ==null ? "":ShopName;
    }

    public String getProdName() {
        return ProdName == null ? "" : ProdName;
    }

    public String getProdActivityType() {
        return ProdActivityType == null ? "" : ProdActivityType;
    }

    public void setShopName(String ShopName) {
        this.ShopName = ShopName;
    }

    /**
     * Stores null as given; getProdName converts it to an empty string only on read.
     */
    public void setProdName(String prodName) {
        ProdName = prodName;
    }

    public String getProdNo() {
        return ProdNo;
    }

    public void setProdNo(String ProdNo) {
        this.ProdNo = ProdNo;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String ClassName) {
        this.ClassName = ClassName;
    }

    public String getCategoryGid() {
        return CategoryGid;
    }

    public void setCategoryGid(String CategoryGid) {
        this.CategoryGid = CategoryGid;
    }

    public String getProdCode() {
        return ProdCode;
    }

    public void setProdCode(String ProdCode) {
        this.ProdCode = ProdCode;
    }

    public String getProdImageUrl() {
        return ProdImageUrl;
    }

    public void setProdImageUrl(String ProdImageUrl) {
        this.ProdImageUrl = ProdImageUrl;
    }

    public double getSalePrice() {
        return SalePrice;
    }

    public void setSalePrice(double SalePrice) {
        this.SalePrice = SalePrice;
    }

    public double getTagPrice() {
        return TagPrice;
    }

    public void setTagPrice(double TagPrice) {
        this.TagPrice = TagPrice;
    }

    public String getIsRecommend() {
        return IsRecommend;
    }

    public void setIsRecommend(String IsRecommend) {
        this.IsRecommend = IsRecommend;
    }

    public String getSaleStatus() {
        return SaleStatus;
    }

    public void setSaleStatus(String SaleStatus) {
        this.SaleStatus = SaleStatus;
    }

    public int getSaleQty() {
        return SaleQty;
    }

    public void setSaleQty(int SaleQty) {
        this.SaleQty = SaleQty;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public void setModifyDate(String ModifyDate) {
        this.ModifyDate = ModifyDate;
    }

    public int getPageRowNumber() {
        return PageRowNumber;
    }

    public void setPageRowNumber(int PageRowNumber) {
        this.PageRowNumber = PageRowNumber;
    }
}
