/*
 * Stand-in for the payment SDK's request client (not served). The payment server can't be had, so
 * every request gets the SDK's failure answer: the service is not available. Only a test may put
 * other replies in place (replies, by action; each carries rspCode and rspMsg). The answer's status
 * is recorded in each status holder the pay screens read.
 */
package com.common.lib.net;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class RequestClient {
    public static final String CODE_UNAVAILABLE = "SDK99999";
    public static final String MESSAGE_UNAVAILABLE = "支付服务暂不可用";

    public static RequestClient lastResult = new RequestClient("", "");

    public static final Map<String, JSONObject> replies = new HashMap<String, JSONObject>();

    private final String code;
    private final String message;

    public RequestClient(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** Answers the request named by action and returns the reply body. */
    public static JSONObject send(String action, Map<String, String> params) {
        JSONObject reply = replies.get(action);
        if (reply == null) {
            reply = new JSONObject();
            try {
                reply.put("rspCode", CODE_UNAVAILABLE);
                reply.put("rspMsg", MESSAGE_UNAVAILABLE);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        record(reply.optString("rspCode"), reply.optString("rspMsg"));
        return reply;
    }

    private static void record(String code, String message) {
        lastResult = new RequestClient(code, message);
        com.common.lib.http.ResponseState.header = new com.common.lib.http.ResponseState(code, message);
        com.app.core.net.ResponseHolder.lastResponse = new com.app.core.net.ResponseHolder(code, message);
        com.sdk.core.net.ResponseState.current = new com.sdk.core.net.ResponseState(code, message);
        com.paysdk.base.net.ApiStatus.current = new com.paysdk.base.net.ApiStatus(code, message);
        com.paysdk.core.net.ResponseState.current = new com.paysdk.core.net.ResponseState(code, message);
    }
}
