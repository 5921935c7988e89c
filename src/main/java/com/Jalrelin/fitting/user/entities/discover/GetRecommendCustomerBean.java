package com.Jalrelin.fitting.user.entities.discover;

import java.util.List;

/**
 * 获取猜你认识的人列表
 */
public class GetRecommendCustomerBean {

    /**
     * Unlike beans whose ObjectData wraps a ReturnObject list, here ObjectData is the list itself,
     * so entries come straight from getObjectData(). That list is null until set.
     */
    private Exception Exception;
    private boolean HasException;
    private List<ObjectDataBean> ObjectData;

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

    public List<ObjectDataBean> getObjectData() {
        return ObjectData;
    }

    public void setObjectData(List<ObjectDataBean> ObjectData) {
        this.ObjectData = ObjectData;
    }

    public static class ObjectDataBean {

        private String UserGid;
        private String HeadUrl;
        private String NickName;
        /**
         * The isAbout/setAbout pair follows the JavaBeans boolean pattern, so bean-property tools
         * see a property named "about", while a field-name mapping reads the key "isAbout". It
         * reads false until set.
         */
        private boolean isAbout;

        public boolean isAbout() {
            return isAbout;
        }

        public void setAbout(boolean about) {
            isAbout = about;
        }

        public String getUserGid() {
            return UserGid;
        }

        public void setUserGid(String UserGid) {
            this.UserGid = UserGid;
        }

        public String getHeadUrl() {
            return HeadUrl;
        }

        public void setHeadUrl(String HeadUrl) {
            this.HeadUrl = HeadUrl;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }
    }

    /**
     * An inner class that shadows java.lang.Exception inside this bean; it needs an enclosing
     * instance to be built with new and holds only a message.
     */
    public class Exception{

        private String Message;

        public String getMessage() {
            return Message;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }
    }
}
