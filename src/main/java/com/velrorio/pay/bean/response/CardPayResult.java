package com.velrorio.pay.bean.response;

public class CardPayResult {
    private String charset;
    private String mercID;
    private String mercOrdNo;
    private String ordNo;
    private String payTm;
    private String rspCert;
    private String rspData;
    private String rspSign;
    private String signTyp;
    private String totAmt;

    public String getCharset() {
        return charset;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public String getMercID() {
        return mercID;
    }

    public void setMercID(String mercID) {
        this.mercID = mercID;
    }

    public String getMercOrdNo() {
        return mercOrdNo;
    }

    public void setMercOrdNo(String mercOrdNo) {
        this.mercOrdNo = mercOrdNo;
    }

    public String getOrdNo() {
        return ordNo;
    }

    public void setOrdNo(String ordNo) {
        this.ordNo = ordNo;
    }

    public String getPayTm() {
        return payTm;
    }

    public void setPayTm(String payTm) {
        this.payTm = payTm;
    }

    public String getRspCert() {
        return rspCert;
    }

    public void setRspCert(String rspCert) {
        this.rspCert = rspCert;
    }

    public String getRspData() {
        return rspData;
    }

    public void setRspData(String rspData) {
        this.rspData = rspData;
    }

    public String getRspSign() {
        return rspSign;
    }

    public void setRspSign(String rspSign) {
        this.rspSign = rspSign;
    }

    public String getSignTyp() {
        return signTyp;
    }

    public void setSignTyp(String signTyp) {
        this.signTyp = signTyp;
    }

    public String getTotAmt() {
        return totAmt;
    }

    public void setTotAmt(String totAmt) {
        this.totAmt = totAmt;
    }
}
