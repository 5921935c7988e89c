/*
 * Plain data holder for a response with a status string, a message of any type and a DataBean
 * payload, each read and written through getters and setters.
 */
package com.Jalrelin.fitting.user.wxapi;

public class WXOrderPrePayBean {

    private String Status;
    private Object Message;
    private DataBean Data;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public Object getMessage() {
        return Message;
    }

    public void setMessage(Object Message) {
        this.Message = Message;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }
}
