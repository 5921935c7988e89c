/*
 * Holds one order's header data as a serializable bean: ids, type and status codes, amounts and
 * counts, payment and delivery details, buyer profile fields and grade and comment data. Each
 * value sits in a private field and is reached only through its getter or setter, with no logic
 * linking fields and no call order to follow. Eleven String getters turn a null field into "", and
 * getGradeLabels turns null into an empty list. The other getters return the field as stored, so
 * callers must know which kind they call before dereferencing the result.
 */
package com.Jalrelin.fitting.user.entities.orderitem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable and declares no transient fields, so every value held here is part of
 * the serialized form.
 */
public class OrderBean implements Serializable {

    private String OrderGid;
    private String GroupNo;

    private String OrderNo;
    private String AsstGid;
    private String CustomerGid;
    private String OrderType;            //订单类型
    private String ReturnNo;
    private String OrderStatus;          //订单状态
    private double OrderAmount;          //订单总金额
    private int OrderQty;                //下单多少条（sku数量）
    private String PayNo;                //支付单号
    private double PayAmount;            //支付金额
    private double ReturnAmount;         //退货金额
    private String PayDate;              //支付日期
    private String ReceiveName;          //收货人姓名
    private String ReceivePhone;         //收货人手机号
    private String ReceiveArea;          //收货地区
    private String ReceiveAddress;       //收货详细地址
    private String CreateDate;           //创建时间
    private String NickName;
    private String HeadUrl;
    private String IsComment;
    private String RealName;

    /**
     * Despite its name this is a single String, not a collection. getList and setList read and
     * write it as text. It does not clash with the java.util.List type used for GradeLabels,
     * because Java keeps field names and type names apart.
     */
    private String List;
    private double VipAmount;
    private int BuyCount;
    private int OrderCount;
    private String IsPay;
    private String ModifyDate;
    private String ExpressDate;
    private String CustomerRemark;
    private String WhseGid;
    private String ShareGid;
    private String IsUpdateAddress;
    private int Grade;
    private String GradeLabel;
    /**
     * This field has no setter in this class and is read only through getGradeLabels. The same
     * goes for Grade, GradeLabel, IsChooseAsst, IsLikeFitWay and CommentContent.
     */
    private List<String> GradeLabels;
    private String IsChooseAsst;
    private String IsLikeFitWay;
    private String CommentContent;
    private String IsInvoice;
    private String InvoiceUrl;


    private String CancleTypeAll;
    private String FacePay;

    /**
     * Returns "" when unset, so callers can compare or show the id without a null check. GroupGid
     * is declared below these accessors, which Java allows, since field order does not affect
     * access from methods.
     */
    public String getGroupGid() {
        if (GroupGid == null) {
            return "";
        }
        return GroupGid;
    }

    public void setGroupGid(String groupGid) {
        GroupGid = groupGid;
    }

    private String GroupGid;

    public String getWhseGid() {
        if (WhseGid == null) {
            return "";
        }
        return WhseGid;
    }

    public void setWhseGid(String whseGid) {
        WhseGid = whseGid;
    }


    public String getShareGid() {
        if (ShareGid == null) {
            return "";
        }
        return ShareGid;
    }

    public void setShareGid(String shareGid) {
        ShareGid = shareGid;
    }

    public String getCustomerRemark() {
        if (this.CustomerRemark == null) {
            return "";
        }
        return this.CustomerRemark;
    }

    public void setCustomerRemark(String mCustomerRemark) {
        this.CustomerRemark = mCustomerRemark;
    }

    public String getIsUpdateAddress() {
        if (this.IsUpdateAddress == null) {
            return "";
        }
        return this.IsUpdateAddress;
    }

    public void setIsUpdateAddress(String mIsUpdateAddress) {
        this.IsUpdateAddress = mIsUpdateAddress;
    }

    /**
     * Returns 0 when never assigned, because an int field defaults to zero. With no setter, a zero
     * here cannot be told apart from an unset grade.
     */
    public int getGrade() {
        return Grade;
    }

    public String getGradeLabel() {
        if (GradeLabel == null) {
            return "";
        }
        return GradeLabel;
    }

    /**
     * When the field is null, a new empty ArrayList is returned but not stored. For example, with
     * GradeLabels null, getGradeLabels().add("a") leaves the field null, and the next call again
     * returns a list of size 0. When the field is set, the stored list itself is returned, so
     * changes to it do show in this object.
     */
    public List<String> getGradeLabels() {
        if (GradeLabels == null) {
            return new ArrayList<String>();
        }
        return GradeLabels;
    }

    public String getIsChooseAsst() {
        if (IsChooseAsst == null) {
            return "";
        }
        return IsChooseAsst;
    }

    public String getIsLikeFitWay() {
        if (IsLikeFitWay == null) {
            return "";
        }
        return IsLikeFitWay;
    }

    public String getCommentContent() {
        if (CommentContent == null) {
            return "";
        }
        return CommentContent;
    }

    public String getIsInvoice() {
        if (IsInvoice == null) {
            return "";
        }
        return IsInvoice;
    }

    public void setIsInvoice(String isInvoice) {
        IsInvoice = isInvoice;
    }

    public String getFacePay() {
        return FacePay;
    }

    public void setFacePay(String facePay) {
        FacePay = facePay;
    }

    /**
     * Like getIsInvoice, this returns "" for null. The setter accepts null, which this getter then
     * hides.
     */
    public String getCancleTypeAll() {
        if (this.CancleTypeAll == null) {
            return "";
        }
        return this.CancleTypeAll;
    }

    public void setCancleTypeAll(String mCancleTypeAll) {
        this.CancleTypeAll = mCancleTypeAll;
    }

    /**
     * From here to the end of the class, every getter returns its field unchanged. Strings may be
     * null, doubles read 0.0 and ints read 0 until set, so an unset amount or count looks like
     * zero rather than missing.
     */
    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getIsPay() {
        return IsPay;
    }

    public void setIsPay(String mIsPay) {
        IsPay = mIsPay;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public void setModifyDate(String mModifyDate) {
        ModifyDate = mModifyDate;
    }

    public String getExpressDate() {
        return ExpressDate;
    }

    public void setExpressDate(String mExpressDate) {
        ExpressDate = mExpressDate;
    }

    public String getOrderGid() {
        return OrderGid;
    }

    public void setOrderGid(String orderGid) {
        OrderGid = orderGid;
    }

    public String getGroupNo() {
        return GroupNo;
    }

    public void setGroupNo(String groupNo) {
        GroupNo = groupNo;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public String getAsstGid() {
        return AsstGid;
    }

    public void setAsstGid(String asstGid) {
        AsstGid = asstGid;
    }

    public String getCustomerGid() {
        return CustomerGid;
    }

    public void setCustomerGid(String customerGid) {
        CustomerGid = customerGid;
    }

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    public String getReturnNo() {
        return ReturnNo;
    }

    public void setReturnNo(String returnNo) {
        ReturnNo = returnNo;
    }

    public String getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        OrderStatus = orderStatus;
    }

    /**
     * Amounts are plain doubles, stored and returned exactly as given, with no rounding or sign
     * check. No link is kept between OrderAmount, PayAmount, VipAmount and ReturnAmount, so any
     * relation between them must be kept by the code that fills the bean.
     */
    public double getOrderAmount() {
        return OrderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        OrderAmount = orderAmount;
    }

    public int getOrderQty() {
        return OrderQty;
    }

    public void setOrderQty(int orderQty) {
        OrderQty = orderQty;
    }

    public String getPayNo() {
        return PayNo;
    }

    public void setPayNo(String payNo) {
        PayNo = payNo;
    }

    public double getPayAmount() {
        return PayAmount;
    }

    public void setPayAmount(double payAmount) {
        PayAmount = payAmount;
    }

    public double getReturnAmount() {
        return ReturnAmount;
    }

    public void setReturnAmount(double returnAmount) {
        ReturnAmount = returnAmount;
    }

    public String getPayDate() {
        return PayDate;
    }

    public void setPayDate(String payDate) {
        PayDate = payDate;
    }

    public String getReceiveName() {
        return ReceiveName;
    }

    public void setReceiveName(String receiveName) {
        ReceiveName = receiveName;
    }

    public String getReceivePhone() {
        return ReceivePhone;
    }

    public void setReceivePhone(String receivePhone) {
        ReceivePhone = receivePhone;
    }

    public String getReceiveArea() {
        return ReceiveArea;
    }

    public void setReceiveArea(String receiveArea) {
        ReceiveArea = receiveArea;
    }

    public String getReceiveAddress() {
        return ReceiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        ReceiveAddress = receiveAddress;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getHeadUrl() {
        return HeadUrl;
    }

    public void setHeadUrl(String headUrl) {
        HeadUrl = headUrl;
    }

    public String getIsComment() {
        return IsComment;
    }

    public void setIsComment(String isComment) {
        IsComment = isComment;
    }


    public String getList() {
        return List;
    }

    public void setList(String list) {
        List = list;
    }

    public double getVipAmount() {
        return VipAmount;
    }

    public void setVipAmount(double vipAmount) {
        VipAmount = vipAmount;
    }

    public int getBuyCount() {
        return BuyCount;
    }

    public void setBuyCount(int buyCount) {
        BuyCount = buyCount;
    }

    public int getOrderCount() {
        return OrderCount;
    }

    public void setOrderCount(int orderCount) {
        OrderCount = orderCount;
    }

    /**
     * Not null-guarded, unlike getIsInvoice, so this may return null whatever IsInvoice holds;
     * check it before use.
     */
    public String getInvoiceUrl() {
        return InvoiceUrl;
    }

    public void setInvoiceUrl(String invoiceUrl) {
        InvoiceUrl = invoiceUrl;
    }

}
