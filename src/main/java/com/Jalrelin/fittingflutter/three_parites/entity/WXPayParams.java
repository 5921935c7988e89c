/*
 * Carries the fields of one WeChat payment request, read by WeChatHelper.pay into a PayReq. Every
 * getter except getTimeStamp maps null to an empty string. The setters for the request fields
 * return this, so they can be chained.
 */
package com.Jalrelin.fittingflutter.three_parites.entity;

import com.google.gson.annotations.SerializedName;

public class WXPayParams {

    // 实际支付参数
    private String nonceStr;
    /**
     * Gson maps the JSON key "package" here; "package" is a Java keyword and cannot be a field
     * name.
     */
    @SerializedName("package")
    private String packageX;
    private String partnerId;
    private String prepayId;
    private String sign;
    private String timeStamp;

    public String getNonceStr() {
        if (nonceStr == null) {
            return "";
        }
        return nonceStr;
    }

    public String getPackageX() {
        if (packageX == null) {
            return "";
        }
        return packageX;
    }

    public String getPartnerId() {
        if (partnerId == null) {
            return "";
        }
        return partnerId;
    }

    public String getPrepayId() {
        if (prepayId == null) {
            return "";
        }
        return prepayId;
    }

    public String getSign() {
        if (sign == null) {
            return "";
        }
        return sign;
    }

    /**
     * Unlike the other getters, this has no fallback and can return null.
     */
    public String getTimeStamp() {
        return timeStamp;
    }



    public WXPayParams setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
        return this;
    }

    public WXPayParams setPackageX(String packageX) {
        this.packageX = packageX;
        return this;
    }

    public WXPayParams setPartnerId(String partnerId) {
        this.partnerId = partnerId;
        return this;
    }

    public WXPayParams setPrepayId(String prepayId) {
        this.prepayId = prepayId;
        return this;
    }


    public WXPayParams setSign(String sign) {
        this.sign = sign;
        return this;
    }

    public WXPayParams setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
        return this;
    }


    /**
     * Returns void, unlike the other setters, so it cannot end a setter chain.
     */
    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    /**
     * Kept apart from WeChatHelper's own appId; pay puts the helper's appId into the request, not
     * this one.
     */
    private String wxAppId;

    public String getWxAppId() {
        if (wxAppId == null) {
            return "";
        }
        return wxAppId;
    }
}
