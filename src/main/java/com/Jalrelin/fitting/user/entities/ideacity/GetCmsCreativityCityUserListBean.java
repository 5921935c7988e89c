/*
 * Holds a paged list of user entries with status fields, in the same shape as the tag-type list
 * holder but with extra untyped fields at each level. The outer object carries the status flag,
 * error holder and version. ObjectDataBean carries paging counts and the list, and each
 * ReturnObjectBean pairs per-entry fields with a nested CustomerBean, which may hold a
 * CurrentFashionTagBean. Every type only stores what its setters receive, with no validation, no
 * defaults beyond Java's and no links between fields.
 */
package com.Jalrelin.fitting.user.entities.ideacity;

import java.util.List;

public class GetCmsCreativityCityUserListBean {

    private ObjectDataBean ObjectData;
    /**
     * As in the tag-type holder, Exception resolves to the nested class at the bottom of this
     * file, not java.lang.Exception, since the member class shadows it throughout this class body.
     */
    private Exception Exception;
    /**
     * UniqueKey, MethodName, SourceMethodName and Tag are typed Object, so they accept any value,
     * and a reader must check the runtime type before casting.
     */
    private Object UniqueKey;
    private Object MethodName;
    private Object SourceMethodName;
    private String ServiceVersion;
    private Object Tag;
    /**
     * No method ties HasException to Exception, because each setter writes only its own field; a
     * holder can report true with a null Exception, or the reverse.
     */
    private boolean HasException;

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

    public Object getTag() {
        return Tag;
    }

    public void setTag(Object Tag) {
        this.Tag = Tag;
    }

    /**
     * JavaBeans tools see this pair as the property hasException; the capitalized field name does
     * not carry into the property name.
     */
    public boolean isHasException() {
        return HasException;
    }

    public void setHasException(boolean HasException) {
        this.HasException = HasException;
    }

    /**
     * This is a separate type from the ObjectDataBean in the tag-type holder even though the
     * simple names match, so code using both must qualify one with its outer class.
     */
    public static class ObjectDataBean {

        /**
         * The four counts default to 0 and are stored as given; nothing here derives PageCount
         * from RowsCount and PageSize, or checks CurrentPage against PageCount.
         */
        private int RowsCount;
        private int PageCount;
        private int CurrentPage;
        private int PageSize;
        /**
         * RouteUrl, RouteUrlPageName, ErrorString and Tag are untyped Object fields, so a caller
         * that wants ErrorString as text must check or convert it first.
         */
        private Object RouteUrl;
        private Object RouteUrlPageName;
        private Object ErrorString;
        private Object Tag;
        /**
         * Null until set; getReturnObject returns this same reference rather than a copy, so edits
         * made through the returned list change this holder.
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
         * One user entry, also distinct from the same-named entry type in the tag-type holder.
         * Gid, CityUserGid and CityGid are three independent strings, and no method compares them
         * or derives one from another.
         */
        public static class ReturnObjectBean {

            private String Gid;
            private String CityUserGid;
            private String CityGid;
            private String CertifiedUI;
            /**
             * Defaults to 0. Like the other counts it holds whatever the setter last received,
             * negative values included, since no setter checks range.
             */
            private int FansCount;
            private int FollowCount;
            /**
             * NickName, HeadUrl, FansCount, FollowCount and Relation also exist on CustomerBean.
             * The two levels are separate fields that no code copies between, so their values can
             * differ.
             */
            private String Relation;
            private String HeadUrl;
            private String NickName;
            private String TypeName;
            /**
             * Null unless setCustomer is called; getCustomer returns the stored object itself, so
             * changes through it affect this entry.
             */
            private CustomerBean Customer;

            public String getGid() {
                return Gid;
            }

            public void setGid(String Gid) {
                this.Gid = Gid;
            }

            public String getCityUserGid() {
                return CityUserGid;
            }

            public void setCityUserGid(String CityUserGid) {
                this.CityUserGid = CityUserGid;
            }

            public String getCityGid() {
                return CityGid;
            }

            public void setCityGid(String CityGid) {
                this.CityGid = CityGid;
            }

            public String getCertifiedUI() {
                return CertifiedUI;
            }

            public void setCertifiedUI(String CertifiedUI) {
                this.CertifiedUI = CertifiedUI;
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

            public String getTypeName() {
                return TypeName;
            }

            public void setTypeName(String TypeName) {
                this.TypeName = TypeName;
            }

            public CustomerBean getCustomer() {
                return Customer;
            }

            public void setCustomer(CustomerBean Customer) {
                this.Customer = Customer;
            }

            /**
             * Customer details nested under one entry. Nine of its fields are plain Object:
             * SubmitDate, ReviewStatus, Shop, FashionTagList, TagNames, CertificatedTagNames,
             * CityList, CityTagList and CityTagNames.
             */
            public static class CustomerBean {

                private String NickName;
                private String HeadUrl;
                private int FansCount;
                private int FollowCount;
                private String Relation;
                /**
                 * SubmitDate and ReviewStatus are Object rather than a date or enum type, so any
                 * value can be stored, and a reader must inspect the runtime type before using it.
                 */
                private Object SubmitDate;
                private Object ReviewStatus;
                /**
                 * Kept as a String and returned unchanged by getPhone; no formatting or masking
                 * happens in this class.
                 */
                private String Phone;
                private Object Shop;
                /**
                 * The only typed nested object on CustomerBean. It stays null until
                 * setCurrentFashionTag is called, so a reader must check for null before reaching
                 * into it.
                 */
                private CurrentFashionTagBean CurrentFashionTag;
                /**
                 * Although named as lists, FashionTagList, CityList and CityTagList are declared
                 * Object, so they cannot be iterated without a cast to the collection type the
                 * stored value actually has.
                 */
                private Object FashionTagList;
                private Object TagNames;
                private Object CertificatedTagNames;
                private Object CityList;
                private Object CityTagList;
                private Object CityTagNames;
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

                public String getGid() {
                    return Gid;
                }

                public void setGid(String Gid) {
                    this.Gid = Gid;
                }

                /**
                 * Holds one tag's Name, Certified, FashionTagType and Gid, all as strings.
                 * Certified is a String rather than a boolean, so whatever text the setter
                 * receives is kept as it is.
                 */
                public static class CurrentFashionTagBean {

                    private String Name;
                    private String Certified;
                    private String FashionTagType;
                    private String Gid;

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
                }
            }
        }
    }

    /**
     * This is a non-static inner class, so it can only be created through an existing outer
     * instance, as in outer.new Exception(). It is a separate class from the same-named one in the
     * tag-type holder.
     */
    public class Exception {

        /**
         * This is the only content. getMessage here is an ordinary getter, not one inherited from
         * Throwable, since this class extends only Object.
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
