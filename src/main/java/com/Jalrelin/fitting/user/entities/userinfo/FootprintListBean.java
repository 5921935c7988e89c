/*
 * Groups ProductFootprintBean entries under one date string and carries its own selection flag.
 * The flag is stored separately and is not kept in step with the select flags of the contained
 * products.
 */
package com.Jalrelin.fitting.user.entities.userinfo;

import java.util.List;

public class FootprintListBean {

    private String productTrackDate;
    /**
     * Stored by reference and null until setProducts is called, so check it before iterating.
     */
    private List<ProductFootprintBean> products;
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getProductTrackDate() {
        return productTrackDate;
    }

    public void setProductTrackDate(String productTrackDate) {
        this.productTrackDate = productTrackDate;
    }

    public List<ProductFootprintBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductFootprintBean> products) {
        this.products = products;
    }

}
