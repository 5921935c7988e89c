/*
 * Serializable pair of paging values, PageSize and CurrentPage, with plain getters and setters.
 * Both are 0 until set, and no range is checked.
 */
package com.Jalrelin.fitting.user.entities.groupitem;

import java.io.Serializable;

public class QueryRequest implements Serializable
{
    private int PageSize;
    private int CurrentPage;

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public int getCurrentPage() {
        return CurrentPage;
    }

    public void setCurrentPage(int currentPage) {
        CurrentPage = currentPage;
    }
}
