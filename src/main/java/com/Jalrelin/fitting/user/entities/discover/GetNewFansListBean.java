/*
 * Holds a paged list of user entries, each with an id, relation, fan and follow counts, an avatar
 * URL, a nick name and a status, alongside a failure flag and a message wrapper. RowsCount,
 * PageCount, CurrentPage and PageSize are stored as given and never checked against each other or
 * against the list size. For example, with RowsCount 45 and PageSize 20 the ceiling of 45/20 is 3,
 * yet the class computes nothing and would hold PageCount 0 just as readily. ObjectDataBean and
 * its entries are static and Serializable; Exception is an inner class.
 */
package com.Jalrelin.fitting.user.entities.discover;

import java.io.Serializable;
import java.util.List;

public class GetNewFansListBean implements Serializable {

    /**
     * Lowercase with no annotation, so a field-name mapping reads the key "exception"; its type is
     * the nested Exception class.
     */
    private Exception exception;

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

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
     * Static, so it can be created and serialized without a GetNewFansListBean around it.
     */
    public static class ObjectDataBean implements Serializable {

        /**
         * All four paging numbers are ints, so an unset one reads 0. A page number that starts
         * from 0 or from 1 is not decided here.
         */
        private int RowsCount;
        private int PageCount;
        private int CurrentPage;
        private int PageSize;

        /**
         * Null until set, so a missing list and an empty page are different states for callers.
         */
        private List<ReturnObjectBean> ReturnObject;

        public int getRowsCount() {
            return RowsCount;
        }

        public void setRowsCount(int RowsCount) {
            this.RowsCount = RowsCount;
        }

        public int getPageCount() {
            return PageCount;
        }

        public void setPageCount(int PageCount) {
            this.PageCount = PageCount;
        }

        public int getCurrentPage() {
            return CurrentPage;
        }

        public void setCurrentPage(int CurrentPage) {
            this.CurrentPage = CurrentPage;
        }

        public int getPageSize() {
            return PageSize;
        }

        public void setPageSize(int PageSize) {
            this.PageSize = PageSize;
        }

        public List<ReturnObjectBean> getReturnObject() {
            return ReturnObject;
        }

        public void setReturnObject(List<ReturnObjectBean> ReturnObject) {
            this.ReturnObject = ReturnObject;
        }

        public static class ReturnObjectBean implements Serializable {
            private String Gid;
            /**
             * Relation and Status are strings whose accepted values are not defined in this class.
             */
            private String Relation;
            /**
             * These are the listed user's own fan and follow totals as ints, and they read 0 when
             * unset.
             */
            private int FansCount;
            private int FollowCount;
            private String HeadUrl;
            private String NickName;
            private String Status;

            public String getGid() {
                return Gid;
            }

            public void setGid(String Gid) {
                this.Gid = Gid;
            }

            public String getRelation() {
                return Relation;
            }

            public void setRelation(String Relation) {
                this.Relation = Relation;
            }

            public int getFansCount() {
                return FansCount;
            }

            public void setFansCount(int FansCount) {
                this.FansCount = FansCount;
            }

            public int getFollowCount() {
                return FollowCount;
            }

            public void setFollowCount(int FollowCount) {
                this.FollowCount = FollowCount;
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

            public String getStatus() {
                return Status;
            }

            public void setStatus(String Status) {
                this.Status = Status;
            }
        }
    }

    /**
     * An inner Serializable class, so serializing an instance also writes its enclosing
     * GetNewFansListBean through the hidden outer reference.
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
}
