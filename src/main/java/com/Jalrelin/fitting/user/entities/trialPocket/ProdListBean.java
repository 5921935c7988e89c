/*
 * Represents one product line in an order: product and SKU ids and names, a quantity, checked and
 * invalid flags, stock, several price figures, point amounts, activity, package and coupon
 * references, a list of rule strings and the SKUs of a package. Almost every String getter
 * converts null to "", while getPackageGroupGid falls back to a fixed non-empty id instead. Both
 * list getters return a new empty list when unset, and CheckType is the only reference getter with
 * no fallback. Numeric fields default to 0 and are never checked, so anything never set reads as
 * zero.
 */
package com.Jalrelin.fitting.user.entities.trialPocket;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProdListBean implements Serializable{
    /**
     * AllowFittingOrder, AllowPayOrder, ServiceReturnFree, IsChecked, IsInvalid and IsGift are
     * Strings, not booleans. Their getters yield "" when unset, so callers must compare text
     * values and must treat "" as the unset case.
     */
    private String AllowFittingOrder;
    private String AllowPayOrder;
    private String ServiceReturnFree;
    /**
     * Dates are kept as raw Strings and are never parsed here. An unset date reads as "", so code
     * that parses it must handle the empty case.
     */
    private String PreOrderEndDate;
    /**
     * LimitCount reads 0 both when it was never set and when it was set to 0, so this class cannot
     * distinguish the two.
     */
    private int LimitCount;
    private String PackageGroupGid;
    private String ProdImageUrl;
    private String ActivityType;
    private String ProdActivityType;
    private String ActivityEndDate;
    private String PackageGid;
    private String ProdActivityGid;
    /**
     * Typed as Object, so whatever value is set is stored as is. Callers must check its runtime
     * type before casting it.
     */
    private Object CheckType;
    private String BarCode;
    private String ProdNo;
    private String ProdGid;
    private String SkuGid;
    /**
     * Qty, InvQty and LimitCount are stored independently. Nothing in this class keeps Qty within
     * InvQty or LimitCount.
     */
    private int Qty;
    private String IsChecked;
    /**
     * None of the price fields is derived from another here. For example, setting SalePrice to
     * 99.0 leaves PayPrice unchanged, at 0.0 if it was never set. Because they are doubles, sums
     * of prices carry binary rounding: 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double SalePrice;
    private double TagPrice;
    private String ShopGid;
    private String ShopName;
    private String ProdName;
    private String SkuName;
    private String SkuImage;
    private String SkuCode;
    private String IsInvalid;
    private int InvQty;
    private String ShareGid;
    private double PayPrice;
    private double VipPrice;
    private double CoupoPrice;
    private double MarketPrice;
    /**
     * FPointPrice is a double while GetFPoint and UseFPoint are ints. The class computes none of
     * the three from the others, so each must be set explicitly.
     */
    private double FPointPrice;
    private int GetFPoint;
    private int UseFPoint;
    private String IsGift;
    private String CouponGid;
    private double PlatformPrice;
    private double ShopPrice;
    private List<String> RuleList;
    private List<PackageSkuListBean> PackageSkuList;

    public String getAllowFittingOrder() {
        return AllowFittingOrder==null?"":AllowFittingOrder;
    }

    public void setAllowFittingOrder(String allowFittingOrder) {
        AllowFittingOrder = allowFittingOrder;
    }

    public String getAllowPayOrder() {
        return AllowPayOrder==null?"":AllowPayOrder;
    }

    public void setAllowPayOrder(String allowPayOrder) {
        AllowPayOrder = allowPayOrder;
    }

    public String getServiceReturnFree() {
        return ServiceReturnFree==null?"":ServiceReturnFree;
    }

    public void setServiceReturnFree(String serviceReturnFree) {
        ServiceReturnFree = serviceReturnFree;
    }

    public String getPreOrderEndDate() {
        return PreOrderEndDate==null?"":PreOrderEndDate;
    }

    public void setPreOrderEndDate(String preOrderEndDate) {
        PreOrderEndDate = preOrderEndDate;
    }

    public int getLimitCount() {
        return LimitCount;
    }

    public void setLimitCount(int limitCount) {
        LimitCount = limitCount;
    }

    // Falls back to the empty GUID when no package group is set
    public String getPackageGroupGid() {
        // Because the fallback is a non-empty string, isEmpty() on this result is false even when
        // no group was set. Detecting the unset case requires comparing the result with the
        // fallback id.
        return PackageGroupGid==null?"00000000-0000-0000-0000-000000000000":PackageGroupGid;
    }

    public void setPackageGroupGid(String packageGroupGid) {
        PackageGroupGid = packageGroupGid;
    }

    /**
     * A null PackageSkuList yields a new list that is never stored, so adding package SKUs to it
     * does not change the bean. A list must be assigned through setPackageSkuList instead.
     */
    public List<PackageSkuListBean> getPackageSkuList() {
        if(PackageSkuList==null){
            return new ArrayList<>();
        }
        return PackageSkuList;
    }

    public void setPackageSkuList(List<PackageSkuListBean> packageSkuList) {
        PackageSkuList = packageSkuList;
    }

    public String getProdImageUrl() {
        return ProdImageUrl==null?"":ProdImageUrl;
    }

    public void setProdImageUrl(String prodImageUrl) {
        ProdImageUrl = prodImageUrl;
    }

    public String getActivityType() {
        return ActivityType==null?"":ActivityType;
    }

    public void setActivityType(String activityType) {
        ActivityType = activityType;
    }

    public String getProdActivityType() {
        return ProdActivityType==null?"":ProdActivityType;
    }

    public void setProdActivityType(String prodActivityType) {
        ProdActivityType = prodActivityType;
    }

    public String getProdActivityGid() {
        return ProdActivityGid==null?"":ProdActivityGid;
    }

    public void setProdActivityGid(String prodActivityGid) {
        ProdActivityGid = prodActivityGid;
    }

    public String getActivityEndDate() {
        return ActivityEndDate==null?"":ActivityEndDate;
    }

    public void setActivityEndDate(String activityEndDate) {
        ActivityEndDate = activityEndDate;
    }

    /**
     * Unlike getPackageGroupGid, this getter returns "" when unset, so the two package ids report
     * an unset value differently.
     */
    public String getPackageGid() {
        return PackageGid==null?"":PackageGid;
    }

    public void setPackageGid(String packageGid) {
        PackageGid = packageGid;
    }

    public String getProdNo() {
        return ProdNo==null?"":ProdNo;
    }

    public void setProdNo(String prodNo) {
        ProdNo = prodNo;
    }

    public String getProdGid() {
        return ProdGid==null?"":ProdGid;
    }

    public void setProdGid(String prodGid) {
        ProdGid = prodGid;
    }

    public String getSkuGid() {
        return SkuGid==null?"":SkuGid;
    }

    public void setSkuGid(String skuGid) {
        SkuGid = skuGid;
    }


    public int getQty() {
        return Qty;
    }

    public void setQty(int qty) {
        Qty = qty;
    }

    public String getIsChecked() {
        return IsChecked==null?"":IsChecked;
    }

    public void setIsChecked(String isChecked) {
        IsChecked = isChecked;
    }

    public Object getCheckType() {
        return CheckType;
    }

    public void setCheckType(Object checkType) {
        CheckType = checkType;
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

    public String getShopGid() {
        return ShopGid==null?"":ShopGid;
    }

    public void setShopGid(String shopGid) {
        ShopGid = shopGid;
    }

    public String getShopName() {
        return ShopName==null?"":ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public String getProdName() {
        return ProdName==null?"":ProdName;
    }

    public void setProdName(String prodName) {
        ProdName = prodName;
    }

    public String getSkuName() {
        return SkuName==null?"":SkuName;
    }

    public void setSkuName(String skuName) {
        SkuName = skuName;
    }

    public String getSkuImage() {
        return SkuImage==null?"":SkuImage;
    }

    public void setSkuImage(String skuImage) {
        SkuImage = skuImage;
    }

    public String getBarCode() {
        return BarCode==null?"":BarCode;
    }

    public void setBarCode(String barCode) {
        BarCode = barCode;
    }

    public String getSkuCode() {
        return SkuCode==null?"":SkuCode;
    }

    public void setSkuCode(String skuCode) {
        SkuCode = skuCode;
    }

    public String getIsInvalid() {
        return IsInvalid==null?"":IsInvalid;
    }

    public void setIsInvalid(String isInvalid) {
        IsInvalid = isInvalid;
    }

    public int getInvQty() {
        return InvQty;
    }

    public void setInvQty(int invQty) {
        InvQty = invQty;
    }

    public String getShareGid() {
        return ShareGid==null?"":ShareGid;
    }

    public void setShareGid(String shareGid) {
        ShareGid = shareGid;
    }

    public double getPayPrice() {
        return PayPrice;
    }

    public void setPayPrice(double payPrice) {
        PayPrice = payPrice;
    }

    public double getVipPrice() {
        return VipPrice;
    }

    public void setVipPrice(double vipPrice) {
        VipPrice = vipPrice;
    }

    public double getCoupoPrice() {
        return CoupoPrice;
    }

    public void setCoupoPrice(double coupoPrice) {
        CoupoPrice = coupoPrice;
    }

    public double getMarketPrice() {
        return MarketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        MarketPrice = marketPrice;
    }

    public double getFPointPrice() {
        return FPointPrice;
    }

    public void setFPointPrice(double FPointPrice) {
        // The assignment is qualified with "this." because the parameter has the same name as the
        // field. The other setters take a lowercase parameter and need no qualifier.
        this.FPointPrice = FPointPrice;
    }

    public int getGetFPoint() {
        return GetFPoint;
    }

    public void setGetFPoint(int getFPoint) {
        GetFPoint = getFPoint;
    }

    public int getUseFPoint() {
        return UseFPoint;
    }

    public void setUseFPoint(int useFPoint) {
        UseFPoint = useFPoint;
    }

    public String getIsGift() {
        return IsGift==null?"":IsGift;
    }

    public void setIsGift(String isGift) {
        IsGift = isGift;
    }

    public String getCouponGid() {
        return CouponGid==null?"":CouponGid;
    }

    public void setCouponGid(String couponGid) {
        CouponGid = couponGid;
    }

    public double getPlatformPrice() {
        return PlatformPrice;
    }

    public void setPlatformPrice(double platformPrice) {
        PlatformPrice = platformPrice;
    }

    public double getShopPrice() {
        return ShopPrice;
    }

    public void setShopPrice(double shopPrice) {
        ShopPrice = shopPrice;
    }

    /**
     * Follows the same rule as getPackageSkuList: a null field gives a new, unstored empty list.
     * The individual strings in a stored list are not checked for null.
     */
    public List<String> getRuleList() {
        if(RuleList==null){
            return new ArrayList<>();
        }
        return RuleList;
    }

    public void setRuleList(List<String> ruleList) {
        RuleList = ruleList;
    }
}
