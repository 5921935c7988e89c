/*
 * Holds one paged response as a tree of plain mutable beans. The root carries a version string, an
 * error flag with its message object, a list of TagBean entries and an ObjectDataBean with paging
 * counters and the list of ReturnObjectBean items. Each item nests its author, its image list, its
 * top replies (each with its own author, tag and city chain) and its top like users, which repeat
 * the author fields under separate types. Nothing here validates or derives values: every getter
 * returns exactly what its setter stored, except ReturnObjectBean.getImgList, which substitutes an
 * empty list for null. Every type declared here implements Serializable, so any object placed in a
 * non-transient field must be serializable too, or java.io serialization throws
 * NotSerializableException.
 */
package com.Jalrelin.fitting.user.entities.discover;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Root of the tree. A fresh instance has null in every reference field and false in HasException,
 * so code reading ObjectData or Tag must handle null before drilling down.
 */
public class BlogAndRecommendCustomerBean implements Serializable {

    /**
     * Paging counters plus the result items. This is null until setObjectData is called, so a
     * chain such as getObjectData().getReturnObject() throws NullPointerException on a fresh root.
     */
    private ObjectDataBean ObjectData;
    private String ServiceVersion;
    /**
     * Typed as the nested Exception class below, not java.lang.Exception. Anywhere inside this
     * file the simple name Exception resolves to the nested class, so code here that needs the JDK
     * type must write java.lang.Exception in full.
     */
    private Exception Exception;
    /**
     * Set independently of the Exception field: neither setter touches the other. A reader has to
     * check both the flag and the object, because either can be set without the other.
     */
    private boolean HasException;
    /**
     * Stored and returned as the same list object, with no copy and no null substitution. Changes
     * made through getTag() therefore show up in this bean.
     */
    private List<TagBean> Tag;

    public Exception getException() {
        return Exception;
    }

    public void setException(Exception exception) {
        Exception = exception;
    }

    public ObjectDataBean getObjectData() {
        return ObjectData;
    }

    public void setObjectData(ObjectDataBean ObjectData) {
        this.ObjectData = ObjectData;
    }

    public String getServiceVersion() {
        return ServiceVersion;
    }

    public void setServiceVersion(String ServiceVersion) {
        this.ServiceVersion = ServiceVersion;
    }

    /**
     * Boolean bean getter for the property hasException. The is-prefix combined with the field's
     * own Has gives the doubled name, and bean tools match it with setHasException.
     */
    public boolean isHasException() {
        return HasException;
    }

    public void setHasException(boolean hasException) {
        HasException = hasException;
    }

    public List<TagBean> getTag() {
        return Tag;
    }

    public void setTag(List<TagBean> tag) {
        Tag = tag;
    }

    /**
     * Declared without static, so every instance belongs to an enclosing
     * BlogAndRecommendCustomerBean. Outside that class it can only be created as outer.new
     * Exception(), and serializing it also serializes the enclosing root through the hidden outer
     * reference.
     */
    public class Exception implements Serializable {
        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }

        /**
         * The only state of the nested Exception. It is null until setMessage runs, and getMessage
         * returns it unchanged, so a null message stays null.
         */
        private String Message;
    }

    /**
     * Static, so it can be created without a root instance. It holds four Strings, all null until
     * set, and its getters pass null through.
     */
    public static class TagBean implements Serializable {
        private String UserGid;
        private String FollowGid;
        private String HeadUrl;
        private String NickName;

        public String getUserGid() {
            return UserGid;
        }

        public void setUserGid(String UserGid) {
            this.UserGid = UserGid;
        }

        public String getFollowGid() {
            return FollowGid;
        }

        public void setFollowGid(String FollowGid) {
            this.FollowGid = FollowGid;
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
    }


    /**
     * The four int counters default to 0 and are stored exactly as given. Nothing here computes
     * PageCount from RowsCount and PageSize, and nothing checks CurrentPage against PageCount. A 0
     * can therefore mean either never set or a real zero.
     */
    public static class ObjectDataBean implements Serializable {
        private int RowsCount;
        private int PageCount;
        private int CurrentPage;
        private int PageSize;
        /**
         * Unlike ReturnObjectBean.getImgList, getReturnObject hands back null when unset. An unset
         * page and an empty list are distinguishable here, and callers iterating it must check for
         * null.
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
         * One item of the page. Static, so it can be built alone. Its author, replies and like
         * users are separate nested types with overlapping fields, so values cannot be moved
         * between those types without copying field by field.
         */
        public static class ReturnObjectBean implements Serializable {
            private String Gid;
            private String UserGid;
            private String Blog;
            private String Topics;
            /**
             * The counter fields from BrowseNumber through FavNumber are Strings, not ints. An
             * unset value reads as null rather than 0, and arithmetic needs parsing first:
             * Integer.parseInt("12") + 1 gives 13, while parsing null or an empty string throws
             * NumberFormatException.
             */
            private String BrowseNumber;
            private String ReplyNumber;
            private String RelayNumber;
            private String ThumbsUpNumber;
            private String FavNumber;
            /**
             * IsTop, IsDelete and IsThumbsUp are text too, and no accessor here converts them to
             * boolean. Any test must compare the string, and a null value matches nothing.
             */
            private String IsTop;
            private String IsDelete;
            private String RecommendSort;
            private String NickName;
            private String HeadUrl;
            private String CreateDate;
            /**
             * Starts false and changes only through setOpen. It is not one of the received values.
             * The pair isOpen()/setOpen() exposes it to bean tools as property open, not isOpen.
             */
            private boolean isOpen = false;
            private String IsThumbsUp;
            private String PageRowNumber;
            private CreateUserBean CreateUser;
            private List<ImgListBean> ImgList;

            /**
             * When ImgList is null this returns a new empty ArrayList on each call without storing
             * it. With ImgList null, getImgList().add(x) followed by getImgList().size() gives 0,
             * because the second call builds another empty list. Call setImgList first if
             * additions must persist.
             */
            public List<ImgListBean> getImgList() {
                return ImgList == null ? new ArrayList<>() : ImgList;
            }

            public void setImgList(List<ImgListBean> imgList) {
                ImgList = imgList;
            }

            public boolean isOpen() {
                return isOpen;
            }

            public void setOpen(boolean open) {
                isOpen = open;
            }

            /**
             * Declared after the accessors above, which has no effect on them. Unlike ImgList, the
             * getters for these two lists return null when unset.
             */
            private List<TopRepliesBean> TopReplies;
            private List<TopLikeUsersBean> TopLikeUsers;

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

            public List<TopRepliesBean> getTopReplies() {
                return TopReplies;
            }

            public void setTopReplies(List<TopRepliesBean> TopReplies) {
                this.TopReplies = TopReplies;
            }

            public List<TopLikeUsersBean> getTopLikeUsers() {
                return TopLikeUsers;
            }

            public void setTopLikeUsers(List<TopLikeUsersBean> TopLikeUsers) {
                this.TopLikeUsers = TopLikeUsers;
            }

            /**
             * Static nested author type, but its tag type FashionTag is an inner, non-static
             * class. A FashionTag can therefore only be built from an existing CreateUserBean, as
             * createUser.new FashionTag().
             */
            public static class CreateUserBean implements Serializable {
                public FashionTag getCurrentFashionTag() {
                    return CurrentFashionTag;
                }

                public void setCurrentFashionTag(FashionTag currentFashionTag) {
                    CurrentFashionTag = currentFashionTag;
                }

                private FashionTag CurrentFashionTag;

                private String NickName;
                private String HeadUrl;
                private String Phone;
                /**
                 * FansCount and FollowCount are ints, unlike the string counters on the item. They
                 * read 0 when never set and need no parsing.
                 */
                private int FansCount;
                private int FollowCount;
                private String Relation;
                private String Gid;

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

                public String getPhone() {
                    return Phone;
                }

                public void setPhone(String Phone) {
                    this.Phone = Phone;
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

                public String getGid() {
                    return Gid;
                }

                public void setGid(String Gid) {
                    this.Gid = Gid;
                }

                /**
                 * Inner class. Each instance holds a hidden reference to the CreateUserBean it was
                 * created from, so serializing a FashionTag also writes that CreateUserBean and
                 * whatever it references.
                 */
                public class FashionTag implements Serializable {
                    private String Name;
                    private String Certified;
                    private String FashionTagType;
                    /**
                     * The field shares its simple name with its type. In this class an expression
                     * City resolves to the field, while City in a type position resolves to the
                     * inner class below, as in the declaration itself.
                     */
                    private City City;
                    private String Gid;

                    public String getGid() {
                        return Gid;
                    }

                    public void setGid(String gid) {
                        Gid = gid;
                    }

                    public String getCertified() {
                        return Certified;
                    }

                    public void setCertified(String Certified) {
                        this.Certified = Certified;
                    }

                    public String getName() {
                        return Name;
                    }

                    public void setName(String Name) {
                        this.Name = Name;
                    }

                    public String getFashionTagType() {
                        return FashionTagType;
                    }

                    public void setFashionTagType(String FashionTagType) {
                        this.FashionTagType = FashionTagType;
                    }

                    public City getCity() {
                        return City;
                    }

                    public void setCity(City City) {
                        this.City = City;
                    }

                    /**
                     * Also inner. Building one needs a FashionTag, which in turn needs a
                     * CreateUserBean, giving the chain createUser.new FashionTag().new City().
                     */
                    public class City implements Serializable {
                        private String Gid;
                        private String Name;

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
                    }
                }
            }

            /**
             * One reply attached to an item. It holds the reply text and several id strings, plus
             * an author of type CreateUserBeanX. That type has the same fields as CreateUserBean
             * but is unrelated to it, so one cannot be assigned to the other.
             */
            public static class TopRepliesBean implements Serializable {
                private String Gid;
                private String BlogGid;
                private String UserGid;
                private String BlogReply;
                private String ReplyType;
                private String CreateUserGid;
                private String CreateDate;
                private CreateUserBeanX CreateUser;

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

                public String getCreateUserGid() {
                    return CreateUserGid;
                }

                public void setCreateUserGid(String CreateUserGid) {
                    this.CreateUserGid = CreateUserGid;
                }

                public String getCreateDate() {
                    return CreateDate;
                }

                public void setCreateDate(String CreateDate) {
                    this.CreateDate = CreateDate;
                }

                public CreateUserBeanX getCreateUser() {
                    return CreateUser;
                }

                public void setCreateUser(CreateUserBeanX CreateUser) {
                    this.CreateUser = CreateUser;
                }

                /**
                 * Its whole chain down to CityBean is static, so any level can be created on its
                 * own with new. This differs from the FashionTag and City chain under
                 * CreateUserBean, which needs enclosing instances.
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
                     * Typed as CurrentFashionTagBean, not FashionTag or CurrentFashionTagBeanX.
                     * The three have the same fields but share no type, so a helper that reads
                     * tags needs a separate overload for each.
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

                    public String getHeadUrl() {
                        return HeadUrl;
                    }

                    public void setHeadUrl(String HeadUrl) {
                        this.HeadUrl = HeadUrl;
                    }

                    public String getPhone() {
                        return Phone;
                    }

                    public void setPhone(String Phone) {
                        this.Phone = Phone;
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

                    public CurrentFashionTagBean getCurrentFashionTag() {
                        return CurrentFashionTag;
                    }

                    public void setCurrentFashionTag(CurrentFashionTagBean CurrentFashionTag) {
                        this.CurrentFashionTag = CurrentFashionTag;
                    }

                    /**
                     * Static tag type used only by reply authors. All five fields start null, and
                     * City must be set before getCity() can be dereferenced.
                     */
                    public static class CurrentFashionTagBean implements Serializable {
                        private CityBean City;
                        private String Name;
                        private String Certified;
                        private String FashionTagType;
                        private String Gid;

                        public CityBean getCity() {
                            return City;
                        }

                        public void setCity(CityBean City) {
                            this.City = City;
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

                        public String getGid() {
                            return Gid;
                        }

                        public void setGid(String Gid) {
                            this.Gid = Gid;
                        }

                        /**
                         * Static leaf holding two Strings. Its getters return null until set.
                         */
                        public static class CityBean implements Serializable {
                            private String Gid;
                            private String Name;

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
                        }
                    }
                }
            }

            /**
             * Repeats the author fields of CreateUserBeanX under a third type. Note that getGid
             * sits after getRelation here, which has no effect on behaviour.
             */
            public static class TopLikeUsersBean implements Serializable {
                private String Gid;
                private String NickName;
                private String HeadUrl;
                private String Phone;
                private int FansCount;
                private int FollowCount;
                private String Relation;
                /**
                 * Typed as CurrentFashionTagBeanX, which is separate from the reply author's
                 * CurrentFashionTagBean, even though the fields match.
                 */
                private CurrentFashionTagBeanX CurrentFashionTag;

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

                public String getPhone() {
                    return Phone;
                }

                public void setPhone(String Phone) {
                    this.Phone = Phone;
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

                public String getGid() {
                    return Gid;
                }

                public void setGid(String Gid) {
                    this.Gid = Gid;
                }

                public CurrentFashionTagBeanX getCurrentFashionTag() {
                    return CurrentFashionTag;
                }

                public void setCurrentFashionTag(CurrentFashionTagBeanX CurrentFashionTag) {
                    this.CurrentFashionTag = CurrentFashionTag;
                }

                /**
                 * Static, with the same five fields as CurrentFashionTagBean. City points to yet
                 * another separate leaf type, CityBeanX.
                 */
                public static class CurrentFashionTagBeanX implements Serializable {
                    private String Gid;
                    private String Certified;
                    private String Name;
                    private String FashionTagType;
                    private CityBeanX City;

                    public String getGid() {
                        return Gid;
                    }

                    public void setGid(String Gid) {
                        this.Gid = Gid;
                    }

                    public String getCertified() {
                        return Certified;
                    }

                    public void setCertified(String Certified) {
                        this.Certified = Certified;
                    }

                    public String getName() {
                        return Name;
                    }

                    public void setName(String Name) {
                        this.Name = Name;
                    }

                    public String getFashionTagType() {
                        return FashionTagType;
                    }

                    public void setFashionTagType(String FashionTagType) {
                        this.FashionTagType = FashionTagType;
                    }

                    public CityBeanX getCity() {
                        return City;
                    }

                    public void setCity(CityBeanX City) {
                        this.City = City;
                    }

                    /**
                     * Static leaf like CityBean, but a distinct type, so the two are not
                     * interchangeable.
                     */
                    public static class CityBeanX implements Serializable {
                        private String Gid;
                        private String Name;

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
                    }
                }
            }
        }
    }
}
