/*
 * Stand-in for a payment-SDK internal (not served): the status of the last answer, as
 * com.common.lib.net.RequestClient records it.
 */
package com.app.core.net;

public class ResponseHolder {
    public static ResponseHolder lastResponse = new ResponseHolder("", "");

    private final String code;
    private final String message;

    public ResponseHolder(String code, String message) {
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
