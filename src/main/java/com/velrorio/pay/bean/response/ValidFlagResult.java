/*
 * Carries the validFlg text of a reply unchanged; it is not turned into a boolean.
 */
package com.velrorio.pay.bean.response;

public class ValidFlagResult {
    private String validFlg;

    public String getValidFlg() {
        return validFlg;
    }

    public void setValidFlg(String validFlg) {
        this.validFlg = validFlg;
    }
}
