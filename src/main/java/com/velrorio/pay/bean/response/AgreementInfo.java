/*
 * Carries one reply value, agrNo, stored and returned unchanged, and null until set.
 */
package com.velrorio.pay.bean.response;

public class AgreementInfo {
    private String agrNo;

    public String getAgrNo() {
        return agrNo;
    }

    public void setAgrNo(String agrNo) {
        this.agrNo = agrNo;
    }
}
