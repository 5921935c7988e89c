/*
 * Holds a list-shaped answer: a success flag, a message and a list of order rows. Each row is a
 * plain set of fields with no logic. Values go in only through the setters and come out unchanged
 * through the getters, and nothing is computed or checked. A field that was never set keeps its
 * Java default: false, 0, 0.0 or null.
 */
package com.Jalrelin.fitting.user.entities.home;

import java.io.Serializable;
import java.util.List;

/**
 * The server's answer read by the callers of this bean; written from what they read.
 */
public class ProcessingFittingOrdersBean2 implements Serializable {

    /**
     * Stays false until setSuccess is called.
     */
    private boolean success;
    private String msg;
    /**
     * Null until setResult is called, and neither accessor supplies an empty list, so callers must
     * check for null before iterating.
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

    /**
     * Keeps the given list itself rather than a copy, so later changes the caller makes to that
     * list show through getResult.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One order row whose fields are independent of each other: no relation among the amounts is
     * enforced here, such as sumPrice minus discountAmount plus freight equalling payAmount.
     */
    public static class ResultBean implements Serializable {

        private int id;
        private String orderListsNo;
        private int status;
        private String brandName;
        /**
         * Null until set, and the list is stored and returned as the same object.
         */
        private List<String> imgUrls;
        /**
         * The amounts are doubles, so sums built from them can carry binary rounding; for example,
         * 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double sumPrice;
        private double discountAmount;
        private double freight;
        private double payAmount;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOrderListsNo() {
            return orderListsNo;
        }

        public void setOrderListsNo(String orderListsNo) {
            this.orderListsNo = orderListsNo;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public List<String> getImgUrls() {
            return imgUrls;
        }

        public void setImgUrls(List<String> imgUrls) {
            this.imgUrls = imgUrls;
        }

        public double getSumPrice() {
            return sumPrice;
        }

        public void setSumPrice(double sumPrice) {
            this.sumPrice = sumPrice;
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

        public double getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(double payAmount) {
            this.payAmount = payAmount;
        }
    }
}
