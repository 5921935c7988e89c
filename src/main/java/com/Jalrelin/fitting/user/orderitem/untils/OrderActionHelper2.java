package com.Jalrelin.fitting.user.orderitem.untils;

import android.app.Activity;

/**
 * The order map page's name for the cancel flow: the same as CancelOrderHelper.
 */
public class OrderActionHelper2 extends CancelOrderHelper {

    public OrderActionHelper2(Activity activity, String orderGid, String orderType) {
        super(activity, orderGid, orderType);
    }
}
