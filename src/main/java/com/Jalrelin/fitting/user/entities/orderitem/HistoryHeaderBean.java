/*
 * Holds an invoice title and an invoice unit as two independent strings, with toString for
 * display.
 */
package com.Jalrelin.fitting.user.entities.orderitem;

public class HistoryHeaderBean {

    private String InvoiceTitle;
    private String InvoiceUnit;

    public String getInvoiceTitle() {
        return InvoiceTitle;
    }

    public void setInvoiceTitle(String InvoiceTitle) {
        this.InvoiceTitle = InvoiceTitle;
    }

    public String getInvoiceUnit() {
        return InvoiceUnit;
    }

    public void setInvoiceUnit(String InvoiceUnit) {
        this.InvoiceUnit = InvoiceUnit;
    }

    /**
     * Each value is wrapped in single quotes, so a null field prints as 'null' rather than
     * failing.
     */
    @Override
    public String toString() {
        return "HistoryHeaderBean{" +
                "InvoiceTitle='" + InvoiceTitle + '\'' +
                ", InvoiceUnit='" + InvoiceUnit + '\'' +
                '}';
    }
}
