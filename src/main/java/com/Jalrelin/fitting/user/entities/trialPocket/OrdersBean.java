/*
 * Holds a reply flag, a message and a ResultBean describing one order list: an int id, two text
 * fields and four money amounts, each a plain stored field.
 */
package com.Jalrelin.fitting.user.entities.trialPocket;

import java.io.Serializable;

/**
 * The server's answer read by the callers of this bean; written from what they read.
 */
public class OrdersBean implements Serializable {

    private boolean success;
    private String msg;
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
         * Zero until set, which looks the same as a missing id.
         */
        private int orderListsId;
        /**
         * A single String, not a list; any split into separate ids is left to callers.
         */
        private String oids;
        private String orderListsNo;
        /**
         * Each amount is stored as given. No method here computes payPrice from sumPrice,
         * discountAmount and freight, so the values agree only if the reply supplied consistent
         * ones. Being doubles, sums such as 0.1 plus 0.2 come out as 0.30000000000000004.
         */
        private double sumPrice;
        private double payPrice;
        private double discountAmount;
        private double freight;

        public int getOrderListsId() {
            return orderListsId;
        }

        public void setOrderListsId(int orderListsId) {
            this.orderListsId = orderListsId;
        }

        public String getOids() {
            return oids;
        }

        public void setOids(String oids) {
            this.oids = oids;
        }

        public String getOrderListsNo() {
            return orderListsNo;
        }

        public void setOrderListsNo(String orderListsNo) {
            this.orderListsNo = orderListsNo;
        }

        public double getSumPrice() {
            return sumPrice;
        }

        public void setSumPrice(double sumPrice) {
            this.sumPrice = sumPrice;
        }

        public double getPayPrice() {
            return payPrice;
        }

        public void setPayPrice(double payPrice) {
            this.payPrice = payPrice;
        }

        public double getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(double discountAmount) {
            this.discountAmount = discountAmount;
        }

        public double getFreight() {
            return freight;
        }

        public void setFreight(double freight) {
            this.freight = freight;
        }
    }
}
