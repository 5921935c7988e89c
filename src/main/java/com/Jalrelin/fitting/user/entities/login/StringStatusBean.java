/*
 * Holds Status, Message and Data, all as strings, each with one get/set pair and no null handling.
 * Some fields are declared between the accessors, but that order does not change behaviour.
 */
package com.Jalrelin.fitting.user.entities.login;

public class StringStatusBean {
    private String Status;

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

    private String Message;

    public String getData() {
        return Data;
    }

    public void setData(String Data) {
        this.Data = Data;
    }

    private String Data;


}
