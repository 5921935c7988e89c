/*
 * Models one comment-list response; Gson annotations on some fields show it is read with Gson. The
 * outer object holds an error flag, an error object with a message, a single Tag record and a list
 * of ObjectData entries. Each entry has its author (CmsCustomerx), its likers (CmsCustomer) and a
 * flat list of ListBean replies. ListBean holds no list of its own, so nesting stops at two
 * levels. Tag holds an author (CreateUserBean), topic names, image and liker lists, and counters
 * kept as text. Apart from getTopicNames and CurrentFashionTagBean.getName, every getter returns
 * its field as stored, nulls included.
 */
package com.Jalrelin.fitting.user.entities.discover;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every nested type declared in this file also implements Serializable, which java.io
 * serialization needs because it writes each reachable field. At serialization time the List
 * fields and the Object-typed fields must hold serializable values, or NotSerializableException is
 * thrown.
 */
public class GetCommentListBean implements Serializable {

    /**
     * Inside GetCommentListBean the simple name Exception resolves to this class, not
     * java.lang.Exception, so a catch clause written in this file would need java.lang.Exception
     * spelled out. As a non-static inner class, creating one in code needs an outer instance, as
     * in bean.new Exception().
     */
    public class Exception implements Serializable{
        private String Message;

        public String getMessage() {
            return Message;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }
    }

    /**
     * A single TagBean, independent of the ObjectData list; either may be null while the other is
     * filled.
     */
    private TagBean Tag;
    /**
     * HasException and the Exception object are separate fields. Nothing in the bean sets one from
     * the other, so error checks must look at both.
     */
    private boolean HasException;
    private List<ObjectDataBean> ObjectData;
    private GetCommentListBean.Exception Exception;

    public GetCommentListBean.Exception getException() {
        return Exception;
    }

    public void setException(GetCommentListBean.Exception exception) {
        this.Exception = exception;
    }

    public TagBean getTag() {
        return Tag;
    }

    public void setTag(TagBean Tag) {
        this.Tag = Tag;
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
     * All five counters here (BrowseNumber, ReplyNumber, RelayNumber, ThumbsUpNumber, FavNumber)
     * are Strings, so arithmetic needs parsing. For example, Integer.parseInt("12") + 1 gives 13,
     * while parseInt on null or on non-numeric text throws NumberFormatException.
     */
    public static class TagBean implements Serializable {

        private String Gid;
        private String UserGid;
        private String Blog;
        private String BrowseNumber;
        private String ReplyNumber;
        private String RelayNumber;
        private String ThumbsUpNumber;
        private String FavNumber;
        /**
         * The Is* fields are text, not booleans, so a test on them compares strings; null means
         * the value was never set.
         */
        private String IsTop;
        private String IsPublic;
        private String IsRecommend;
        private String RecommendSort;
        private String NickName;
        private String HeadUrl;
        private String CreateDate;
        private String IsThumbsUp;
        private CreateUserBean CreateUser;
        /**
         * Declared as ArrayList rather than List, so the getter hands back that concrete type.
         */
        private ArrayList<String> TopicNames;
        private List<ImgListBean> ImgList;
        private List<TopLikeUsersBean> TopLikeUsers;

        /**
         * Never returns null. When TopicNames is unset it builds a new empty list on every call
         * without storing it, so two calls give different objects and anything added to the
         * returned list is lost. Once the field holds a list, that stored list is returned and
         * changes to it stay in the bean.
         */
        public ArrayList<String> getTopicNames() {
            if (TopicNames == null)
                return new ArrayList<String>();

            return TopicNames;
        }

        /**
         * Kept apart from CreateUserBean.Relation; nothing copies one into the other, so the two
         * can disagree.
         */
        private String Relation;

        public String getRelation() {
            return Relation;
        }

        public void setRelation(String relation) {
            Relation = relation;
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
         * Unlike getTopicNames, returns null when the field is unset, so callers must check before
         * iterating; the same holds for getTopLikeUsers.
         */
        public List<ImgListBean> getImgList() {
            return ImgList;
        }

        public void setImgList(List<ImgListBean> ImgList) {
            this.ImgList = ImgList;
        }

        public List<TopLikeUsersBean> getTopLikeUsers() {
            return TopLikeUsers;
        }

        public void setTopLikeUsers(List<TopLikeUsersBean> TopLikeUsers) {
            this.TopLikeUsers = TopLikeUsers;
        }

        public CreateUserBean getCreateUser() {
            return CreateUser;
        }

        public void setCreateUser(CreateUserBean CreateUser) {
            this.CreateUser = CreateUser;
        }

        /**
         * One entry of TopLikeUsers. It carries a Gid, which CreateUserBean lacks. FansCount and
         * FollowCount are ints that read as 0 when absent, unlike the String counters of TagBean.
         */
        public static class TopLikeUsersBean implements Serializable {

            private String Gid;
            private String NickName;
            private String HeadUrl;
            private String Phone;
            private int FansCount;
            private int FollowCount;
            private String Relation;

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

        }

        /**
         * Holds no Gid of its own; TagBean keeps UserGid beside it. Its counters are ints
         * defaulting to 0, and its Relation is separate from TagBean's.
         */
        public static class CreateUserBean implements Serializable {

            private String NickName;
            private String HeadUrl;
            private String Phone;
            private int FansCount;
            private int FollowCount;
            private String Relation;
            private CurrentFashionTagBean CurrentFashionTag;
            /**
             * These fields are typed Object, so they hold whatever shape the data had. When Gson
             * fills them, JSON objects become Map instances, arrays become List instances, numbers
             * become Double, strings become String and booleans become Boolean. For example, 3
             * arrives as the Double 3.0, so a cast to Integer throws ClassCastException; check
             * with instanceof before casting.
             */
            private Object TagNames;
            private Object CertificatedTagNames;
            private Object FashionTagList;
            private Object CityTagList;
            private Object SubmitDate;
            private Object ReviewStatus;
            private Object Shop;
            private Object CityList;
            private Object CityTagNames;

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

            public String getRelation() {
                return Relation;
            }

            public void setRelation(String Relation) {
                this.Relation = Relation;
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
             * The tag record inside CreateUserBean. Its City field may be null, so callers
             * reaching city data must check it first.
             */
            public static class CurrentFashionTagBean implements Serializable {

                /**
                 * The key Gid is read into GidX, so the Java field and accessor names differ from
                 * the key. Renaming GidX changes nothing in the data, while changing the
                 * annotation value changes which key is read and written.
                 */
                @SerializedName("Gid")
                private String GidX;
                private String Name;
                private String FashionTagType;
                private String Certified;
                private CityBean City;

                public CityBean getCity() {
                    return City;
                }

                public void setCity(CityBean City) {
                    this.City = City;
                }

                /**
                 * Turns a null Name into "", so callers can concatenate it or call isEmpty without
                 * a null check; a missing key also yields "". Only Name gets this treatment here;
                 * getCertified and getFashionTagType still return null.
                 */
                public String getName() {
                    if (Name == null)
                        return "";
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

                public String getGidX() {
                    return GidX;
                }

                public void setGidX(String GidX) {
                    this.GidX = GidX;
                }

                /**
                 * Only Name and GidX are typed String; the other fields are Object and follow the
                 * same Gson rules noted in CreateUserBean, so numbers come back as Double and
                 * nested objects as Map.
                 */
                public static class CityBean implements Serializable {

                    private String Name;
                    private Object HeadPic;
                    private Object Description;
                    private Object Enable;
                    private Object BaseMap;
                    private Object IsAttention;
                    private Object CityUserCount;
                    private Object CityAttentionCount;
                    private Object ArticleCount;
                    private Object BeautyPicCount;
                    private Object TagTypeName;
                    /**
                     * Read from the key CreateDate; renaming the Java field leaves the key
                     * unchanged, and changing the annotation value changes it.
                     */
                    @SerializedName("CreateDate")
                    private Object CreateDateX;
                    private Object CreatedUserName;
                    private Object CityTagsList;
                    /**
                     * The same Gid-to-GidX mapping as in CurrentFashionTagBean, applied
                     * separately; each class needs its own annotation for the key to match.
                     */
                    @SerializedName("Gid")
                    private String GidX;

                    public String getName() {
                        return Name;
                    }

                    public void setName(String Name) {
                        this.Name = Name;
                    }

                    public Object getHeadPic() {
                        return HeadPic;
                    }

                    public void setHeadPic(Object HeadPic) {
                        this.HeadPic = HeadPic;
                    }

                    public Object getDescription() {
                        return Description;
                    }

                    public void setDescription(Object Description) {
                        this.Description = Description;
                    }

                    public Object getEnable() {
                        return Enable;
                    }

                    public void setEnable(Object Enable) {
                        this.Enable = Enable;
                    }

                    public Object getBaseMap() {
                        return BaseMap;
                    }

                    public void setBaseMap(Object BaseMap) {
                        this.BaseMap = BaseMap;
                    }

                    public Object getIsAttention() {
                        return IsAttention;
                    }

                    public void setIsAttention(Object IsAttention) {
                        this.IsAttention = IsAttention;
                    }

                    public Object getCityUserCount() {
                        return CityUserCount;
                    }

                    public void setCityUserCount(Object CityUserCount) {
                        this.CityUserCount = CityUserCount;
                    }

                    public Object getCityAttentionCount() {
                        return CityAttentionCount;
                    }

                    public void setCityAttentionCount(Object CityAttentionCount) {
                        this.CityAttentionCount = CityAttentionCount;
                    }

                    public Object getArticleCount() {
                        return ArticleCount;
                    }

                    public void setArticleCount(Object ArticleCount) {
                        this.ArticleCount = ArticleCount;
                    }

                    public Object getBeautyPicCount() {
                        return BeautyPicCount;
                    }

                    public void setBeautyPicCount(Object BeautyPicCount) {
                        this.BeautyPicCount = BeautyPicCount;
                    }

                    public Object getTagTypeName() {
                        return TagTypeName;
                    }

                    public void setTagTypeName(Object TagTypeName) {
                        this.TagTypeName = TagTypeName;
                    }

                    public Object getCreateDateX() {
                        return CreateDateX;
                    }

                    public void setCreateDateX(Object CreateDateX) {
                        this.CreateDateX = CreateDateX;
                    }

                    public Object getCreatedUserName() {
                        return CreatedUserName;
                    }

                    public void setCreatedUserName(Object CreatedUserName) {
                        this.CreatedUserName = CreatedUserName;
                    }

                    public Object getCityTagsList() {
                        return CityTagsList;
                    }

                    public void setCityTagsList(Object CityTagsList) {
                        this.CityTagsList = CityTagsList;
                    }

                    public String getGidX() {
                        return GidX;
                    }

                    public void setGidX(String GidX) {
                        this.GidX = GidX;
                    }
                }

            }
        }
    }

    /**
     * One entry of the outer ObjectData list, with author fields, counts, its CreateUser, its
     * likers and its replies. ThumbsUpCount is a String while CommentCount is an int, so the two
     * counts need different handling: the first must be parsed, and the second reads 0 when
     * absent.
     */
    public static class ObjectDataBean implements Serializable {

        private String Gid;
        private String BlogGid;
        private String UserGid;
        private String NickName;
        private String HeadUrl;
        private String BlogReply;
        private String ThumbsUpCount;
        private String CreateDate;
        private int CommentCount;
        private String IsThumbsUp;
        /**
         * CreateUser and TopLikeUsers use two different inner types. They share Gid, NickName,
         * HeadUrl, FansCount, FollowCount and Relation, but carry different FashionTag classes, so
         * an object of one cannot go into the other's field.
         */
        private CmsCustomerx CreateUser;
        private List<CmsCustomer> TopLikeUsers;
        /**
         * Named in lower case, so under Gson's default naming its key is list, unlike the
         * capitalised keys of the other fields. Renaming the field would change the key. Its
         * ListBean items hold no list of their own.
         */
        private List<ListBean> list;

        public CmsCustomerx getCreateUser() {
            return CreateUser;
        }

        public void setCreateUser(CmsCustomerx CreateUser) {
            this.CreateUser = CreateUser;
        }

        public List<CmsCustomer> getTopLikeUsers() {
            return TopLikeUsers;
        }

        public void setTopLikeUsers(List<CmsCustomer> TopLikeUsers) {
            this.TopLikeUsers = TopLikeUsers;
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

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A non-static inner class of ObjectDataBean, so creating one in code needs an existing
         * entry, as in entry.new CmsCustomerx(). Its nested FashionTag is likewise tied to a
         * CmsCustomerx instance.
         */
        public class CmsCustomerx implements Serializable {

            private String Gid;
            private String NickName;
            private String HeadUrl;
            private int FansCount;
            private int FollowCount;
            private String Relation;
            /**
             * Resolves to CmsCustomerx.FashionTag, which carries Gid, Name, FashionTagType and
             * Certified.
             */
            private FashionTag CurrentFashionTag;

            public String getGid() {
                return Gid;
            }

            public void setGid(String Gid) {
                this.Gid = Gid;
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

            public FashionTag getCurrentFashionTag() {
                return CurrentFashionTag;
            }

            public void setCurrentFashionTag(FashionTag CurrentFashionTag) {
                this.CurrentFashionTag = CurrentFashionTag;
            }

            /**
             * Shares its simple name with CmsCustomer.FashionTag but is a separate type with more
             * fields. Code outside must qualify the name, and one cannot be assigned where the
             * other is expected.
             */
            public class FashionTag implements Serializable {

                private String Gid;
                private String Name;
                private String FashionTagType;
                private String Certified;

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
            }
        }

        /**
         * Has the same fields as CmsCustomerx, but its CurrentFashionTag is the Gid-only
         * FashionTag declared inside it. A liker's tag name, type or certification is therefore
         * not held here, only the tag's Gid.
         */
        public class CmsCustomer implements Serializable {

            private String Gid;
            private String NickName;
            private String HeadUrl;
            private int FansCount;
            private int FollowCount;
            private String Relation;
            private FashionTag CurrentFashionTag;

            public String getGid() {
                return Gid;
            }

            public void setGid(String Gid) {
                this.Gid = Gid;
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

            public FashionTag getCurrentFashionTag() {
                return CurrentFashionTag;
            }

            public void setCurrentFashionTag(FashionTag CurrentFashionTag) {
                this.CurrentFashionTag = CurrentFashionTag;
            }

            /**
             * Holds just Gid; any key other than Gid in this object finds no field and is not
             * kept.
             */
            public class FashionTag implements Serializable {

                private String Gid;

                public String getGid() {
                    return Gid;
                }

                public void setGid(String Gid) {
                    this.Gid = Gid;
                }
            }
        }

        /**
         * One reply under an ObjectDataBean. Besides its author fields it holds ReplyUserGid,
         * ReplyNickName and ReplyHeadUrl, naming a second user alongside the author; these are
         * plain Strings that may be null. It has no CreateUser, likers or list of its own, so each
         * reply is a leaf.
         */
        public static class ListBean implements Serializable {

            private String Gid;
            private String BlogGid;
            private String UserGid;
            private String NickName;
            private String HeadUrl;
            private String BlogReply;
            private String ReplyUserGid;
            private String ReplyNickName;
            private String ReplyHeadUrl;
            /**
             * Text like the other count fields here and must be parsed, while CommentCount just
             * below is an int that reads 0 when absent.
             */
            private String ThumbsUpCount;
            private String CreateDate;
            private int CommentCount;
            /**
             * A string flag, not a boolean, so a test on it compares text; null when the value was
             * never set.
             */
            private String IsThumbsUp;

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
        }


    }
}
