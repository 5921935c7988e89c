/*
 * Describes one card with four strings: bnkName, bnkNo, crdNoLast and crdTyp. Each is stored and
 * returned unchanged with no validation, so any of them may be null or empty.
 */
package com.velrorio.pay.bean.response;

public class CardInfo {
    private String bnkName;
    private String bnkNo;
    private String crdNoLast;
    private String crdTyp;

    public String getBnkName() {
        return bnkName;
    }

    public void setBnkName(String bnkName) {
        this.bnkName = bnkName;
    }

    public String getBnkNo() {
        return bnkNo;
    }

    public void setBnkNo(String bnkNo) {
        this.bnkNo = bnkNo;
    }

    public String getCrdNoLast() {
        return crdNoLast;
    }

    public void setCrdNoLast(String crdNoLast) {
        this.crdNoLast = crdNoLast;
    }

    public String getCrdTyp() {
        return crdTyp;
    }

    public void setCrdTyp(String crdTyp) {
        this.crdTyp = crdTyp;
    }
}
