/*
 * Holds one page of flash-sale results: the SeckillBean list in ReturnObject plus PageCount,
 * CurrentPage and an int Tag. Unlike the search beans, getReturnObject returns the field
 * unchanged, so it is null when never set and callers must check it.
 */
package com.Jalrelin.fitting.user.entities.seckill;

import java.util.List;

/**
 * 秒杀页面分页的实体
 */

public class PageBean {
    private List<SeckillBean> ReturnObject;
    private int PageCount;
    private int CurrentPage;
    private int Tag;

    public int getTag() {
        return Tag;
    }

    public void setTag(int tag) {
        Tag = tag;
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

    public List<SeckillBean> getReturnObject() {
        return ReturnObject;
    }

    public void setReturnObject(List<SeckillBean> returnObject) {
        ReturnObject = returnObject;
    }
}
