/*
 * Holds a response whose payload is a list of topic entries, each an id, a topic string and a user
 * id, alongside a failure flag and a message wrapper. ObjectData is private and reached only
 * through accessors, while Exception and HasException are public fields that their accessors also
 * reach. All nested types are inner classes, so each needs an enclosing instance to be built with
 * new.
 */
package com.Jalrelin.fitting.user.entities.discover;

import java.util.List;

public class GetHotCmsTopicBean {
    private ObjectData ObjectData;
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

    public void setException(Exception exception) {
        Exception = exception;
    }

    public boolean isHasException() {
        return HasException;
    }

    public void setHasException(boolean value) {
        this.HasException = value;
    }


    public class ObjectData{
        /**
         * Stays null until set, so reading code must null-check before iterating.
         */
        private List<ReturnObject> ReturnObject;

        public List<ReturnObject> getReturnObject() {
            return ReturnObject;
        }

        /**
         * The setter spells the element type with its full name and the getter uses the short
         * name; both refer to the same nested ReturnObject class.
         */
        public void setReturnObject(List<com.Jalrelin.fitting.user.entities.discover.GetHotCmsTopicBean.ObjectData.ReturnObject> ReturnObject) {
            this.ReturnObject = ReturnObject;
        }

        public class ReturnObject{

            private String Gid;
            private String Topic;
            /**
             * Unlike Gid and Topic this field starts lowercase, so a field-name mapping reads it
             * from the key "userGid", not "UserGid".
             */
            private String userGid;
            public String getGid() {
                return Gid;
            }

            public void setGid(String value) {
                this.Gid = value;
            }

            public String getUserGid() {
                return userGid;
            }

            public void setUserGid(String userGid) {
                this.userGid = userGid;
            }

            public String getTopic() {
                return Topic;
            }

            public void setTopic(String value) {
                this.Topic = value;
            }
        }


    }

    /**
     * Shadows java.lang.Exception inside GetHotCmsTopicBean; it carries only a message string.
     */
    public class Exception {

        private String Message;

        public String getMessage() {
            return Message;
        }

        public void setMessage(String value) {
            this.Message = value;
        }
    }

}
