/*
 * Holds a response listing notice entries. Each entry can carry a blog, a reply, a comment and a
 * sender, plus status, type and date strings. The data runs from GetMyReplyNotice to
 * ObjectDataBean, then to a list of ReturnObjectBean, and from each entry to Blog, Reply, Comment
 * and Sender. Blog, Reply and Comment each declare their own Creator class. Those three Creator
 * classes and Sender have the same three fields but are distinct types, so one cannot be assigned
 * to another without copying each field. Every nested type is a non-static inner class and needs
 * an enclosing instance to be built with new.
 */
package com.Jalrelin.fitting.user.entities.discover;

import java.util.List;

public class GetMyReplyNotice {

    /**
     * Lowercase with no annotation, so a field-name mapping looks for the key "exception"; its
     * type is the nested Exception class, which shadows java.lang.Exception inside this class.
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

    public class ObjectDataBean {
        /**
         * Stays null until set; an empty response and an unset field therefore look different to
         * callers.
         */
        private List<ReturnObjectBean> ReturnObject;



        public List<ReturnObjectBean> getReturnObject() {
            return ReturnObject;
        }

        public void setReturnObject(List<ReturnObjectBean> ReturnObject) {
            this.ReturnObject = ReturnObject;
        }

        /**
         * One notice entry; any of its object fields may be null, since nothing here requires
         * Blog, Reply, Comment or Sender to be present together.
         */
        public class ReturnObjectBean {

            /**
             * These fields share their names with their types (Blog, Reply, Sender, Comment). In
             * type positions the name resolves to the nested class, and in expressions it resolves
             * to the field.
             */
            private Blog Blog;

            private Reply Reply;

            private String Gid;
            /**
             * IsComment, Status, ReplyType and CreateDate are all plain strings; their allowed
             * values are not defined in this class.
             */
            private String IsComment;
            private String Status;
            /**
             * ReplyType is also declared on Reply and on Comment; these are three separate fields
             * and nothing here keeps them in step.
             */
            private String ReplyType;
            private String CreateDate;
            private Sender Sender;
            private Comment Comment;

            public String getIsComment() {
                return IsComment;
            }

            public void setIsComment(String isComment) {
                this.IsComment = isComment;
            }

            public String getGid() {
                return Gid;
            }

            public void setGid(String Gid) {
                this.Gid = Gid;
            }

            public String getStatus() {
                return Status;
            }

            public void setStatus(String Status) {
                this.Status = Status;
            }

            public String getCreateDate() {
                return CreateDate;
            }

            public void setCreateDate(String CreateDate) {
                this.CreateDate = CreateDate;
            }

            public String getReplyType() {
                return ReplyType;
            }

            public void setReplyType(String ReplyType) {
                this.ReplyType = ReplyType;
            }

            public Blog getBlog() {
                return Blog;
            }

            public void setBlog(Blog Blog) {
                this.Blog = Blog;
            }

            /**
             * The fully qualified names on the Reply and Sender accessors spell out the nested
             * types; getBlog and getComment use short names for the same kind of nested types.
             */
            public com.Jalrelin.fitting.user.entities.discover.GetMyReplyNotice.ObjectDataBean.ReturnObjectBean.Reply getReply() {
                return Reply;
            }

            public void setReply(com.Jalrelin.fitting.user.entities.discover.GetMyReplyNotice.ObjectDataBean.ReturnObjectBean.Reply Reply) {
                this.Reply = Reply;
            }

            public com.Jalrelin.fitting.user.entities.discover.GetMyReplyNotice.ObjectDataBean.ReturnObjectBean.Sender getSender() {
                return Sender;
            }

            public void setSender(com.Jalrelin.fitting.user.entities.discover.GetMyReplyNotice.ObjectDataBean.ReturnObjectBean.Sender Sender) {
                this.Sender = Sender;
            }

            public Comment getComment() {
                return Comment;
            }

            public void setComment(Comment Comment) {
                this.Comment = Comment;
            }

            /**
             * Holds the blog's id, content, first topic id and image, an image list and its own
             * Creator.
             */
            public class Blog {

                private Creator Creator;
                private String Gid;
                private String BlogContent;
                private String FirstTopicGid;
                /**
                 * The field and its accessors use the spelling FitstTopicImg, so a field-name
                 * mapping reads that exact key and bean-property tools see "fitstTopicImg".
                 */
                private String FitstTopicImg;

                /**
                 * BlogImg names both this list field and its element type; the list is null until
                 * set.
                 */
                private List<BlogImg> BlogImg;

                public String getGid() {
                    return Gid;
                }

                public void setGid(String Gid) {
                    this.Gid = Gid;
                }

                public String getBlogContent() {
                    return BlogContent;
                }

                public void setBlogContent(String BlogContent) {
                    this.BlogContent = BlogContent;
                }

                public String getFirstTopicGid() {
                    return FirstTopicGid;
                }

                public void setFirstTopicGid(String FirstTopicGid) {
                    this.FirstTopicGid = FirstTopicGid;
                }

                public String getFitstTopicImg() {
                    return FitstTopicImg;
                }

                public void setFitstTopicImg(String FitstTopicImg) {
                    this.FitstTopicImg = FitstTopicImg;
                }

                public List<BlogImg> getBlogImg() {
                    return BlogImg;
                }

                public void setBlogImg(List<BlogImg> BlogImg) {
                    this.BlogImg = BlogImg;
                }

                /**
                 * The setter's parameter is lowercase creator, so the assignment writes the
                 * Creator field.
                 */
                public Creator getCreator() {
                    return Creator;
                }

                public void setCreator(Creator creator) {
                    this.Creator = creator;
                }

                /**
                 * Wraps a single image URL string per list element.
                 */
                public class BlogImg {
                    private String ImgUrl;

                    public String getImgUrl() {
                        return ImgUrl;
                    }

                    public void setImgUrl(String ImgUrl) {
                        this.ImgUrl = ImgUrl;
                    }
                }

                /**
                 * Blog's own Creator type. It is not interchangeable with Reply.Creator or
                 * Comment.Creator even though the fields match.
                 */
                public class Creator {

                    private String Gid;
                    private String NickName;
                    private String HeadUrl;

                    public String getGid() {
                        return Gid;
                    }

                    public void setGid(String Gid) {
                        this.Gid = Gid;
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
                }
            }

            /**
             * Reply and Comment declare the same fields and accessors, each with its own Creator
             * type, so code that handles both needs a path per type or a field-by-field copy.
             */
            public class Reply {

                private Creator Creator;
                private String Gid;
                private String ReplyType;
                private String ReplyContent;

                public String getGid() {
                    return Gid;
                }

                public void setGid(String Gid) {
                    this.Gid = Gid;
                }

                public String getReplyType() {
                    return ReplyType;
                }

                public void setReplyType(String ReplyType) {
                    this.ReplyType = ReplyType;
                }

                public String getReplyContent() {
                    return ReplyContent;
                }

                public void setReplyContent(String ReplyContent) {
                    this.ReplyContent = ReplyContent;
                }

                public Creator getCreator() {
                    return Creator;
                }

                public void setCreator(Creator creator) {
                    this.Creator = creator;
                }

                /**
                 * Reply's Creator; it is a distinct type from the other two Creator classes.
                 */
                public class Creator {

                    private String Gid;
                    private String NickName;
                    private String HeadUrl;

                    public String getGid() {
                        return Gid;
                    }

                    public void setGid(String Gid) {
                        this.Gid = Gid;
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
                }
            }

            /**
             * Sender has the same three fields as the Creator classes but is unrelated to them by
             * type.
             */
            public class Sender {

                private String Gid;
                private String NickName;
                private String HeadUrl;

                public String getGid() {
                    return Gid;
                }

                public void setGid(String Gid) {
                    this.Gid = Gid;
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
            }

            /**
             * Same shape as Reply; a notice entry can hold both, and nothing here chooses between
             * them.
             */
            public  class Comment{

                private Creator Creator;
                private String Gid;
                private String ReplyType;
                private String ReplyContent;


                public String getGid() {
                    return Gid;
                }

                public void setGid(String Gid) {
                    this.Gid = Gid;
                }

                public String getReplyType() {
                    return ReplyType;
                }

                public void setReplyType(String ReplyType) {
                    this.ReplyType = ReplyType;
                }

                public String getReplyContent() {
                    return ReplyContent;
                }

                public void setReplyContent(String ReplyContent) {
                    this.ReplyContent = ReplyContent;
                }

                public Creator getCreator() {
                    return Creator;
                }

                public void setCreator(Creator creator) {
                    this.Creator = creator;
                }

                /**
                 * Comment's Creator; it needs a Comment instance to be constructed with new.
                 */
                public class Creator {

                    private String Gid;
                    private String NickName;
                    private String HeadUrl;

                    public String getGid() {
                        return Gid;
                    }

                    public void setGid(String Gid) {
                        this.Gid = Gid;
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
                }




            }
        }
    }

    /**
     * Shadows java.lang.Exception inside GetMyReplyNotice; it carries only a message string.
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
