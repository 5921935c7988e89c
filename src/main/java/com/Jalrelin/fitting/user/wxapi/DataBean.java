/*
 * Holds the WeChat prepay fields that WXPayEntryActivity copies one by one into a PayReq. There
 * are no setters, so the values come only from deserializing the answer.
 */
package com.Jalrelin.fitting.user.wxapi;

/**
 * The data part of a WeChat prepay answer ({@link WXOrderPrePayBean}): the fields of WeChat's PayReq.
 */
public class DataBean {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * Read into PayReq.packageValue.
     */
    private String packageValue;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }
}
