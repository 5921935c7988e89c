/*
 * Holds one paged response: a HasException flag, an optional Exception object carrying a message,
 * and an ObjectDataBean with paging counters and a list of ReturnObjectBean entries, each holding
 * its own list of BlogImgBean images. Every class in the tree implements Serializable, so a whole
 * response can be passed wherever Java serialization is used. None of the accessors substitutes a
 * default, so unset strings and lists come back null and unset ints come back 0.
 */
package com.Jalrelin.fitting.user.entities.discover;

import java.io.Serializable;
import java.util.List;

public class GetThumbupAndCommentBean implements Serializable{

    /**
     * Null until setObjectData is called; getObjectData returns this same reference, so changes
     * made through it affect this bean.
     */
    private ObjectDataBean ObjectData;

    /**
     * Defaults to false and is set on its own, apart from the exception field; the class does not
     * tie the two together.
     */
    private boolean HasException;

    /**
     * Inside this class the type name Exception resolves to the nested class below, not
     * java.lang.Exception, so this field holds only a message and cannot be thrown.
     */
    private Exception exception;

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    /**
     * Non-static inner class: each instance keeps a hidden reference to its enclosing
     * GetThumbupAndCommentBean, so it must be created as outer.new Exception(), and serializing it
     * also serializes that enclosing bean.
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
     * Static nested, so it can be created without an outer instance. The four int counters default
     * to 0 and are stored as given; nothing here checks that CurrentPage lies within PageCount or
     * that RowsCount matches the list size.
     */
    public static class ObjectDataBean implements Serializable {

        private int RowsCount;
        private int PageCount;
        private int CurrentPage;
        private int PageSize;
        /**
         * Null until set; the getter returns the live list, so additions made through it change
         * this bean.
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

        /**
         * One entry of the page. All its fields are strings or a list, so CreateDate and Status
         * arrive as text and any parsing is left to the caller.
         */
        public static class ReturnObjectBean implements Serializable {

            private String NoticeImg;
            private String Gid;
            private String Blog;
            private String ReplyType;
            private String CreateDate;
            private String Status;
            private String NoticeGid;
            private List<BlogImgBean> BlogImg;

            public String getNoticeImg() {
                return NoticeImg;
            }

            /**
             * The field and the parameter differ only in the case of their first letter, so this
             * assignment needs no this. prefix.
             */
            public void setNoticeImg(String noticeImg) {
                NoticeImg = noticeImg;
            }

            public String getGid() {
                return Gid;
            }

            public void setGid(String Gid) {
                this.Gid = Gid;
            }

            public String getBlog() {
                return Blog;
            }

            public void setBlog(String Blog) {
                this.Blog = Blog;
            }

            public String getReplyType() {
                return ReplyType;
            }

            public void setReplyType(String ReplyType) {
                this.ReplyType = ReplyType;
            }

            public String getCreateDate() {
                return CreateDate;
            }

            public void setCreateDate(String CreateDate) {
                this.CreateDate = CreateDate;
            }

            public String getStatus() {
                return Status;
            }

            public void setStatus(String Status) {
                this.Status = Status;
            }

            public String getNoticeGid() {
                return NoticeGid;
            }

            public void setNoticeGid(String NoticeGid) {
                this.NoticeGid = NoticeGid;
            }

            public List<BlogImgBean> getBlogImg() {
                return BlogImg;
            }

            public void setBlogImg(List<BlogImgBean> BlogImg) {
                this.BlogImg = BlogImg;
            }

            /**
             * Static nested image entry; its three strings are returned exactly as stored, so any
             * of them may be null.
             */
            public static class BlogImgBean implements Serializable {

                private String ImgUrl;
                private String LinkType;
                private String LinkContent;

                public String getImgUrl() {
                    return ImgUrl;
                }

                public void setImgUrl(String ImgUrl) {
                    this.ImgUrl = ImgUrl;
                }

                public String getLinkType() {
                    return LinkType;
                }

                public void setLinkType(String LinkType) {
                    this.LinkType = LinkType;
                }

                public String getLinkContent() {
                    return LinkContent;
                }

                public void setLinkContent(String LinkContent) {
                    this.LinkContent = LinkContent;
                }
            }
        }
    }

}
