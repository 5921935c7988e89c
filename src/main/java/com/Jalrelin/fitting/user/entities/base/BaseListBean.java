/*
 * Generic page wrapper: row count, page count, current page and page size as ints that default to
 * 0, plus the page's items as a list of T.
 */
package com.Jalrelin.fitting.user.entities.base;

import java.util.ArrayList;
import java.util.List;

/**
 * "RowsCount": 1,
 * "PageCount": 1,
 * "CurrentPage": 1,
 * "PageSize": 10,
 * "ReturnObject": []
 */

public class BaseListBean<T> {
    private int RowsCount;
    private int PageCount;
    private int CurrentPage;
    private int PageSize;
    private List<T> ReturnObject;

    public int getRowsCount() {
        return RowsCount;
    }

    public void setRowsCount(int rowsCount) {
        RowsCount = rowsCount;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

    public int getCurrentPage() {
        return CurrentPage;
    }

    public void setCurrentPage(int currentPage) {
        CurrentPage = currentPage;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    /**
     * Never returns null: a missing list yields a new empty ArrayList on each call, which is not
     * stored back, so items added to that list are lost.
     */
    public List<T> getReturnObject() {
        return ReturnObject == null ? new ArrayList<T>() : ReturnObject;
    }

    public void setReturnObject(List<T> returnObject) {
        ReturnObject = returnObject;
    }

}
