/*
 * Holds one return record: return number, type and status, product image, name and attributes,
 * shop, quantity, amount, delivery type, reason, description, express details, creation date and
 * the receiving name, phone, area and address. Every String getter returns "" in place of null.
 * Qty, ReceiveAreaId and ReturnAmount are primitives that read 0 or 0.0 until set. ReceiveArea and
 * ReceiveAreaId are declared among the methods, which has no effect on behaviour. It implements
 * Serializable, so each non-transient field goes into its serialized form.
 */
package com.Jalrelin.fitting.user.entities.orderitem;

import java.io.Serializable;

public class ReturnChangeBean implements Serializable {
    private String Gid;
    private String ReturnNo;
    private String ReturnType;
    private String ReturnStatus;
    private String ProdImageUrl;
    private String ProdName;
    private String ProdAttr;
    private String ShopName;
    /**
     * An int, so a quantity never set reads 0 just like a real zero.
     */
    private int Qty;
    /**
     * A double, with the same binary rounding as any double sum; round before display or
     * comparison.
     */
    private double ReturnAmount;
    private String DeliveryType;
    private String Reason;
    private String ReturnDesc;
    private String ExpressGid;
    private String CreateDate;
    private String ExpressNo;
    private String ExpressName;
    private String ReceiveAddress;
    private String ReceiveName;
    private String ReceivePhone;

    /**
     * A blank express id and a missing one both read "", so test for presence with isEmpty, not a
     * null check.
     */
    public String getExpressGid() {
        return ExpressGid == null ? "" : ExpressGid;
    }

    public void setExpressGid(String expressGid) {
        ExpressGid = expressGid;
    }

    public String getReceiveArea() {
        return ReceiveArea == null ? "" : ReceiveArea;
    }

    public void setReceiveArea(String receiveArea) {
        ReceiveArea = receiveArea;
    }

    /**
     * Declared after the accessors that use it, which Java allows because methods can refer to any
     * field of the class.
     */
    private String ReceiveArea;

    public String getGid() {
        return Gid == null ? "" : Gid;
    }

    public void setGid(String gid) {
        Gid = gid;
    }

    public String getReturnNo() {
        return ReturnNo == null ? "" : ReturnNo;
    }

    public void setReturnNo(String returnNo) {
        ReturnNo = returnNo;
    }

    public String getReturnType() {
        return ReturnType == null ? "" : ReturnType;
    }

    public void setReturnType(String returnType) {
        ReturnType = returnType;
    }

    public String getReturnStatus() {
        return ReturnStatus == null ? "" : ReturnStatus;
    }

    public void setReturnStatus(String returnStatus) {
        ReturnStatus = returnStatus;
    }

    public String getProdImageUrl() {
        return ProdImageUrl == null ? "" : ProdImageUrl;
    }

    public void setProdImageUrl(String prodImageUrl) {
        ProdImageUrl = prodImageUrl;
    }

    public String getProdName() {
        return ProdName == null ? "" : ProdName;
    }

    public void setProdName(String prodName) {
        ProdName = prodName;
    }

    public String getShopName() {
        return ShopName == null ? "" : ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public int getQty() {
        return Qty;
    }

    public void setQty(int qty) {
        Qty = qty;
    }

    public double getReturnAmount() {
        return ReturnAmount;
    }

    public void setReturnAmount(double returnAmount) {
        ReturnAmount = returnAmount;
    }

    public String getDeliveryType() {
        return DeliveryType == null ? "" : DeliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        DeliveryType = deliveryType;
    }

    public String getReason() {
        return Reason == null ? "" : Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    /**
     * The setters for ReturnDesc through ReceivePhone come before their getters, which follow
     * ReceiveAreaId and apply the same "" fallback.
     */
    public void setReturnDesc(String returnDesc) {
        ReturnDesc = returnDesc;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public void setExpressNo(String expressNo) {
        ExpressNo = expressNo;
    }

    public void setExpressName(String expressName) {
        ExpressName = expressName;
    }

    public void setReceiveAddress(String receiveAddress) {
        ReceiveAddress = receiveAddress;
    }

    public void setReceiveName(String receiveName) {
        ReceiveName = receiveName;
    }

    public void setReceivePhone(String receivePhone) {
        ReceivePhone = receivePhone;
    }

    /**
     * ReceiveAreaId is an int kept apart from the String ReceiveArea; setting one does not change
     * the other, and no method here keeps them consistent.
     */
    public int getReceiveAreaId() {
        return ReceiveAreaId;
    }

    public void setReceiveAreaId(int receiveAreaId) {
        ReceiveAreaId = receiveAreaId;
    }

    private int ReceiveAreaId;

    public String getReturnDesc() {
        return ReturnDesc == null ? "" : ReturnDesc;
    }

    public String getCreateDate() {
        return CreateDate == null ? "" : CreateDate;
    }

    public String getExpressNo() {
        return ExpressNo == null ? "" : ExpressNo;
    }

    public String getExpressName() {
        return ExpressName == null ? "" : ExpressName;
    }

    public String getReceiveAddress() {
        return ReceiveAddress == null ? "" : ReceiveAddress;
    }

    public String getReceiveName() {
        return ReceiveName == null ? "" : ReceiveName;
    }

    public String getReceivePhone() {
        return ReceivePhone == null ? "" : ReceivePhone;
    }

    /**
     * ProdAttr's accessors close the class; like the other String getters, this one yields "" for
     * null.
     */
    public String getProdAttr() {
        return ProdAttr == null ? "" : ProdAttr;
    }

    public void setProdAttr(String prodAttr) {
        ProdAttr = prodAttr;
    }
}
