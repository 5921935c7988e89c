/*
 * Carries one order's invoice fields, covering title, unit, taxpayer number, bank name and number,
 * address, phone, e-mail and content, all as Strings. Every getter returns "" in place of null, so
 * callers never need a null check. toString reads the raw fields, so it shows unset values as
 * null. The class is Serializable and all its fields are Strings, so each is written to its
 * serialized form.
 */
package com.Jalrelin.fitting.user.entities.orderitem;

import java.io.Serializable;

public class QueryInvoiceTitleBean implements Serializable {
    private String OrderGid;
    private String InvoiceUnit;
    private String InvoiceTitle;
    private String ReceivePhone;
    private String ReceiveEmail;
    private String TaxpayerNum;
    private String CustomerBankName;
    private String CustomerBankNo;
    private String CustomerAddress;
    private String CustomerPhoneNum;
    private String InvoiceContent;


    /**
     * Because null becomes "", code that must tell a missing value from a blank one cannot do so
     * through this getter.
     */
    public String getOrderGid() {
        return OrderGid == null ? "" : OrderGid;
    }

    public void setOrderGid(String orderGid) {
        OrderGid = orderGid;
    }

    public String getInvoiceUnit() {
        return InvoiceUnit == null ? "" : InvoiceUnit;
    }

    public void setInvoiceUnit(String invoiceUnit) {
        InvoiceUnit = invoiceUnit;
    }

    public String getInvoiceTitle() {
        return InvoiceTitle == null ? "" : InvoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        InvoiceTitle = invoiceTitle;
    }

    public String getReceivePhone() {
        return ReceivePhone == null ? "" : ReceivePhone;
    }

    public void setReceivePhone(String receivePhone) {
        ReceivePhone = receivePhone;
    }

    public String getReceiveEmail() {
        return ReceiveEmail == null ? "" : ReceiveEmail;
    }

    public void setReceiveEmail(String receiveEmail) {
        ReceiveEmail = receiveEmail;
    }

    public String getTaxpayerNum() {
        return TaxpayerNum == null ? "" : TaxpayerNum;
    }

    public void setTaxpayerNum(String taxpayerNum) {
        TaxpayerNum = taxpayerNum;
    }

    public String getCustomerBankName() {
        return CustomerBankName == null ? "" : CustomerBankName;
    }

    public void setCustomerBankName(String customerBankName) {
        CustomerBankName = customerBankName;
    }

    public String getCustomerBankNo() {
        return CustomerBankNo == null ? "" : CustomerBankNo;
    }

    public void setCustomerBankNo(String customerBankNo) {
        CustomerBankNo = customerBankNo;
    }

    public String getCustomerAddress() {
        return CustomerAddress == null ? "" : CustomerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        CustomerAddress = customerAddress;
    }

    public String getCustomerPhoneNum() {
        return CustomerPhoneNum == null ? "" : CustomerPhoneNum;
    }

    public void setCustomerPhoneNum(String customerPhoneNum) {
        CustomerPhoneNum = customerPhoneNum;
    }

    public String getInvoiceContent() {
        return InvoiceContent == null ? "" : InvoiceContent;
    }

    public void setInvoiceContent(String invoiceContent) {
        InvoiceContent = invoiceContent;
    }

    /**
     * Builds the text from the fields, not the getters, so a null field prints as 'null' in
     * quotes. With only OrderGid set to "A1", the result begins
     * QueryInvoiceTitleBean{OrderGid='A1', InvoiceUnit='null', and each later field follows the
     * same pattern.
     */
    @Override
    public String toString() {
        return "QueryInvoiceTitleBean{" +
                "OrderGid='" + OrderGid + '\'' +
                ", InvoiceUnit='" + InvoiceUnit + '\'' +
                ", InvoiceTitle='" + InvoiceTitle + '\'' +
                ", ReceivePhone='" + ReceivePhone + '\'' +
                ", ReceiveEmail='" + ReceiveEmail + '\'' +
                ", TaxpayerNum='" + TaxpayerNum + '\'' +
                ", CustomerBankName='" + CustomerBankName + '\'' +
                ", CustomerBankNo='" + CustomerBankNo + '\'' +
                ", CustomerAddress='" + CustomerAddress + '\'' +
                ", CustomerPhoneNum='" + CustomerPhoneNum + '\'' +
                ", InvoiceContent='" + InvoiceContent + '\'' +
                '}';
    }
}
