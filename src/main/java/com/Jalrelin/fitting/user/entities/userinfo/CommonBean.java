/*
 * Carries status, message and a string payload. Only getData guards against null, returning "",
 * while getStatus and getMessage may return null.
 */
package com.Jalrelin.fitting.user.entities.userinfo;

public class CommonBean {

    private String Data;
    public String getData() {
        return Data==null?"":Data;
    }

    public void setData(String Data) {
        this.Data = Data;
    }
    private String Status;
    private String Message;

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
}
