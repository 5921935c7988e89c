/*
 * Carries a product SKU id, a quantity and a share id as one Serializable object.
 */
package com.Jalrelin.fitting.user.entities.home;

import java.io.Serializable;

public class NowBuyAttributesBean implements Serializable {
    /**
     * Both ints read 0 until set, and no setter checks the quantity, so zero or negative counts
     * pass through unchanged.
     */
    private int productskuId;//商品skuId
    private int productNumber;//商品数量

    private String ShareGid;

    public String getShareGid() {
        return ShareGid;
    }

    public void setShareGid(String shareGid) {
        ShareGid = shareGid;
    }

    public int getProductNumber() {
        return productNumber;
    }

    public void setProductNumber(int productNumber) {
        this.productNumber = productNumber;
    }

    public int getProductskuId() {
        return productskuId;
    }

    public void setProductskuId(int productskuId) {
        this.productskuId = productskuId;
    }
}
