/*
 * Holds one page of address book contacts: the FriendBean list plus row count, page count, current
 * page and page size, each stored as given with no checks between them.
 */
package com.Jalrelin.fitting.user.entities.mycritle;

import java.util.ArrayList;
import java.util.List;

/**
 * 新的通讯录联系人列表javabean
 */

public class GetNewAddressBookList {
    private List<FriendBean> ReturnObject;
    private int RowsCount;
    private int PageCount;
    private int CurrentPage;
    private int PageSize;

    public List<FriendBean> getReturnObject() {
        // A null list is replaced by a new empty ArrayList on each call, so items added to that
        // returned list are not kept in this object.
        return null == ReturnObject ? new ArrayList<FriendBean>() : ReturnObject;
    }

    public void setReturnObject(List<FriendBean> ReturnObject) {
        this.ReturnObject = ReturnObject;
    }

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
}
