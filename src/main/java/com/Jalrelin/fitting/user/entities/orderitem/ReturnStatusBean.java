/*
 * Describes the progress of a return as a list of status steps, the current status and its
 * position, which stays 0 until set.
 */
package com.Jalrelin.fitting.user.entities.orderitem;

import java.util.ArrayList;
import java.util.List;

public class ReturnStatusBean {
    //退货状态列表
    private List<String> ReturnType;
    //当前状态
    private String Status;
    //当前状态位置
    private int SendNum;

    /**
     * A missing list yields a new empty list that is not stored, so adding to the result of this
     * call changes nothing in the bean.
     */
    public List<String> getReturnType() {
        return ReturnType==null ? new ArrayList<String>() : ReturnType;
    }

    public void setReturnType(List<String> returnType) {
        ReturnType = returnType;
    }

    public String getStatus() {
        return Status==null ? "" : Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public int getSendNum() {
        return SendNum;
    }

    public void setSendNum(int sendNum) {
        SendNum = sendNum;
    }
}
