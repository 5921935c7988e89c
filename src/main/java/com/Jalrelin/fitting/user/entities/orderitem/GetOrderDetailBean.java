/*
 * Wraps an OrderTotalDetailBean in ObjectData together with status fields and an inner Exception
 * holder carrying a Message; every method reads or writes one field, so nothing checks that the
 * parts agree.
 */
package com.Jalrelin.fitting.user.entities.orderitem;

public class GetOrderDetailBean {

    /**
     * The type here is the nested Exception class below, which hides java.lang.Exception
     * throughout this class.
     */
    private Exception Exception;
    private OrderTotalDetailBean ObjectData;
    private Object UniqueKey;
    private Object MethodName;
    private Object SourceMethodName;
    private String ServiceVersion;
    private Object Tag;
    /**
     * Reads false until set and is not derived from whether Exception is null.
     */
    private boolean HasException;

    public Exception getException() {
        return Exception;
    }

    /**
     * The lower-case parameter lets the assignment reach the field Exception without this.
     */
    public void setException(Exception exception) {
        Exception = exception;
    }

    public OrderTotalDetailBean getObjectData() {
        return ObjectData;
    }

    public void setObjectData(OrderTotalDetailBean ObjectData) {
        this.ObjectData = ObjectData;
    }

    public Object getUniqueKey() {
        return UniqueKey;
    }

    public void setUniqueKey(Object UniqueKey) {
        this.UniqueKey = UniqueKey;
    }

    public Object getMethodName() {
        return MethodName;
    }

    public void setMethodName(Object MethodName) {
        this.MethodName = MethodName;
    }

    public Object getSourceMethodName() {
        return SourceMethodName;
    }

    public void setSourceMethodName(Object SourceMethodName) {
        this.SourceMethodName = SourceMethodName;
    }

    public String getServiceVersion() {
        return ServiceVersion;
    }

    public void setServiceVersion(String ServiceVersion) {
        this.ServiceVersion = ServiceVersion;
    }

    public Object getTag() {
        return Tag;
    }

    public void setTag(Object Tag) {
        this.Tag = Tag;
    }

    public boolean isHasException() {
        return HasException;
    }

    public void setHasException(boolean HasException) {
        this.HasException = HasException;
    }

    /**
     * Not static, so each instance belongs to an enclosing GetOrderDetailBean and is created from
     * outside as outer.new Exception().
     */
    public class Exception {
        private String Message;

        public String getMessage() {
            return Message;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }
    }

}
