/*
 * Holds one order status record, with its own Gid, the order's Gid, number and type, a status,
 * remark, creator Gid, creation date and RowStamp, as String fields with a plain getter and setter
 * each. Every getter returns its field unchanged, so any value never set comes back null. No date
 * is parsed or checked. It implements Serializable, so each non-transient String field goes into
 * its serialized form.
 */
package com.Jalrelin.fitting.user.entities.orderitem;

import java.io.Serializable;

public class OrderProcessBean implements Serializable {
    private String Gid;
    private String OrderGid;
    private String OrderStatus;
    private String Remark;
    private String CreateDate;
    /**
     * RowStamp is held as opaque text; nothing here compares or updates it.
     */
    private String RowStamp;
    private String OrderType;
    private String OrderNo;
    private String CreateUserGid;

    public String getGid() {
        return Gid;
    }

    public void setGid(String gid) {
        Gid = gid;
    }

    public String getOrderGid() {
        return OrderGid;
    }

    public void setOrderGid(String orderGid) {
        OrderGid = orderGid;
    }

    public String getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        OrderStatus = orderStatus;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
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

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public String getCreateUserGid() {
        return CreateUserGid;
    }

    public void setCreateUserGid(String createUserGid) {
        CreateUserGid = createUserGid;
    }
}
