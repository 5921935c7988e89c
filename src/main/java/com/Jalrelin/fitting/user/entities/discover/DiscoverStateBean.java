/*
 * Mutable data beans that mirror one nested result: an outer part with status values and a nested
 * message holder, and an ObjectDataBean with four int paging fields and a list of ReturnObjectBean
 * rows. Each row owns one author bean, an image list, a list of top replies, and a list of top
 * likers. Each reply has its own author bean, and each author bean carries one current tag bean.
 * Apart from getTopicNames, every member only stores or returns a field as given. Checking values
 * and keeping them consistent with each other is left to whatever code fills or reads the beans.
 */
package com.Jalrelin.fitting.user.entities.discover;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every field is private and reached only through its accessor pair, and there is no constructor
 * logic, so a new instance has null references and a false flag. Because the class implements
 * Serializable, every object reachable from it must also be serializable when written with
 * ObjectOutputStream. An Object field holding anything else makes the write throw
 * NotSerializableException. No class here declares a serialVersionUID, so changing any field set
 * changes the derived id.
 */
public class DiscoverStateBean implements Serializable {
    /**
     * The type here is the nested DiscoverStateBean.Exception, not java.lang.Exception. Inside
     * this class the simple name resolves to the member class, so code here that needs the JDK
     * type must write it fully qualified.
     */
    private Exception Exception;
    /**
     * Set independently of the Exception field: after setException(x) this stays false unless
     * setHasException(true) is also called. Readers should therefore check both values rather than
     * infer one from the other.
     */
    private boolean HasException;
    /**
     * Declared as Object, like SourceMethodName and UniqueKey below, so any value is accepted.
     * Reading it as text or a number needs an instanceof check or a cast, and a wrong cast fails
     * with ClassCastException at the reader, not here.
     */
    private Object MethodName;
    private Object SourceMethodName;
    private Object UniqueKey;
    private String ServiceVersion;
    /**
     * Separate from ObjectDataBean's own Tag field; nothing copies one into the other.
     */
    private Object Tag;
    /**
     * Null until setObjectData is called. A chain such as getObjectData().getReturnObject() needs
     * a null check at both steps.
     */
    private ObjectDataBean ObjectData;


    /**
     * Returns the stored reference itself, so a setMessage made through the result is seen by
     * every later reader of this bean.
     */
    public Exception getException() {
        return Exception;
    }

    public void setException(Exception exception) {
        Exception = exception;
    }

    public ObjectDataBean getObjectData() {
        return ObjectData;
    }

    public void setObjectData(ObjectDataBean objectData) {
        ObjectData = objectData;
    }

    public Object getUniqueKey() {
        return UniqueKey;
    }

    public void setUniqueKey(Object uniqueKey) {
        UniqueKey = uniqueKey;
    }

    public Object getMethodName() {
        return MethodName;
    }

    public void setMethodName(Object methodName) {
        MethodName = methodName;
    }

    public Object getSourceMethodName() {
        return SourceMethodName;
    }

    public void setSourceMethodName(Object sourceMethodName) {
        SourceMethodName = sourceMethodName;
    }

    public String getServiceVersion() {
        return ServiceVersion;
    }

    public void setServiceVersion(String serviceVersion) {
        ServiceVersion = serviceVersion;
    }

    public Object getTag() {
        return Tag;
    }

    public void setTag(Object tag) {
        Tag = tag;
    }


    /**
     * The getter is named isHasException because boolean getters take the is prefix. JavaBeans
     * introspection therefore reports a property called hasException, while the field is named
     * HasException.
     */
    public boolean isHasException() {
        return HasException;
    }

    public void setHasException(boolean hasException) {
        HasException = hasException;
    }

    /**
     * A non-static member class, so each instance is tied to an enclosing DiscoverStateBean and is
     * created as outer.new Exception(). Its implicit constructor takes that enclosing instance, so
     * at the reflection level it has no parameterless constructor. Serializing one also writes the
     * enclosing bean through the hidden outer reference. It does not extend Throwable, so it
     * cannot be thrown or caught.
     */
    public class Exception implements Serializable {
        /**
         * The only state the nested class holds; it is null until setMessage is called.
         */
        private String Message;

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }
    }

    /**
     * Static, so unlike the nested Exception it needs no enclosing bean and can be created and
     * serialized on its own.
     */
    public static class ObjectDataBean implements Serializable {
        /**
         * The four paging ints default to 0, so a value that was never set reads the same as a
         * real zero. Nothing here checks the four against each other or against the size of
         * ReturnObject.
         */
        private int RowsCount;
        private int PageCount;
        private int CurrentPage;
        private int PageSize;
        /**
         * RouteUrl, RouteUrlPageName and ErrorString are untyped. A non-null ErrorString is not
         * tied to the outer HasException flag in any way.
         */
        private Object RouteUrl;
        private Object RouteUrlPageName;
        private Object ErrorString;
        /**
         * This row-list Tag is distinct from the outer bean's Tag, and the two are never synced.
         */
        private Object Tag;
        /**
         * Null until set. The getter hands back this same list, so adding or removing rows through
         * it changes the bean, and callers must check for null before iterating.
         */
        private List<ReturnObjectBean> ReturnObject;

        public int getRowsCount() {
            return RowsCount;
        }

        public void setRowsCount(int rowsCount) {
            RowsCount = rowsCount;
        }

        public int getPageCount() {
            return PageCount;
        }

        public void setPageCount(int pageCount) {
            PageCount = pageCount;
        }

        public int getCurrentPage() {
            return CurrentPage;
        }

        public void setCurrentPage(int currentPage) {
            CurrentPage = currentPage;
        }

        public int getPageSize() {
            return PageSize;
        }

        public void setPageSize(int pageSize) {
            PageSize = pageSize;
        }

        public Object getRouteUrl() {
            return RouteUrl;
        }

        public void setRouteUrl(Object routeUrl) {
            RouteUrl = routeUrl;
        }

        public Object getRouteUrlPageName() {
            return RouteUrlPageName;
        }

        public void setRouteUrlPageName(Object routeUrlPageName) {
            RouteUrlPageName = routeUrlPageName;
        }

        public Object getErrorString() {
            return ErrorString;
        }

        public void setErrorString(Object errorString) {
            ErrorString = errorString;
        }

        public Object getTag() {
            return Tag;
        }

        public void setTag(Object tag) {
            Tag = tag;
        }

        public List<ReturnObjectBean> getReturnObject() {
            return ReturnObject;
        }

        /**
         * Stores the caller's list without copying it, so later changes the caller makes to that
         * list show through this bean.
         */
        public void setReturnObject(List<ReturnObjectBean> returnObject) {
            ReturnObject = returnObject;
        }

        /**
         * One row of the list: scalar values, one author bean, and three lists of nested beans.
         * Every nested type is static, so each can be built without an outer instance.
         */
        public static class ReturnObjectBean implements Serializable {

            private String Blog;
            private Object BlogImg;
            /**
             * Kept apart from the TopicNames list; setting one never updates the other.
             */
            private String Topics;
            // 浏览次数
            private String BrowseNumber;
            //回复次数
            private String ReplyNumber;
            //中转次数
            private String RelayNumber;

            /**
             * Unlike its capitalised siblings this field is lower-case. With the getter named
             * isIsOpen, the bean property is also isOpen, so field name and property name agree
             * here while for Blog they differ (Blog versus blog). It starts false, and no member
             * other than its accessors reads it.
             */
            private boolean isOpen;

            public boolean isIsOpen() {
                return isOpen;
            }

            public void setIsOpen(boolean isOpen) {
                this.isOpen = isOpen;
            }


            //点赞次数
            private String ThumbsUpNumber;
            //收藏次数
            private String FavNumber;
            //是否置顶
            private String IsTop;
            /**
             * Typed Object while IsTop and IsDelete are Strings, so a flag check must handle both
             * shapes. Calling "true".equals on a Boolean held here gives false even though its
             * text matches.
             */
            private Object IsPublic;
            /**
             * Because this is a String, "1".equals(getIsDelete()) is false on null without
             * throwing. getIsDelete().equals("1") throws NullPointerException when the field is
             * unset.
             */
            private String IsDelete;
            //昵称
            private String NickName;
            /**
             * Held as a String while ObjectDataBean's paging values are ints. Comparing them needs
             * Integer.parseInt, which throws NumberFormatException on null or on text that is not
             * digits.
             */
            private String PageRowNumber;
            /**
             * The row's author; null until set. It is a distinct type from CreateUserBeanX and
             * TopLikeUsersBean despite having the same fields, so moving data between them means
             * assigning field by field.
             */
            private CreateUserBean CreateUser;
            /**
             * Stored and returned as is, with no copy; null unless set.
             */
            private List<TopRepliesBean> TopReplies;

            /**
             * Returns the stored list, or a new empty ArrayList each time the field is null. That
             * fresh list is not kept, so additions to it are lost. With TopicNames null,
             * getTopicNames().add("a") followed by getTopicNames().size() gives 0. Callers can
             * iterate the result without a null check.
             */
            public ArrayList<String> getTopicNames() {
                return  TopicNames==null?new ArrayList<String>():TopicNames;
            }

            /**
             * Nothing in this class assigns it, so it gains a value only through code that sets
             * fields directly, such as Java deserialization. Its declared type ArrayList is itself
             * Serializable.
             */
            private ArrayList<String> TopicNames;

            /**
             * The row's own id. UserGid below is held apart from CreateUser's Gid, and nothing
             * keeps the two equal.
             */
            private String Gid;
            private String UserGid;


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

            //是否出现推荐
            private Object IsRecommend;

            /**
             * An ordering value held as text, so sorting rows by it compares strings: "10" sorts
             * before "9" unless both are parsed to numbers first.
             */
            private String RecommendSort;
            /**
             * A row-level copy, separate from getCreateUser().getHeadUrl(). Either one can be set
             * while the other is null.
             */
            private String HeadUrl;
            //时间日期
            private String CreateDate;
            //是否点赞
            private String IsThumbsUp;
            /**
             * Untyped, and unrelated to the author's typed CurrentFashionTag; neither one fills
             * the other.
             */
            private Object FashionTag;
            /**
             * The element type is ImgListBean. List is an interface, so when the row is serialized
             * the concrete list stored here must itself be serializable.
             */
            private List<ImgListBean> ImgList;
            /**
             * The liker beans in this list hold no reference back to their row.
             */
            private List<TopLikeUsersBean> TopLikeUsers;
            /**
             * Untyped like IsPublic, so a caller must know the runtime type before reading it as a
             * flag.
             */
            private Object IsReply;

            public String getBlog() {
                return Blog;
            }

            public void setBlog(String blog) {
                Blog = blog;
            }

            /**
             * Returns an Object that is unrelated to ImgList, so the two image sources are read
             * separately.
             */
            public Object getBlogImg() {
                return BlogImg;
            }

            public void setBlogImg(Object blogImg) {
                BlogImg = blogImg;
            }

            public String getTopics() {
                return Topics;
            }

            public void setTopics(String topics) {
                Topics = topics;
            }

            public String getBrowseNumber() {
                return BrowseNumber;
            }

            public void setBrowseNumber(String browseNumber) {
                BrowseNumber = browseNumber;
            }

            public String getReplyNumber() {
                return ReplyNumber;
            }

            public void setReplyNumber(String replyNumber) {
                ReplyNumber = replyNumber;
            }

            public String getRelayNumber() {
                return RelayNumber;
            }

            public void setRelayNumber(String relayNumber) {
                RelayNumber = relayNumber;
            }

            public String getThumbsUpNumber() {
                return ThumbsUpNumber;
            }

            public void setThumbsUpNumber(String thumbsUpNumber) {
                ThumbsUpNumber = thumbsUpNumber;
            }

            public String getFavNumber() {
                return FavNumber;
            }

            public void setFavNumber(String favNumber) {
                FavNumber = favNumber;
            }

            public String getIsTop() {
                return IsTop;
            }

            public void setIsTop(String isTop) {
                IsTop = isTop;
            }

            public Object getIsReply() {
                return IsReply;
            }

            public void setIsReply(Object isReply) {
                IsReply = isReply;
            }

            public Object getIsPublic() {
                return IsPublic;
            }

            public void setIsPublic(Object isPublic) {
                IsPublic = isPublic;
            }

            public String getIsDelete() {
                return IsDelete;
            }

            public void setIsDelete(String isDelete) {
                IsDelete = isDelete;
            }

            public Object getIsRecommend() {
                return IsRecommend;
            }

            public void setIsRecommend(Object isRecommend) {
                IsRecommend = isRecommend;
            }

            public String getRecommendSort() {
                return RecommendSort;
            }

            public void setRecommendSort(String recommendSort) {
                RecommendSort = recommendSort;
            }

            public String getNickName() {
                return NickName;
            }

            public void setNickName(String nickName) {
                NickName = nickName;
            }

            public String getHeadUrl() {
                return HeadUrl;
            }

            public void setHeadUrl(String headUrl) {
                HeadUrl = headUrl;
            }

            public String getCreateDate() {
                return CreateDate;
            }

            public void setCreateDate(String createDate) {
                CreateDate = createDate;
            }

            public String getIsThumbsUp() {
                return IsThumbsUp;
            }

            public void setIsThumbsUp(String isThumbsUp) {
                IsThumbsUp = isThumbsUp;
            }

            public String getPageRowNumber() {
                return PageRowNumber;
            }

            public void setPageRowNumber(String pageRowNumber) {
                PageRowNumber = pageRowNumber;
            }

            public Object getFashionTag() {
                return FashionTag;
            }

            public void setFashionTag(Object fashionTag) {
                FashionTag = fashionTag;
            }

            public CreateUserBean getCreateUser() {
                return CreateUser;
            }

            /**
             * Stores the reference. One CreateUserBean set on two rows is shared, so a change made
             * through one row shows through the other.
             */
            public void setCreateUser(CreateUserBean createUser) {
                CreateUser = createUser;
            }

            public List<ImgListBean> getImgList() {
                return ImgList;
            }

            /**
             * Keeps the caller's list itself, with no copy and no null check; passing null makes
             * getImgList return null.
             */
            public void setImgList(List<ImgListBean> imgList) {
                ImgList = imgList;
            }

            public List<TopRepliesBean> getTopReplies() {
                return TopReplies;
            }

            /**
             * Same rule as the other list setters: the reference is stored as given, and the
             * caller keeps the ability to change the list.
             */
            public void setTopReplies(List<TopRepliesBean> topReplies) {
                TopReplies = topReplies;
            }

            public List<TopLikeUsersBean> getTopLikeUsers() {
                return TopLikeUsers;
            }

            /**
             * Stores the given list; getTopLikeUsers later returns this same object.
             */
            public void setTopLikeUsers(List<TopLikeUsersBean> topLikeUsers) {
                TopLikeUsers = topLikeUsers;
            }

            /**
             * 创建人信息
             */
            public static class CreateUserBean implements Serializable {
                /**
                 * CityList, CityTagList and CityTagNames are untyped, and this bean never inspects
                 * them, so every reader must cast them itself.
                 */
                private Object CityList;
                private Object CityTagList;
                private Object CityTagNames;
                private String Gid;
                private String HeadUrl;
                private String NickName;
                /**
                 * Held as given, with no check of its format or length.
                 */
                private String Phone;
                /**
                 * FansCount and FollowCount are ints here while the row keeps its counters as
                 * Strings, so the two kinds of counter are read differently. Both default to 0
                 * when unset.
                 */
                private int FansCount;
                private int FollowCount;
                /**
                 * Free text; no member here limits the values it may take.
                 */
                private String Relation;
                /**
                 * Typed Object while the row's CreateDate is a String, so the two dates cannot be
                 * compared without converting one of them.
                 */
                private Object SubmitDate;
                private Object ReviewStatus;
                private Object Shop;
                private Object FashionTagList;
                private Object TagNames;
                private Object CertificatedTagNames;
                /**
                 * The one tag bean for this author; null until set.
                 */
                private CurrentFashionTagBean CurrentFashionTag;

                public String getNickName() {
                    return NickName;
                }

                public void setNickName(String nickName) {
                    NickName = nickName;
                }

                public String getHeadUrl() {
                    return HeadUrl;
                }

                public void setHeadUrl(String headUrl) {
                    HeadUrl = headUrl;
                }

                public String getPhone() {
                    return Phone;
                }

                public void setPhone(String phone) {
                    Phone = phone;
                }

                public int getFansCount() {
                    return FansCount;
                }

                public void setFansCount(int fansCount) {
                    FansCount = fansCount;
                }

                public int getFollowCount() {
                    return FollowCount;
                }

                public void setFollowCount(int followCount) {
                    FollowCount = followCount;
                }

                public String getRelation() {
                    return Relation;
                }

                public void setRelation(String relation) {
                    Relation = relation;
                }

                public Object getSubmitDate() {
                    return SubmitDate;
                }

                public void setSubmitDate(Object submitDate) {
                    SubmitDate = submitDate;
                }

                public Object getReviewStatus() {
                    return ReviewStatus;
                }

                public void setReviewStatus(Object reviewStatus) {
                    ReviewStatus = reviewStatus;
                }

                public Object getShop() {
                    return Shop;
                }

                public void setShop(Object shop) {
                    Shop = shop;
                }

                public Object getFashionTagList() {
                    return FashionTagList;
                }

                public void setFashionTagList(Object fashionTagList) {
                    FashionTagList = fashionTagList;
                }

                public Object getTagNames() {
                    return TagNames;
                }

                public void setTagNames(Object tagNames) {
                    TagNames = tagNames;
                }

                public Object getCertificatedTagNames() {
                    return CertificatedTagNames;
                }

                public void setCertificatedTagNames(Object certificatedTagNames) {
                    CertificatedTagNames = certificatedTagNames;
                }

                public Object getCityList() {
                    return CityList;
                }

                public void setCityList(Object cityList) {
                    CityList = cityList;
                }

                public Object getCityTagList() {
                    return CityTagList;
                }

                public void setCityTagList(Object cityTagList) {
                    CityTagList = cityTagList;
                }

                public Object getCityTagNames() {
                    return CityTagNames;
                }

                public void setCityTagNames(Object cityTagNames) {
                    CityTagNames = cityTagNames;
                }

                /**
                 * Returns null when unset, so getCurrentFashionTag().getName() needs a null check
                 * on the bean first.
                 */
                public CurrentFashionTagBean getCurrentFashionTag() {
                    return CurrentFashionTag;
                }

                public void setCurrentFashionTag(CurrentFashionTagBean currentFashionTag) {
                    CurrentFashionTag = currentFashionTag;
                }

                public String getGid() {
                    return Gid;
                }

                public void setGid(String gid) {
                    Gid = gid;
                }

                /**
                 * A static class, so a tag bean can exist without any author. Certified and
                 * FashionTagType are text rather than boolean or enum, so a test on them compares
                 * strings.
                 */
                public static class CurrentFashionTagBean implements Serializable {

                    private String Name;
                    private String Certified;
                    private String FashionTagType;
                    private String Gid;

                    public String getName() {
                        return Name;
                    }

                    public void setName(String name) {
                        Name = name;
                    }


                    public String getCertified() {
                        return Certified;
                    }

                    public void setCertified(String certified) {
                        Certified = certified;
                    }

                    public String getFashionTagType() {
                        return FashionTagType;
                    }

                    public void setFashionTagType(String fashionTagType) {
                        FashionTagType = fashionTagType;
                    }

                    public String getGid() {
                        return Gid;
                    }

                    public void setGid(String gid) {
                        Gid = gid;
                    }
                }
            }

            /**
             * 图片列表
             */
            public static class ImgListBean implements Serializable{

                /**
                 * ImgListBean implements Serializable like the other nested beans, and all four
                 * of its fields are Strings, so an instance serializes on its own. With no
                 * serialVersionUID declared, changing its fields changes the derived one.
                 */
                private String ImgUrl;
                /**
                 * LinkType is plain text, so nothing limits it to a fixed set. LinkContent and
                 * LinkName are never checked against it here.
                 */
                private String LinkType;
                private String LinkContent;
                private String LinkName;

                public String getImgUrl() {
                    return ImgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    ImgUrl = imgUrl;
                }

                public String getLinkType() {
                    return LinkType;
                }

                public void setLinkType(String linkType) {
                    LinkType = linkType;
                }

                public String getLinkContent() {
                    return LinkContent;
                }

                public void setLinkContent(String linkContent) {
                    LinkContent = linkContent;
                }

                public String getLinkName() {
                    return LinkName;
                }

                public void setLinkName(String linkName) {
                    LinkName = linkName;
                }
            }

            /**
             * 最热评论
             */
            public static class TopRepliesBean implements Serializable {

                /**
                 * Gid, BlogGid and UserGid are plain Strings. Nothing checks that BlogGid matches
                 * the Gid of the row whose TopReplies list holds this reply.
                 */
                private String Gid;
                private String BlogGid;
                private String UserGid;
                //评论内容
                private String BlogReply;
                /**
                 * Free text with no allowed set of values enforced here.
                 */
                private String ReplyType;
                /**
                 * Typed Object here but String in DiscoverStateRequestBean. Moving a value across
                 * needs a conversion, and String.valueOf turns null into the text "null".
                 */
                private Object ParentGid;
                private Object ReplyUserGid;
                /**
                 * Stored apart from UserGid and from getCreateUser().getGid(); the three can
                 * differ.
                 */
                private String CreateUserGid;
                private Object ModifyUserGid;
                /**
                 * CreateDate is a String while ModifyDate below is an Object, so each needs its
                 * own handling.
                 */
                private String CreateDate;
                private Object ModifyDate;
                /**
                 * Typed CreateUserBeanX, not CreateUserBean, so a reply author cannot be stored on
                 * a row's CreateUser without copying it field by field.
                 */
                private CreateUserBeanX CreateUser;

                public String getGid() {
                    return Gid;
                }

                public void setGid(String gid) {
                    Gid = gid;
                }

                public String getBlogGid() {
                    return BlogGid;
                }

                public void setBlogGid(String blogGid) {
                    BlogGid = blogGid;
                }

                public String getUserGid() {
                    return UserGid;
                }

                public void setUserGid(String userGid) {
                    UserGid = userGid;
                }

                public String getBlogReply() {
                    return BlogReply;
                }

                public void setBlogReply(String blogReply) {
                    BlogReply = blogReply;
                }

                public String getReplyType() {
                    return ReplyType;
                }

                public void setReplyType(String replyType) {
                    ReplyType = replyType;
                }

                public Object getParentGid() {
                    return ParentGid;
                }

                public void setParentGid(Object parentGid) {
                    ParentGid = parentGid;
                }

                public Object getReplyUserGid() {
                    return ReplyUserGid;
                }

                public void setReplyUserGid(Object replyUserGid) {
                    ReplyUserGid = replyUserGid;
                }

                public String getCreateUserGid() {
                    return CreateUserGid;
                }

                public void setCreateUserGid(String createUserGid) {
                    CreateUserGid = createUserGid;
                }

                public Object getModifyUserGid() {
                    return ModifyUserGid;
                }

                public void setModifyUserGid(Object modifyUserGid) {
                    ModifyUserGid = modifyUserGid;
                }

                public String getCreateDate() {
                    return CreateDate;
                }

                public void setCreateDate(String createDate) {
                    CreateDate = createDate;
                }

                public Object getModifyDate() {
                    return ModifyDate;
                }

                public void setModifyDate(Object modifyDate) {
                    ModifyDate = modifyDate;
                }

                public CreateUserBeanX getCreateUser() {
                    return CreateUser;
                }

                public void setCreateUser(CreateUserBeanX createUser) {
                    CreateUser = createUser;
                }

                /**
                 * 评论人信息
                 */
                public static class CreateUserBeanX implements Serializable {
                    /**
                     * Mirrors CreateUserBean member for member. A change to the fields of either
                     * class is not carried over to the other, so the two can drift apart.
                     */
                    private Object CityList;
                    private Object CityTagList;
                    private Object CityTagNames;
                    private String Gid;
                    private String HeadUrl;
                    private String NickName;
                    private String Phone;
                    /**
                     * Defaults to 0, the same as a real zero; FollowCount below behaves the same
                     * way.
                     */
                    private int FansCount;
                    private int FollowCount;
                    private String Relation;
                    private Object SubmitDate;
                    private Object ReviewStatus;
                    private Object Shop;
                    private Object FashionTagList;
                    private Object TagNames;
                    private Object CertificatedTagNames;
                    /**
                     * Typed CurrentFashionTagBeanX, so it is not interchangeable with the tag bean
                     * of a row author.
                     */
                    private CurrentFashionTagBeanX CurrentFashionTag;

                    public String getNickName() {
                        return NickName;
                    }

                    public void setNickName(String nickName) {
                        NickName = nickName;
                    }

                    public String getHeadUrl() {
                        return HeadUrl;
                    }

                    public void setHeadUrl(String headUrl) {
                        HeadUrl = headUrl;
                    }

                    public String getPhone() {
                        return Phone;
                    }

                    public void setPhone(String phone) {
                        Phone = phone;
                    }

                    public int getFansCount() {
                        return FansCount;
                    }

                    public void setFansCount(int fansCount) {
                        FansCount = fansCount;
                    }

                    public int getFollowCount() {
                        return FollowCount;
                    }

                    public void setFollowCount(int followCount) {
                        FollowCount = followCount;
                    }

                    public String getRelation() {
                        return Relation;
                    }

                    public void setRelation(String relation) {
                        Relation = relation;
                    }

                    public Object getSubmitDate() {
                        return SubmitDate;
                    }

                    public void setSubmitDate(Object submitDate) {
                        SubmitDate = submitDate;
                    }

                    public Object getReviewStatus() {
                        return ReviewStatus;
                    }

                    public void setReviewStatus(Object reviewStatus) {
                        ReviewStatus = reviewStatus;
                    }

                    public Object getShop() {
                        return Shop;
                    }

                    public void setShop(Object shop) {
                        Shop = shop;
                    }

                    public Object getFashionTagList() {
                        return FashionTagList;
                    }

                    public void setFashionTagList(Object fashionTagList) {
                        FashionTagList = fashionTagList;
                    }

                    public Object getTagNames() {
                        return TagNames;
                    }

                    public void setTagNames(Object tagNames) {
                        TagNames = tagNames;
                    }

                    public Object getCertificatedTagNames() {
                        return CertificatedTagNames;
                    }

                    public void setCertificatedTagNames(Object certificatedTagNames) {
                        CertificatedTagNames = certificatedTagNames;
                    }

                    public Object getCityList() {
                        return CityList;
                    }

                    public void setCityList(Object cityList) {
                        CityList = cityList;
                    }

                    public Object getCityTagList() {
                        return CityTagList;
                    }

                    public void setCityTagList(Object cityTagList) {
                        CityTagList = cityTagList;
                    }

                    public Object getCityTagNames() {
                        return CityTagNames;
                    }

                    public void setCityTagNames(Object cityTagNames) {
                        CityTagNames = cityTagNames;
                    }

                    /**
                     * Returns null when unset; the caller checks before reading the tag's fields.
                     */
                    public CurrentFashionTagBeanX getCurrentFashionTag() {
                        return CurrentFashionTag;
                    }

                    public void setCurrentFashionTag(CurrentFashionTagBeanX currentFashionTag) {
                        CurrentFashionTag = currentFashionTag;
                    }

                    public String getGid() {
                        return Gid;
                    }

                    public void setGid(String gid) {
                        Gid = gid;
                    }

                    /**
                     * Holds the same four String fields as CurrentFashionTagBean and
                     * CurrentFashionTagBeanXX. The three share no supertype other than Object and
                     * Serializable, so code that handles tags in one place must branch on each
                     * class.
                     */
                    public static class CurrentFashionTagBeanX implements Serializable {

                        private String Name;
                        private String Certified;
                        private String FashionTagType;
                        private String Gid;

                        public String getName() {
                            return Name;
                        }

                        public void setName(String name) {
                            Name = name;
                        }


                        public String getCertified() {
                            return Certified;
                        }

                        public void setCertified(String certified) {
                            Certified = certified;
                        }

                        public String getFashionTagType() {
                            return FashionTagType;
                        }

                        public void setFashionTagType(String fashionTagType) {
                            FashionTagType = fashionTagType;
                        }

                        public String getGid() {
                            return Gid;
                        }

                        public void setGid(String gid) {
                            Gid = gid;
                        }
                    }
                }
            }

            /**
             * 点赞信息
             */
            public static class TopLikeUsersBean implements Serializable {
                /**
                 * Same shape as CreateUserBean, but a distinct class. Each element of a row's
                 * TopLikeUsers list stands alone and holds no reference back to that row.
                 */
                private Object CityList;
                private Object CityTagList;
                private Object CityTagNames;
                private String Gid;
                private String HeadUrl;
                private String NickName;
                private String Phone;
                /**
                 * An int that defaults to 0, unlike the String counters kept on the row.
                 */
                private int FansCount;
                private int FollowCount;
                private String Relation;

                private Object SubmitDate;
                private Object ReviewStatus;
                private Object Shop;
                private Object FashionTagList;
                private Object TagNames;
                private Object CertificatedTagNames;
                /**
                 * Typed CurrentFashionTagBeanXX, the third copy of the tag bean.
                 */
                private CurrentFashionTagBeanXX CurrentFashionTag;

                public String getNickName() {
                    return NickName;
                }

                public void setNickName(String nickName) {
                    NickName = nickName;
                }

                public String getHeadUrl() {
                    return HeadUrl;
                }

                public void setHeadUrl(String headUrl) {
                    HeadUrl = headUrl;
                }

                public String getPhone() {
                    return Phone;
                }

                public void setPhone(String phone) {
                    Phone = phone;
                }

                public int getFansCount() {
                    return FansCount;
                }

                public void setFansCount(int fansCount) {
                    FansCount = fansCount;
                }

                public int getFollowCount() {
                    return FollowCount;
                }

                public void setFollowCount(int followCount) {
                    FollowCount = followCount;
                }

                public String getRelation() {
                    return Relation;
                }

                public void setRelation(String relation) {
                    Relation = relation;
                }

                public Object getSubmitDate() {
                    return SubmitDate;
                }

                public void setSubmitDate(Object submitDate) {
                    SubmitDate = submitDate;
                }

                public Object getReviewStatus() {
                    return ReviewStatus;
                }

                public void setReviewStatus(Object reviewStatus) {
                    ReviewStatus = reviewStatus;
                }

                public Object getShop() {
                    return Shop;
                }

                public void setShop(Object shop) {
                    Shop = shop;
                }

                public Object getFashionTagList() {
                    return FashionTagList;
                }

                public void setFashionTagList(Object fashionTagList) {
                    FashionTagList = fashionTagList;
                }

                public Object getTagNames() {
                    return TagNames;
                }

                public void setTagNames(Object tagNames) {
                    TagNames = tagNames;
                }

                public Object getCertificatedTagNames() {
                    return CertificatedTagNames;
                }

                public void setCertificatedTagNames(Object certificatedTagNames) {
                    CertificatedTagNames = certificatedTagNames;
                }

                public Object getCityList() {
                    return CityList;
                }

                public void setCityList(Object cityList) {
                    CityList = cityList;
                }

                public Object getCityTagList() {
                    return CityTagList;
                }

                public void setCityTagList(Object cityTagList) {
                    CityTagList = cityTagList;
                }

                public Object getCityTagNames() {
                    return CityTagNames;
                }

                public void setCityTagNames(Object cityTagNames) {
                    CityTagNames = cityTagNames;
                }

                /**
                 * Returns null until setCurrentFashionTag is called.
                 */
                public CurrentFashionTagBeanXX getCurrentFashionTag() {
                    return CurrentFashionTag;
                }

                public void setCurrentFashionTag(CurrentFashionTagBeanXX currentFashionTag) {
                    CurrentFashionTag = currentFashionTag;
                }

                public String getGid() {
                    return Gid;
                }

                public void setGid(String gid) {
                    Gid = gid;
                }

                /**
                 * Static, so it can be created without a TopLikeUsersBean; it has the same four
                 * String fields as the other two tag beans.
                 */
                public static class CurrentFashionTagBeanXX implements Serializable {

                    private String Name;
                    private String Certified;
                    private String FashionTagType;
                    private String Gid;

                    public String getName() {
                        return Name;
                    }

                    public void setName(String name) {
                        Name = name;
                    }


                    public String getCertified() {
                        return Certified;
                    }

                    public void setCertified(String certified) {
                        Certified = certified;
                    }

                    public String getFashionTagType() {
                        return FashionTagType;
                    }

                    public void setFashionTagType(String fashionTagType) {
                        FashionTagType = fashionTagType;
                    }

                    public String getGid() {
                        return Gid;
                    }

                    /**
                     * A plain store, with no check that the id is non-empty or unique.
                     */
                    public void setGid(String gid) {
                        Gid = gid;
                    }
                }
            }
        }
    }

}
