/*
 * Holds the order amount, the pay amount, a payment type, the chosen address and invoice, the list
 * of address choices, and product groups as OrderShopBean entries. Getters return fields as
 * stored: amounts start at 0.0, and objects and lists start as null.
 */
package com.Jalrelin.fitting.user.entities.trialPocket;

import java.util.List;

/**
 * 提交 预览订单时 返回值
 */
public class OrderBean {

    /**
     * OrderAmount : 2333
     * PayAmount : 2333
     * Address : CreateTime
     * Invoice : CreateTime
     * AddressList : [{"CreateTime":"CreateTime","Gid": "Gid","Mobile": "Gid"},{"CreateTime":"CreateTime","Gid": "Gid","Mobile": "Gid"}]
     * ProdList : [{"ShopGid":"ShopGid", "CreateTime":"CreateTime","Gid": "Gid","Mobile": "Gid"},{"ShopGid":"ShopGid", "CreateTime":"CreateTime","Gid": "Gid","Mobile": "Gid"}]
     */

    private double OrderAmount;
    /**
     * OrderAmount and PayAmount are separate values, and nothing in this class derives one from
     * the other.
     */
    private double PayAmount;
    /**
     * Typed Object, so whatever value is assigned is kept as it is, and callers must check its
     * type before using it.
     */
    private Object PayType;
    private AddressBean Address;
    private InvoiceBean Invoice;
    private List<AddressBean> AddressList;
    private List<OrderShopBean> ProdList;

    public Object getPayType() {
        return PayType;
    }

    public void setPayType(Object payType) {
        PayType = payType;
    }

    public double getOrderAmount() {
        return OrderAmount;
    }

    public void setOrderAmount(double OrderAmount) {
        this.OrderAmount = OrderAmount;
    }

    public double getPayAmount() {
        return PayAmount;
    }

    public void setPayAmount(double payAmount) {
        PayAmount = payAmount;
    }

    public AddressBean getAddress() {
        return Address;
    }

    public void setAddress(AddressBean address) {
        Address = address;
    }

    public InvoiceBean getInvoice() {
        return Invoice;
    }

    public void setInvoice(InvoiceBean invoice) {
        Invoice = invoice;
    }

    public List<AddressBean> getAddressList() {
        return AddressList;
    }

    public void setAddressList(List<AddressBean> addressList) {
        AddressList = addressList;
    }

    public List<OrderShopBean> getProdList() {
        // Returns the stored list itself, or null when unset.
        return ProdList;
    }

    public void setProdList(List<OrderShopBean> prodList) {
        ProdList = prodList;
    }


}
