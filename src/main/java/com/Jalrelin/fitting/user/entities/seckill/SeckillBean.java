/*
 * Holds one flash-sale product row: activity and product ids, name, image, prices, stock, audit
 * fields, activity dates, links, shop name and a paging row number. Only getH5Link, getShopGid and
 * getRemainCount turn null into "". Every other String getter returns null when unset. Setters
 * store values unchecked, and without an equals or hashCode override, two beans holding the same
 * data compare unequal.
 */
package com.Jalrelin.fitting.user.entities.seckill;

/**
 * 限时秒杀实体
 */
public class SeckillBean {
    /**
     * An int that reads 0 when never set; nothing here limits its range.
     */
    private int ActivityBar;
    private String H5Link;
    private String ShopGid;
    /**
     * RemainCount is a String, not a number like InvQty or ActivityInvQty, so any arithmetic on it
     * needs parsing by the caller, and an unset value reads back as "".
     */
    private String RemainCount;
    private String Gid;
    private String ActivityGid;
    private String ProdGid;
    private String ProdNo;
    private String ProdName;
    private String ImageUrl;
    /**
     * SalePrice and TagPrice are separate doubles that nothing here ties together, so a sale price
     * above the tag price is stored as given.
     */
    private double SalePrice;
    /**
     * InvQty is an int while ActivityInvQty is a double; the two stock counts are kept
     * independently and never compared or synced by this class.
     */
    private int InvQty;
    private String CreateUserGid;
    private String CreateDate;
    private String ModifyUserGid;
    private String ModifyDate;
    private String RowStamp;
    private double TagPrice;
    private String activityName;//"9：00秒杀专场"

    private String ActivityType;
    private String ActivityCode;
    private String ActivityImageUrl;
    /**
     * BeginDate, EndDate and preEndDate are plain Strings with no parsing, so their order is not
     * enforced here.
     */
    private String BeginDate;
    private String EndDate;
    private String ActivityLinkUrl; //活动链接
    private double ActivityInvQty;//活动库存
    private String preEndDate;
    private String ShopName;//店铺名称
    /**
     * Reads 0 when never set, which looks the same as a real row number of 0.
     */
    private int PageRowNumber;//分页行号

    public void setShopGid(String shopGid) {
        ShopGid = shopGid;
    }

    public void setRemainCount(String remainCount) {
        RemainCount = remainCount;
    }

    public void setActivityBar(int activityBar) {
        ActivityBar = activityBar;
    }


    /**
     * Returning "" lets link checks such as isEmpty() work without a null test, but an unset link
     * and an explicitly empty one read the same.
     */
    public String getH5Link() {
        return H5Link ==null?"": H5Link;
    }

    public void setH5Link(String h5Link) {
        H5Link = h5Link;
    }

    public double getActivityInvQty() {
        return ActivityInvQty;
    }

    public void setActivityInvQty(double activityInvQty) {
        ActivityInvQty = activityInvQty;
    }

    public int getActivityBar() {
        return ActivityBar;
    }

    public String getShopGid() {
        return ShopGid ==null?"": ShopGid;
    }

    public String getRemainCount() {
        return RemainCount ==null?"": RemainCount;
    }

    public String getGid() {
        return Gid;
    }

    public void setGid(String gid) {
        Gid = gid;
    }

    public String getActivityGid() {
        return ActivityGid;
    }

    public void setActivityGid(String activityGid) {
        ActivityGid = activityGid;
    }

    public String getProdGid() {
        return ProdGid;
    }

    public void setProdGid(String prodGid) {
        ProdGid = prodGid;
    }

    public String getProdNo() {
        return ProdNo;
    }

    public void setProdNo(String prodNo) {
        ProdNo = prodNo;
    }

    public String getProdName() {
        return ProdName;
    }

    public void setProdName(String prodName) {
        ProdName = prodName;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public double getSalePrice() {
        return SalePrice;
    }

    public void setSalePrice(double salePrice) {
        SalePrice = salePrice;
    }

    public int getInvQty() {
        return InvQty;
    }

    public void setInvQty(int invQty) {
        InvQty = invQty;
    }

    public String getCreateUserGid() {
        return CreateUserGid;
    }

    public void setCreateUserGid(String createUserGid) {
        CreateUserGid = createUserGid;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getModifyUserGid() {
        return ModifyUserGid;
    }

    public void setModifyUserGid(String modifyUserGid) {
        ModifyUserGid = modifyUserGid;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public void setModifyDate(String modifyDate) {
        ModifyDate = modifyDate;
    }

    public String getRowStamp() {
        return RowStamp;
    }

    public void setRowStamp(String rowStamp) {
        RowStamp = rowStamp;
    }

    public double getTagPrice() {
        return TagPrice;
    }

    public void setTagPrice(double tagPrice) {
        TagPrice = tagPrice;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityType() {
        return ActivityType;
    }

    public void setActivityType(String activityType) {
        ActivityType = activityType;
    }

    public String getActivityCode() {
        return ActivityCode;
    }

    public void setActivityCode(String activityCode) {
        ActivityCode = activityCode;
    }

    public String getActivityImageUrl() {
        return ActivityImageUrl;
    }

    public void setActivityImageUrl(String activityImageUrl) {
        ActivityImageUrl = activityImageUrl;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public void setBeginDate(String beginDate) {
        BeginDate = beginDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getPreEndDate() {
        return preEndDate;
    }

    public void setPreEndDate(String preEndDate) {
        this.preEndDate = preEndDate;
    }

    public String getActivityLinkUrl() {
        return ActivityLinkUrl;
    }

    public void setActivityLinkUrl(String activityLinkUrl) {
        ActivityLinkUrl = activityLinkUrl;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public int getPageRowNumber() {
        return PageRowNumber;
    }

    public void setPageRowNumber(int pageRowNumber) {
        PageRowNumber = pageRowNumber;
    }


}
