/*
 * Holds invoice details in string fields and can go through Java serialization. Five text fields
 * start as empty strings, and the fit_num and fit_gid getters map null to an empty string. Gid and
 * InvoiceUnit have no default and can come back null.
 */
package com.Jalrelin.fitting.user.entities.trialPocket;

import java.io.Serializable;

/**
 * 发票
 */
public class InvoiceBean implements Serializable {

    /**
     * InvoiceUnit : 0
     * InvoiceTitle :
     * ReceivePhone :
     * ReceiveEmail :
     * TaxpayerNum :
     * InvoiceContent :
     */

    private String fit_num, fit_gid , Gid, InvoiceUnit;
    /**
     * These start as empty strings, but their getters return the raw field, so a setter given null
     * makes the getter return null.
     */
    private String InvoiceTitle = "",ReceivePhone = "",ReceiveEmail = "",TaxpayerNum = "", InvoiceContent = "";

    public String getFit_num() {
        // Never returns null; an unset value yields an empty string.
        return fit_num== null ?"":fit_num;
    }

    public void setFit_num(String fit_num) {
        this.fit_num = fit_num;
    }

    public String getFit_gid() {
        return fit_gid== null ?"":fit_gid;
    }

    public void setFit_gid(String fit_gid) {
        this.fit_gid = fit_gid;
    }

    public String getGid() {
        return Gid;
    }

    public void setGid(String gid) {
        Gid = gid;
    }

    public String getInvoiceUnit() {
        // Kept as a String even though the sample value is 0, and null if never set.
        return InvoiceUnit;
    }

    public void setInvoiceUnit(String InvoiceUnit) {
        this.InvoiceUnit = InvoiceUnit;
    }

    public String getInvoiceTitle() {
        return InvoiceTitle;
    }

    public void setInvoiceTitle(String InvoiceTitle) {
        this.InvoiceTitle = InvoiceTitle;
    }

    public String getReceivePhone() {
        return ReceivePhone;
    }

    public void setReceivePhone(String ReceivePhone) {
        this.ReceivePhone = ReceivePhone;
    }

    public String getReceiveEmail() {
        return ReceiveEmail;
    }

    public void setReceiveEmail(String ReceiveEmail) {
        this.ReceiveEmail = ReceiveEmail;
    }

    public String getTaxpayerNum() {
        return TaxpayerNum;
    }

    public void setTaxpayerNum(String TaxpayerNum) {
        this.TaxpayerNum = TaxpayerNum;
    }

    public String getInvoiceContent() {
        return InvoiceContent;
    }

    public void setInvoiceContent(String InvoiceContent) {
        this.InvoiceContent = InvoiceContent;
    }



}
