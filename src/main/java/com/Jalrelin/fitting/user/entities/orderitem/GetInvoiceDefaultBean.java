/*
 * Pairs two invoice-information holders, one under individual and one under company, each settable
 * on its own and printed by toString.
 */
package com.Jalrelin.fitting.user.entities.orderitem;

import java.io.Serializable;

public class GetInvoiceDefaultBean implements Serializable {


    private InvoiceInformationBean individual;
    private InvoiceInformationBean company;

    public InvoiceInformationBean getIndividual() {
        return individual;
    }

    public void setIndividual(InvoiceInformationBean individual) {
        this.individual = individual;
    }

    public InvoiceInformationBean getCompany() {
        return company;
    }

    public void setCompany(InvoiceInformationBean company) {
        this.company = company;
    }

    /**
     * Concatenation calls each holder's toString, and a null holder prints as the text null
     * instead of throwing.
     */
    @Override
    public String toString() {
        return "GetInvoiceDefaultBean{" +
                "individual=" + individual +
                ", company=" + company +
                '}';
    }
}
