/*
 * Holds one invoice record tied to an order and its buyer, with each field kept as a plain value
 * behind a getter and setter pair. String getters turn a null field into an empty string, so
 * callers can compare or display them without null checks. Setters store whatever they are given,
 * null included, so the null is hidden only on read. The class is Serializable, so an instance can
 * be passed whole between components that serialize it, and toString dumps the raw fields for
 * logging.
 */
package com.Jalrelin.fitting.user.entities.orderitem;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding, removing
 * or retyping a field changes it and stops previously serialized instances from being read back.
 */
public class InvoiceInformationBean implements Serializable {
    private String Version; // ==> 版本号
    /**
     * This flag has no null case: it starts as false, and its accessor pair is isModify and
     * setModify rather than names built from the field.
     */
    private boolean IsModify; // ==> 是否修改过
    private String Gid;
    private String PreOrderGid; // ==> 预下单GID
    private String OrderGid; // ==> 订单GID
    private String OrderNo; // ==> 订单编号
    private String InvoiceType; // ==> 发票类型
    private String InvoiceTitle; // ==> 发票抬头
    private String TaxpayerNum; // ==> 纳税人识别号
    private String InvoiceContent; // ==> 发票内容
    private String ReceivePhone; // ==> 接收手机
    private String ReceiveEmail; // ==> 接收邮箱
    private String InvoiceStatus; //发票状态
    /**
     * Kept as a string rather than a boolean, so an unset value reads back as an empty string and
     * callers must compare text values.
     */
    private String IsDefault; //是否默认
    private String InvoiceCode; // ==> 发票代码
    private String InvoiceNum; // ==> 发票号码
    /**
     * Dates are held as strings with no format enforced here; an unset date reads as an empty
     * string, not a default date.
     */
    private String InvoiceDate; // ==> 开票日期
    /**
     * Both amount fields are strings, so no arithmetic or rounding happens in this class; an unset
     * amount reads back as an empty string, which callers must handle before parsing it as a
     * number.
     */
    private String InvoiceTaxAmount; // ==> 发票税额
    private String InvoiceNoTaxAmount; // ==> 不含税额
    private String InvoiceUrl; // ==> 发票链接
    private String InvoiceSerialNum; // ==> 发票流水号
    private String InvoiceImageUrl; // ==> 发票图片
    private String CreateUserGid; // ==> 创建用户GID
    private String CreateDate; // ==> 创建日期
    private String ModifyUserGid; // ==> 修改用户GID
    private String ModifyDate; // ==> 修改日期
    private String RowStamp; // ==> 时间戳
    private String CustomerGid;
    private String InvoiceUnit; //单位
    private String CustomerAddress;
    private String CustomerPhoneNum;
    private String CustomerBankName;
    private String CustomerBankNo;
    private String Platform;
    private String RedInvoiceUrl;
    /**
     * The only numeric field; it starts at 0 and is stored and returned without any range check.
     */
    private int ChangeCount;
    /**
     * Read back as an empty string when unset; the class does not parse or validate the JSON text
     * it holds.
     */
    private String PrimaryKeysJSON; // ==> 归属主键

    public String getVersion() {
        // Each String getter in this class follows this pattern: a null field yields an empty
        // string, so a caller cannot tell an unset value from one explicitly set to an empty
        // string.
        return Version == null ? "" : Version;
    }

    public void setVersion(String version) {
        // Stores the argument unchanged, null included; the getter masks the null afterwards.
        this.Version = version;
    }

    public boolean isModify() {
        return IsModify;
    }

    public void setModify(boolean modify) {
        // Writes the flag only; no other setter here changes it, so it reflects only what callers
        // set through this method.
        IsModify = modify;
    }

    public String getGid() {
        return Gid == null ? "" : Gid;
    }

    public void setGid(String gid) {
        this.Gid = gid;
    }

    public String getPreOrderGid() {
        return PreOrderGid == null ? "" : PreOrderGid;
    }

    public void setPreOrderGid(String preOrderGid) {
        this.PreOrderGid = preOrderGid;
    }

    public String getOrderGid() {
        return OrderGid == null ? "" : OrderGid;
    }

    public void setOrderGid(String orderGid) {
        this.OrderGid = orderGid;
    }

    public String getOrderNo() {
        return OrderNo == null ? "" : OrderNo;
    }

    public void setOrderNo(String orderNo) {
        this.OrderNo = orderNo;
    }

    public String getInvoiceType() {
        return InvoiceType == null ? "" : InvoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.InvoiceType = invoiceType;
    }

    public String getInvoiceTitle() {
        return InvoiceTitle == null ? "" : InvoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.InvoiceTitle = invoiceTitle;
    }

    public String getTaxpayerNum() {
        return TaxpayerNum == null ? "" : TaxpayerNum;
    }

    public void setTaxpayerNum(String taxpayerNum) {
        this.TaxpayerNum = taxpayerNum;
    }

    public String getInvoiceContent() {
        return InvoiceContent == null ? "" : InvoiceContent;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.InvoiceContent = invoiceContent;
    }

    public String getReceivePhone() {
        return ReceivePhone == null ? "" : ReceivePhone;
    }

    public void setReceivePhone(String receivePhone) {
        this.ReceivePhone = receivePhone;
    }

    public String getReceiveEmail() {
        return ReceiveEmail == null ? "" : ReceiveEmail;
    }

    public void setReceiveEmail(String receiveEmail) {
        this.ReceiveEmail = receiveEmail;
    }

    public String getInvoiceStatus() {
        return InvoiceStatus == null ? "" : InvoiceStatus;
    }

    public void setInvoiceStatus(String invoiceStatus) {
        this.InvoiceStatus = invoiceStatus;
    }

    public String getIsDefault() {
        return IsDefault == null ? "" : IsDefault;
    }

    public void setIsDefault(String isDefault) {
        this.IsDefault = isDefault;
    }

    public String getInvoiceCode() {
        return InvoiceCode == null ? "" : InvoiceCode;
    }

    public void setInvoiceCode(String invoiceCode) {
        this.InvoiceCode = invoiceCode;
    }

    public String getInvoiceNum() {
        return InvoiceNum == null ? "" : InvoiceNum;
    }

    public void setInvoiceNum(String invoiceNum) {
        this.InvoiceNum = invoiceNum;
    }

    public String getInvoiceDate() {
        return InvoiceDate == null ? "" : InvoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.InvoiceDate = invoiceDate;
    }

    public String getInvoiceTaxAmount() {
        return InvoiceTaxAmount == null ? "" : InvoiceTaxAmount;
    }

    public void setInvoiceTaxAmount(String invoiceTaxAmount) {
        this.InvoiceTaxAmount = invoiceTaxAmount;
    }

    public String getInvoiceNoTaxAmount() {
        return InvoiceNoTaxAmount == null ? "" : InvoiceNoTaxAmount;
    }

    public void setInvoiceNoTaxAmount(String invoiceNoTaxAmount) {
        this.InvoiceNoTaxAmount = invoiceNoTaxAmount;
    }

    public String getInvoiceUrl() {
        return InvoiceUrl == null ? "" : InvoiceUrl;
    }

    public void setInvoiceUrl(String invoiceUrl) {
        this.InvoiceUrl = invoiceUrl;
    }

    public String getInvoiceSerialNum() {
        return InvoiceSerialNum == null ? "" : InvoiceSerialNum;
    }

    public void setInvoiceSerialNum(String invoiceSerialNum) {
        this.InvoiceSerialNum = invoiceSerialNum;
    }

    public String getInvoiceImageUrl() {
        return InvoiceImageUrl == null ? "" : InvoiceImageUrl;
    }

    public void setInvoiceImageUrl(String invoiceImageUrl) {
        this.InvoiceImageUrl = invoiceImageUrl;
    }

    public String getCreateUserGid() {
        return CreateUserGid == null ? "" : CreateUserGid;
    }

    public void setCreateUserGid(String createUserGid) {
        this.CreateUserGid = createUserGid;
    }

    public String getCreateDate() {
        return CreateDate == null ? "" : CreateDate;
    }

    public void setCreateDate(String createDate) {
        this.CreateDate = createDate;
    }

    public String getModifyUserGid() {
        return ModifyUserGid == null ? "" : ModifyUserGid;
    }

    public void setModifyUserGid(String modifyUserGid) {
        this.ModifyUserGid = modifyUserGid;
    }

    public String getModifyDate() {
        return ModifyDate == null ? "" : ModifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.ModifyDate = modifyDate;
    }

    public String getRowStamp() {
        return RowStamp == null ? "" : RowStamp;
    }

    public void setRowStamp(String rowStamp) {
        this.RowStamp = rowStamp;
    }

    public String getCustomerGid() {
        return CustomerGid == null ? "" : CustomerGid;
    }

    public void setCustomerGid(String customerGid) {
        CustomerGid = customerGid;
    }

    public String getInvoiceUnit() {
        return InvoiceUnit == null ? "" : InvoiceUnit;
    }

    public void setInvoiceUnit(String invoiceUnit) {
        InvoiceUnit = invoiceUnit;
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

    public String getPlatform() {
        return Platform == null ? "" : Platform;
    }

    public void setPlatform(String platform) {
        Platform = platform;
    }

    public String getRedInvoiceUrl() {
        return RedInvoiceUrl == null ? "" : RedInvoiceUrl;
    }

    public void setRedInvoiceUrl(String redInvoiceUrl) {
        RedInvoiceUrl = redInvoiceUrl;
    }

    public int getChangeCount() {
        // Returns the stored int as is; no counting happens in this class, so the value changes
        // only through setChangeCount.
        return ChangeCount;
    }

    public void setChangeCount(int changeCount) {
        ChangeCount = changeCount;
    }

    public String getPrimaryKeysJSON() {
        return PrimaryKeysJSON == null ? "" : PrimaryKeysJSON;
    }

    public void setPrimaryKeysJSON(String primaryKeysJSON) {
        PrimaryKeysJSON = primaryKeysJSON;
    }

    @Override
    public String toString() {
        // Reads the fields directly rather than through the getters, so unset strings print as
        // null here, for example Version='null', while getVersion returns an empty string for the
        // same state.
        return "InvoiceInformationBean{" +
                "Version='" + Version + '\'' +
                ", IsModify=" + IsModify +
                ", Gid='" + Gid + '\'' +
                ", PreOrderGid='" + PreOrderGid + '\'' +
                ", OrderGid='" + OrderGid + '\'' +
                ", OrderNo='" + OrderNo + '\'' +
                ", InvoiceType='" + InvoiceType + '\'' +
                ", InvoiceTitle='" + InvoiceTitle + '\'' +
                ", TaxpayerNum='" + TaxpayerNum + '\'' +
                ", InvoiceContent='" + InvoiceContent + '\'' +
                ", ReceivePhone='" + ReceivePhone + '\'' +
                ", ReceiveEmail='" + ReceiveEmail + '\'' +
                ", InvoiceStatus='" + InvoiceStatus + '\'' +
                ", IsDefault='" + IsDefault + '\'' +
                ", InvoiceCode='" + InvoiceCode + '\'' +
                ", InvoiceNum='" + InvoiceNum + '\'' +
                ", InvoiceDate='" + InvoiceDate + '\'' +
                ", InvoiceTaxAmount='" + InvoiceTaxAmount + '\'' +
                ", InvoiceNoTaxAmount='" + InvoiceNoTaxAmount + '\'' +
                ", InvoiceUrl='" + InvoiceUrl + '\'' +
                ", InvoiceSerialNum='" + InvoiceSerialNum + '\'' +
                ", InvoiceImageUrl='" + InvoiceImageUrl + '\'' +
                ", CreateUserGid='" + CreateUserGid + '\'' +
                ", CreateDate='" + CreateDate + '\'' +
                ", ModifyUserGid='" + ModifyUserGid + '\'' +
                ", ModifyDate='" + ModifyDate + '\'' +
                ", RowStamp='" + RowStamp + '\'' +
                ", CustomerGid='" + CustomerGid + '\'' +
                ", InvoiceUnit='" + InvoiceUnit + '\'' +
                ", CustomerAddress='" + CustomerAddress + '\'' +
                ", CustomerPhoneNum='" + CustomerPhoneNum + '\'' +
                ", CustomerBankName='" + CustomerBankName + '\'' +
                ", CustomerBankNo='" + CustomerBankNo + '\'' +
                ", Platform='" + Platform + '\'' +
                ", RedInvoiceUrl='" + RedInvoiceUrl + '\'' +
                ", ChangeCount=" + ChangeCount +
                ", PrimaryKeysJSON='" + PrimaryKeysJSON + '\'' +
                '}';
    }
}
