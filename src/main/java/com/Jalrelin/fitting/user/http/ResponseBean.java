package com.Jalrelin.fitting.user.http;

/**
 * The server's answer envelope: ObjectData holds the result, HasException and Exception the
 * failure report, Extra a second part some calls send along (e.g. search tags).
 */
public class ResponseBean<T, E> {

    private T ObjectData;
    private E Extra;
    private String ServiceVersion;
    private String ActivityStatus;
    private boolean HasException;
    private ExceptionBean Exception;

    public T getObjectData() {
        return ObjectData;
    }

    public void setObjectData(T objectData) {
        ObjectData = objectData;
    }

    public E getExtra() {
        return Extra;
    }

    public String getServiceVersion() {
        return ServiceVersion;
    }

    public String getActivityStatus() {
        return ActivityStatus;
    }

    public boolean isHasException() {
        return HasException;
    }

    public ExceptionBean getException() {
        return Exception;
    }

    public static class ExceptionBean {

        private String Message;
        private String ExceptionType;

        public String getMessage() {
            return Message;
        }

        public String getExceptionType() {
            return ExceptionType;
        }
    }
}
