/*
 * Holds one parsed comment-list response: a failure flag, a message wrapper and a payload. The
 * payload is one top-level comment's fields plus a list of reply entries nested under it.
 * HasException and the nested Exception describe a failure, while ObjectData carries the result.
 * The class does not tie the flag to either field, so any of them can be set or left null on its
 * own. Most values are strings, including ThumbsUpCount and CreateDate; CommentCount is the one
 * int in each entry type.
 */
package com.Jalrelin.fitting.user.entities.discover;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetCommentListByGidBean implements Serializable {

    /**
     * The Gson annotation binds the JSON key "Exception" to this lowercase field; without it Gson
     * would match the key "exception" instead. The type is the nested Exception class declared
     * below, not java.lang.Exception, because the nested name shadows the platform class
     * everywhere inside this class.
     */
    @SerializedName("Exception")
    private Exception exception;

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    /**
     * These two fields have no annotation, so a Gson mapping reads them from keys spelled exactly
     * ObjectData and HasException; renaming either field changes the key it binds to. HasException
     * reads false until something sets it.
     */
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
     * A static nested class, so it can be built without an enclosing GetCommentListByGidBean. It
     * holds the top-level comment's own fields and, in list, the entries that hang under it.
     */
    public static class ObjectDataBean {

        private String Gid;
        private String BlogGid;
        private String UserGid;
        private String NickName;
        private String HeadUrl;
        private String BlogReply;
        /**
         * ThumbsUpCount and CreateDate are kept as strings, so any counting or date handling has
         * to parse them first. CommentCount is an int and reads 0 when never set.
         */
        private String ThumbsUpCount;
        private String CreateDate;
        private int CommentCount;
        /**
         * A string rather than a boolean; its accepted values are not fixed anywhere in this
         * class.
         */
        private String IsThumbsUp;

        /**
         * Unlike its capitalised siblings this field is lowercase, so a field-name mapping reads
         * it from "list". It stays null, not empty, until set, so callers must null-check before
         * iterating.
         */
        private List<ListBean> list;

        public String getGid() {
            return Gid;
        }

        public void setGid(String Gid) {
            this.Gid = Gid;
        }

        public String getBlogGid() {
            return BlogGid;
        }

        public void setBlogGid(String BlogGid) {
            this.BlogGid = BlogGid;
        }

        public String getUserGid() {
            return UserGid;
        }

        public void setUserGid(String UserGid) {
            this.UserGid = UserGid;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getHeadUrl() {
            return HeadUrl;
        }

        public void setHeadUrl(String HeadUrl) {
            this.HeadUrl = HeadUrl;
        }

        public String getBlogReply() {
            return BlogReply;
        }

        public void setBlogReply(String BlogReply) {
            this.BlogReply = BlogReply;
        }

        public String getThumbsUpCount() {
            return ThumbsUpCount;
        }

        public void setThumbsUpCount(String ThumbsUpCount) {
            this.ThumbsUpCount = ThumbsUpCount;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public int getCommentCount() {
            return CommentCount;
        }

        public void setCommentCount(int CommentCount) {
            this.CommentCount = CommentCount;
        }

        public String getIsThumbsUp() {
            return IsThumbsUp;
        }

        public void setIsThumbsUp(String IsThumbsUp) {
            this.IsThumbsUp = IsThumbsUp;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Each entry repeats the parent's fields and adds three Reply-prefixed fields. Being
         * static, an entry can be created without a parent instance, and nothing links it back to
         * the ObjectDataBean that holds it.
         */
        public static class ListBean {
            private String Gid;
            private String BlogGid;
            private String UserGid;
            private String NickName;
            private String HeadUrl;
            private String BlogReply;
            /**
             * ReplyUserGid, ReplyNickName and ReplyHeadUrl mirror UserGid, NickName and HeadUrl
             * for a second user. They are independent fields and nothing here fills one trio from
             * the other.
             */
            private String ReplyUserGid;
            private String ReplyNickName;
            private String ReplyHeadUrl;
            private String ThumbsUpCount;
            private String CreateDate;
            private int CommentCount;
            private String IsThumbsUp;

            public String getGid() {
                return Gid;
            }

            public void setGid(String Gid) {
                this.Gid = Gid;
            }

            public String getBlogGid() {
                return BlogGid;
            }

            public void setBlogGid(String BlogGid) {
                this.BlogGid = BlogGid;
            }

            public String getUserGid() {
                return UserGid;
            }

            public void setUserGid(String UserGid) {
                this.UserGid = UserGid;
            }

            public String getNickName() {
                return NickName;
            }

            public void setNickName(String NickName) {
                this.NickName = NickName;
            }

            public String getHeadUrl() {
                return HeadUrl;
            }

            public void setHeadUrl(String HeadUrl) {
                this.HeadUrl = HeadUrl;
            }

            public String getBlogReply() {
                return BlogReply;
            }

            public void setBlogReply(String BlogReply) {
                this.BlogReply = BlogReply;
            }

            public String getReplyUserGid() {
                return ReplyUserGid;
            }

            public void setReplyUserGid(String ReplyUserGid) {
                this.ReplyUserGid = ReplyUserGid;
            }

            public String getReplyNickName() {
                return ReplyNickName;
            }

            public void setReplyNickName(String ReplyNickName) {
                this.ReplyNickName = ReplyNickName;
            }

            public String getReplyHeadUrl() {
                return ReplyHeadUrl;
            }

            public void setReplyHeadUrl(String ReplyHeadUrl) {
                this.ReplyHeadUrl = ReplyHeadUrl;
            }

            public String getThumbsUpCount() {
                return ThumbsUpCount;
            }

            public void setThumbsUpCount(String ThumbsUpCount) {
                this.ThumbsUpCount = ThumbsUpCount;
            }

            public String getCreateDate() {
                return CreateDate;
            }

            public void setCreateDate(String CreateDate) {
                this.CreateDate = CreateDate;
            }

            public int getCommentCount() {
                return CommentCount;
            }

            public void setCommentCount(int CommentCount) {
                this.CommentCount = CommentCount;
            }

            public String getIsThumbsUp() {
                return IsThumbsUp;
            }

            /**
             * The parameter starts with a lowercase i, so the plain assignment already writes the
             * IsThumbsUp field without this.
             */
            public void setIsThumbsUp(String isThumbsUp) {
                IsThumbsUp = isThumbsUp;
            }
        }
    }
    /**
     * A non-static inner class, so creating one with new needs an enclosing
     * GetCommentListByGidBean instance. It is not a Throwable; it only carries a message string.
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
