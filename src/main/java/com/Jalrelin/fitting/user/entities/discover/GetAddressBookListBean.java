/*
 * Holds a nested tree of plain values and does nothing beyond storing them. At the top are
 * UniqueKey, MethodName, SourceMethodName, ServiceVersion, a HasException flag with an Exception
 * message holder, a list of TagBean entries, and an ObjectDataBean with paging counters and
 * ReturnObjectBean rows. Each row can carry a CustomerBean, which can carry a
 * CurrentFashionTagBean, which can carry a CityBean, so a reader walks that chain and allows for
 * null at each object level. Every class implements Serializable. Many fields are typed Object, so
 * stored values come back untyped and need a cast or instanceof check.
 */
package com.Jalrelin.fitting.user.entities.discover;

import java.io.Serializable;
import java.util.List;

public class GetAddressBookListBean implements Serializable {

    /**
     * Typed by the nested Exception class declared below, which shadows java.lang.Exception
     * everywhere inside GetAddressBookListBean. Code in this class that needs the standard type
     * must write java.lang.Exception in full.
     */
    private Exception Exception;
    private ObjectDataBean ObjectData;
    /**
     * These three are typed Object, so their getters return whatever was stored with no type. A
     * caller tests with instanceof or casts, and a wrong cast throws ClassCastException.
     */
    private Object UniqueKey;
    private Object MethodName;
    private Object SourceMethodName;
    private String ServiceVersion;
    /**
     * Primitive, so it reads false until set. It is stored apart from the Exception field, and
     * nothing here keeps the two in agreement.
     */
    private boolean HasException;

    /**
     * This top-level Tag is a list of TagBean, unlike ObjectDataBean.Tag further down, which is a
     * plain Object; the two are unrelated fields that share a name. The getter returns this list
     * itself, null until set.
     */
    private List<TagBean> Tag;

    public Exception getException() {
        return Exception;
    }

    public void setException(Exception Exception) {
        this.Exception = Exception;
    }

    public ObjectDataBean getObjectData() {
        return ObjectData;
    }

    public void setObjectData(ObjectDataBean ObjectData) {
        this.ObjectData = ObjectData;
    }

    public Object getUniqueKey() {
        return UniqueKey;
    }

    public void setUniqueKey(Object UniqueKey) {
        this.UniqueKey = UniqueKey;
    }

    public Object getMethodName() {
        return MethodName;
    }

    public void setMethodName(Object MethodName) {
        this.MethodName = MethodName;
    }

    public Object getSourceMethodName() {
        return SourceMethodName;
    }

    public void setSourceMethodName(Object SourceMethodName) {
        this.SourceMethodName = SourceMethodName;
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

    public List<TagBean> getTag() {
        return Tag;
    }

    public void setTag(List<TagBean> Tag) {
        this.Tag = Tag;
    }

    /**
     * One entry of the top-level Tag list: two identifiers, Gid and Id, both Strings, plus a nick
     * name and a head image URL. Nothing relates it to the ReturnObjectBean rows, which hold Id as
     * an int.
     */
    public static class TagBean implements Serializable {
        private String Gid;
        private String Id;
        private String NickName;
        private String HeadUrl;

        public String getGid() {
            return Gid;
        }

        public void setGid(String Gid) {
            this.Gid = Gid;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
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
     * Non-static inner class, so an instance can only be created through an existing bean
     * (bean.new Exception()) and holds a hidden reference to it. Serializing it writes the
     * enclosing GetAddressBookListBean too.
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
     * Static holder of one page of results: paging counters and the ReturnObject rows. The
     * counters are plain ints that start at 0 and are only stored, so nothing derives PageCount
     * from RowsCount and PageSize or checks CurrentPage against PageCount. With RowsCount 45 and
     * PageSize 20, the bean still reports whatever PageCount was set, or 0 if none.
     */
    public static class ObjectDataBean implements Serializable {

        private int RowsCount;

        private int PageCount;
        private int PageSize;
        /**
         * Typed Object like the three fields after it, so their values come back untyped and need
         * a cast or instanceof test.
         */
        private Object RouteUrl;
        private Object RouteUrlPageName;
        private int CurrentPage;
        private Object ErrorString;
        private Object Tag;

        /**
         * Rows of this page. The getter returns the stored list itself, so changes through it
         * change this bean, and it is null rather than empty until set.
         */
        private List<ReturnObjectBean> ReturnObject;

        public int getRowsCount() {
            return RowsCount;
        }

        /**
         * The parameter is lower-case, so the field is assigned without this.; setters whose
         * parameter differs from the field only by case follow the same pattern.
         */
        public void setRowsCount(int rowsCount) {
            RowsCount = rowsCount;
        }

        public int getPageCount() {
            return PageCount;
        }

        public void setPageCount(int pageCount) {
            PageCount = pageCount;
        }

        public int getPageSize() {
            return PageSize;
        }

        public void setPageSize(int PageSize) {
            this.PageSize = PageSize;
        }

        public Object getRouteUrl() {
            return RouteUrl;
        }

        public void setRouteUrl(Object RouteUrl) {
            this.RouteUrl = RouteUrl;
        }

        public Object getRouteUrlPageName() {
            return RouteUrlPageName;
        }

        public void setRouteUrlPageName(Object RouteUrlPageName) {
            this.RouteUrlPageName = RouteUrlPageName;
        }

        public int getCurrentPage() {
            return CurrentPage;
        }

        public void setCurrentPage(int CurrentPage) {
            this.CurrentPage = CurrentPage;
        }

        public Object getErrorString() {
            return ErrorString;
        }

        public void setErrorString(Object ErrorString) {
            this.ErrorString = ErrorString;
        }

        public Object getTag() {
            return Tag;
        }

        public void setTag(Object Tag) {
            this.Tag = Tag;
        }

        public List<ReturnObjectBean> getReturnObject() {
            return ReturnObject;
        }

        public void setReturnObject(List<ReturnObjectBean> ReturnObject) {
            this.ReturnObject = ReturnObject;
        }

        /**
         * One row of the list. It holds Gid, NickName and HeadUrl directly and also an optional
         * CustomerBean with its own NickName, HeadUrl and Gid. The two sets are separate fields,
         * so updating one does not update the other.
         */
        public static class ReturnObjectBean implements Serializable {
            private int Id;


            private String FollowGid;
            /**
             * Typed Object, as are CustomerNo, RealName, Sex, Birthday, Phone and Signature below,
             * so each comes back untyped. Phone here is Object, while CustomerBean.Phone is a
             * String.
             */
            private Object IsGroupCustomer;
            private CustomerBean Customer;
            private String Gid;
            private Object CustomerNo;
            private Object RealName;
            private String HeadUrl;
            private String NickName;
            private Object Sex;
            private Object Birthday;
            private Object Phone;
            private Object Signature;
            private String CertifiedUI;
            private String TypeName;

            /**
             * A boolean that starts false. Because its accessors are isIschoosed and setIschoosed,
             * the property name derived from them (ischoosed) differs from the field name
             * (isIschoosed).
             */
            private boolean isIschoosed;

            public boolean isIschoosed() {
                return isIschoosed;
            }

            public void setIschoosed(boolean isIschoosed) {
                this.isIschoosed = isIschoosed;
            }



            /**
             * Returns the int Id, 0 if never set; it is independent of the String Id held by
             * TagBean.
             */
            public int getId() {
                return Id;
            }

            public void setId(int id) {
                Id = id;
            }

            public String getFollowGid() {
                return FollowGid;
            }

            public void setFollowGid(String followGid) {
                FollowGid = followGid;
            }

            public Object getIsGroupCustomer() {
                return IsGroupCustomer;
            }

            public void setIsGroupCustomer(Object isGroupCustomer) {
                IsGroupCustomer = isGroupCustomer;
            }

            public CustomerBean getCustomer() {
                return Customer;
            }

            public void setCustomer(CustomerBean customer) {
                Customer = customer;
            }

            public String getGid() {
                return Gid;
            }

            public void setGid(String gid) {
                Gid = gid;
            }

            public Object getCustomerNo() {
                return CustomerNo;
            }

            public void setCustomerNo(Object customerNo) {
                CustomerNo = customerNo;
            }

            public Object getRealName() {
                return RealName;
            }

            public void setRealName(Object realName) {
                RealName = realName;
            }

            public String getHeadUrl() {
                return HeadUrl;
            }

            public void setHeadUrl(String headUrl) {
                HeadUrl = headUrl;
            }

            public String getNickName() {
                return NickName;
            }

            public void setNickName(String nickName) {
                NickName = nickName;
            }

            public Object getSex() {
                return Sex;
            }

            public void setSex(Object sex) {
                Sex = sex;
            }

            public Object getBirthday() {
                return Birthday;
            }

            public void setBirthday(Object birthday) {
                Birthday = birthday;
            }

            public Object getPhone() {
                return Phone;
            }

            public void setPhone(Object phone) {
                Phone = phone;
            }

            public Object getSignature() {
                return Signature;
            }

            public void setSignature(Object signature) {
                Signature = signature;
            }

            public String getCertifiedUI() {
                return CertifiedUI;
            }

            public void setCertifiedUI(String certifiedUI) {
                CertifiedUI = certifiedUI;
            }

            public String getTypeName() {
                return TypeName;
            }

            public void setTypeName(String typeName) {
                TypeName = typeName;
            }

            /**
             * Nested profile attached to a row, reached through getCustomer, which may return
             * null. FansCount and FollowCount are ints starting at 0, so an unset count cannot be
             * told from a real zero. Relation is a String with no set of values enforced here.
             */
            public static class CustomerBean implements Serializable {

                private String NickName;
                private String HeadUrl;
                private int FansCount;
                private int FollowCount;
                private String Relation;
                /**
                 * This field and the eight after it, through CityTagNames, are typed Object. So
                 * FashionTagList and CityList are not List here, and a caller checks the runtime
                 * type before iterating.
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
                 * The only typed child of CustomerBean; it is null until set, and it may in turn
                 * hold a CityBean.
                 */
                private CurrentFashionTagBean CurrentFashionTag;
                private String Phone;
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

                public String getPhone() {
                    return Phone;
                }

                public void setPhone(String Phone) {
                    this.Phone = Phone;
                }

                public String getGid() {
                    return Gid;
                }

                public void setGid(String Gid) {
                    this.Gid = Gid;
                }

                /**
                 * Tag attached to a customer. Certified and FashionTagType are Strings whose
                 * values are not checked here.
                 */
                public static class CurrentFashionTagBean implements Serializable {

                    /**
                     * The only link from the tag to its CityBean. Going from a row to a city name
                     * means calling getCustomer, getCurrentFashionTag, getCity and getName in
                     * turn, and any of the first three can return null.
                     */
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
                     * Deepest level of the tree. Only Name and Gid are Strings; every other field,
                     * counts such as CityUserCount and ArticleCount included, is typed Object.
                     * Numeric use needs a runtime type check and a conversion, for example
                     * Number.intValue() when the value is a Number.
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
                        private Object CreateDate;
                        private Object CreatedUserName;
                        private Object CityTagsList;
                        private String Gid;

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

                        public Object getCreateDate() {
                            return CreateDate;
                        }

                        public void setCreateDate(Object CreateDate) {
                            this.CreateDate = CreateDate;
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

                        public String getGid() {
                            return Gid;
                        }

                        public void setGid(String Gid) {
                            this.Gid = Gid;
                        }
                    }
                }
            }
        }
    }
}
