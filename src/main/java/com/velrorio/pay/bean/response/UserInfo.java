/*
 * Holds a user profile reply as nine string fields, each with a plain getter and setter. Values
 * are stored exactly as given: drwBal, orderNum, quickCrdNum and undoNum stay text, so callers
 * that compute with any of them must parse the text themselves. Nothing is checked, so any field
 * missing from the reply reads as null.
 */
package com.velrorio.pay.bean.response;

public class UserInfo {
    private String accLevel;
    private String authenFlg;
    private String cusRealName;
    /**
     * drwBal is text, not a number, so it is never rounded or reformatted here.
     */
    private String drwBal;
    private String idNo;
    /**
     * imgUrl is stored as given; nothing checks that it is a well-formed address before it is
     * used.
     */
    private String imgUrl;
    private String orderNum;
    private String quickCrdNum;
    private String undoNum;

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

    public String getCusRealName() {
        return cusRealName;
    }

    public void setCusRealName(String cusRealName) {
        this.cusRealName = cusRealName;
    }

    public String getDrwBal() {
        return drwBal;
    }

    public void setDrwBal(String drwBal) {
        this.drwBal = drwBal;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getQuickCrdNum() {
        return quickCrdNum;
    }

    public void setQuickCrdNum(String quickCrdNum) {
        this.quickCrdNum = quickCrdNum;
    }

    public String getUndoNum() {
        return undoNum;
    }

    public void setUndoNum(String undoNum) {
        this.undoNum = undoNum;
    }
}
