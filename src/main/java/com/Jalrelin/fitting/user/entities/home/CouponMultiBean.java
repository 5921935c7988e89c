/*
 * Wraps one page of coupon results: the row and page counts and the current position, next to the
 * list of CouponListBean entries on that page.
 */
package com.Jalrelin.fitting.user.entities.home;

import java.util.List;

public class CouponMultiBean {

    private int RowsCount;// 总条数
    private int PageCount; // 总页数
    private int CurrentPage; // 当前页数
    private int PageSize; // 每页最多展示条数
    /**
     * The list is stored and returned by reference, with no copy and no null substitution, so it
     * may be null and changes made through the getter's result affect this bean.
     */
    private List<CouponListBean> ReturnObject;// 优惠券集合

    public int getRowsCount() {
        return RowsCount;
    }

    public void setRowsCount(int RowsCount) {
        this.RowsCount = RowsCount;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public int getCurrentPage() {
        return CurrentPage;
    }

    public void setCurrentPage(int CurrentPage) {
        this.CurrentPage = CurrentPage;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public List<CouponListBean> getReturnObject() {
        return ReturnObject;
    }

    public void setReturnObject(List<CouponListBean> ReturnObject) {
        this.ReturnObject = ReturnObject;
    }
}
