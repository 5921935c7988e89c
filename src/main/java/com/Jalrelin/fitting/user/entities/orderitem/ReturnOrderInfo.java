/*
 * Carries the identifiers of one return (order gid, return type, return gid and return number) as
 * plain strings. The class is Serializable, so the whole object can be written out or passed along
 * as a single value.
 */
package com.Jalrelin.fitting.user.entities.orderitem;

import java.io.Serializable;

public class ReturnOrderInfo implements Serializable {
    //订单gid
    private String ReturnOrderGid;
    //退货流程类型
    private String ReturnType;
    //退货gid
    private String ReturnGid;
    //退货单号
    private String ReturnNo;
    /**
     * Each getter in this class maps a null field to "", so a fresh instance reads as four empty
     * strings instead of nulls.
     */
    public String getReturnOrderGid() {
        return ReturnOrderGid==null?"":ReturnOrderGid;
    }
    public void setReturnOrderGid(String returnOrderGid) {
        ReturnOrderGid = returnOrderGid;
    }
    public String getReturnType() {
        return ReturnType==null?"":ReturnType;
    }
    public void setReturnType(String returnType) {
        ReturnType = returnType;
    }
    public String getReturnGid() {
        return ReturnGid==null?"":ReturnGid;
    }
    public void setReturnGid(String returnGid) {
        ReturnGid = returnGid;
    }
    public String getReturnNo() {
        return ReturnNo==null?"":ReturnNo;
    }
    public void setReturnNo(String returnNo) {
        ReturnNo = returnNo;
    }
}
