/*
 * Wraps either a market entry or a coupon entry as one row for a multi-type list adapter from the
 * BaseRecyclerViewAdapterHelper library. getItemType reports which one is set, and the adapter
 * uses that to pick the row layout.
 */
package com.Jalrelin.fitting.user.entities.trialPocket;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * rv分组
 */

public class RvGroupBean implements MultiItemEntity {

    public static final int MARKET = 1, COUPON = 2;

    private MarketListBean market;
    private CouponListBean coupon;

    public MarketListBean getMarket() {
        return market;
    }

    public void setMarket(MarketListBean market) {
        this.market = market;
    }

    public CouponListBean getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponListBean coupon) {
        this.coupon = coupon;
    }

    @Override
    public int getItemType() {
        // market wins if both are set. With only coupon set it returns COUPON (2). With neither
        // set it returns 0, which matches neither constant.
        return market != null ? MARKET : (coupon != null ? COUPON : 0);
    }
}
