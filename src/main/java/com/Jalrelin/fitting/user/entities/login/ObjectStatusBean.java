/*
 * Holds a Status string, a Message string and a Data payload typed Object, so callers must check
 * and cast Data before using it. StringStatusBean has the same first two fields but types Data as
 * String.
 */
package com.Jalrelin.fitting.user.entities.login;

public class ObjectStatusBean {

    private String Status;
    private String Message;
    private Object Data;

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

    public Object getData() {
        return Data;
    }

    public void setData(Object Data) {
        this.Data = Data;
    }


}
