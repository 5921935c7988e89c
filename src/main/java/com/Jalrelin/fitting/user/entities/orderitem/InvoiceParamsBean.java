/*
 * Collects invoice form values as ten strings. Unlike the answer beans, no field starts null: each
 * one starts as an empty string. Readers can therefore call string methods without a null check
 * unless a setter has stored null. Nothing is validated or computed.
 */
package com.Jalrelin.fitting.user.entities.orderitem;

/**
 * The invoice form's values, one set for a person and one for a company.
 */
public class InvoiceParamsBean {
    /**
     * Setting one field does not clear the others, so after invoiceType changes, values filled in
     * earlier stay until they are set again.
     */
    private String invoiceType = "";
    private String invoiceTitle = "";
    private String invoiceContent = "";
    private String phone = "";
    /**
     * The accessors follow the field name exactly, as geteMail and seteMail.
     */
    private String eMail = "";
    /**
     * Kept as a string, so any leading zeros and letters in the value are kept.
     */
    private String ein = "";
    private String bankName = "";
    /**
     * Stored as a string, so digit runs longer than any integer type holds, and any leading zeros,
     * are kept.
     */
    private String bankAccount = "";
    private String companyAddress = "";
    private String companyPhone = "";

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String geteMail() {
        return eMail;
    }

    public void seteMail(String eMail) {
        this.eMail = eMail;
    }

    public String getEin() {
        return ein;
    }

    public void setEin(String ein) {
        this.ein = ein;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }
}
