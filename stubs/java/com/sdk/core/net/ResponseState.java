/*
 * Stand-in for a payment-SDK internal (not served): the status of the last answer, as
 * com.common.lib.net.RequestClient records it.
 */
package com.sdk.core.net;

public class ResponseState {
    public static ResponseState current = new ResponseState("", "");

    private final String code;
    private final String message;

    public ResponseState(String code, String message) {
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
