/*
 * Wraps a result holding a status and a message, alongside an error object and a boolean error
 * flag. The flag and the error object are separate fields, and neither is set from the other.
 */
package com.Jalrelin.fitting.user.entities.discover;

public class DataGetResponse {

    private ObjectData ObjectData;
    /**
     * Inside this class the name Exception means the nested class below, not java.lang.Exception,
     * so this field only carries a message. Like HasException, it is public and can be read or
     * assigned directly as well as through its accessors.
     */
    public Exception Exception;
    public boolean HasException;

    public ObjectData getObjectData() {
        return ObjectData;
    }

    public void setObjectData(ObjectData ObjectData) {
        this.ObjectData = ObjectData;
    }

    public Exception getException() {
        return Exception;
    }

    public void setException(Exception Exception) {
        this.Exception = Exception;
    }

    public boolean isHasException() {
        return HasException;
    }

    public void setHasException(boolean HasException) {
        this.HasException = HasException;
    }

    public class ObjectData {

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
