/*
 * Wraps a response whose payload is one number: a Status and a Message string beside a double
 * Data, as in the sample where Data is 800.00.
 */
package com.Jalrelin.fitting.user.entities.trialPocket;

/**
 * Double返回结果类
 */
public class DoubleResultBean {

    /**
     * Status : OK
     * Message : 获取总数及总金额
     * Data : 800.00
     */

    private double Data;
    private String Status;
    private String Message;

    /**
     * Data starts at 0.0, so a zero cannot be told apart from a value that was never set.
     */
    public double getData() {
        return Data;
    }

    public void setData(double data) {
        Data = data;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
