/*
 * Carries a result as three Strings, Status, Message and Data, with plain accessors and no
 * defaults, so unset fields read as null; Data is a single String, so a caller needing structured
 * content must parse it.
 */
package com.Jalrelin.fitting.user.entities.orderitem;

public class CreateFitReturnOrderBean {

    private String Status;
    private String Message;
    private String Data;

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

    public String getData() {
        return Data;
    }

    public void setData(String Data) {
        this.Data = Data;
    }
}
