/*
 * Holds the status, message and data of an invoice lookup by order number as three strings. Its
 * getters return null for unset fields, with no empty-string fallback, so callers must check each
 * value.
 */
package com.Jalrelin.fitting.user.entities.orderitem;

public class SearchInviceByOrderNOBean {
    private String Message;
    private String Status;
    private String Data;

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

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }
}
