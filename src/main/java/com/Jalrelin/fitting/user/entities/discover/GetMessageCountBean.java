/*
 * Holds a response carrying three counters (notice users, fans and replies) alongside a failure
 * flag, a message wrapper and an untyped Tag. The counters are ints, so an unset value reads 0 and
 * cannot be told apart from a real zero. ObjectDataBean is static and Serializable, while
 * Exception is an inner class tied to its enclosing instance.
 */
package com.Jalrelin.fitting.user.entities.discover;

import java.io.Serializable;

public class GetMessageCountBean implements Serializable {
    private Exception Exception;

    /**
     * Declared as Object, so its runtime type depends entirely on whatever sets it, and callers
     * have to check or cast before use.
     */
    private Object Tag;
    private boolean HasException;

    private ObjectDataBean ObjectData;

    public ObjectDataBean getObjectData() {
        return ObjectData;
    }

    public void setObjectData(ObjectDataBean ObjectData) {
        this.ObjectData = ObjectData;
    }

    public Object getTag() {
        return Tag;
    }

    public void setTag(Object Tag) {
        this.Tag = Tag;
    }

    public Exception getException() {
        return Exception;
    }

    public void setException(Exception exception) {
        Exception = exception;
    }

    public boolean isHasException() {
        return HasException;
    }

    public void setHasException(boolean HasException) {
        this.HasException = HasException;
    }

    /**
     * Static, so it can exist and be serialized on its own without a GetMessageCountBean around
     * it.
     */
    public static class ObjectDataBean implements Serializable {
        private int NoticeUsersCount;
        private int FansCount;
        private int ReplyCount;

        public int getNoticeUsersCount() {
            return NoticeUsersCount;
        }

        public void setNoticeUsersCount(int NoticeUsersCount) {
            this.NoticeUsersCount = NoticeUsersCount;
        }

        public int getFansCount() {
            return FansCount;
        }

        public void setFansCount(int FansCount) {
            this.FansCount = FansCount;
        }

        public int getReplyCount() {
            return ReplyCount;
        }

        public void setReplyCount(int ReplyCount) {
            this.ReplyCount = ReplyCount;
        }
    }

    /**
     * Being inner and Serializable, serializing an instance also writes the enclosing
     * GetMessageCountBean through its hidden outer reference. Its field and accessors are named
     * Messsage, so a field-name mapping reads that exact key, and code calling getMessage on this
     * type would not compile.
     */
    public class Exception implements Serializable {

        private String Messsage;

        public String getMesssage() {
            return Messsage;
        }

        public void setMesssage(String Messsage) {
            this.Messsage = Messsage;
        }
    }
}
