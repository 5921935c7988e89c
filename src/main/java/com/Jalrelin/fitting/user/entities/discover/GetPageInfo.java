/*
 * Carries a page number, a page size and a tag string in public fields, whose accessors read and
 * write the same state; no check is made, so zero or negative numbers are kept as given.
 */
package com.Jalrelin.fitting.user.entities.discover;

public class GetPageInfo {
    public int CurrentPage;
    public int PageSize;
    public String Tag;

    public int getCurrentPage() {
        return CurrentPage;
    }

    public void setCurrentPage(int value) {
        this.CurrentPage = value;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int value) {
        this.PageSize = value;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String value) {
        this.Tag = value;
    }


}
