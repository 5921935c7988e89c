/*
 * Holds a tree of plain values and does nothing beyond storing and returning them. At the top sit
 * a HasException flag and a nested Exception carrying one message string. Below them is an
 * ObjectData that groups an Article (a cover image URL plus a list of AXX entries) and a Blog (a
 * cover image URL, one CmsBlog and a list of ASS entries). From the root a reader walks bean,
 * ObjectData, article or blog, then the list items, and every object level is null until something
 * sets it. Every class here implements Serializable, so a whole tree can be written with Java
 * serialization.
 */
package com.Jalrelin.fitting.user.entities.discover;

import java.io.Serializable;
import java.util.List;

public class FashionHomeInfoBean implements Serializable {

    /**
     * Public as well as wrapped by accessors, so code may read or replace it directly. Its type is
     * the nested Exception class below, not java.lang.Exception, because that nested name shadows
     * the standard one everywhere inside this class.
     */
    public Exception Exception;
    /**
     * Primitive, so it reads false until set. Nothing here keeps it in step with the Exception
     * field, so a caller checks both.
     */
    public boolean HasException;

    /**
     * Public like the two fields above, so the payload can be read or swapped without the
     * accessors.
     */
    public ObjectData ObjectData;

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

    public ObjectData getObjectData() {
        return ObjectData;
    }

    public void setObjectData(ObjectData ObjectData) {
        this.ObjectData = ObjectData;
    }

    /**
     * Non-static inner class, so an instance can only be made through an existing bean (bean.new
     * Exception()) and keeps a hidden reference to it. Serializing it therefore also serializes
     * the enclosing FashionHomeInfoBean.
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

    /**
     * Static, so it can be built on its own. It groups the two sections, article and blog, each
     * left null when not set.
     */
    public static class ObjectData implements Serializable {

        /**
         * Public like the outer bean's fields; getArticle returns whatever is stored, null until
         * set.
         */
        public Article article;

        public Article getArticle() {
            return article;
        }

        public void setArticle(Article article) {
            this.article = article;
        }



        /**
         * Pairs one cover image URL with the list of AXX entries. This CoverImgUrl is separate
         * from the one each AXX carries, and setting one does not change the other.
         */
        public static class Article implements Serializable {
            private String CoverImgUrl;

            /**
             * The getter hands back this same list object, so adding to or clearing the returned
             * list changes this Article. It is null, not empty, until setList is called.
             */
            private List<AXX> list;

            public String getCoverImgUrl() {
                return CoverImgUrl;
            }

            public void setCoverImgUrl(String CoverImgUrl) {
                this.CoverImgUrl = CoverImgUrl;
            }

            public List<AXX> getList() {
                return list;
            }

            public void setList(List<AXX> list) {
                this.list = list;
            }

            /**
             * One entry of the article list. Every field, ApproveDate and Tags included, is a
             * plain String, so any date parsing or tag splitting is left to the caller and no
             * format is checked here.
             */
            public static class AXX implements Serializable {
                private String Gid;
                private String Title;
                private String Author;
                private String Abstract;
                private String ApproveDate;
                private String Tags;
                private String Content;
                private String CoverImgUrl;

                public String getGid() {
                    return Gid;
                }

                public void setGid(String Gid) {
                    this.Gid = Gid;
                }

                public String getTitle() {
                    return Title;
                }

                public void setTitle(String Title) {
                    this.Title = Title;
                }

                public String getAuthor() {
                    return Author;
                }

                public void setAuthor(String Author) {
                    this.Author = Author;
                }

                public String getAbstract() {
                    return Abstract;
                }

                public void setAbstract(String Abstract) {
                    this.Abstract = Abstract;
                }

                public String getApproveDate() {
                    return ApproveDate;
                }

                public void setApproveDate(String ApproveDate) {
                    this.ApproveDate = ApproveDate;
                }

                public String getTags() {
                    return Tags;
                }

                public void setTags(String Tags) {
                    this.Tags = Tags;
                }

                public String getContent() {
                    return Content;
                }

                public void setContent(String Content) {
                    this.Content = Content;
                }

                public String getCoverImgUrl() {
                    return CoverImgUrl;
                }

                public void setCoverImgUrl(String CoverImgUrl) {
                    this.CoverImgUrl = CoverImgUrl;
                }
            }
        }

        /**
         * Declared after the Article class yet an ordinary public field of ObjectData, null until
         * set, like article.
         */
        public Blog blog;

        public Blog getBlog() {
            return blog;
        }

        public void setBlog(Blog blog) {
            this.blog = blog;
        }

        /**
         * Holds a cover image URL, one CmsBlog and a list of ASS entries. The three are
         * independent fields, so nothing ties the list to the single CmsBlog.
         */
        public static class Blog implements Serializable {
            private String CoverImgUrl;

            private CmsBlog cmsBlog;

            public String getCoverImgUrl() {
                return CoverImgUrl;
            }

            public void setCoverImgUrl(String CoverImgUrl) {
                this.CoverImgUrl = CoverImgUrl;
            }

            public CmsBlog getCmsBlog() {
                return cmsBlog;
            }

            public void setCmsBlog(CmsBlog cmsBlog) {
                this.cmsBlog = cmsBlog;
            }

            /**
             * The getter returns this list itself, so changes made through it affect the Blog. It
             * stays null until setList runs.
             */
            private List<ASS> list;

            public List<ASS> getList() {
                return list;
            }

            public void setList(List<ASS> list) {
                this.list = list;
            }

            /**
             * One entry of the blog list. Its image is kept only in TopicImg, which no method
             * names directly: getHeadUrl and setHeadUrl read and write it, so JavaBeans naming
             * sees a headUrl property rather than a topicImg one.
             */
            public static class ASS implements Serializable {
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

                // The head image is the topic image.
                public String getHeadUrl() {
                    return TopicImg;
                }

                /**
                 * Writes TopicImg, so a value set here is what getHeadUrl returns; this class has
                 * no separate head URL field.
                 */
                public void setHeadUrl(String HeadUrl) {
                    this.TopicImg = HeadUrl;
                }
            }

            /**
             * Detail record for the blog. The counters (BrowseNumber, ReplyNumber, RelayNumber,
             * FavNumber), the Is flags and RecommendSort are all Strings, so a caller parses them
             * before arithmetic or comparison. Integer.parseInt throws NumberFormatException on
             * null or non-numeric text.
             */
            public static class CmsBlog implements Serializable {
                private String Gid;
                private String UserGid;
                private String Blog;
                private String Topics;
                private String BrowseNumber;
                private String ReplyNumber;
                private String RelayNumber;
                private String FavNumber;
                private String IsTop;
                private String IsReply;
                private String IsPublic;
                private String IsRecommend;
                private String RecommendSort;
                /**
                 * NikeName and NickName are two independent fields, and each accessor pair touches
                 * only its own. A name set through setNickName is not seen by getNikeName, and the
                 * reverse.
                 */
                private String NikeName;
                private String HeadUrl;
                private String CreateDate;
                /**
                 * The getter returns this list itself rather than a copy, and it is null until
                 * setImgList is called.
                 */
                private List<String> ImgList;
                private String NickName;

                public String getNickName() {
                    return NickName;
                }

                public void setNickName(String nickName) {
                    NickName = nickName;
                }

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

                public String getBlog() {
                    return Blog;
                }

                public void setBlog(String Blog) {
                    this.Blog = Blog;
                }

                public String getTopics() {
                    return Topics;
                }

                public void setTopics(String Topics) {
                    this.Topics = Topics;
                }

                public String getBrowseNumber() {
                    return BrowseNumber;
                }

                public void setBrowseNumber(String BrowseNumber) {
                    this.BrowseNumber = BrowseNumber;
                }

                public String getReplyNumber() {
                    return ReplyNumber;
                }

                public void setReplyNumber(String ReplyNumber) {
                    this.ReplyNumber = ReplyNumber;
                }

                public String getRelayNumber() {
                    return RelayNumber;
                }

                public void setRelayNumber(String RelayNumber) {
                    this.RelayNumber = RelayNumber;
                }

                public String getFavNumber() {
                    return FavNumber;
                }

                public void setFavNumber(String FavNumber) {
                    this.FavNumber = FavNumber;
                }

                public String getIsTop() {
                    return IsTop;
                }

                public void setIsTop(String IsTop) {
                    this.IsTop = IsTop;
                }

                public String getIsReply() {
                    return IsReply;
                }

                public void setIsReply(String IsReply) {
                    this.IsReply = IsReply;
                }

                public String getIsPublic() {
                    return IsPublic;
                }

                public void setIsPublic(String IsPublic) {
                    this.IsPublic = IsPublic;
                }

                public String getIsRecommend() {
                    return IsRecommend;
                }

                public void setIsRecommend(String IsRecommend) {
                    this.IsRecommend = IsRecommend;
                }

                public String getRecommendSort() {
                    return RecommendSort;
                }

                public void setRecommendSort(String RecommendSort) {
                    this.RecommendSort = RecommendSort;
                }

                public String getNikeName() {
                    return NikeName;
                }

                public void setNikeName(String NikeName) {
                    this.NikeName = NikeName;
                }

                public String getHeadUrl() {
                    return HeadUrl;
                }

                public void setHeadUrl(String HeadUrl) {
                    this.HeadUrl = HeadUrl;
                }

                public String getCreateDate() {
                    return CreateDate;
                }

                public void setCreateDate(String CreateDate) {
                    this.CreateDate = CreateDate;
                }

                public List<String> getImgList() {
                    return ImgList;
                }

                public void setImgList(List<String> ImgList) {
                    this.ImgList = ImgList;
                }
            }
        }
    }
}
