/*
 * Wraps the reply to adding a blog reply: a status and message in ObjectDataBean, a flag for
 * whether an error occurred, and an error holder with its own message. All fields are plain, with
 * getters and setters and no defaults.
 */
package com.Jalrelin.fitting.user.entities.discover;

public class AddCmsBlogReplyBean {

    /**
     * Inside this class the name Exception refers to the inner class declared below, not
     * java.lang.Exception, so this field only carries a message string and cannot be thrown.
     */
    private Exception Exception;
    private ObjectDataBean ObjectData;
    private boolean HasException;

    public Exception getException() {
        return Exception;
    }

    public void setException(Exception Exception) {
        this.Exception = Exception;
    }

    public ObjectDataBean getObjectData() {
        return ObjectData;
    }

    public void setObjectData(ObjectDataBean ObjectData) {
        this.ObjectData = ObjectData;
    }

    public boolean isHasException() {
        return HasException;
    }

    public void setHasException(boolean HasException) {
        this.HasException = HasException;
    }

    public static class ObjectDataBean {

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
    /**
     * Not static, so creating one in code needs an existing outer instance, as in outer.new
     * Exception().
     */
    public class  Exception{

        private String Message;

        public String getMessage() {
            return Message;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }
    }
}
