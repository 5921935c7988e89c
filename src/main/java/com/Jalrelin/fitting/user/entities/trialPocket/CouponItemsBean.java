package com.Jalrelin.fitting.user.entities.trialPocket;

import java.io.Serializable;

/**
 * A coupon picked for one brand of an order ("ALL"/"FIT" for the platform's own).
 */
public class CouponItemsBean implements Serializable {
    private String brandCode;
    private int couponId;

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }
}
