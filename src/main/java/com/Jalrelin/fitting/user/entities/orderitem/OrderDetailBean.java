/*
 * Holds one line of an order: a single SKU with its shop and product data, price and discount
 * breakdown, FIT coin use, return and cancel state, activity or package details and the buyer's
 * comment. Fields are reached only through getter and setter pairs, with no calculation,
 * validation or cross-field rule, and no call order to follow. Twelve String getters turn null
 * into "", and getReturnOrderInfo turns null into an empty list. Every other getter, including
 * getCommentPics and getIsGift, returns whatever was stored, null included.
 */
package com.Jalrelin.fitting.user.entities.orderitem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable and declares no transient fields, so each field, the ReturnOrderInfo
 * list among them, is part of the serialized form.
 */
public class OrderDetailBean implements Serializable {

    private String ReturnType;           //退货类型
    private String ReturnGid;
    private String OrderGid;
    private String DetailGid;            //订单明细标识
    private String ShopGid;
    private String ShopName;
    private String ShopLogoUrl;
    private String ProdGid;
    private String SkuGid;
    private String SkuCode;
    private String BarCode;
    private String ProdName;
    private String ProdImageUrl;
    private String ProdAttr;
    private double SalePrice;            //商品销售价
    private double TagPrice;             //商品吊牌价
    /**
     * No code here checks that SalePrice times SaleQty, or any mix of CouponAmount, MarketAmount,
     * PlatformAdjustAmount, FitCoinAmount and VipAmount, matches OrderAmount or PayAmount. Each
     * amount is stored exactly as set.
     */
    private double OrderAmount;          //订单总金额（当前sku小计）不同于订单主表
    private double CouponAmount;         //优惠券金额
    private double MarketAmount;         //营销（满减、折扣）
    private double PlatformAdjustAmount; //平台调整金额
    private double FitCoinAmount;        //使用FIT币抵扣了多少钱
    /**
     * Typed as a double rather than an int, so a fractional count is kept exactly as given.
     */
    private double FitCoinCount;         //支付取了多少FIT币
    private double VipAmount;            //VIP优惠金额
    private double PayAmount;            //支付金额（用户实际付款）
    private double NoAdjustPayAmont;     //支付金额（无平台调整金额）
    private int SaleQty;                 //销售数量
    /**
     * Read through getGetFitCoin. It is set on its own, apart from FitCoinCount and FitCoinAmount,
     * and nothing here ties the three together.
     */
    private double GetFitCoin;
    /**
     * Typed as Object, so any value can be stored and getIsGift gives no type. Callers must test
     * with instanceof before casting, and null means it was never set.
     */
    private Object IsGift;      //是否是赠品
    private String OrderNo;

    private String CancleType;      //取消类型
    private String OrderStatus;
    /**
     * The field shares its name with its element type. In a type position ReturnOrderInfo means
     * the class, and in an expression it means this field. The setter requires an ArrayList, while
     * the getter returns a List.
     */
    private ArrayList<ReturnOrderInfo> ReturnOrderInfo;

    private String ActivityType;
    private String ProdActivityType;
    private String ProdActivityGid;
    private String ActivityEndDate;
    private String PackageGid;
    private String PackageGroupGid;
    private String PreOrderEndDate;
    private String ServiceReturnFree;

    public String getServiceReturnFree() {
        if (ServiceReturnFree == null) {
            return "";
        }
        return ServiceReturnFree;
    }

    public void setServiceReturnFree(String serviceReturnFree) {
        ServiceReturnFree = serviceReturnFree;
    }

    /**
     * With the field null, this returns a fresh empty list that is not stored. For example,
     * getReturnOrderInfo().size() is 0, and adding to that list leaves the field null. To attach
     * entries, build an ArrayList and pass it to setReturnOrderInfo.
     */
    public List<ReturnOrderInfo> getReturnOrderInfo() {
        if (ReturnOrderInfo == null) {
            return new ArrayList<ReturnOrderInfo>();
        }
        return ReturnOrderInfo;
    }

    public void setReturnOrderInfo(ArrayList<ReturnOrderInfo> returnOrderInfo) {
        ReturnOrderInfo = returnOrderInfo;
    }


    /**
     * Dates here and in ActivityEndDate are plain Strings with no parsing or format check. An
     * unset value reads as "".
     */
    public String getPreOrderEndDate() {
        if (PreOrderEndDate == null) {
            return "";
        }
        return PreOrderEndDate;
    }

    public void setPreOrderEndDate(String preOrderEndDate) {
        PreOrderEndDate = preOrderEndDate;
    }

    public String getPackageGroupGid() {
        if (PackageGroupGid == null) {
            return "";
        }
        return PackageGroupGid;
    }

    public void setPackageGroupGid(String packageGroupGid) {
        PackageGroupGid = packageGroupGid;
    }

    public String getActivityType() {
        if (ActivityType == null) {
            return "";
        }
        return ActivityType;
    }

    public void setActivityType(String activityType) {
        ActivityType = activityType;
    }

    public String getProdActivityType() {
        if (ProdActivityType == null) {
            return "";
        }
        return ProdActivityType;
    }

    public void setProdActivityType(String prodActivityType) {
        ProdActivityType = prodActivityType;
    }

    public String getProdActivityGid() {
        if (ProdActivityGid == null) {
            return "";
        }
        return ProdActivityGid;
    }

    public void setProdActivityGid(String prodActivityGid) {
        ProdActivityGid = prodActivityGid;
    }

    public String getActivityEndDate() {
        if (ActivityEndDate == null) {
            return "";
        }
        return ActivityEndDate;
    }

    public void setActivityEndDate(String activityEndDate) {
        ActivityEndDate = activityEndDate;
    }

    public String getPackageGid() {
        if (PackageGid == null) {
            return "";
        }
        return PackageGid;
    }

    public void setPackageGid(String packageGid) {
        PackageGid = packageGid;
    }

    /**
     * These comment fields are declared mid-class, which Java allows. CommentGrade is a double
     * that reads 0.0 until set, so an unrated line shows a zero grade.
     */
    private double CommentGrade;         //评价星级
    private String CommentContent;       //评价信息
    /**
     * CommentImages is one String, while CommentPics is a List of Strings. Each is set on its own,
     * and nothing here keeps the two in step.
     */
    private String CommentImages;        //评价图片下载地址URL
    private List<String> CommentPics;


    public double getCommentGrade() {
        return CommentGrade;
    }

    public void setCommentGrade(double commentGrade) {
        this.CommentGrade = commentGrade;
    }

    public String getCommentContent() {
        if (CommentContent == null) {
            return "";
        }
        return CommentContent;
    }

    public void setCommentContent(String commentContent) {
        CommentContent = commentContent;
    }

    public String getCommentImages() {
        if (CommentImages == null) {
            return "";
        }
        return CommentImages;
    }

    public void setCommentImages(String commentImages) {
        CommentImages = commentImages;
    }

    /**
     * Unlike getCommentImages, this returns null when never set, so loops over it need a null
     * check. When set, it returns the stored list itself, not a copy made here.
     */
    public List<String> getCommentPics() {
        return CommentPics;
    }

    public void setCommentPics(List<String> commentPics) {
        CommentPics = commentPics;
    }

    /**
     * Returns "" when unset, while getOrderStatus below may return null. So
     * getCancleType().equals(x) cannot throw, but getOrderStatus().equals(x) throws
     * NullPointerException on an unset status.
     */
    public String getCancleType() {
        if (CancleType == null) {
            return "";
        }
        return CancleType;
    }

    public void setCancleType(String cancleType) {
        CancleType = cancleType;
    }

    public String getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        OrderStatus = orderStatus;
    }


    /**
     * getReturnGid gives "" for a missing return id, but getReturnType below may give null, so
     * each needs a different emptiness test.
     */
    public String getReturnGid() {
        if (ReturnGid == null) {
            return "";
        }
        return ReturnGid;
    }

    public void setReturnGid(String returnGid) {
        ReturnGid = returnGid;
    }


    public String getReturnType() {
        return ReturnType;
    }

    public void setReturnType(String returnType) {
        ReturnType = returnType;
    }


    public String getOrderGid() {
        return OrderGid;
    }

    public void setOrderGid(String orderGid) {
        OrderGid = orderGid;
    }


    public String getDetailGid() {
        return DetailGid;
    }

    public void setDetailGid(String detailGid) {
        DetailGid = detailGid;
    }

    public String getShopGid() {
        return ShopGid;
    }

    public void setShopGid(String shopGid) {
        ShopGid = shopGid;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public String getShopLogoUrl() {
        return ShopLogoUrl;
    }

    public void setShopLogoUrl(String shopLogoUrl) {
        ShopLogoUrl = shopLogoUrl;
    }

    public String getProdGid() {
        return ProdGid;
    }

    public void setProdGid(String prodGid) {
        ProdGid = prodGid;
    }

    public String getSkuGid() {
        return SkuGid;
    }

    public void setSkuGid(String skuGid) {
        SkuGid = skuGid;
    }

    public String getSkuCode() {
        return SkuCode;
    }

    public void setSkuCode(String skuCode) {
        SkuCode = skuCode;
    }

    public String getBarCode() {
        return BarCode;
    }

    public void setBarCode(String barCode) {
        BarCode = barCode;
    }

    public String getProdName() {
        return ProdName;
    }

    public void setProdName(String prodName) {
        ProdName = prodName;
    }

    public String getProdImageUrl() {
        return ProdImageUrl;
    }

    public void setProdImageUrl(String prodImageUrl) {
        ProdImageUrl = prodImageUrl;
    }

    public String getProdAttr() {
        return ProdAttr;
    }

    public void setProdAttr(String prodAttr) {
        ProdAttr = prodAttr;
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

    public double getOrderAmount() {
        return OrderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        OrderAmount = orderAmount;
    }

    public double getCouponAmount() {
        return CouponAmount;
    }

    public void setCouponAmount(double couponAmount) {
        CouponAmount = couponAmount;
    }

    public double getMarketAmount() {
        return MarketAmount;
    }

    public void setMarketAmount(double marketAmount) {
        MarketAmount = marketAmount;
    }

    public double getPlatformAdjustAmount() {
        return PlatformAdjustAmount;
    }

    public void setPlatformAdjustAmount(double platformAdjustAmount) {
        PlatformAdjustAmount = platformAdjustAmount;
    }

    public double getFitCoinAmount() {
        return FitCoinAmount;
    }

    public void setFitCoinAmount(double fitCoinAmount) {
        FitCoinAmount = fitCoinAmount;
    }

    public double getFitCoinCount() {
        return FitCoinCount;
    }

    public void setFitCoinCount(double mFitCoinCount) {
        FitCoinCount = mFitCoinCount;
    }

    public double getVipAmount() {
        return VipAmount;
    }

    public void setVipAmount(double vipAmount) {
        VipAmount = vipAmount;
    }

    public double getPayAmount() {
        return PayAmount;
    }

    public void setPayAmount(double payAmount) {
        PayAmount = payAmount;
    }

    public double getNoAdjustPayAmont() {
        return NoAdjustPayAmont;
    }

    public void setNoAdjustPayAmont(double noAdjustPayAmont) {
        NoAdjustPayAmont = noAdjustPayAmont;
    }

    /**
     * Reads 0 until set, because an int field defaults to zero. No check here keeps it positive.
     */
    public int getSaleQty() {
        return SaleQty;
    }

    public void setSaleQty(int saleQty) {
        SaleQty = saleQty;
    }

    public Object getIsGift() {
        return IsGift;
    }

    public void setIsGift(Object isGift) {
        IsGift = isGift;
    }

    public double getGetFitCoin() {
        return GetFitCoin;
    }

    public void setGetFitCoin(double mGetFitCoin) {
        GetFitCoin = mGetFitCoin;
    }

    /**
     * Stored per line, apart from OrderGid. Nothing here checks that the two belong to the same
     * order, and this getter may return null.
     */
    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }
}
