/*
 * Holds one page of product search results: a total row count with no setter, and a list of
 * product entries that reuses ShopProdListBean from the brand package.
 */
package com.Jalrelin.fitting.user.entities.search;

import com.Jalrelin.fitting.user.entities.brand.ShopProdListBean;

import java.util.List;

public class GetSearchProdListBean {

    private int RowsCount;
    private List<ShopProdListBean> ReturnObject;

    public int getRowsCount() {
        return RowsCount;
    }

    public List<ShopProdListBean> getReturnObject() {
        return ReturnObject;
    }

    public void setReturnObject(List<ShopProdListBean> ReturnObject) {
        this.ReturnObject = ReturnObject;
    }
}
