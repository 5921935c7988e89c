/*
 * Models a reply wrapper whose payload nests three levels: the outer bean holds ObjectData,
 * ObjectData holds a status, a message and Data, and Data holds a single reply count. Beside them
 * sit a HasException flag and a separate ExceptionBean carrying a message and a type. Nothing here
 * keeps HasException consistent with whether Exception is set.
 */
package com.Jalrelin.fitting.user.entities.newarticleport;

public class CollectArticleBean {

    /**
     * Null until set; callers reaching ArticleReplyCount must check ObjectData and then Data for
     * null, since neither getter supplies a default.
     */
    private ObjectDataBean ObjectData;
    private String ServiceVersion;
    private boolean HasException;
    private ExceptionBean Exception;

    public ObjectDataBean getObjectData() {
        return ObjectData;
    }

    public void setObjectData(ObjectDataBean ObjectData) {
        this.ObjectData = ObjectData;
    }

    public String getServiceVersion() {
        return ServiceVersion;
    }

    public void setServiceVersion(String ServiceVersion) {
        this.ServiceVersion = ServiceVersion;
    }

    public boolean isHasException() {
        return HasException;
    }

    public void setHasException(boolean HasException) {
        this.HasException = HasException;
    }

    public ExceptionBean getException() {
        return Exception;
    }

    public void setException(ExceptionBean Exception) {
        this.Exception = Exception;
    }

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

        public static class DataBean {

            /**
             * Reads 0 when never set, which cannot be told apart from a real count of zero.
             */
            private int ArticleReplyCount;

            public int getArticleReplyCount() {
                return ArticleReplyCount;
            }

            public void setArticleReplyCount(int ArticleReplyCount) {
                this.ArticleReplyCount = ArticleReplyCount;
            }
        }
    }

    /**
     * Static, so it can be built without an enclosing CollectArticleBean; it holds only a message
     * and an exception type as text.
     */
    public static class ExceptionBean {

        private String Message;
        private String ExceptionType;

        public String getMessage() {
            return Message;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }

        public String getExceptionType() {
            return ExceptionType;
        }

        public void setExceptionType(String ExceptionType) {
            this.ExceptionType = ExceptionType;
        }
    }
}
