/*
 * Pairs a product id with a share gid through plain getters and setters; both are null until set.
 */
package com.Jalrelin.fitting.user.entities.trialPocket;

public class ProductShareBean {
    private String ProductId;
    private String ShareGid;

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public String getShareGid() {
        return ShareGid;
    }

    public void setShareGid(String shareGid) {
        ShareGid = shareGid;
    }
}
