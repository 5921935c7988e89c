/*
 * Pairs a coupon id with a quantity, following the CouponGid/Qty shape in the sample. Qty starts
 * at 0 and getCouponGid may return null.
 */
package com.Jalrelin.fitting.user.entities.trialPocket;

public class GiftCouponListBean {

    /**
     * CouponGid : CouponGid
     * Qty : 1
     */

    private String CouponGid;
    private int Qty;

    public String getCouponGid() {
        return CouponGid;
    }

    public void setCouponGid(String CouponGid) {
        this.CouponGid = CouponGid;
    }

    public int getQty() {
        return Qty;
    }

    public void setQty(int Qty) {
        this.Qty = Qty;
    }
}
