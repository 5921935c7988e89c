/*
 * Describes one coupon: its identifiers, name, discount kind and amount, minimum spend, shop and
 * product scope, validity window, and a set of flags for where it may be used. It implements
 * Serializable, so an instance can be written and read back whole through Java serialization. Only
 * the getters for CouponGid, CouponCode and ClubType turn null into an empty string; every other
 * getter returns the stored value, which may be null. CouponMultiBean collects these into a page
 * of results.
 */
package com.Jalrelin.fitting.user.entities.home;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class's shape; adding,
 * removing or retyping members changes it, and previously serialized instances then fail to read
 * back.
 */
public class CouponListBean implements Serializable {

    private String CouponGid;
    private String CouponCode;
    private String ClubType;
    private String Gid;
    private String CouponName;
    private String DiscountType;
    /**
     * DiscountValue and MinLimit are doubles that read 0.0 when never set, so an unset amount
     * cannot be told apart from an explicit zero.
     */
    private double DiscountValue;
    private double MinLimit;
    private String ShopScope;
    private String ProdScope;
    private String ValidityType;
    /**
     * The IsSp flags and IsInvalid are held as strings, not booleans; no accessor interprets them,
     * so callers decide which text counts as true and must handle null.
     */
    private String IsSpApp;
    private String IsSpPos;
    private String IsSpSmallApp;
    private String IsSpPre;
    private String IsSpPreSettle;
    private String IsSpOrder;
    private String Summary;
    private String Description;
    /**
     * BeginDate and EndDate are stored as raw strings, with no parsing and no check that one comes
     * before the other.
     */
    private String BeginDate;
    private String EndDate;
    private String IsInvalid;
    /**
     * PageRowNumber is an int, so it reads 0 when no value is given.
     */
    private int PageRowNumber;
    private String IsSpGiven;

    public String getCouponGid() {
        // Returns "" instead of null, so callers can compare or display the id without a null
        // check; CouponCode and ClubType follow the same rule.
        return CouponGid == null ? "" : CouponGid;
    }

    public void setCouponGid(String CouponGid) {
        this.CouponGid = CouponGid;
    }

    public String getCouponCode() {
        return CouponCode == null ? "" : CouponCode;
    }

    public void setCouponCode(String CouponCode) {
        this.CouponCode = CouponCode;
    }

    public String getClubType() {
        return ClubType == null ? "" : ClubType;
    }

    public void setClubType(String ClubType) {
        this.ClubType = ClubType;
    }

    public String getGid() {
        // Unlike the three getters above, this returns the stored value as is, so it can be null.
        return Gid;
    }

    public void setGid(String Gid) {
        this.Gid = Gid;
    }

    public String getCouponName() {
        return CouponName;
    }

    public void setCouponName(String CouponName) {
        this.CouponName = CouponName;
    }

    public String getDiscountType() {
        return DiscountType;
    }

    public void setDiscountType(String DiscountType) {
        this.DiscountType = DiscountType;
    }

    public double getDiscountValue() {
        return DiscountValue;
    }

    public void setDiscountValue(double DiscountValue) {
        this.DiscountValue = DiscountValue;
    }

    public double getMinLimit() {
        return MinLimit;
    }

    public void setMinLimit(double MinLimit) {
        this.MinLimit = MinLimit;
    }

    public String getShopScope() {
        return ShopScope;
    }

    public void setShopScope(String ShopScope) {
        this.ShopScope = ShopScope;
    }

    public String getProdScope() {
        return ProdScope;
    }

    public void setProdScope(String ProdScope) {
        this.ProdScope = ProdScope;
    }

    public String getValidityType() {
        return ValidityType;
    }

    public void setValidityType(String ValidityType) {
        this.ValidityType = ValidityType;
    }

    public String getIsSpApp() {
        return IsSpApp;
    }

    public void setIsSpApp(String IsSpApp) {
        this.IsSpApp = IsSpApp;
    }

    public String getIsSpPos() {
        return IsSpPos;
    }

    public void setIsSpPos(String IsSpPos) {
        this.IsSpPos = IsSpPos;
    }

    public String getIsSpSmallApp() {
        return IsSpSmallApp;
    }

    public void setIsSpSmallApp(String IsSpSmallApp) {
        this.IsSpSmallApp = IsSpSmallApp;
    }

    public String getIsSpPre() {
        return IsSpPre;
    }

    public void setIsSpPre(String IsSpPre) {
        this.IsSpPre = IsSpPre;
    }

    public String getIsSpPreSettle() {
        return IsSpPreSettle;
    }

    public void setIsSpPreSettle(String IsSpPreSettle) {
        this.IsSpPreSettle = IsSpPreSettle;
    }

    public String getIsSpOrder() {
        return IsSpOrder;
    }

    public void setIsSpOrder(String IsSpOrder) {
        this.IsSpOrder = IsSpOrder;
    }

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String Summary) {
        this.Summary = Summary;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public void setBeginDate(String BeginDate) {
        this.BeginDate = BeginDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public String getIsInvalid() {
        return IsInvalid;
    }

    public void setIsInvalid(String IsInvalid) {
        this.IsInvalid = IsInvalid;
    }

    public int getPageRowNumber() {
        return PageRowNumber;
    }

    public void setPageRowNumber(int PageRowNumber) {
        this.PageRowNumber = PageRowNumber;
    }

    public String getIsSpGiven() {
        return IsSpGiven;
    }

    public void setIsSpGiven(String IsSpGiven) {
        this.IsSpGiven = IsSpGiven;
    }
}
