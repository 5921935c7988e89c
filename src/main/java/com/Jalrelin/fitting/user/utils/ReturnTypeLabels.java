package com.Jalrelin.fitting.user.utils;

/**
 * The label of an order line's after-sale button: the after-sale state the server sends
 * ("申请售后", "售后详情", ...), which is also what the button's click is routed by.
 */
public class ReturnTypeLabels {

    public static String getLabel(String returnType) {
        return returnType == null ? "" : returnType;
    }
}
