/*
 * Holds two Strings with plain accessors; neither getter supplies a default, so unset values read
 * as null.
 */
package com.Jalrelin.fitting.user.entities.orderitem;

public class GetAXBAsstPhoneBean  {
    private String axbSubsId;
    private String axbSecretNo;// 隐藏号码

    public String getAxbSubsId() {
        return axbSubsId;
    }

    public void setAxbSubsId(String axbSubsId) {
        this.axbSubsId = axbSubsId;
    }

    public String getAxbSecretNo() {
        return axbSecretNo;
    }

    public void setAxbSecretNo(String axbSecretNo) {
        this.axbSecretNo = axbSecretNo;
    }


}
