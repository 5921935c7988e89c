/*
 * Generic response envelope with a string Status, a Message and a Data payload of type T.
 */
package com.Jalrelin.fitting.user.entities.base;

/**
 * Message : 上传成功
 * Data : ["return1","2"]
 * Status : 200
 */

public class StatusBean<T> {
    private String Message;
    private T Data;
    private String Status;

    /**
     * Returns "" for a missing Status so a comparison such as against "200" can call equals
     * without a null check; getMessage does the same, while getData may return null.
     */
    public String getStatus() {
        return Status == null ? "" : Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getMessage() {
        return Message == null ? "" : Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public T getData() {
        return Data;
    }

    public void setData(T data) {
        Data = data;
    }

}
