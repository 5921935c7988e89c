/*
 * Stand-in for a payment-SDK internal (not served): the status of the last answer, as
 * com.common.lib.net.RequestClient records it.
 */
package com.paysdk.base.net;

public class ApiStatus {
    public static ApiStatus current = new ApiStatus("", "");

    private final String code;
    private final String message;

    public ApiStatus(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
