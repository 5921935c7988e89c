/*
 * Holds three values of a reply: existTyp, mobileNo and userNo, each kept as the text received.
 * Nothing is interpreted or validated here, and any field that is never set stays null.
 */
package com.velrorio.pay.bean.response;

public class IdNoCheckResult {
    private String existTyp;
    private String mobileNo;
    private String userNo;

    public String getExistTyp() {
        return existTyp;
    }

    public void setExistTyp(String existTyp) {
        this.existTyp = existTyp;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}
