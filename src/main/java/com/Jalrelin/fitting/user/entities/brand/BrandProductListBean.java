/*
 * Paging wrapper for ShopProdListBean items, with the same four int counters as BaseListBean plus
 * four extra fields that the sample shows as null. Unlike BaseListBean, getReturnObject returns
 * the stored list unchanged, so a missing list comes back as null.
 */
package com.Jalrelin.fitting.user.entities.brand;

import java.util.List;

public class BrandProductListBean {

    /**
     * RowsCount : 1
     * PageCount : 1
     * CurrentPage : 1
     * PageSize : 10
     * RouteUrl : null
     * RouteUrlPageName : null
     * ErrorString : null
     * Tag : null
     * ReturnObject : []
     */

    private int RowsCount;
    private int PageCount;
    private int CurrentPage;
    private int PageSize;
    /**
     * RouteUrl, RouteUrlPageName, ErrorString and Tag are typed Object because the sample only
     * shows them as null; a caller must check and cast before using one as text.
     */
    private Object RouteUrl;
    private Object RouteUrlPageName;
    private Object ErrorString;
    private Object Tag;
    /**
     * The list is fixed to ShopProdListBean rather than a type parameter, so this wrapper cannot
     * carry other item types.
     */
    private List<ShopProdListBean> ReturnObject;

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

    public Object getRouteUrl() {
        return RouteUrl;
    }

    public void setRouteUrl(Object RouteUrl) {
        this.RouteUrl = RouteUrl;
    }

    public Object getRouteUrlPageName() {
        return RouteUrlPageName;
    }

    public void setRouteUrlPageName(Object RouteUrlPageName) {
        this.RouteUrlPageName = RouteUrlPageName;
    }

    public Object getErrorString() {
        return ErrorString;
    }

    public void setErrorString(Object ErrorString) {
        this.ErrorString = ErrorString;
    }

    public Object getTag() {
        return Tag;
    }

    public void setTag(Object Tag) {
        this.Tag = Tag;
    }

    public List<ShopProdListBean> getReturnObject() {
        return ReturnObject;
    }

    public void setReturnObject(List<ShopProdListBean> ReturnObject) {
        this.ReturnObject = ReturnObject;
    }

}
