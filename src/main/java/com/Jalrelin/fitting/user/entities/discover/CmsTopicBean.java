/*
 * Models a response that holds an error state and topics grouped as a list of lists of
 * ObjectDataBean, all through plain getters and setters.
 */
package com.Jalrelin.fitting.user.entities.discover;

import java.io.Serializable;
import java.util.List;

public class CmsTopicBean implements Serializable{


    private Exception Exception;
    private boolean HasException;
    /**
     * The outer list holds groups and each inner list holds topics. Null when unset.
     */
    private List<List<ObjectDataBean>> ObjectData;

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

    public List<List<ObjectDataBean>> getObjectData() {
        return ObjectData;
    }

    public void setObjectData(List<List<ObjectDataBean>> ObjectData) {
        this.ObjectData = ObjectData;
    }

    /**
     * Shadows java.lang.Exception inside this class. As an inner class it needs a CmsTopicBean
     * instance, and its field is the capitalised Message.
     */
    public class Exception implements Serializable {

        private String Message;

        public String getMessage() {
            return Message;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }
    }



    public static class ObjectDataBean implements Serializable {

        private String Gid;
        private String UserGid;
        private String Topic;
        private String TopicImg;

        public String getGid() {
            return Gid;
        }

        public void setGid(String Gid) {
            this.Gid = Gid;
        }

        public String getUserGid() {
            return UserGid;
        }

        public void setUserGid(String UserGid) {
            this.UserGid = UserGid;
        }

        public String getTopic() {
            return Topic;
        }

        public void setTopic(String Topic) {
            this.Topic = Topic;
        }

        /**
         * Reads TopicImg, since there is no HeadUrl field. This getter and setHeadUrl are the only
         * access to TopicImg.
         */
        public String getHeadUrl() {
            return TopicImg;
        }

        public void setHeadUrl(String HeadUrl) {
            this.TopicImg = HeadUrl;
        }
    }
}
