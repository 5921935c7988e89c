/*
 * Wraps one page of ExpressCompanyBean entries with four int counters; the counters are stored as
 * given and never computed from each other or from the list size.
 */
package com.Jalrelin.fitting.user.entities.orderitem;

import java.util.List;

public class ExpressCompanyListBean {

    private int RowsCount;
    private int PageCount;
    private int CurrentPage;
    private int PageSize;
    /**
     * Unlike the null-safe getters elsewhere in this package, getReturnObject returns the field as
     * it is, so an unset list reads as null and must be checked before iterating.
     */
    private List<ExpressCompanyBean> ReturnObject;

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

    public List<ExpressCompanyBean> getReturnObject() {
        return ReturnObject;
    }

    public void setReturnObject(List<ExpressCompanyBean> ReturnObject) {
        this.ReturnObject = ReturnObject;
    }
}
