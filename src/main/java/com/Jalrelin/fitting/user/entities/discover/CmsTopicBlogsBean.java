/*
 * Holds a page of topic blog posts together with one topic tag and an error flag and message, as a
 * tree of serializable value objects. The root carries ObjectDataBean, which holds paging counters
 * and the list of ReturnObjectBean posts, plus TagBean and the error pair. Each post nests an
 * author, an image list, a reply list whose entries carry their own author, and a TopLikeUsers
 * list; each of these user types has its own fashion-tag class. Every method reads or writes a
 * single field. Nothing computes, validates or links one value to another, except two list getters
 * that return an empty list when their field is null.
 */
package com.Jalrelin.fitting.user.entities.discover;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The root object. ObjectData, Tag and Exception are independent and start as null, because no
 * constructor or setter fills defaults, so a reader must null-check each one separately. No
 * serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field here or in a nested class changes that value, and earlier
 * serialized instances then fail to read with InvalidClassException.
 */
public class CmsTopicBlogsBean implements Serializable {

    private ObjectDataBean ObjectData;
    private TagBean Tag;
    /**
     * Set separately from Exception, so isHasException() can be true while getException() still
     * returns null. Code that reads the message must test both.
     */
    private boolean HasException;
    /**
     * The type name resolves to the nested CmsTopicBlogsBean.Exception declared at the end of this
     * class, not to java.lang.Exception, because the nested class shadows it throughout this class
     * body. Code outside this class has to write CmsTopicBlogsBean.Exception to name the same
     * type.
     */
    private Exception Exception;

    public ObjectDataBean getObjectData() {
        return ObjectData;
    }

    public void setObjectData(ObjectDataBean ObjectData) {
        this.ObjectData = ObjectData;
    }

    public TagBean getTag() {
        return Tag;
    }

    public void setTag(TagBean Tag) {
        this.Tag = Tag;
    }

    /**
     * Because of the "is" prefix, bean introspection reports this as a boolean property named
     * hasException.
     */
    public boolean isHasException() {
        return HasException;
    }

    public void setHasException(boolean HasException) {
        this.HasException = HasException;
    }

    public Exception getException() {
        return Exception;
    }

    public void setException(Exception Exception) {
        this.Exception = Exception;
    }

    /**
     * Groups the paging counters with the page's list of posts. It can be used without any other
     * part of the tree, since it is a static nested class.
     */
    public static class ObjectDataBean implements Serializable {

        /**
         * These four counters are stored as given, and no method derives one from another. For
         * example, RowsCount 45 and PageSize 20 sit beside whatever PageCount was set, because no
         * ceiling division happens here. All four read 0 when never set, so an unset counter
         * cannot be told apart from a real zero.
         */
        private int RowsCount;
        private int PageCount;
        private int CurrentPage;
        private int PageSize;
        /**
         * Stays null until setReturnObject is called. Nothing checks its size against PageSize.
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

        /**
         * Returns the stored list itself, so changes a caller makes to it show up in this bean. It
         * returns null when unset, unlike getImgList, so callers must null-check before iterating.
         */
        public List<ReturnObjectBean> getReturnObject() {
            return ReturnObject;
        }

        public void setReturnObject(List<ReturnObjectBean> ReturnObject) {
            this.ReturnObject = ReturnObject;
        }

        /**
         * One post in the page. Its counts, author, images, replies and TopLikeUsers list are all
         * held here without any cross-checks.
         */
        public static class ReturnObjectBean implements Serializable {

            private String Gid;
            private String UserGid;
            private String Blog;
            private String Topics;
            /**
             * The counts use mixed types: BrowseNumber, RelayNumber and FavNumber are Strings,
             * while ReplyNumber and ThumbsUpNumber are ints. Doing arithmetic with the String
             * counts needs parsing, and Integer.parseInt throws NumberFormatException on null or
             * non-numeric text.
             */
            private String BrowseNumber;
            /**
             * As an int this reads 0 when never set, so an absent value and a zero count look the
             * same.
             */
            private int ReplyNumber;
            private String RelayNumber;
            private int ThumbsUpNumber;
            private String FavNumber;
            private String RecommendSort;
            /**
             * NickName and HeadUrl appear both here and on CreateUser. Nothing copies one to the
             * other or keeps them equal.
             */
            private String NickName;
            private String HeadUrl;
            private String CreateDate;
            /**
             * Held as text, not as a boolean, so callers must compare its string value instead of
             * testing it as a flag.
             */
            private String IsThumbsUp;
            /**
             * The type is the nested ReturnObjectBean.CreateUserBean, not the top-level
             * discover.CreateUserBean in the same package. Inside this class the nested name wins,
             * and instances of the two types cannot be assigned to each other.
             */
            private CreateUserBean CreateUser;
            private List<ImgListBean> ImgList;
            private List<TopRepliesBean> TopReplies;
            private List<TopLikeUsersBean> TopLikeUsers;
            /**
             * Its accessors are isOpen() and setOpen(), so introspection sees a property named
             * open. No other method in this class reads or changes it.
             */
            private boolean isOpen;
            /**
             * No method in this class assigns TopicNames. Within these methods it stays null, so
             * getTopicNames returns an empty list.
             */
            private ArrayList<String> TopicNames;

            /**
             * When the field is null, each call builds a new empty list that is not stored. After
             * getTopicNames().add("a"), a second call still returns size 0. When the field is set,
             * the stored list itself is returned, so additions to it stick.
             */
            public ArrayList<String> getTopicNames() {
                return TopicNames == null ? new ArrayList<String>() : TopicNames;
            }

            public boolean isOpen() {
                return isOpen;
            }

            public void setOpen(boolean open) {
                isOpen = open;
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

            public int getReplyNumber() {
                return ReplyNumber;
            }

            public void setReplyNumber(int ReplyNumber) {
                this.ReplyNumber = ReplyNumber;
            }

            public String getRelayNumber() {
                return RelayNumber;
            }

            public void setRelayNumber(String RelayNumber) {
                this.RelayNumber = RelayNumber;
            }

            public int getThumbsUpNumber() {
                return ThumbsUpNumber;
            }

            public void setThumbsUpNumber(int ThumbsUpNumber) {
                this.ThumbsUpNumber = ThumbsUpNumber;
            }

            public String getFavNumber() {
                return FavNumber;
            }

            public void setFavNumber(String FavNumber) {
                this.FavNumber = FavNumber;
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

            /**
             * Follows the same rule as getTopicNames. After setImgList(null), each call returns a
             * new unstored empty list, so adding to that result changes nothing in the bean.
             */
            public List<ImgListBean> getImgList() {
                return ImgList == null ? new ArrayList<ImgListBean>() : ImgList;
            }

            public void setImgList(List<ImgListBean> ImgList) {
                this.ImgList = ImgList;
            }

            public CreateUserBean getCreateUser() {
                return CreateUser;
            }

            public void setCreateUser(CreateUserBean CreateUser) {
                this.CreateUser = CreateUser;
            }

            /**
             * Unlike getImgList, this returns null when unset, so callers must null-check before
             * looping.
             */
            public List<TopRepliesBean> getTopReplies() {
                return TopReplies;
            }

            public void setTopReplies(List<TopRepliesBean> TopReplies) {
                this.TopReplies = TopReplies;
            }

            /**
             * Returns null when unset, like getTopReplies. When set, it returns the stored list
             * itself.
             */
            public List<TopLikeUsersBean> getTopLikeUsers() {
                return TopLikeUsers;
            }

            public void setTopLikeUsers(List<TopLikeUsersBean> TopLikeUsers) {
                this.TopLikeUsers = TopLikeUsers;
            }


            /**
             * The post's author. It has the same fields as CreateUserBeanX and TopLikeUsersBean
             * but is a separate type, so one cannot be passed where another is expected. A field
             * added to one of these types has to be added to each of the others that should match.
             */
            public static class CreateUserBean implements Serializable {

                private String Gid;
                private String NickName;
                private String Phone;
                private String HeadUrl;
                /**
                 * Both counts read 0 when never set.
                 */
                private int FansCount;
                private int FollowCount;
                private String Relation;
                /**
                 * SubmitDate through CityTagNames are typed Object, so each getter returns
                 * whatever was stored. Callers must check with instanceof before casting, or a
                 * wrong guess throws ClassCastException.
                 */
                private Object SubmitDate;
                private Object ReviewStatus;
                private Object Shop;
                private Object FashionTagList;
                private Object TagNames;
                private Object CertificatedTagNames;
                private Object CityList;
                private Object CityTagList;
                private Object CityTagNames;
                /**
                 * Stays null unless set; the getter supplies no default.
                 */
                private CurrentFashionTagBean CurrentFashionTag;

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

                public String getPhone() {
                    return Phone;
                }

                public void setPhone(String Phone) {
                    this.Phone = Phone;
                }

                public String getHeadUrl() {
                    return HeadUrl;
                }

                public void setHeadUrl(String HeadUrl) {
                    this.HeadUrl = HeadUrl;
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

                public String getRelation() {
                    return Relation;
                }

                public void setRelation(String Relation) {
                    this.Relation = Relation;
                }

                public Object getSubmitDate() {
                    return SubmitDate;
                }

                public void setSubmitDate(Object SubmitDate) {
                    this.SubmitDate = SubmitDate;
                }

                public Object getReviewStatus() {
                    return ReviewStatus;
                }

                public void setReviewStatus(Object ReviewStatus) {
                    this.ReviewStatus = ReviewStatus;
                }

                public Object getShop() {
                    return Shop;
                }

                public void setShop(Object Shop) {
                    this.Shop = Shop;
                }

                public Object getFashionTagList() {
                    return FashionTagList;
                }

                public void setFashionTagList(Object FashionTagList) {
                    this.FashionTagList = FashionTagList;
                }

                public Object getTagNames() {
                    return TagNames;
                }

                public void setTagNames(Object TagNames) {
                    this.TagNames = TagNames;
                }

                public Object getCertificatedTagNames() {
                    return CertificatedTagNames;
                }

                public void setCertificatedTagNames(Object CertificatedTagNames) {
                    this.CertificatedTagNames = CertificatedTagNames;
                }

                public Object getCityList() {
                    return CityList;
                }

                public void setCityList(Object CityList) {
                    this.CityList = CityList;
                }

                public Object getCityTagList() {
                    return CityTagList;
                }

                public void setCityTagList(Object CityTagList) {
                    this.CityTagList = CityTagList;
                }

                public Object getCityTagNames() {
                    return CityTagNames;
                }

                public void setCityTagNames(Object CityTagNames) {
                    this.CityTagNames = CityTagNames;
                }

                public CurrentFashionTagBean getCurrentFashionTag() {
                    return CurrentFashionTag;
                }

                public void setCurrentFashionTag(CurrentFashionTagBean CurrentFashionTag) {
                    this.CurrentFashionTag = CurrentFashionTag;
                }

                /**
                 * The author's current fashion tag, held as four Strings. Certified is text rather
                 * than a boolean, so it must be compared as a string.
                 */
                public static class CurrentFashionTagBean implements Serializable {

                    private String Gid;
                    private String Name;
                    private String Certified;
                    private String FashionTagType;

                    public String getGid() {
                        return Gid;
                    }

                    public void setGid(String Gid) {
                        this.Gid = Gid;
                    }

                    public String getName() {
                        return Name;
                    }

                    public void setName(String Name) {
                        this.Name = Name;
                    }

                    public String getCertified() {
                        return Certified;
                    }

                    public void setCertified(String Certified) {
                        this.Certified = Certified;
                    }

                    public String getFashionTagType() {
                        return FashionTagType;
                    }

                    public void setFashionTagType(String FashionTagType) {
                        this.FashionTagType = FashionTagType;
                    }
                }
            }

            /**
             * One entry of a post's TopReplies list, with its own author of type CreateUserBeanX.
             */
            public static class TopRepliesBean implements Serializable {

                private String Gid;
                private String BlogReply;
                private String ReplyType;
                /**
                 * ParentGid, ReplyUserGid and ModifyUserGid are typed Object while the other ids
                 * are Strings, so these three need an instanceof check before being used as text.
                 */
                private Object ParentGid;
                private Object ReplyUserGid;
                /**
                 * CreateUserGid, UserGid and CreateUser's Gid are three separate fields, and
                 * nothing here checks that they agree.
                 */
                private String CreateUserGid;
                private Object ModifyUserGid;
                private String UserGid;
                /**
                 * Not compared with the Gid of the post whose TopReplies list holds this reply.
                 */
                private String BlogGid;
                private CreateUserBeanX CreateUser;
                /**
                 * CreateDate is a String and ModifyDate is an Object, so any date arithmetic needs
                 * parsing or casting first.
                 */
                private String CreateDate;
                private Object ModifyDate;

                public String getGid() {
                    return Gid;
                }

                public void setGid(String Gid) {
                    this.Gid = Gid;
                }

                public String getBlogReply() {
                    return BlogReply;
                }

                public void setBlogReply(String BlogReply) {
                    this.BlogReply = BlogReply;
                }

                public String getReplyType() {
                    return ReplyType;
                }

                public void setReplyType(String ReplyType) {
                    this.ReplyType = ReplyType;
                }

                public Object getParentGid() {
                    return ParentGid;
                }

                public void setParentGid(Object ParentGid) {
                    this.ParentGid = ParentGid;
                }

                public Object getReplyUserGid() {
                    return ReplyUserGid;
                }

                public void setReplyUserGid(Object ReplyUserGid) {
                    this.ReplyUserGid = ReplyUserGid;
                }

                public String getCreateUserGid() {
                    return CreateUserGid;
                }

                public void setCreateUserGid(String CreateUserGid) {
                    this.CreateUserGid = CreateUserGid;
                }

                public Object getModifyUserGid() {
                    return ModifyUserGid;
                }

                public void setModifyUserGid(Object ModifyUserGid) {
                    this.ModifyUserGid = ModifyUserGid;
                }

                public String getUserGid() {
                    return UserGid;
                }

                public void setUserGid(String UserGid) {
                    this.UserGid = UserGid;
                }

                public String getBlogGid() {
                    return BlogGid;
                }

                public void setBlogGid(String BlogGid) {
                    this.BlogGid = BlogGid;
                }

                public CreateUserBeanX getCreateUser() {
                    return CreateUser;
                }

                public void setCreateUser(CreateUserBeanX CreateUser) {
                    this.CreateUser = CreateUser;
                }

                public String getCreateDate() {
                    return CreateDate;
                }

                public void setCreateDate(String CreateDate) {
                    this.CreateDate = CreateDate;
                }

                public Object getModifyDate() {
                    return ModifyDate;
                }

                /**
                 * The parameter is lower-case, so it does not shadow the field, and the plain
                 * assignment writes ModifyDate without this.
                 */
                public void setModifyDate(Object modifyDate) {
                    ModifyDate = modifyDate;
                }

                /**
                 * The reply author. It has the same fields as the post author but is a distinct
                 * type, and CreateUserBeanX and CreateUserBean instances do not convert into each
                 * other.
                 */
                public static class CreateUserBeanX implements Serializable {

                    private String Gid;
                    private String NickName;
                    private String Phone;
                    private String HeadUrl;
                    private int FansCount;
                    private int FollowCount;
                    private String Relation;
                    /**
                     * As in the post author, these Object-typed fields return whatever was stored
                     * and need a type check before casting.
                     */
                    private Object SubmitDate;
                    private Object ReviewStatus;
                    private Object Shop;
                    private Object FashionTagList;
                    private Object TagNames;
                    private Object CertificatedTagNames;
                    private Object CityList;
                    private Object CityTagList;
                    private Object CityTagNames;
                    /**
                     * Null unless set. Its type is CurrentFashionTagBeanX, so a post author's
                     * CurrentFashionTagBean cannot be assigned here.
                     */
                    private CurrentFashionTagBeanX CurrentFashionTag;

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

                    public String getPhone() {
                        return Phone;
                    }

                    public void setPhone(String Phone) {
                        this.Phone = Phone;
                    }

                    public String getHeadUrl() {
                        return HeadUrl;
                    }

                    public void setHeadUrl(String HeadUrl) {
                        this.HeadUrl = HeadUrl;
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

                    public String getRelation() {
                        return Relation;
                    }

                    public void setRelation(String Relation) {
                        this.Relation = Relation;
                    }

                    public Object getSubmitDate() {
                        return SubmitDate;
                    }

                    public void setSubmitDate(Object SubmitDate) {
                        this.SubmitDate = SubmitDate;
                    }

                    public Object getReviewStatus() {
                        return ReviewStatus;
                    }

                    public void setReviewStatus(Object ReviewStatus) {
                        this.ReviewStatus = ReviewStatus;
                    }

                    public Object getShop() {
                        return Shop;
                    }

                    public void setShop(Object Shop) {
                        this.Shop = Shop;
                    }

                    public Object getFashionTagList() {
                        return FashionTagList;
                    }

                    public void setFashionTagList(Object FashionTagList) {
                        this.FashionTagList = FashionTagList;
                    }

                    public Object getTagNames() {
                        return TagNames;
                    }

                    public void setTagNames(Object TagNames) {
                        this.TagNames = TagNames;
                    }

                    public Object getCertificatedTagNames() {
                        return CertificatedTagNames;
                    }

                    public void setCertificatedTagNames(Object CertificatedTagNames) {
                        this.CertificatedTagNames = CertificatedTagNames;
                    }

                    public Object getCityList() {
                        return CityList;
                    }

                    public void setCityList(Object CityList) {
                        this.CityList = CityList;
                    }

                    public Object getCityTagList() {
                        return CityTagList;
                    }

                    public void setCityTagList(Object CityTagList) {
                        this.CityTagList = CityTagList;
                    }

                    public Object getCityTagNames() {
                        return CityTagNames;
                    }

                    public void setCityTagNames(Object CityTagNames) {
                        this.CityTagNames = CityTagNames;
                    }

                    public CurrentFashionTagBeanX getCurrentFashionTag() {
                        return CurrentFashionTag;
                    }

                    public void setCurrentFashionTag(CurrentFashionTagBeanX CurrentFashionTag) {
                        this.CurrentFashionTag = CurrentFashionTag;
                    }

                    /**
                     * Same four String fields as CurrentFashionTagBean, but a separate type tied
                     * to reply authors.
                     */
                    public static class CurrentFashionTagBeanX implements Serializable {

                        private String Gid;
                        private String Name;
                        private String Certified;
                        private String FashionTagType;

                        public String getGid() {
                            return Gid;
                        }

                        public void setGid(String Gid) {
                            this.Gid = Gid;
                        }

                        public String getName() {
                            return Name;
                        }

                        public void setName(String Name) {
                            this.Name = Name;
                        }

                        public String getCertified() {
                            return Certified;
                        }

                        public void setCertified(String Certified) {
                            this.Certified = Certified;
                        }

                        public String getFashionTagType() {
                            return FashionTagType;
                        }

                        public void setFashionTagType(String FashionTagType) {
                            this.FashionTagType = FashionTagType;
                        }
                    }
                }
            }

            /**
             * One user in a post's TopLikeUsers list. It repeats the author fields in yet another
             * type, so values must be copied field by field to move between it and the author
             * types.
             */
            public static class TopLikeUsersBean implements Serializable {

                private String Gid;
                private String NickName;
                private String Phone;
                private String HeadUrl;
                private int FansCount;
                private int FollowCount;
                private String Relation;
                /**
                 * Object-typed like the matching fields in the author types, so callers must use
                 * instanceof before casting.
                 */
                private Object SubmitDate;
                private Object ReviewStatus;
                private Object Shop;
                private Object FashionTagList;
                private Object TagNames;
                private Object CertificatedTagNames;
                private Object CityList;
                private Object CityTagList;
                private Object CityTagNames;
                /**
                 * Null unless set. It uses CurrentFashionTagBeanXX, the third copy of the
                 * fashion-tag shape.
                 */
                private CurrentFashionTagBeanXX CurrentFashionTag;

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

                public String getPhone() {
                    return Phone;
                }

                public void setPhone(String Phone) {
                    this.Phone = Phone;
                }

                public String getHeadUrl() {
                    return HeadUrl;
                }

                public void setHeadUrl(String HeadUrl) {
                    this.HeadUrl = HeadUrl;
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

                public String getRelation() {
                    return Relation;
                }

                public void setRelation(String Relation) {
                    this.Relation = Relation;
                }

                public Object getSubmitDate() {
                    return SubmitDate;
                }

                public void setSubmitDate(Object SubmitDate) {
                    this.SubmitDate = SubmitDate;
                }

                public Object getReviewStatus() {
                    return ReviewStatus;
                }

                public void setReviewStatus(Object ReviewStatus) {
                    this.ReviewStatus = ReviewStatus;
                }

                public Object getShop() {
                    return Shop;
                }

                public void setShop(Object Shop) {
                    this.Shop = Shop;
                }

                public Object getFashionTagList() {
                    return FashionTagList;
                }

                public void setFashionTagList(Object FashionTagList) {
                    this.FashionTagList = FashionTagList;
                }

                public Object getTagNames() {
                    return TagNames;
                }

                public void setTagNames(Object TagNames) {
                    this.TagNames = TagNames;
                }

                public Object getCertificatedTagNames() {
                    return CertificatedTagNames;
                }

                public void setCertificatedTagNames(Object CertificatedTagNames) {
                    this.CertificatedTagNames = CertificatedTagNames;
                }

                public Object getCityList() {
                    return CityList;
                }

                public void setCityList(Object CityList) {
                    this.CityList = CityList;
                }

                public Object getCityTagList() {
                    return CityTagList;
                }

                public void setCityTagList(Object CityTagList) {
                    this.CityTagList = CityTagList;
                }

                public Object getCityTagNames() {
                    return CityTagNames;
                }

                public void setCityTagNames(Object CityTagNames) {
                    this.CityTagNames = CityTagNames;
                }

                public CurrentFashionTagBeanXX getCurrentFashionTag() {
                    return CurrentFashionTag;
                }

                public void setCurrentFashionTag(CurrentFashionTagBeanXX CurrentFashionTag) {
                    this.CurrentFashionTag = CurrentFashionTag;
                }

                /**
                 * Same shape as the other two fashion-tag classes and equally unrelated to them by
                 * type.
                 */
                public static class CurrentFashionTagBeanXX implements Serializable {

                    private String Gid;
                    private String Name;
                    private String Certified;
                    private String FashionTagType;

                    public String getGid() {
                        return Gid;
                    }

                    public void setGid(String Gid) {
                        this.Gid = Gid;
                    }

                    public String getName() {
                        return Name;
                    }

                    public void setName(String Name) {
                        this.Name = Name;
                    }

                    public String getCertified() {
                        return Certified;
                    }

                    public void setCertified(String Certified) {
                        this.Certified = Certified;
                    }

                    public String getFashionTagType() {
                        return FashionTagType;
                    }

                    public void setFashionTagType(String FashionTagType) {
                        this.FashionTagType = FashionTagType;
                    }
                }
            }
        }
    }

    /**
     * The topic tag paired with the page of posts. It is a static nested class, so it can be
     * created without a CmsTopicBlogsBean.
     */
    public static class TagBean implements Serializable {

        private String Gid;
        private String UserGid;
        private String Topic;
        /**
         * Here FavNumber and RelayNumber are Strings while ReplyNumber and BrowseNumber are ints.
         * In a post BrowseNumber is a String, so copying it between a post and a tag needs
         * conversion.
         */
        private String FavNumber;
        private String RelayNumber;
        private int ReplyNumber;
        private int BrowseNumber;
        private String TopicContent;
        private String TopicImg;
        private String LinkName;
        private String LinkUrl;
        /**
         * No method in this class assigns AppCommand; only a getter exists.
         */
        private String AppCommand;
        /**
         * Separate from each post's isOpen. Changing one does not affect the others.
         */
        private boolean isOpen;

        public String getAppCommand() {return AppCommand;}

        public String getLinkName() {return LinkName;}

        /**
         * The lower-case parameter leaves the field unshadowed, so the assignment needs no this.
         */
        public void setLinkName(String linkName) {LinkName = linkName;}

        public String getLinkUrl() {return LinkUrl;}

        public void setLinkUrl(String linkUrl) {LinkUrl = linkUrl;}

        public boolean isOpen() {
            return isOpen;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }

        public String getTopicContent() {
            return TopicContent;
        }

        public void setTopicContent(String topicContent) {
            TopicContent = topicContent;
        }

        public int getBrowseNumber() {
            return BrowseNumber;
        }

        public void setBrowseNumber(int browseNumber) {
            BrowseNumber = browseNumber;
        }

        public int getReplyNumber() {
            return ReplyNumber;
        }

        public void setReplyNumber(int replyNumber) {
            ReplyNumber = replyNumber;
        }

        public String getRelayNumber() {
            return RelayNumber;
        }

        public void setRelayNumber(String relayNumber) {
            RelayNumber = relayNumber;
        }

        public String getFavNumber() {
            return FavNumber;
        }

        public void setFavNumber(String favNumber) {
            FavNumber = favNumber;
        }

        public String getGid() {
            return Gid;
        }

        public void setGid(String gid) {
            Gid = gid;
        }

        public String getUserGid() {
            return UserGid;
        }

        public void setUserGid(String userGid) {
            UserGid = userGid;
        }

        public String getTopic() {
            return Topic;
        }

        public void setTopic(String topic) {
            Topic = topic;
        }

        public String getTopicImg() {
            return TopicImg;
        }

        public void setTopicImg(String topicImg) {
            TopicImg = topicImg;
        }
    }

    /**
     * A non-static inner class, so it can only be created through an enclosing instance, such as
     * outer.new Exception(). Each instance holds a hidden reference to that CmsTopicBlogsBean, and
     * serializing it also writes the whole outer object, including ObjectData. It implements only
     * Serializable, not Throwable, so it cannot be thrown or caught.
     */
    public class Exception implements Serializable {

        /**
         * Null until setMessage is called. Nothing ties it to HasException.
         */
        private String Message;

        public String getMessage() {
            return Message;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }
    }
}
