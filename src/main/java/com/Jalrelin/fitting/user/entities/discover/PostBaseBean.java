/*
 * Holds a simple operation response: a HasException flag and an ObjectDataBean with Status and
 * Message strings. None of the getters substitutes a default, so ObjectData and its strings may be
 * null.
 */
package com.Jalrelin.fitting.user.entities.discover;

public class PostBaseBean {

    private ObjectDataBean ObjectData;
    private boolean HasException;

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

    /**
     * Static nested, so it can be built without a PostBaseBean; Status is held as text, not as a
     * number.
     */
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
}
