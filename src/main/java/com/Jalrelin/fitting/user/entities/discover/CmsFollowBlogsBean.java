/*
 * Models a response that carries one profile, a list of posts and an error state, all as plain
 * fields behind getters and setters. Each post (ObjectDataBean) nests its author, its top replies
 * and its top likers, and each of those nests a tag that holds a city. Most getters return the
 * field exactly as stored. A few getters on ObjectDataBean and CreateUserBean return an empty
 * string, an empty list or a fresh object in place of null, so callers can chain calls. Several
 * nested types are inner rather than static classes, so each of their instances is tied to an
 * instance of the type that encloses it.
 */
package com.Jalrelin.fitting.user.entities.discover;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds one profile (Tag), a list of posts (ObjectData), and an exception flag with its message
 * holder. The outer type and every nested type declare Serializable.
 */
public class CmsFollowBlogsBean implements Serializable {

    /**
     * Field names start with a capital letter, but the bean property names taken from the getters
     * start lowercase (getTag gives tag). A tool that maps by field and a tool that maps by getter
     * therefore see different names.
     */
    private TagBean Tag;
    /**
     * Exception here names the nested class declared below, not java.lang.Exception, because the
     * nested name shadows it throughout this class. It holds only a message string and cannot be
     * thrown.
     */
    private Exception Exception;
    /**
     * HasException is stored apart from Exception, and nothing here keeps the two in step, so
     * setting one leaves the other as it was.
     */
    private boolean HasException;
    /**
     * Unlike the list getters on ObjectDataBean, getObjectData returns null when this field is
     * unset rather than an empty list.
     */
    private List<ObjectDataBean> ObjectData;

    public TagBean getTag() {
        return Tag;
    }

    public void setTag(TagBean Tag) {
        this.Tag = Tag;
    }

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

    public List<ObjectDataBean> getObjectData() {
        return ObjectData;
    }

    public void setObjectData(List<ObjectDataBean> ObjectData) {
        this.ObjectData = ObjectData;
    }

    /**
     * Static, so a TagBean can be created on its own. RealName, Sex, Birthday and Signature are
     * typed Object and keep whatever value is assigned, with no conversion.
     */
    public static class TagBean implements Serializable {

        private String NickName;
        private String Gid;
        private String CustomerNo;
        private Object RealName;
        private String HeadUrl;
        private Object Sex;
        private Object Birthday;
        private String Phone;
        private Object Signature;

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getGid() {
            return Gid;
        }

        public void setGid(String Gid) {
            this.Gid = Gid;
        }

        public String getCustomerNo() {
            return CustomerNo;
        }

        public void setCustomerNo(String CustomerNo) {
            this.CustomerNo = CustomerNo;
        }

        public Object getRealName() {
            return RealName;
        }

        public void setRealName(Object RealName) {
            this.RealName = RealName;
        }

        public String getHeadUrl() {
            return HeadUrl;
        }

        public void setHeadUrl(String HeadUrl) {
            this.HeadUrl = HeadUrl;
        }

        public Object getSex() {
            return Sex;
        }

        public void setSex(Object Sex) {
            this.Sex = Sex;
        }

        public Object getBirthday() {
            return Birthday;
        }

        public void setBirthday(Object Birthday) {
            this.Birthday = Birthday;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public Object getSignature() {
            return Signature;
        }

        public void setSignature(Object Signature) {
            this.Signature = Signature;
        }
    }

    /**
     * An inner (non-static) class, so creating one needs an enclosing CmsFollowBlogsBean instance.
     * Serializing it also writes that enclosing instance through the hidden outer reference.
     */
    public class Exception implements Serializable {

        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * One post. It is static, so it can be built without an outer bean, but the nested
     * TopRepliesBean, CreateUserBean and TopLikeUsersBean are inner classes that need an
     * ObjectDataBean instance to be created.
     */
    public static class ObjectDataBean implements Serializable {

        private String Gid;
        private String UserGid;
        private String Blog;
        private Object BlogImg;
        private String Topics;
        /**
         * BrowseNumber and ReplyNumber are ints that default to 0. RelayNumber, FavNumber and
         * ThumbsUpNumber are Strings that stay null if never set, so code that compares or adds
         * counts has to handle both forms.
         */
        private int BrowseNumber;
        private int ReplyNumber;
        private String RelayNumber;
        private String FavNumber;
        /**
         * A String, not a boolean, and its values are not checked here.
         */
        private String IsThumbsUp;
        /**
         * IsTop, IsReply, IsPublic and IsRecommend are typed Object and hold whatever value they
         * are given.
         */
        private Object IsTop;
        private Object IsReply;
        private Object IsPublic;
        private Object IsRecommend;
        private String RecommendSort;
        private String NickName;
        private String HeadUrl;
        private CreateUserBean CreateUser;
        private String ThumbsUpNumber;
        private List<TopRepliesBean> TopReplies;
        private List<TopLikeUsersBean> TopLikeUsers;
        /**
         * The accessors are isOpen and setOpen, so bean tools see a property named open. Being a
         * boolean, it starts as false.
         */
        private boolean isOpen;

        private String CreateDate;
        private List<ImgListBean> ImgList;
        private ArrayList<String> TopicNames;

        /**
         * Returns a new empty list when TopicNames is null, without storing it, so each call makes
         * another list and any items added to it are lost. For example, with TopicNames null,
         * getTopicNames().add("x") followed by getTopicNames().size() gives 0.
         */
        public ArrayList<String> getTopicNames() {
            return TopicNames == null ? new ArrayList<>() : TopicNames;
        }

        /**
         * When CreateUser is null this builds a fresh CreateUserBean tied to this post and does
         * not store it, so setter calls on the result are dropped. Its getters then give "" for
         * NickName, HeadUrl, Phone, Relation and Gid, 0 for both counts, and a fresh FashionTag.
         * So getCreateUser().getNickName() gives "" instead of throwing NullPointerException.
         */
        public CreateUserBean getCreateUser() {
            return CreateUser == null ? new CreateUserBean() : CreateUser;
        }

        public void setCreateUser(CreateUserBean CreateUser) {
            this.CreateUser = CreateUser;
        }

        /**
         * Unlike getImgList and getTopicNames, this returns null when unset, so callers must check
         * before iterating.
         */
        public List<TopRepliesBean> getTopReplies() {
            return TopReplies;
        }

        public void setTopReplies(List<TopRepliesBean> TopReplies) {
            this.TopReplies = TopReplies;
        }

        /**
         * Same null rule as getTopReplies: no empty-list fallback.
         */
        public List<TopLikeUsersBean> getTopLikeUsers() {
            return TopLikeUsers;
        }

        public void setTopLikeUsers(List<TopLikeUsersBean> TopLikeUsers) {
            this.TopLikeUsers = TopLikeUsers;
        }

        public boolean isOpen() {
            return isOpen;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }

        public String getThumbsUpNumber() {
            return ThumbsUpNumber;
        }

        public void setThumbsUpNumber(String ThumbsUpNumber) {
            this.ThumbsUpNumber = ThumbsUpNumber;
        }

        public String getIsThumbsUp() {
            return IsThumbsUp;
        }

        public void setIsThumbsUp(String IsThumbsUp) {
            this.IsThumbsUp = IsThumbsUp;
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

        public Object getBlogImg() {
            return BlogImg;
        }

        public void setBlogImg(Object BlogImg) {
            this.BlogImg = BlogImg;
        }

        public String getTopics() {
            return Topics;
        }

        public void setTopics(String Topics) {
            this.Topics = Topics;
        }

        public int getBrowseNumber() {
            return BrowseNumber;
        }

        public void setBrowseNumber(int BrowseNumber) {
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

        public String getFavNumber() {
            return FavNumber;
        }

        public void setFavNumber(String FavNumber) {
            this.FavNumber = FavNumber;
        }

        public Object getIsTop() {
            return IsTop;
        }

        public void setIsTop(Object IsTop) {
            this.IsTop = IsTop;
        }

        public Object getIsReply() {
            return IsReply;
        }

        public void setIsReply(Object IsReply) {
            this.IsReply = IsReply;
        }

        public Object getIsPublic() {
            return IsPublic;
        }

        public void setIsPublic(Object IsPublic) {
            this.IsPublic = IsPublic;
        }

        public Object getIsRecommend() {
            return IsRecommend;
        }

        public void setIsRecommend(Object IsRecommend) {
            this.IsRecommend = IsRecommend;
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

        /**
         * Returns a new empty list when ImgList is null, and does not store it. A non-null list
         * passed to setImgList comes back as the same object, so changes made to it show through.
         */
        public List<ImgListBean> getImgList() {
            return ImgList == null ? new ArrayList<>() : ImgList;
        }

        public void setImgList(List<ImgListBean> ImgList) {
            this.ImgList = ImgList;
        }

        /**
         * An inner class of ObjectDataBean, so a reply needs a post instance to be created
         * (post.new TopRepliesBean()). Its author type, CreateUserBeanX, is in turn an inner class
         * of it. None of its getters replace null with a default.
         */
        public class TopRepliesBean implements Serializable {
            private String Gid;
            private String BlogGid;
            private String UserGid;
            private String BlogReply;
            private String ReplyType;
            private String CreateUserGid;
            private String CreateDate;
            /**
             * Typed CreateUserBeanX, a separate class from the CreateUserBean used for the post
             * author, even though the two declare the same fields.
             */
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
             * Has the same fields as CreateUserBean but plain getters, so NickName and the other
             * Strings come back null when unset rather than "".
             */
            public class CreateUserBeanX implements Serializable {
                private String NickName;
                private String HeadUrl;
                private String Phone;
                private int FansCount;
                private int FollowCount;
                private String Relation;
                private String Gid;
                /**
                 * Null until set. getCurrentFashionTag creates no default, unlike
                 * CreateUserBean.getCurrentFashionTag.
                 */
                private CurrentFashionTagBean CurrentFashionTag;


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

                public String getGid() {
                    return Gid;
                }

                public void setGid(String gid) {
                    Gid = gid;
                }

                /**
                 * Nested four levels deep, so creating an instance needs the whole chain of
                 * enclosing instances: a post, then a reply, then that reply's author.
                 */
                public class CurrentFashionTagBean implements Serializable {
                    private String Name;
                    private String Certified;
                    private String FashionTagType;
                    private CityBean City;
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

                    public void setGid(String gid) {
                        Gid = gid;
                    }

                    /**
                     * The innermost type. Creating one needs a CurrentFashionTagBean instance, and
                     * serializing it carries every enclosing instance up to the post.
                     */
                    public class CityBean implements Serializable {
                        private String Name;
                        private String Gid;

                        public String getName() {
                            return Name;
                        }

                        public void setName(String Name) {
                            this.Name = Name;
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
        }

        /**
         * An inner class whose String getters map null to "", and whose getCurrentFashionTag maps
         * null to a fresh FashionTag. This is what lets the fallback from getCreateUser be used
         * without null checks at this level.
         */
        public class CreateUserBean implements Serializable {


            private String NickName;
            private String HeadUrl;
            private String Phone;
            private int FansCount;
            private int FollowCount;
            private String Relation;
            private String Gid;
            private FashionTag CurrentFashionTag;

            public String getNickName() {
                // The "" fallback applies only on read. The field itself stays null, so Java
                // serialization writes null for it.
                return NickName == null ? "" : NickName;
            }

            public void setNickName(String NickName) {
                this.NickName = NickName;
            }

            public String getHeadUrl() {
                return HeadUrl == null ? "" : HeadUrl;
            }

            public void setHeadUrl(String HeadUrl) {
                this.HeadUrl = HeadUrl;
            }

            public String getPhone() {
                return Phone == null ? "" : Phone;
            }

            public void setPhone(String Phone) {
                this.Phone = Phone;
            }

            /**
             * Both counts are ints that default to 0, so an unset count and a real zero look the
             * same.
             */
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
                return Relation == null ? "" : Relation;
            }

            public void setRelation(String Relation) {
                this.Relation = Relation;
            }

            public String getGid() {
                return Gid == null ? "" : Gid;
            }

            public void setGid(String gid) {
                Gid = gid;
            }

            public FashionTag getCurrentFashionTag() {
                // Builds a new FashionTag bound to this CreateUserBean when the field is null,
                // without storing it. That FashionTag's own getters return null, so
                // getCreateUser().getCurrentFashionTag().getName() is null, not "", and getCity()
                // on it is also null.
                return CurrentFashionTag == null ? new FashionTag() : CurrentFashionTag;
            }

            public void setCurrentFashionTag(FashionTag CurrentFashionTag) {
                this.CurrentFashionTag = CurrentFashionTag;
            }

            /**
             * A plain holder with no null defaults. It declares the same five fields as
             * CurrentFashionTagBean and CurrentFashionTagBeanX but is a distinct type, so values
             * of one cannot be assigned to the others.
             */
            public class FashionTag implements Serializable {

                private String Gid;
                private String Certified;
                private String Name;
                private String FashionTagType;
                private City City;

                public String getGid() {
                    return Gid;
                }

                public void setGid(String gid) {
                    Gid = gid;
                }

                public String getCertified() {
                    return Certified;
                }

                public void setCertified(String certified) {
                    Certified = certified;
                }

                public String getName() {
                    return Name;
                }

                public void setName(String name) {
                    Name = name;
                }

                public String getFashionTagType() {
                    return FashionTagType;
                }

                public void setFashionTagType(String fashionTagType) {
                    FashionTagType = fashionTagType;
                }

                public City getCity() {
                    return City;
                }

                public void setCity(City city) {
                    City = city;
                }

                /**
                 * An inner class of FashionTag, so creating one needs a FashionTag instance.
                 */
                public class City implements Serializable {
                    private String Gid;
                    private String Name;

                    public String getGid() {
                        return Gid;
                    }

                    public void setGid(String gid) {
                        Gid = gid;
                    }

                    public String getName() {
                        return Name;
                    }

                    public void setName(String name) {
                        Name = name;
                    }
                }
            }
        }

        /**
         * An inner class for each entry in TopLikeUsers. It has the same fields as CreateUserBean,
         * but every getter returns the stored value, null included.
         */
        public class TopLikeUsersBean implements Serializable {
            private String NickName;
            private String HeadUrl;
            private String Phone;
            private int FansCount;
            private int FollowCount;
            private String Relation;
            private String Gid;
            /**
             * Null until set; no default tag is created on read.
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
             * An inner class of TopLikeUsersBean, holding the same fields as CurrentFashionTagBean
             * under a different type.
             */
            public class CurrentFashionTagBeanX implements Serializable {
                private String Name;
                private String Certified;
                private String FashionTagType;
                private CityBeanX City;
                private String Gid;

                public CityBeanX getCity() {
                    return City;
                }

                public void setCity(CityBeanX City) {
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

                public void setGid(String gid) {
                    Gid = gid;
                }

                /**
                 * Creating one needs a CurrentFashionTagBeanX, which in turn needs a
                 * TopLikeUsersBean and a post.
                 */
                public class CityBeanX implements Serializable {

                    private String Name;
                    private String Gid;

                    public String getName() {
                        return Name;
                    }

                    public void setName(String Name) {
                        this.Name = Name;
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
    }
}
