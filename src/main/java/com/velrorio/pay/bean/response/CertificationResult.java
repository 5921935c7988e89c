/*
 * Carries the authenFlg value of a reply as text, unchanged, and null until set.
 */
package com.velrorio.pay.bean.response;

public class CertificationResult {
    private String authenFlg;

    public String getAuthenFlg() {
        return authenFlg;
    }

    public void setAuthenFlg(String authenFlg) {
        this.authenFlg = authenFlg;
    }
}
