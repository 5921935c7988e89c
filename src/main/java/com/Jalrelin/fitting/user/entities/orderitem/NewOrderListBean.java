/*
 * Wraps an order list response: the list of orders, service metadata, an exception flag with its
 * message, and a count of ongoing orders. Unlike the other beans in this package shown here, it
 * does not implement Serializable.
 */
package com.Jalrelin.fitting.user.entities.orderitem;

import java.util.List;

public class NewOrderListBean {
    private Exception Exception;
    private String ServiceVersion;
    private int Tag;
    private boolean HasException;

    private int GoingOrderNumber;

    public int getGoingOrderNumber() {
        return GoingOrderNumber;
    }

    public void setGoingOrderNumber(int goingOrderNumber) {
        GoingOrderNumber = goingOrderNumber;
    }

    public String getServiceVersion() {
        return ServiceVersion;
    }

    public void setServiceVersion(String serviceVersion) {
        ServiceVersion = serviceVersion;
    }

    public int getTag() {
        return Tag;
    }

    public void setTag(int tag) {
        Tag = tag;
    }

    public boolean isHasException() {
        return HasException;
    }

    public void setHasException(boolean hasException) {
        HasException = hasException;
    }

    /**
     * This inner class shadows java.lang.Exception inside NewOrderListBean, so the Exception field
     * and its accessors use this message holder, not the standard exception type.
     */
    public class Exception {
        private String Message;

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }
    }

    public List<OrderListBean> getObjectData() {
        // Returns the stored list as is, which is null until set.
        return ObjectData;
    }

    public void setObjectData(List<OrderListBean> objectData) {
        ObjectData = objectData;
    }

    private List<OrderListBean> ObjectData ;

    public Exception getException() {
        return Exception;
    }

    public void setException(Exception exception) {
        Exception = exception;
    }

}
