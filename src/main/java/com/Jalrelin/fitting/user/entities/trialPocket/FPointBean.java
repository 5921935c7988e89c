/*
 * Holds FPoint figures: two ints, a double price, display strings, a list of integers and a nested
 * ShowItemsBean. Every getter returns the stored value as it is, so objects that were never set
 * come back null and numbers come back 0.
 */
package com.Jalrelin.fitting.user.entities.trialPocket;

import java.util.List;

public class FPointBean {

    /**
     * IsShow : IsShow
     * FPointTotal : 1
     * FPointCount : 1
     * FPointPrice : 1
     * Brief : Brief
     * Remark : Remark
     * FPointList : [3,4,5]
     */

    private int FPointTotal;
    /**
     * IsShow is kept as a String, not a boolean, so any check has to compare its text.
     */
    private String IsShow;
    private int FPointCount;
    private double FPointPrice;
    private String Brief;
    private String Remark;
    /**
     * The list holds boxed Integers, such as [3,4,5] in the sample. A null element would throw
     * NullPointerException when unboxed to int.
     */
    private List<Integer> FPointList;
    private ShowItemsBean ShowItem ;


    public ShowItemsBean getShowItem() {
        return ShowItem;
    }

    public void setShowItem(ShowItemsBean showItem) {
        ShowItem = showItem;
    }

    public int getFPointTotal() {
        return FPointTotal;
    }

    public void setFPointTotal(int FPointTotal) {
        this.FPointTotal = FPointTotal;
    }

    public String getIsShow() {
        return IsShow;
    }

    public void setIsShow(String IsShow) {
        this.IsShow = IsShow;
    }

    public int getFPointCount() {
        return FPointCount;
    }

    public void setFPointCount(int FPointCount) {
        this.FPointCount = FPointCount;
    }

    public double getFPointPrice() {
        return FPointPrice;
    }

    public void setFPointPrice(double FPointPrice) {
        this.FPointPrice = FPointPrice;
    }

    public String getBrief() {
        return Brief;
    }

    public void setBrief(String Brief) {
        this.Brief = Brief;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public List<Integer> getFPointList() {
        // Returns the stored list itself, so changes the caller makes also change this bean. It is
        // null if the list was never set.
        return FPointList;
    }

    public void setFPointList(List<Integer> FPointList) {
        this.FPointList = FPointList;
    }
}
