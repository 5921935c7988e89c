/*
 * Holds one product's data as a serializable bean: ids, names, prices, stock and sale counts,
 * activity fields, attribute lists, description modules and images. Its getters come in two kinds.
 * Some String getters turn null into "", and the Description and SkuAttrs getters turn null into a
 * new empty list. The rest return the raw field, which is null until set. The nested ImageList and
 * DescriptionBean types, with ModuleValueBean inside DescriptionBean, carry the image entries and
 * description modules. No method reads another, so setters may be called in any order.
 */
package com.Jalrelin.fitting.user.entities.trialPocket;

import com.Jalrelin.fitting.user.entities.brand.ProdAttrs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductBean implements Serializable {

    /**
     * Gid : 商品的gid
     * ShopGid : 店铺的gid
     * BrandGid : 品牌的gid
     * CategoryGid : 商品类别gid
     * ProdNo : 商品款号
     * ProdCode : 商品货号
     * ProdName : 商品名称,款号+货号
     * ProdTitle : 商品标题（卖点）
     * ProdImageUrl : 商品主图
     * ImageList [{
     * imgUrl:""
     * }]
     * BarCode : 条形码
     * SalePrice : 售价
     * TagPrice : 吊牌价
     * SaleQty : 销量
     * SaleStatus : 售卖状态
     * Keys : 关键字，多个用@拼接
     * Introduce : 商品介绍
     * Tags : 商品标签，一二级分类
     * Remark : 备注
     * ShopName : 店铺名称
     * ProdAttrs : [{"AttrKey": "颜色", "AttrValue": "黑"}]
     * SkuAttrs : [{"AttrKey": "货号", "AttrValues": [{"Attr": "601P13004N", "Tips": "可知"},{"Attr": "601P13004O", "Tips": "可知"}]},{"AttrKey": "尺码","AttrValues": [{"Attr": "160","Tips": "可知"},{"Attr": "170","Tips": "可知"},{"Attr": "175","Tips": "可知"}]}]
     * ActivityType : //01 商品活动  02整单活动  03 优惠券活动；
     * ProdInvQty : 库存
     * PackageGid : 套装Gid 不是套装，返回空串
     * MaxInvQty : 添加购物车时需使用，最大可购买数量
     * CollNumber : 收藏人数
     * FocusNumber : 关注人数
     * IsHaveColl : 是否有收藏 是 否
     * IsHaveFocus : 是否有关注
     * IsVirtual : 是否虚拟商品 查看卖家服务必填 0：否 1：是
     * EndDate : 活动结束时间
     * ActivityMark : 活动角标
     * ActivitySecond : 转码后的活动结束时间
     * ProdActivityType : 10：商品活动10；11：整单满减；12：梯度满减；13：梯度满赠；14：买A赠B；19：自定义满减；29：阳包优惠券；
     */

    private String Gid;
    private String ShopGid;
    private String BrandGid;
    private String CategoryGid;
    private String ProdNo;
    private String ProdCode;
    private String ProdName;
    private String ProdTitle;
    private String ProdImageUrl;
    private String ProdSkuName;
    private String ProdSkuCode;
    private String BarCode;
    /**
     * Prices are doubles, so sums carry binary rounding; for example 0.1 + 0.2 gives
     * 0.30000000000000004. Round before showing or comparing them.
     */
    private double SalePrice;
    private double TagPrice;
    /**
     * Counts such as SaleQty, ProdInvQty, MaxInvQty, CollNumber and FocusNumber are primitives, so
     * a value never set reads as 0, not null.
     */
    private int SaleQty;
    private String SaleStatus;
    private String Keys;
    private String Introduce;
    private String IsVirtual;
    private List<String> Tags;
    private String Remark;
    private String ShopName;
    private String BrandName;
    /**
     * The field shares its name with its element type, which comes from the brand package import,
     * not from this package.
     */
    private List<ProdAttrs> ProdAttrs;
    /**
     * Each entry pairs one attribute key with its list of candidate values.
     */
    private List<SkuAttrs> SkuAttrs;
    private String ActivityType;
    private int ProdInvQty;
    private int MaxInvQty;
    private List<DescriptionBean> Description;
    private String PackageGid;
    private int CollNumber;
    private int FocusNumber;
    private String IsHaveColl;
    private String IsHaveFocus;
    private String EndDate;
    private String ActivityMark;
    private String ActivitySecond;
    private String ProdActivityType;
    private int Indicator;
    private List<ImageList> ImageList;
    private String SizeAttr;

    public String getIsVirtual() {
        // Mapping null to "" lets callers run equals or isEmpty without a null check; a bean that
        // never got this value returns "".
        return IsVirtual == null ? "" : IsVirtual;
    }

    public void setIsVirtual(String isVirtual) {
        IsVirtual = isVirtual;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public void setActivitySecond(String activitySecond) {
        ActivitySecond = activitySecond;
    }

    public String getActivityMark() {
        return ActivityMark == null ? "" : ActivityMark;
    }

    public void setActivityMark(String activityMark) {
        ActivityMark = activityMark;
    }

    public String getActivitySecond() {
        return ActivitySecond == null ? "" : ActivitySecond;
    }

    public void setIntroduce(String introduce) {
        Introduce = introduce;
    }

    public String getActivityType() {
        return ActivityType == null ? "" : ActivityType;
    }

    public void setActivityType(String ActivityType) {
        this.ActivityType = ActivityType;
    }

    public int getProdInvQty() {
        return ProdInvQty;
    }

    public void setProdInvQty(int ProdInvQty) {
        this.ProdInvQty = ProdInvQty;
    }

    /**
     * Null also maps to "" here, so a test for an empty string treats a missing value and a
     * non-package product alike.
     */
    public String getPackageGid() {
        return PackageGid == null ? "" : PackageGid;
    }

    public void setPackageGid(String PackageGid) {
        this.PackageGid = PackageGid;
    }

    public List<DescriptionBean> getDescription() {
        // When the field is null, a new empty list is returned each call, so items added to it
        // never reach the bean; use setDescription to store a list.
        return Description == null ? new ArrayList<>() : Description;
    }

    public void setDescription(List<DescriptionBean> Description) {
        this.Description = Description;
    }

    public String getSizeAttr() {
        return SizeAttr == null ? "" : SizeAttr;
    }

    public void setSizeAttr(String sizeAttr) {
        SizeAttr = sizeAttr;
    }

    public String getProdActivityType() {
        return ProdActivityType == null ? "" : ProdActivityType;
    }

    public void setProdActivityType(String ProdActivityType) {
        this.ProdActivityType = ProdActivityType;
    }

    public String getEndDate() {
        return EndDate == null ? "" : EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    /**
     * Unlike getDescription and getSkuAttrs, this returns the field as is, so it can be null.
     */
    public List<ImageList> getImageList() {
        return ImageList;
    }

    public int getIndicator() {
        return Indicator;
    }

    public void setIndicator(int indicator) {
        Indicator = indicator;
    }

    public void setIsHaveColl(String isHaveColl) {
        IsHaveColl = isHaveColl;
    }

    public void setIsHaveFocus(String isHaveFocus) {
        IsHaveFocus = isHaveFocus;
    }

    public void setCollNumber(int collNumber) {
        CollNumber = collNumber;
    }

    public void setFocusNumber(int focusNumber) {
        FocusNumber = focusNumber;
    }

    /**
     * Like most of the getters below, this returns the raw field, so it is null for any value
     * never set.
     */
    public String getGid() {
        return Gid;
    }

    public String getShopGid() {
        return ShopGid;
    }

    public String getBrandGid() {
        return BrandGid;
    }

    public String getCategoryGid() {
        return CategoryGid;
    }

    public String getProdNo() {
        return ProdNo;
    }

    public String getProdCode() {
        return ProdCode;
    }

    public String getProdName() {
        return ProdName;
    }

    public String getProdTitle() {
        return ProdTitle;
    }

    public String getProdImageUrl() {
        return ProdImageUrl;
    }

    public String getProdSkuName() {
        return ProdSkuName;
    }

    public String getProdSkuCode() {
        return ProdSkuCode;
    }

    public String getBarCode() {
        return BarCode;
    }

    public double getSalePrice() {
        return SalePrice;
    }

    public double getTagPrice() {
        return TagPrice;
    }

    public int getSaleQty() {
        return SaleQty;
    }

    public String getSaleStatus() {
        return SaleStatus;
    }

    public String getKeys() {
        return Keys;
    }

    public String getIntroduce() {
        return Introduce;
    }

    public List<String> getTags() {
        return Tags;
    }

    public void setTags(List<String> Tags) {
        this.Tags = Tags;
    }

    public String getRemark() {
        return Remark;
    }

    public String getShopName() {
        return ShopName;
    }

    /**
     * The qualified name names the same brand-package type the field holds.
     */
    public List<com.Jalrelin.fitting.user.entities.brand.ProdAttrs> getProdAttrs() {
        return ProdAttrs;
    }

    public List<SkuAttrs> getSkuAttrs() {
        // As with getDescription, a null field yields a fresh empty list that is not stored; call
        // setSkuAttrs to keep changes.
        return SkuAttrs == null ? new ArrayList<>() : SkuAttrs;
    }

    public int getMaxInvQty() {
        return MaxInvQty;
    }

    public int getCollNumber() {
        return CollNumber;
    }

    public int getFocusNumber() {
        return FocusNumber;
    }

    public String getIsHaveColl() {
        return IsHaveColl;
    }

    public String getIsHaveFocus() {
        return IsHaveFocus;
    }

    public void setGid(String Gid) {
        this.Gid = Gid;
    }

    public void setShopGid(String ShopGid) {
        this.ShopGid = ShopGid;
    }

    public void setBrandGid(String BrandGid) {
        this.BrandGid = BrandGid;
    }

    public void setCategoryGid(String CategoryGid) {
        this.CategoryGid = CategoryGid;
    }

    public void setProdNo(String ProdNo) {
        this.ProdNo = ProdNo;
    }

    public void setProdCode(String ProdCode) {
        this.ProdCode = ProdCode;
    }

    public void setProdName(String ProdName) {
        this.ProdName = ProdName;
    }

    public void setProdTitle(String ProdTitle) {
        this.ProdTitle = ProdTitle;
    }

    public void setProdImageUrl(String ProdImageUrl) {
        this.ProdImageUrl = ProdImageUrl;
    }

    public void setImageList(List<ImageList> ImageList) {
        this.ImageList = ImageList;
    }

    public void setProdSkuName(String ProdSkuName) {
        this.ProdSkuName = ProdSkuName;
    }

    public void setProdSkuCode(String ProdSkuCode) {
        this.ProdSkuCode = ProdSkuCode;
    }

    public void setBarCode(String BarCode) {
        this.BarCode = BarCode;
    }

    public void setSalePrice(double SalePrice) {
        this.SalePrice = SalePrice;
    }

    public void setTagPrice(double TagPrice) {
        this.TagPrice = TagPrice;
    }

    public void setSaleQty(int SaleQty) {
        this.SaleQty = SaleQty;
    }

    public void setSaleStatus(String SaleStatus) {
        this.SaleStatus = SaleStatus;
    }

    public void setKeys(String Keys) {
        this.Keys = Keys;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public void setShopName(String ShopName) {
        this.ShopName = ShopName;
    }

    public void setProdAttrs(List<com.Jalrelin.fitting.user.entities.brand.ProdAttrs> ProdAttrs) {
        this.ProdAttrs = ProdAttrs;
    }

    public void setSkuAttrs(List<SkuAttrs> SkuAttrs) {
        this.SkuAttrs = SkuAttrs;
    }

    public void setMaxInvQty(int MaxInvQty) {
        this.MaxInvQty = MaxInvQty;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing ProductBean. It has no
     * setter, so imgUrl can only be filled by code that writes the private field directly, such as
     * a reflection-based mapper.
     */
    public class ImageList implements Serializable {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }

    /**
     * One description module: a key, its list of image and link values, and an int Sort that is 0
     * when unset.
     */
    public static class DescriptionBean implements Serializable {
        /**
         * ModuleKey : ""//01：主标题；02：滚动图片；03：Html编辑
         * ModuleValue : ""{ImageUrl图片大图,LinkUrl跳转链接}
         */

        private int Sort;
        private String ModuleKey;
        private List<ModuleValueBean> ModuleValue;

        public int getSort() {
            return Sort;
        }

        public void setSort(int Sort) {
            this.Sort = Sort;
        }

        public String getModuleKey() {
            return ModuleKey;
        }

        public void setModuleKey(String ModuleKey) {
            this.ModuleKey = ModuleKey;
        }

        public List<ModuleValueBean> getModuleValue() {
            // Returns the raw list, which is null if never set.
            return ModuleValue;
        }

        public void setModuleValue(List<ModuleValueBean> ModuleValue) {
            this.ModuleValue = ModuleValue;
        }

        /**
         * One image URL and link URL pair for a description module; either may be null.
         */
        public static class ModuleValueBean implements Serializable {
            private String ImageUrl;
            private String LinkUrl;

            public String getImageUrl() {
                return ImageUrl;
            }

            public void setImageUrl(String ImageUrl) {
                this.ImageUrl = ImageUrl;
            }

            public String getLinkUrl() {
                return LinkUrl;
            }

            public void setLinkUrl(String LinkUrl) {
                this.LinkUrl = LinkUrl;
            }
        }
    }
}
