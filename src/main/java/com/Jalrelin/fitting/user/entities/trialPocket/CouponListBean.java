/*
 * Holds one coupon's data as plain properties and lets it move between Android components in two
 * ways. Java serialization carries every field, while the Parcelable path writes and reads only
 * twelve of them in one fixed order, so a parcelled copy loses the others. Three getters
 * (CouponTag, DetailHtml, IsAvailable) turn null into an empty string, and the rest return
 * whatever is stored. clone makes a field-by-field copy.
 */
package com.Jalrelin.fitting.user.entities.trialPocket;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 优惠券model
 */
public class CouponListBean implements Parcelable ,Serializable , Cloneable {
    /**
     * Brief : Brief
     * Gid : Gid
     * CouponName : CouponName
     * Remark : Remark
     * MinLimit : 1
     * DiscountType : 1
     * DiscountValue : 1
     * BeginDate
     * EndDate
     * ShopGid : ShopGid
     * DetailHtml ：html
     * CouponType : 0：不折扣，1：金额折扣(满XX元-XX元)，2：按比例折扣(XX折)，3：包邮券
     * IsAvailable : 0：不可用，1：可用
     * IsChecked : 是否选中，0：未选择，1：选中
     * ActiveGroup :ActiveGroup
     */

    private String Brief;
    private String Gid;
    private String CouponName;
    private String ShopGid;
    private String BeginDate;
    private String EndDate;
    private String Remark;
    /**
     * MinLimit and DiscountValue are doubles that start at 0.0, so an unset limit and a limit of
     * zero look the same.
     */
    private double MinLimit;
    /**
     * DiscountType and ActiveGroup are typed Object, so any value assigned is kept as it is, and
     * neither one goes into the parcel.
     */
    private Object DiscountType;
    private double DiscountValue;
    private String CouponType;
    private String IsAvailable;
    private String IsChecked;
    private Object ActiveGroup;
    private String CouponTag;
    private String DetailHtml;


    public String getCouponTag() {
        // Null becomes an empty string here, so callers can use the result without a null check.
        return CouponTag == null ? "" : CouponTag;
    }

    public void setCouponTag(String couponTag) {
        CouponTag = couponTag;
    }

    public String getDetailHtml() {
        return DetailHtml == null ? "" : DetailHtml;
    }

    public void setDetailHtml(String detailHtml) {
        DetailHtml = detailHtml;
    }

    public CouponListBean() {
    }

    public String getGid() {
        return Gid;
    }

    public void setGid(String gid) {
        Gid = gid;
    }

    public String getShopGid() {
        return ShopGid;
    }

    public void setShopGid(String shopGid) {
        ShopGid = shopGid;
    }

    public String getCouponName() {
        return CouponName;
    }

    public void setCouponName(String couponName) {
        CouponName = couponName;
    }

    public double getDiscountValue() {
        return DiscountValue;
    }

    public void setDiscountValue(double discountValue) {
        DiscountValue = discountValue;
    }

    public double getMinLimit() {
        return MinLimit;
    }

    public void setMinLimit(double minLimit) {
        MinLimit = minLimit;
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

    public String getCouponType() {
        return CouponType;
    }

    public void setCouponType(String couponType) {
        CouponType = couponType;
    }

    public Object getDiscountType() {
        return DiscountType;
    }

    public void setDiscountType(Object discountType) {
        DiscountType = discountType;
    }


    public void setIsAvailable(String isAvailable) {
        IsAvailable = isAvailable;
    }

    public String getIsAvailable() {

        // Returns an empty string instead of null, so equals against a code such as "1" on the
        // result cannot throw.
        return IsAvailable == null ? "" : IsAvailable;
    }

    public String getIsChecked() {
        // Unlike getIsAvailable, this returns null when the field was never set.
        return IsChecked;
    }

    public void setIsChecked(String isChecked) {
        IsChecked = isChecked;
    }

    public Object getActiveGroup() {
        return ActiveGroup;
    }

    public void setActiveGroup(Object activeGroup) {
        ActiveGroup = activeGroup;
    }

    public String getBrief() {
        return Brief;
    }

    public void setBrief(String brief) {
        Brief = brief;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    @Override
    public CouponListBean clone() throws CloneNotSupportedException {
        // Object.clone copies each field, so the Object-typed DiscountType and ActiveGroup point
        // to the same objects as in the original. This works only because the class implements
        // Cloneable.
        return (CouponListBean) super.clone();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // order must match CouponListBean(Parcel)
        dest.writeString(this.Gid);
        // Only these twelve fields are written. DiscountType, ActiveGroup, CouponTag and
        // DetailHtml are left out, so a copy rebuilt from the parcel has them null, and
        // getCouponTag and getDetailHtml then return empty strings.
        dest.writeString(this.ShopGid);
        dest.writeString(this.CouponName);
        // The two doubles sit between strings, so reading this position with readString would
        // shift every later value.
        dest.writeDouble(this.DiscountValue);
        dest.writeDouble(this.MinLimit);
        dest.writeString(this.BeginDate);
        dest.writeString(this.EndDate);
        dest.writeString(this.CouponType);
        dest.writeString(this.IsAvailable);
        dest.writeString(this.IsChecked);
        dest.writeString(this.Brief);
        dest.writeString(this.Remark);
    }

    private CouponListBean(Parcel in) {
        // Reads in the same sequence as writeToParcel: three strings, two doubles, then seven
        // strings.
        this.Gid = in.readString();
        this.ShopGid = in.readString();
        this.CouponName = in.readString();
        this.DiscountValue = in.readDouble();
        this.MinLimit = in.readDouble();
        this.BeginDate = in.readString();
        this.EndDate = in.readString();
        this.CouponType = in.readString();
        this.IsAvailable = in.readString();
        this.IsChecked = in.readString();
        this.Brief = in.readString();
        this.Remark = in.readString();
    }

    /**
     * The platform finds this static field by its name to rebuild instances. newArray returns an
     * array of nulls with the size the caller asks for.
     */
    public static final Parcelable.Creator<CouponListBean> CREATOR = new Parcelable.Creator<CouponListBean>() {
        public CouponListBean createFromParcel(Parcel source) {
            return new CouponListBean(source);
        }

        public CouponListBean[] newArray(int size) {
            return new CouponListBean[size];
        }
    };
}
