/*
 * Holds a reply flag, a message and a ResultBean with an int order id and a String order number,
 * each behind a plain getter and setter with no logic.
 */
package com.Jalrelin.fitting.user.entities.trialPocket;

import java.io.Serializable;

/**
 * The server's answer read by the callers of this bean; written from what they read.
 */
public class FittingOrdersBean implements Serializable {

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
         * Zero until set, so a zero id cannot be told apart from a missing one; orderNo stays null
         * in that case.
         */
        private int fittingOrderId;
        private String orderNo;

        public int getFittingOrderId() {
            return fittingOrderId;
        }

        public void setFittingOrderId(int fittingOrderId) {
            this.fittingOrderId = fittingOrderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }
    }
}
