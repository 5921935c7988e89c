/*
 * Holds a three-level service response. The outer envelope has an exception flag, a service
 * version and several untyped fields. The ObjectData level has a status, a message and a Data
 * payload, and the payload has short and long URLs, a share message, a timestamp and a share Gid.
 * Reaching the short URL means calling getObjectData().getData().getShortUrl(), and each step can
 * return null if that level was never set.
 */
package com.Jalrelin.fitting.user.entities.brand;

public class NewShareLinkBean {

    private ObjectDataBean ObjectData;
    /**
     * UniqueKey, MethodName, SourceMethodName, Tag and Exception are typed Object, so callers must
     * check and cast whatever value is stored.
     */
    private Object UniqueKey;
    private Object MethodName;
    private Object SourceMethodName;
    private String ServiceVersion;
    private Object Tag;
    private Object Exception;
    /**
     * A primitive that reads false when never set, independent of whether the Exception field
     * holds anything.
     */
    private boolean HasException;

    public ObjectDataBean getObjectData() {
        return ObjectData;
    }

    public void setObjectData(ObjectDataBean ObjectData) {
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

    public Object getException() {
        return Exception;
    }

    public void setException(Object Exception) {
        this.Exception = Exception;
    }

    public boolean isHasException() {
        return HasException;
    }

    public void setHasException(boolean HasException) {
        this.HasException = HasException;
    }

    /**
     * Static nested type, so it needs no outer instance; Status is a string here, not a number.
     */
    public static class ObjectDataBean {

        private String Status;
        private String Message;
        private DataBean Data;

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

        public DataBean getData() {
            return Data;
        }

        public void setData(DataBean Data) {
            this.Data = Data;
        }

        /**
         * The innermost payload; ShareDateTime is kept as text and is never parsed in this class.
         */
        public static class DataBean {

            private String ShortUrl;
            private String LongUrl;
            private String ShareMessage;
            private String ShareDateTime;
            private String ShareGid;

            public String getShortUrl() {
                return ShortUrl;
            }

            public void setShortUrl(String ShortUrl) {
                this.ShortUrl = ShortUrl;
            }

            public String getLongUrl() {
                return LongUrl;
            }

            public void setLongUrl(String LongUrl) {
                this.LongUrl = LongUrl;
            }

            public String getShareMessage() {
                return ShareMessage;
            }

            public void setShareMessage(String ShareMessage) {
                this.ShareMessage = ShareMessage;
            }

            public String getShareDateTime() {
                return ShareDateTime;
            }

            public void setShareDateTime(String ShareDateTime) {
                this.ShareDateTime = ShareDateTime;
            }

            public String getShareGid() {
                return ShareGid;
            }

            public void setShareGid(String ShareGid) {
                this.ShareGid = ShareGid;
            }
        }
    }
}
