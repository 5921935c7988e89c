/*
 * Holds the fields of a login reply as strings, each behind a plain getter and setter. Nothing is
 * parsed or checked, so the level, flag and balance keep the reply's text form, and a field the
 * reply lacks stays null. accLevel, authenFlg and idNo also appear on UserInfo, but the two
 * classes share no code, so a change to one does not reach the other.
 */
package com.velrorio.pay.bean.response;

public class LoginResult {
    private String accLevel;
    private String authenFlg;
    private String idNo;
    private String mobileNo;
    /**
     * The balance is kept as text, so callers must parse it and handle null before computing with
     * it.
     */
    private String payAccBal;
    private String userName;
    private String userNo;

    public String getAccLevel() {
        return accLevel;
    }

    public void setAccLevel(String accLevel) {
        this.accLevel = accLevel;
    }

    public String getAuthenFlg() {
        return authenFlg;
    }

    public void setAuthenFlg(String authenFlg) {
        this.authenFlg = authenFlg;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getPayAccBal() {
        return payAccBal;
    }

    public void setPayAccBal(String payAccBal) {
        this.payAccBal = payAccBal;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}
