/*
 * Wraps a response that lists followed users or fans. ObjectData carries a status, a message and a
 * list of ReturnObject entries, each with a user id, fan and follow counts, relation, nickname,
 * avatar address and row number. Error state sits beside it in an Exception holder and a
 * HasException flag. All three nested classes are inner, not static, so each instance belongs to
 * an enclosing one: a ReturnObject needs an ObjectData, which in turn needs an AddFunsBean.
 */
package com.Jalrelin.fitting.user.entities.discover;

import java.util.List;

/**
 * 我的关注粉丝
 */

public class AddFunsBean {

    /**
     * Private with accessors, while Exception and HasException below are public and can also be
     * read or set directly.
     */
    private ObjectData ObjectData;
    /**
     * Resolves to the inner Exception class declared at the end of this class, not
     * java.lang.Exception; it only carries a message.
     */
    public Exception Exception;
    public boolean HasException;

    public AddFunsBean.ObjectData getObjectData() {
        return ObjectData;
    }

    public void setObjectData(AddFunsBean.ObjectData ObjectData) {
        this.ObjectData = ObjectData;
    }

    public AddFunsBean.Exception getException() {
        return Exception;
    }

    public void setException(AddFunsBean.Exception Exception) {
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
        private List<ReturnObject> ReturnObject;

        public List<ReturnObject> getReturnObject() {
            return ReturnObject;
        }

        public void setReturnObject(List<ReturnObject> ReturnObject) {
            this.ReturnObject = ReturnObject;
        }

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

        public class ReturnObject {

            private String Gid;
            /**
             * The counts are held as strings, so callers must parse them before doing any
             * arithmetic.
             */
            private String FansCount;
            private String FollowCount;
            private String Relation;
            private String NickName;
            private String HeadUrl;
            private String PageRowNumber;

            /**
             * Accessor names here differ from the fields they read: getUserGid reads Gid,
             * getFollowedCount reads FollowCount and getNikename reads NickName.
             */
            public String getUserGid() {
                return Gid;
            }

            public void setUserGid(String Gid) {
                this.Gid = Gid;
            }

            public String getFansCount() {
                return FansCount;
            }

            public void setFansCount(String FansCount) {
                this.FansCount = FansCount;
            }

            public String getFollowedCount() {
                return FollowCount;
            }

            public void setFollowedCount(String FollowCount) {
                this.FollowCount = FollowCount;
            }

            public String getRelation() {
                return Relation;
            }

            public void setRelation(String Relation) {
                this.Relation = Relation;
            }

            public String getHeadUrl() {
                return HeadUrl;
            }

            public void setHeadUrl(String HeadUrl) {
                this.HeadUrl = HeadUrl;
            }

            public String getNikename() {
                return NickName;
            }

            public void setNikename(String NickName) {
                this.NickName = NickName;
            }

            public String getPageRowNumber() {
                return PageRowNumber;
            }

            public void setPageRowNumber(String PageRowNumber) {
                this.PageRowNumber = PageRowNumber;
            }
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
