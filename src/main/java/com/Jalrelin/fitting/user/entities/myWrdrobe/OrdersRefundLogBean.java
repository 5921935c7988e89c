/*
 * Carries one refund's details together with its log of events. The result pairs an info object
 * with a list of log entries; the info object holds the refund number, type, state, amount,
 * reason, creation date, contact data and delivery data. Each log entry carries an ordersRefundId.
 * The info object has no id field of its own, so nothing here links the entries to it or checks
 * that they match. All values pass through the setters and getters unchanged, and unset fields
 * keep Java defaults.
 */
package com.Jalrelin.fitting.user.entities.myWrdrobe;

import java.io.Serializable;
import java.util.List;

/**
 * The server's answer read by the callers of this bean; written from what they read.
 */
public class OrdersRefundLogBean implements Serializable {

    private boolean success;
    private String msg;
    /**
     * A single object, not a list, and null until setResult is called, so callers reach the info
     * and the log only after checking it.
     */
    private ResultBean result;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        /**
         * Null until set; the refund's own fields live here, while its events live in loglist.
         */
        private OrdersRefundInfoBean ordersRefundInfo;
        /**
         * Kept in the order received, since nothing here sorts the entries by createdDate, so any
         * display shows them in the order the list was set.
         */
        private List<LoglistBean> loglist;

        public OrdersRefundInfoBean getOrdersRefundInfo() {
            return ordersRefundInfo;
        }

        public void setOrdersRefundInfo(OrdersRefundInfoBean ordersRefundInfo) {
            this.ordersRefundInfo = ordersRefundInfo;
        }

        public List<LoglistBean> getLoglist() {
            return loglist;
        }

        public void setLoglist(List<LoglistBean> loglist) {
            this.loglist = loglist;
        }

        /**
         * One event in a refund's history, holding its text, its author field and its creation
         * time as strings.
         */
        public static class LoglistBean implements Serializable {

            private int id;
            /**
             * An int that refers to a refund by id; it reads 0 when never set, which cannot be
             * told apart from a real id of 0.
             */
            private int ordersRefundId;
            private String content;
            private String createdBy;
            /**
             * A plain string that nothing here parses or compares, so any ordering by it depends
             * on its text format.
             */
            private String createdDate;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getOrdersRefundId() {
                return ordersRefundId;
            }

            public void setOrdersRefundId(int ordersRefundId) {
                this.ordersRefundId = ordersRefundId;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreatedBy() {
                return createdBy;
            }

            public void setCreatedBy(String createdBy) {
                this.createdBy = createdBy;
            }

            public String getCreatedDate() {
                return createdDate;
            }

            public void setCreatedDate(String createdDate) {
                this.createdDate = createdDate;
            }
        }

        /**
         * The refund itself plus its contact and delivery data. The type and state fields are bare
         * int codes whose meanings are not defined here.
         */
        public static class OrdersRefundInfoBean implements Serializable {

            private String refundOrderNo;
            private int type;
            private int state;
            /**
             * A double amount that nothing here compares with any order total.
             */
            private double refundAmount;
            private String refundReason;
            private String createdDate;
            private String userName;
            private String phone;
            private String address;
            /**
             * Only an id: nothing here resolves it to a company name, and an unset value reads as
             * 0.
             */
            private int deliveryCompanyId;
            /**
             * Stored as a string, so any leading zeros or letters in the number are kept.
             */
            private String deliveryNo;

            public String getRefundOrderNo() {
                return refundOrderNo;
            }

            public void setRefundOrderNo(String refundOrderNo) {
                this.refundOrderNo = refundOrderNo;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public double getRefundAmount() {
                return refundAmount;
            }

            public void setRefundAmount(double refundAmount) {
                this.refundAmount = refundAmount;
            }

            public String getRefundReason() {
                return refundReason;
            }

            public void setRefundReason(String refundReason) {
                this.refundReason = refundReason;
            }

            public String getCreatedDate() {
                return createdDate;
            }

            public void setCreatedDate(String createdDate) {
                this.createdDate = createdDate;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public int getDeliveryCompanyId() {
                return deliveryCompanyId;
            }

            public void setDeliveryCompanyId(int deliveryCompanyId) {
                this.deliveryCompanyId = deliveryCompanyId;
            }

            public String getDeliveryNo() {
                return deliveryNo;
            }

            public void setDeliveryNo(String deliveryNo) {
                this.deliveryNo = deliveryNo;
            }
        }
    }
}
