/*
 * Holds one paged list of blog records as plain mutable state, with a nested type for each level.
 * The outer object carries a status flag, a message holder and a version string. ObjectDataBean
 * carries the paging counts and the record list. Each ReturnObjectBean carries text, counters, an
 * author object and three child lists. Every getter returns its field as last set, or its starting
 * value if never set: the Java default, except two ImgListBean strings that start empty. Every
 * type implements Serializable, and several nested types are inner rather than static classes, so
 * they can only be created through an enclosing instance and are serialized together with it.
 */
package com.Jalrelin.fitting.user.entities.ideacity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared in this or any nested type, so Java serialization derives one
 * from each class's structure. Adding, removing or retyping a field changes that value, and
 * instances serialized before the change can then no longer be read back.
 */
public class GetCreativityCityBlogsBean implements Serializable {

    /**
     * The field's type is the nested Exception class declared below, not java.lang.Exception,
     * because the member type shadows that name inside this class. It holds only a Message string,
     * does not extend Throwable, and so cannot be thrown.
     */
    private Exception Exception;
    /**
     * Null until set, so a caller reaching into getObjectData().getReturnObject() must check both
     * levels for null.
     */
    private ObjectDataBean ObjectData;
    private String ServiceVersion;
    /**
     * Defaults to false and is stored independently of the Exception field. Nothing in this class
     * keeps the two consistent, so reading one says nothing about the other.
     */
    private boolean HasException;


    public Exception getException() {
        return Exception;
    }

    public void setException(Exception anException) {
        Exception = anException;
    }

    public ObjectDataBean getObjectData() {
        return ObjectData;
    }

    public void setObjectData(ObjectDataBean anObjectData) {
        ObjectData = anObjectData;
    }

    public String getServiceVersion() {
        return ServiceVersion;
    }

    public void setServiceVersion(String aServiceVersion) {
        ServiceVersion = aServiceVersion;
    }

    public boolean isHasException() {
        return HasException;
    }

    public void setHasException(boolean aHasException) {
        HasException = aHasException;
    }

    /**
     * Non-static inner class, so creating one needs an enclosing GetCreativityCityBlogsBean
     * (outer.new Exception()). Because it is Serializable, its hidden reference to that outer
     * object is written out along with it.
     */
    public class Exception implements Serializable {
        private String Message;

        public String getMessage() {
            return Message;
        }

        public void setMessage(String aMessage) {
            Message = aMessage;
        }
    }

    /**
     * Static, so it can be created on its own without an outer instance.
     */
    public static class ObjectDataBean implements Serializable {

        /**
         * All four paging figures read 0 until set, and nothing derives one from another. For
         * example, 25 rows with a page size of 10 are stored with whatever PageCount was given,
         * not the 3 that division would yield, and none of the figures is checked against the size
         * of ReturnObject.
         */
        private int RowsCount;
        private int PageCount;
        private int CurrentPage;
        private int PageSize;
        /**
         * Declared as the List interface, so this bean serializes only when the list instance
         * placed here is itself Serializable. It is null until set, so code iterating it must
         * handle that case.
         */
        private List<ReturnObjectBean> ReturnObject;

        public int getRowsCount() {
            return RowsCount;
        }

        public void setRowsCount(int aRowsCount) {
            RowsCount = aRowsCount;
        }

        public int getPageCount() {
            return PageCount;
        }

        public void setPageCount(int aPageCount) {
            PageCount = aPageCount;
        }

        public int getCurrentPage() {
            return CurrentPage;
        }

        public void setCurrentPage(int aCurrentPage) {
            CurrentPage = aCurrentPage;
        }

        public int getPageSize() {
            return PageSize;
        }

        public void setPageSize(int aPageSize) {
            PageSize = aPageSize;
        }

        public List<ReturnObjectBean> getReturnObject() {
            return ReturnObject;
        }

        public void setReturnObject(List<ReturnObjectBean> aReturnObject) {
            ReturnObject = aReturnObject;
        }

        /**
         * One record in the page. Counters such as BrowseNumber, ReplyNumber, RelayNumber,
         * ThumbsUpNumber and FavNumber are kept as String rather than int, so any arithmetic on
         * them needs parsing first. A null or non-numeric value makes a call such as
         * Integer.parseInt throw at that point.
         */
        public static class ReturnObjectBean implements Serializable {

            private String Gid;
            private String UserGid;
            private String Blog;
            private String Topics;
            private String BrowseNumber;
            private String ReplyNumber;
            private String RelayNumber;
            private String ThumbsUpNumber;
            private String FavNumber;
            /**
             * IsTop and IsDelete are strings, not booleans, as is IsThumbsUp further down. This
             * class defines no accepted set of values for them and checks none.
             */
            private String IsTop;
            private String IsDelete;
            /**
             * Held as text, so sorting records by this field directly compares strings, and "10"
             * sorts before "9" unless the values are parsed first.
             */
            private String RecommendSort;
            private String NickName;
            private String HeadUrl;
            /**
             * Kept as an unparsed string. Ordering records by it compares text, which matches time
             * order only if every value uses the same fixed-width format.
             */
            private String CreateDate;

            private String IsThumbsUp;
            private String PageRowNumber;
            /**
             * The author is also held as a nested object. The record keeps its own UserGid,
             * NickName and HeadUrl as well, and nothing here makes those match the values inside
             * CreateUser.
             */
            private CreateUserBean CreateUser;

            /**
             * Each element is an inner ImgListBean tied to one enclosing record, so serializing an
             * image on its own also writes out that whole record.
             */
            private List<ImgListBean> ImgList;
            /**
             * TopReplies and TopLikeUsers hold static nested types, unlike ImgList's inner-class
             * elements. Each list is null until set, and an empty list and null remain distinct
             * states.
             */
            private List<TopRepliesBean> TopReplies;
            private List<TopLikeUsersBean> TopLikeUsers;

            public List<ImgListBean> getImgList() {
                return ImgList;
            }

            public void setImgList(List<ImgListBean> aImgList) {
                ImgList = aImgList;
            }

            /**
             * This field starts false on each new instance and changes only through setOpen; no
             * other field or method reads or writes it. Under bean naming, its lower-case name and
             * the isOpen/setOpen pair expose it as the property "open".
             */
            private boolean isOpen = false;


            public boolean isOpen() {
                return isOpen;
            }

            public void setOpen(boolean isOpen) {
                this.isOpen = isOpen;
            }

            public String getGid() {
                return Gid;
            }

            public void setGid(String aGid) {
                Gid = aGid;
            }

            public String getUserGid() {
                return UserGid;
            }

            public void setUserGid(String aUserGid) {
                UserGid = aUserGid;
            }

            public String getBlog() {
                return Blog;
            }

            public void setBlog(String aBlog) {
                Blog = aBlog;
            }

            public String getTopics() {
                return Topics;
            }

            public void setTopics(String aTopics) {
                Topics = aTopics;
            }

            public String getBrowseNumber() {
                return BrowseNumber;
            }

            public void setBrowseNumber(String aBrowseNumber) {
                BrowseNumber = aBrowseNumber;
            }

            public String getReplyNumber() {
                return ReplyNumber;
            }

            public void setReplyNumber(String aReplyNumber) {
                ReplyNumber = aReplyNumber;
            }

            public String getRelayNumber() {
                return RelayNumber;
            }

            public void setRelayNumber(String aRelayNumber) {
                RelayNumber = aRelayNumber;
            }

            public String getThumbsUpNumber() {
                return ThumbsUpNumber;
            }

            public void setThumbsUpNumber(String aThumbsUpNumber) {
                ThumbsUpNumber = aThumbsUpNumber;
            }

            public String getFavNumber() {
                return FavNumber;
            }

            public void setFavNumber(String aFavNumber) {
                FavNumber = aFavNumber;
            }

            public String getIsTop() {
                return IsTop;
            }

            public void setIsTop(String aIsTop) {
                IsTop = aIsTop;
            }

            public String getIsDelete() {
                return IsDelete;
            }

            public void setIsDelete(String aIsDelete) {
                IsDelete = aIsDelete;
            }

            public String getRecommendSort() {
                return RecommendSort;
            }

            public void setRecommendSort(String aRecommendSort) {
                RecommendSort = aRecommendSort;
            }

            public String getNickName() {
                return NickName;
            }

            public void setNickName(String aNickName) {
                NickName = aNickName;
            }

            public String getHeadUrl() {
                return HeadUrl;
            }

            public void setHeadUrl(String aHeadUrl) {
                HeadUrl = aHeadUrl;
            }

            public String getCreateDate() {
                return CreateDate;
            }

            public void setCreateDate(String aCreateDate) {
                CreateDate = aCreateDate;
            }

            public String getIsThumbsUp() {
                return IsThumbsUp;
            }

            public void setIsThumbsUp(String aIsThumbsUp) {
                IsThumbsUp = aIsThumbsUp;
            }

            public String getPageRowNumber() {
                return PageRowNumber;
            }

            public void setPageRowNumber(String aPageRowNumber) {
                PageRowNumber = aPageRowNumber;
            }

            public CreateUserBean getCreateUser() {
                return CreateUser;
            }

            public void setCreateUser(CreateUserBean aCreateUser) {
                CreateUser = aCreateUser;
            }

            public List<TopRepliesBean> getTopReplies() {
                return TopReplies;
            }

            public void setTopReplies(List<TopRepliesBean> aTopReplies) {
                TopReplies = aTopReplies;
            }

            public List<TopLikeUsersBean> getTopLikeUsers() {
                return TopLikeUsers;
            }

            public void setTopLikeUsers(List<TopLikeUsersBean> aTopLikeUsers) {
                TopLikeUsers = aTopLikeUsers;
            }

            /**
             * Author record whose counts are int, unlike the String counters of the enclosing
             * record. It shares its first seven fields with CreateUserBeanX and TopLikeUsersBean,
             * but the three types have no common supertype, so moving data between them means
             * copying field by field.
             */
            public static class CreateUserBean implements Serializable {

                private String Gid;
                private String NickName;
                private String HeadUrl;
                private String Phone;
                /**
                 * FansCount and FollowCount read 0 when never set, while every String field here
                 * reads null.
                 */
                private int FansCount;
                private int FollowCount;
                private String Relation;
                /**
                 * FashionTag is an inner class of CreateUserBean, so a value for this field must
                 * be created through a CreateUserBean instance (user.new FashionTag()), not with a
                 * plain constructor call.
                 */
                private FashionTag CurrentFashionTag;

                public FashionTag getCurrentFashionTag() {
                    return CurrentFashionTag;
                }

                public void setCurrentFashionTag(FashionTag aCurrentFashionTag) {
                    CurrentFashionTag = aCurrentFashionTag;
                }

                public String getNickName() {
                    return NickName;
                }

                public void setNickName(String aNickName) {
                    NickName = aNickName;
                }

                public String getHeadUrl() {
                    return HeadUrl;
                }

                public void setHeadUrl(String aHeadUrl) {
                    HeadUrl = aHeadUrl;
                }

                public String getPhone() {
                    return Phone;
                }

                public void setPhone(String aPhone) {
                    Phone = aPhone;
                }

                public int getFansCount() {
                    return FansCount;
                }

                public void setFansCount(int aFansCount) {
                    FansCount = aFansCount;
                }

                public int getFollowCount() {
                    return FollowCount;
                }

                public void setFollowCount(int aFollowCount) {
                    FollowCount = aFollowCount;
                }

                public String getRelation() {
                    return Relation;
                }

                public void setRelation(String aRelation) {
                    Relation = aRelation;
                }

                public String getGid() {
                    return Gid;
                }

                public void setGid(String aGid) {
                    Gid = aGid;
                }

                /**
                 * Certified and FashionTagType are free strings with no checked set of values.
                 * City adds one more inner level below this type.
                 */
                public class FashionTag implements Serializable {
                    private String Gid;
                    private String Name;
                    private String Certified;
                    private String FashionTagType;
                    /**
                     * The field and its type share the name City. Inside FashionTag, City in a
                     * type position means the nested class below, while in an expression the
                     * simple name resolves to this field.
                     */
                    private City City;

                    public String getGid() {
                        return Gid;
                    }

                    public void setGid(String aGid) {
                        Gid = aGid;
                    }

                    public String getCertified() {
                        return Certified;
                    }

                    public void setCertified(String aCertified) {
                        Certified = aCertified;
                    }

                    public String getName() {
                        return Name;
                    }

                    public void setName(String aName) {
                        Name = aName;
                    }

                    public String getFashionTagType() {
                        return FashionTagType;
                    }

                    public void setFashionTagType(String aFashionTagType) {
                        FashionTagType = aFashionTagType;
                    }

                    public City getCity() {
                        return City;
                    }

                    public void setCity(City aCity) {
                        City = aCity;
                    }

                    /**
                     * An inner class of an inner class. Building one needs a FashionTag, which in
                     * turn needs a CreateUserBean (tag.new City()), and serializing it writes that
                     * whole enclosing chain.
                     */
                    public class City implements Serializable {
                        private String Gid;
                        private String Name;

                        public String getGid() {
                            return Gid;
                        }

                        public void setGid(String aGid) {
                            Gid = aGid;
                        }

                        public String getName() {
                            return Name;
                        }

                        public void setName(String aName) {
                            Name = aName;
                        }
                    }
                }
            }


            /**
             * Static nested type for one reply entry. Its BlogGid and UserGid are stored
             * independently of the enclosing record's Gid and UserGid, and nothing here links
             * them.
             */
            public static class TopRepliesBean implements Serializable {

                private String Gid;
                private String BlogGid;
                private String UserGid;
                private String BlogReply;
                private String ReplyType;
                private String CreateDate;
                /**
                 * CreateUserGid and CreateUser.getGid() are separate fields, and setting one does
                 * not update the other.
                 */
                private String CreateUserGid;
                private CreateUserBeanX CreateUser;

                public String getGid() {
                    return Gid;
                }

                public void setGid(String aGid) {
                    Gid = aGid;
                }

                public String getBlogGid() {
                    return BlogGid;
                }

                public void setBlogGid(String aBlogGid) {
                    BlogGid = aBlogGid;
                }

                public String getUserGid() {
                    return UserGid;
                }

                public void setUserGid(String aUserGid) {
                    UserGid = aUserGid;
                }

                public String getBlogReply() {
                    return BlogReply;
                }

                public void setBlogReply(String aBlogReply) {
                    BlogReply = aBlogReply;
                }

                public String getReplyType() {
                    return ReplyType;
                }

                public void setReplyType(String aReplyType) {
                    ReplyType = aReplyType;
                }

                public String getCreateDate() {
                    return CreateDate;
                }

                public void setCreateDate(String aCreateDate) {
                    CreateDate = aCreateDate;
                }

                public String getCreateUserGid() {
                    return CreateUserGid;
                }

                public void setCreateUserGid(String aCreateUserGid) {
                    CreateUserGid = aCreateUserGid;
                }

                public CreateUserBeanX getCreateUser() {
                    return CreateUser;
                }

                public void setCreateUser(CreateUserBeanX aCreateUser) {
                    CreateUser = aCreateUser;
                }

                /**
                 * Has the same field set as CreateUserBean but is a distinct type, and its tag
                 * type is distinct from FashionTag too. An author object taken from a record
                 * therefore cannot be assigned here directly.
                 */
                public static class CreateUserBeanX implements Serializable {
                    private String Gid;
                    private String NickName;
                    private String HeadUrl;
                    private String Phone;
                    private int FansCount;
                    private int FollowCount;
                    private String Relation;
                    /**
                     * CurrentFashionTagBean is inner, so a value for this field has to be made
                     * through a CreateUserBeanX instance (createUser.new CurrentFashionTagBean()).
                     */
                    private CurrentFashionTagBean CurrentFashionTag;

                    public CurrentFashionTagBean getCurrentFashionTag() {
                        return CurrentFashionTag;
                    }

                    public void setCurrentFashionTag(CurrentFashionTagBean aCurrentFashionTag) {
                        CurrentFashionTag = aCurrentFashionTag;
                    }

                    public String getNickName() {
                        return NickName;
                    }

                    public void setNickName(String aNickName) {
                        NickName = aNickName;
                    }

                    public String getHeadUrl() {
                        return HeadUrl;
                    }

                    public void setHeadUrl(String aHeadUrl) {
                        HeadUrl = aHeadUrl;
                    }

                    public String getPhone() {
                        return Phone;
                    }

                    public void setPhone(String aPhone) {
                        Phone = aPhone;
                    }

                    public int getFansCount() {
                        return FansCount;
                    }

                    public void setFansCount(int aFansCount) {
                        FansCount = aFansCount;
                    }

                    public int getFollowCount() {
                        return FollowCount;
                    }

                    public void setFollowCount(int aFollowCount) {
                        FollowCount = aFollowCount;
                    }

                    public String getRelation() {
                        return Relation;
                    }

                    public void setRelation(String aRelation) {
                        Relation = aRelation;
                    }

                    public String getGid() {
                        return Gid;
                    }

                    public void setGid(String aGid) {
                        Gid = aGid;
                    }

                    /**
                     * Non-static, so each instance holds a hidden reference to its
                     * CreateUserBeanX, and serializing the tag also writes that user object.
                     */
                    public class CurrentFashionTagBean implements Serializable {

                        private String Gid;
                        private String Name;
                        private String Certified;
                        private String FashionTagType;
                        private CityBean City;

                        public CityBean getCity() {
                            return City;
                        }

                        public void setCity(CityBean aCity) {
                            City = aCity;
                        }

                        public String getName() {
                            return Name;
                        }

                        public void setName(String aName) {
                            Name = aName;
                        }


                        public String getCertified() {
                            return Certified;
                        }

                        public void setCertified(String aCertified) {
                            Certified = aCertified;
                        }

                        public String getFashionTagType() {
                            return FashionTagType;
                        }

                        public void setFashionTagType(String aFashionTagType) {
                            FashionTagType = aFashionTagType;
                        }

                        public String getGid() {
                            return Gid;
                        }

                        public void setGid(String aGid) {
                            Gid = aGid;
                        }

                        /**
                         * Creating one needs a CurrentFashionTagBean, and serializing one also
                         * writes that tag and the CreateUserBeanX enclosing it.
                         */
                        public class CityBean implements Serializable {

                            private String Gid;
                            private String Name;

                            public String getName() {
                                return Name;
                            }

                            public void setName(String aName) {
                                Name = aName;
                            }

                            public String getGid() {
                                return Gid;
                            }

                            public void setGid(String aGid) {
                                Gid = aGid;
                            }
                        }
                    }
                }

            }

            /**
             * Static nested liker entry with the same seven fields as the two author types but no
             * fashion tag. Its FansCount and FollowCount read 0 when never set.
             */
            public static class TopLikeUsersBean implements Serializable{

                private String Gid;
                private String NickName;
                private String HeadUrl;
                private String Phone;
                private int FansCount;
                private int FollowCount;
                private String Relation;


                public String getNickName() {
                    return NickName;
                }

                public void setNickName(String aNickName) {
                    NickName = aNickName;
                }

                public String getHeadUrl() {
                    return HeadUrl;
                }

                public void setHeadUrl(String aHeadUrl) {
                    HeadUrl = aHeadUrl;
                }

                public String getPhone() {
                    return Phone;
                }

                public void setPhone(String aPhone) {
                    Phone = aPhone;
                }

                public int getFansCount() {
                    return FansCount;
                }

                public void setFansCount(int aFansCount) {
                    FansCount = aFansCount;
                }

                public int getFollowCount() {
                    return FollowCount;
                }

                public void setFollowCount(int aFollowCount) {
                    FollowCount = aFollowCount;
                }

                public String getRelation() {
                    return Relation;
                }

                public void setRelation(String aRelation) {
                    Relation = aRelation;
                }

                public String getGid() {
                    return Gid;
                }

                public void setGid(String aGid) {
                    Gid = aGid;
                }
            }
            /**
             * Unlike the other element types in this record, this one is inner, not static, so a
             * ReturnObjectBean must exist first (record.new ImgListBean()).
             */
            public class ImgListBean implements Serializable {
                private String ImgUrl;
                private String LinkType;
                /**
                 * Held as a String here, while the matching field in GetFashionTagBlogsBean's
                 * image type is an int, so copying between the two needs conversion.
                 */
                private String LinkContent;
                /**
                 * LinkName and LinkImgUrl start as empty strings, so a fresh instance returns ""
                 * rather than null for them. Calling the setter with null replaces that.
                 */
                private String LinkName="";
                private String LinkImgUrl="";
                /**
                 * A double here that reads 0.0 until set. The matching field in
                 * GetFashionTagBlogsBean is an int, so a value such as 12.5 loses its fraction if
                 * narrowed to fit there.
                 */
                private double showPrice;


                public String getImgUrl() {
                    return ImgUrl;
                }

                public void setImgUrl(String aImgUrl) {
                    ImgUrl = aImgUrl;
                }

                public String getLinkType() {
                    return LinkType;
                }

                public void setLinkType(String aLinkType) {
                    LinkType = aLinkType;
                }

                public String getLinkName() {
                    return LinkName;
                }

                public void setLinkName(String aLinkName) {
                    LinkName = aLinkName;
                }

                public String getLinkContent() {
                    return LinkContent;
                }

                public void setLinkContent(String aLinkContent) {
                    LinkContent = aLinkContent;
                }

                public double getShowPrice() {
                    return showPrice;
                }

                public void setShowPrice(double aShowPrice) {
                    showPrice = aShowPrice;
                }

                public String getLinkImgUrl() {
                    return LinkImgUrl;
                }

                public void setLinkImgUrl(String aLinkImgUrl) {
                    LinkImgUrl = aLinkImgUrl;
                }
            }
        }
    }
}
