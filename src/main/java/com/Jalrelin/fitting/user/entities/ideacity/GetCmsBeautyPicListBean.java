/*
 * Holds one parsed reply: a service version string, an error flag, an optional error-message
 * wrapper and a list of picture entries. It has plain getters and setters and no logic or
 * validation. Nothing ties HasException to the Exception field, since either may be set without
 * the other, so a reader should check both.
 */
package com.Jalrelin.fitting.user.entities.ideacity;

public class GetCmsBeautyPicListBean {

    /**
     * The type here is the inner class below, which hides java.lang.Exception by simple name
     * throughout this file. The field and the type can share one name because Java keeps variable
     * and type names in separate namespaces.
     */
    private Exception Exception;
    private String ServiceVersion;
    /**
     * A primitive, so it reads false until set.
     */
    private boolean HasException;

    /**
     * Starts as null, not as an empty list. The setter stores the given list and the getter hands
     * back that same object, so changes made through it show in this bean.
     */
    private java.util.List<ObjectDataBean> ObjectData;

    public Exception getException() {
        return Exception;
    }

    public void setException(Exception Exception) {
        this.Exception = Exception;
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

    public java.util.List<ObjectDataBean> getObjectData() {
        return ObjectData;
    }

    public void setObjectData(java.util.List<ObjectDataBean> ObjectData) {
        this.ObjectData = ObjectData;
    }

    /**
     * Non-static, so each instance belongs to an enclosing GetCmsBeautyPicListBean and is built
     * through one, as in bean.new Exception().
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

    public static class ObjectDataBean {
        private String BeautyPicGid;
        private String Title;
        private String CityGid;
        private String CreateDate;
        private String SendTime;
        private java.util.List<String> BeautyPicDetailList;

        public String getBeautyPicGid() {
            return BeautyPicGid;
        }

        public void setBeautyPicGid(String BeautyPicGid) {
            this.BeautyPicGid = BeautyPicGid;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getCityGid() {
            return CityGid;
        }

        public void setCityGid(String CityGid) {
            this.CityGid = CityGid;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getSendTime() {
            return SendTime;
        }

        public void setSendTime(String SendTime) {
            this.SendTime = SendTime;
        }

        public java.util.List<String> getBeautyPicDetailList() {
            return BeautyPicDetailList;
        }

        public void setBeautyPicDetailList(java.util.List<String> BeautyPicDetailList) {
            this.BeautyPicDetailList = BeautyPicDetailList;
        }
    }
}
