/*
 * Wraps an order submission response: a status, a message and a Data payload. The payload holds
 * the group gid and number, a face-pay value and the pay amount. Every getter returns its raw
 * field.
 */
package com.Jalrelin.fitting.user.entities.trialPocket;

/**
 * 提交订单接口返回值
 */

public class SubmitOrderBean {


    /**
     * Status : 状态
     * Message : 说明
     */

    private String Status;
    private String Message;
    private DataBean Data;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public DataBean getData() {
        // Null when the response carried no data, so check it before reading the payload.
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {
        /**
         * FacePay : "FacePay"
         * GroupGid : "GroupGid"
         * GroupNo : "GroupNo"
         * PayAmount : 202.2
         */

        private String FacePay;
        private String GroupGid;
        private String GroupNo;
        /**
         * A double that is 0.0 when unset; for example 202.2 may not print exactly unless it is
         * formatted.
         */
        private double PayAmount;

        public String getFacePay() {
            return FacePay;
        }

        public void setFacePay(String FacePay) {
            this.FacePay = FacePay;
        }

        public String getGroupGid() {
            return GroupGid;
        }

        public void setGroupGid(String GroupGid) {
            this.GroupGid = GroupGid;
        }

        public String getGroupNo() {
            return GroupNo;
        }

        public void setGroupNo(String GroupNo) {
            this.GroupNo = GroupNo;
        }

        public double getPayAmount() {
            return PayAmount;
        }

        public void setPayAmount(double PayAmount) {
            this.PayAmount = PayAmount;
        }
    }
}
