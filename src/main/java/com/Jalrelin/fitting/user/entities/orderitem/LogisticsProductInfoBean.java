/*
 * Describes one product line inside a shipment: product and SKU identifiers, quantities at several
 * handling stages, a price and bookkeeping fields. It is the element type of the detail list
 * carried by LogisticsInfoBean. Only the shop name and product id getters replace null with an
 * empty string; every other String getter can return null, so callers must check those.
 */
package com.Jalrelin.fitting.user.entities.orderitem;

import java.io.Serializable;

public class LogisticsProductInfoBean implements Serializable {
    private String ShopName; //店铺名称
    private String ProdGid;
    private String ProdName;
    private String SkuGid;
    private String SkuCode;
    private String Barcode;
    /**
     * Quantity fields are ints that start at 0 and accept any value, negatives included; the class
     * does not check how the quantities relate to each other.
     */
    private int ReceiveQty;
    private int AcceptedQty;
    private int SignQty;
    private int ConfirmSendQty;
    /**
     * Held as a double, so sums of prices can carry binary rounding error, for example 0.1 + 0.2
     * giving 0.30000000000000004.
     */
    private double SalePrice;
    private String ProdImageUrl;
    private String ProdAttr;
    private String DetailBusinessType;
    private String CreateUserGid;
    private String CreateDate;
    private String RowStamp;
    private String DetailBusinessNo;
    private String PreReceiptNo;
    /**
     * Status and type values are free strings; no set of allowed values is enforced here.
     */
    private String DetailStatus;
    private String NeedDetailGid;
    private int ChangeCount;
    private String PrimaryKeysJSON;

    public String getShopName() {
        // A null shop name comes back as an empty string, so display code needs no null check for
        // this field.
        return ShopName==null?"":ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public String getProdGid() {
        return ProdGid==null?"":ProdGid;
    }

    public void setProdGid(String prodGid) {
        ProdGid = prodGid;
    }

    public String getProdName() {
        // From here on the getters return the raw field, so an unset name is null rather than
        // empty.
        return ProdName;
    }

    public void setProdName(String prodName) {
        ProdName = prodName;
    }

    public String getSkuGid() {
        return SkuGid;
    }

    public void setSkuGid(String skuGid) {
        SkuGid = skuGid;
    }

    public String getSkuCode() {
        return SkuCode;
    }

    public void setSkuCode(String skuCode) {
        SkuCode = skuCode;
    }

    public String getBarcode() {
        return Barcode;
    }

    public void setBarcode(String barcode) {
        Barcode = barcode;
    }

    public int getReceiveQty() {
        return ReceiveQty;
    }

    public void setReceiveQty(int receiveQty) {
        ReceiveQty = receiveQty;
    }

    public int getAcceptedQty() {
        return AcceptedQty;
    }

    public void setAcceptedQty(int acceptedQty) {
        AcceptedQty = acceptedQty;
    }

    public int getSignQty() {
        return SignQty;
    }

    public void setSignQty(int signQty) {
        SignQty = signQty;
    }

    public int getConfirmSendQty() {
        return ConfirmSendQty;
    }

    public void setConfirmSendQty(int confirmSendQty) {
        ConfirmSendQty = confirmSendQty;
    }

    public double getSalePrice() {
        return SalePrice;
    }

    public void setSalePrice(double salePrice) {
        SalePrice = salePrice;
    }

    public String getProdImageUrl() {
        return ProdImageUrl;
    }

    public void setProdImageUrl(String prodImageUrl) {
        ProdImageUrl = prodImageUrl;
    }

    public String getProdAttr() {
        return ProdAttr;
    }

    public void setProdAttr(String prodAttr) {
        ProdAttr = prodAttr;
    }

    public String getDetailBusinessType() {
        return DetailBusinessType;
    }

    public void setDetailBusinessType(String detailBusinessType) {
        DetailBusinessType = detailBusinessType;
    }

    public String getCreateUserGid() {
        return CreateUserGid;
    }

    public void setCreateUserGid(String createUserGid) {
        CreateUserGid = createUserGid;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getRowStamp() {
        return RowStamp;
    }

    public void setRowStamp(String rowStamp) {
        RowStamp = rowStamp;
    }

    public String getDetailBusinessNo() {
        return DetailBusinessNo;
    }

    public void setDetailBusinessNo(String detailBusinessNo) {
        DetailBusinessNo = detailBusinessNo;
    }

    public String getPreReceiptNo() {
        return PreReceiptNo;
    }

    public void setPreReceiptNo(String preReceiptNo) {
        PreReceiptNo = preReceiptNo;
    }

    public String getDetailStatus() {
        return DetailStatus;
    }

    public void setDetailStatus(String detailStatus) {
        DetailStatus = detailStatus;
    }

    public String getNeedDetailGid() {
        return NeedDetailGid;
    }

    public void setNeedDetailGid(String needDetailGid) {
        NeedDetailGid = needDetailGid;
    }

    public int getChangeCount() {
        // Starts at 0 and changes only through the setter.
        return ChangeCount;
    }

    public void setChangeCount(int changeCount) {
        ChangeCount = changeCount;
    }

    public String getPrimaryKeysJSON() {
        // Returned raw, so it is null when unset, while the invoice bean's getter of the same name
        // returns an empty string.
        return PrimaryKeysJSON;
    }

    public void setPrimaryKeysJSON(String primaryKeysJSON) {
        PrimaryKeysJSON = primaryKeysJSON;
    }
}
