/*
 * Carries a success flag, a message and a list of order lines. Each line extends
 * OrderDetailBean2's product row, so it has the product fields and the count from that chain plus
 * its own order fields. One object thus holds both a product and the order it belongs to. Values
 * are set and read back unchanged.
 */
package com.Jalrelin.fitting.user.entities.home;

import java.io.Serializable;
import java.util.List;

/**
 * The server's answer read by the callers of this bean; written from what they read.
 */
public class OrderDetailBean implements Serializable {

    private boolean success;
    private String msg;
    /**
     * Null until setResult runs, so callers must check it before iterating.
     */
    private List<ResultBean> result;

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

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /** An order line: the order's fields and the product row with its count. */
    public static class ResultBean extends OrderDetailBean2.ResultBean.ProductlistBean {

        /**
         * This id is the line's own field; the inherited product row keys on productskuId instead,
         * so the two ids are separate values.
         */
        private int id;
        private String orderNo;
        /**
         * status is a String here, while OrderDetailBean2.ResultBean keeps it as an int, so
         * comparing it takes equals rather than ==.
         */
        private String status;
        private String receiverName;
        private String receiverAddress;
        /**
         * createdDate, payDate and shipDate are raw strings that stay null until set; nothing
         * parses them.
         */
        private String createdDate;
        private String payDate;
        private String shipDate;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public void setReceiverName(String receiverName) {
            this.receiverName = receiverName;
        }

        public String getReceiverAddress() {
            return receiverAddress;
        }

        public void setReceiverAddress(String receiverAddress) {
            this.receiverAddress = receiverAddress;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public String getPayDate() {
            return payDate;
        }

        public void setPayDate(String payDate) {
            this.payDate = payDate;
        }

        public String getShipDate() {
            return shipDate;
        }

        public void setShipDate(String shipDate) {
            this.shipDate = shipDate;
        }
    }
}
