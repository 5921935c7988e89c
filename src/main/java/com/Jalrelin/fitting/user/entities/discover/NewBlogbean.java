/*
 * Holds a blog-feed response: an ObjectDataBean with a list of ReturnObjectBean posts, a
 * ServiceVersion, a HasException flag, a list of TagBean entries and an optional Exception holding
 * a message. Each post carries author data, counters kept as strings, a CreateUserBean, an image
 * list, top replies and top liking users. It also keeps the client-side state isOpen, show_type
 * and TopicNames. getTag and getTopicNames return an empty list in place of null; every other
 * accessor returns the stored value unchanged.
 */
package com.Jalrelin.fitting.user.entities.discover;

import java.util.ArrayList;
import java.util.List;

public class NewBlogbean {

    private ObjectDataBean ObjectData;
    private String ServiceVersion;
    private boolean HasException;
    private List<TagBean> Tag;

    /**
     * The field and its type are both named Exception; Java tells them apart by context, and the
     * type resolves to the nested class below, not java.lang.Exception.
     */
    private Exception Exception;

    public Exception getException() {
        return Exception;
    }

    public void setException(Exception exception) {
        Exception = exception;
    }

    /**
     * Non-static inner class, so each instance holds a reference to its enclosing NewBlogbean and
     * must be created through one, as outer.new Exception().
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


    /**
     * Static nested, but its ReturnObjectBean is a non-static inner class, so a post can only be
     * created through an ObjectDataBean instance.
     */
    public static class ObjectDataBean {
        /**
         * Null until setReturnObject is called; the getter returns the same list, not a copy.
         */
        private List<ReturnObjectBean> ReturnObject;

        public List<ReturnObjectBean> getReturnObject() {
            return ReturnObject;
        }
        public void setReturnObject(List<ReturnObjectBean> ReturnObject) {
            this.ReturnObject = ReturnObject;
        }

        /**
         * Non-static: each post keeps a hidden reference to the ObjectDataBean that created it,
         * and is created as objectData.new ReturnObjectBean().
         */
        public class ReturnObjectBean {

            private String Gid;
            private String UserGid;
            private String Blog;
            private String Topics;
            /**
             * The counters from BrowseNumber to FavNumber are held as strings, so comparing or
             * adding them needs parsing first, and an absent value stays null.
             */
            private String BrowseNumber;
            private String ReplyNumber;
            private String RelayNumber;
            private String ThumbsUpNumber;
            private String FavNumber;
            /**
             * IsTop, IsDelete and IsThumbsUp are string flags, tested by their text rather than as
             * booleans.
             */
            private String IsTop;
            private String IsDelete;
            private String RecommendSort;
            private String NickName;
            private String HeadUrl;
            private String CreateDate;
            private String IsThumbsUp;
            private String PageRowNumber;
            private CreateUserBean CreateUser;
            private List<ImgListBean> ImgList;
            private List<TopRepliesBean> TopReplies;
            /**
             * The field and its element type share the name TopLikeUsers. Inside the List type
             * argument the name resolves to the class, and the accessors spell out the fully
             * qualified name of that same class.
             */
            private List<TopLikeUsers> TopLikeUsers;

            /**
             * Client-side state that stays false until setOpen(true) is called.
             */
            private boolean isOpen = false;
            /**
             * Starts as the fixed label "纯文字" (plain text) rather than null, so getShow_type
             * returns that text until setShow_type replaces it.
             */
            private String show_type = "纯文字";
            private ArrayList<String> TopicNames;

            /**
             * When TopicNames is null, each call returns a new empty list that is not stored, so
             * elements added to it are lost. A non-null list is returned as it is.
             */
            public ArrayList<String> getTopicNames() {
                return TopicNames == null? new ArrayList<>():TopicNames;
            }

            public String getShow_type() {
                return show_type;
            }

            public void setShow_type(String show_type) {
                this.show_type = show_type;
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

            public String getThumbsUpNumber() {
                return ThumbsUpNumber;
            }

            public void setThumbsUpNumber(String ThumbsUpNumber) {
                this.ThumbsUpNumber = ThumbsUpNumber;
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

            public String getIsDelete() {
                return IsDelete;
            }

            public void setIsDelete(String IsDelete) {
                this.IsDelete = IsDelete;
            }

            public String getRecommendSort() {
                return RecommendSort;
            }

            public void setRecommendSort(String RecommendSort) {
                this.RecommendSort = RecommendSort;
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

            public String getCreateDate() {
                return CreateDate;
            }

            public void setCreateDate(String CreateDate) {
                this.CreateDate = CreateDate;
            }

            public String getIsThumbsUp() {
                return IsThumbsUp;
            }

            public void setIsThumbsUp(String IsThumbsUp) {
                this.IsThumbsUp = IsThumbsUp;
            }

            public String getPageRowNumber() {
                return PageRowNumber;
            }

            public void setPageRowNumber(String PageRowNumber) {
                this.PageRowNumber = PageRowNumber;
            }


            public CreateUserBean getCreateUser() {
                return CreateUser;
            }

            public void setCreateUser(CreateUserBean CreateUser) {
                this.CreateUser = CreateUser;
            }

            public List<ImgListBean> getImgList() {
                return ImgList;
            }

            public void setImgList(List<ImgListBean> ImgList) {
                this.ImgList = ImgList;
            }

            public List<TopRepliesBean> getTopReplies() {
                return TopReplies;
            }

            public void setTopReplies(List<TopRepliesBean> TopReplies) {
                this.TopReplies = TopReplies;
            }
            /**
             * The getter returns the stored list, which may be null.
             */
            public List<com.Jalrelin.fitting.user.entities.discover.TopLikeUsers> getTopLikeUsers() {
                return TopLikeUsers;
            }

            public void setTopLikeUsers(List<com.Jalrelin.fitting.user.entities.discover.TopLikeUsers> topLikeUsers) {
                TopLikeUsers = topLikeUsers;
            }

            public boolean isOpen() {
                return isOpen;
            }

            public void setOpen(boolean open) {
                isOpen = open;
            }
        }
    }

    /**
     * Returns the stored reference, which may be null, so callers should check it before reaching
     * ReturnObject.
     */
    public ObjectDataBean getObjectData() {
        return ObjectData;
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

    /**
     * As with getTopicNames, a null Tag yields a fresh empty list that is not kept, so adding to
     * it does not change this bean; setTag is the way to store a list.
     */
    public List<TagBean> getTag() {
        return Tag == null ? new ArrayList<TagBean>(): Tag;
    }

    public void setTag(List<TagBean> tag) {
        Tag = tag;
    }

}
