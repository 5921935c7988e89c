/*
 * Holds three reply values, isExist, loginChk and userNo, as the text received. The flags are not
 * turned into booleans, so callers compare the strings themselves, and an unset field reads as
 * null.
 */
package com.velrorio.pay.bean.response;

public class UserNoInfo {
    private String isExist;
    private String loginChk;
    private String userNo;

    public String getIsExist() {
        return isExist;
    }

    public void setIsExist(String isExist) {
        this.isExist = isExist;
    }

    public String getLoginChk() {
        return loginChk;
    }

    public void setLoginChk(String loginChk) {
        this.loginChk = loginChk;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}
