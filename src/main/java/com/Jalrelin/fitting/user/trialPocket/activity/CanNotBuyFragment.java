package com.Jalrelin.fitting.user.trialPocket.activity;

/**
 * One tab of the brand coupon screen (MarketingActivity): the unusable coupons handed in under
 * "userInvalidCouponItems", listed as CanUseFragment lists the usable ones.
 */
public class CanNotBuyFragment extends CanUseFragment {

    public static CanNotBuyFragment newInstance() {
        return new CanNotBuyFragment();
    }

    @Override
    protected String itemsKey() {
        return "userInvalidCouponItems";
    }
}
