/*
 * Holds one parsed, paged reply. It has a wrapper with a version string, an error flag and several
 * loosely typed metadata fields, plus a page object with counts and a list of rows. Each row has a
 * nickname, avatar URL and follow counts, a nested customer record, and that record's current tag.
 * Every class only stores and returns values through getters and setters, and no paging math,
 * lookup or validation happens here.
 */
package com.Jalrelin.fitting.user.entities.ideacity;

import java.util.List;

public class GetCmsCreativityCityFansListBean {

    /**
     * UniqueKey, MethodName, SourceMethodName and Tag are typed Object, so they accept any value
     * and readers must check the runtime type before using one.
     */
    private Object UniqueKey;
    private Object MethodName;
    private Object SourceMethodName;
    private String ServiceVersion;
    private Object Tag;
    /**
     * Typed Object, so it has no getMessage of its own; reading a message requires a cast to
     * whatever type was stored.
     */
    private Object Exception;
    /**
     * Primitive flag reading false until set; nothing keeps it in step with the Exception field.
     */
    private boolean HasException;

    /**
     * Null until set, so callers must check it before reaching the paging fields or rows.
     */
    private ObjectDataBean ObjectData;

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

    public Object getException() {
        return Exception;
    }

    public void setException(Object Exception) {
        this.Exception = Exception;
    }

    public boolean isHasException() {
        return HasException;
    }

    /**
     * Only stores the flag; setting it true neither creates nor requires an Exception value.
     */
    public void setHasException(boolean HasException) {
        this.HasException = HasException;
    }

    /**
     * Paging fields are stored separately and never derived from each other. For example,
     * RowsCount 45 with PageSize 20 leaves PageCount at whatever was set rather than 3, and
     * CurrentPage is not checked against PageCount.
     */
    public static class ObjectDataBean {
        private int RowsCount;
        private int PageCount;
        private int CurrentPage;
        private int PageSize;
        /**
         * RouteUrl, RouteUrlPageName, ErrorString and Tag hold any object. ErrorString is typed
         * Object rather than String, so a cast or toString is needed to read it as text.
         */
        private Object RouteUrl;
        private Object RouteUrlPageName;
        private Object ErrorString;
        private Object Tag;

        /**
         * Null until set rather than empty; the getter returns the held list itself, so edits
         * through it change this bean.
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

        /**
         * Stores any int, including 0 or a negative, with no range check against PageCount.
         */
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
         * One row. NickName, HeadUrl, FansCount, FollowCount, Relation and Gid also appear on the
         * nested CustomerBean, and nothing here copies or syncs values between the two levels, so
         * they can differ.
         */
        public static class ReturnObjectBean {
            /**
             * Gid, CityUserGid and CityGid are three separate string ids, with no check that they
             * are present or related.
             */
            private String Gid;
            private String CityUserGid;
            private String CityGid;
            /**
             * CertifiedUI is a free string; no code here maps it to a flag or enum.
             */
            private String CertifiedUI;
            /**
             * Counts are int, so an unset count reads 0, the same as a real count of zero.
             */
            private int FansCount;
            private int FollowCount;
            /**
             * Relation is kept as an unparsed string, and its allowed values are not constrained
             * here.
             */
            private String Relation;
            private String HeadUrl;
            private String NickName;
            private String TypeName;

            /**
             * Null until set; the row's own NickName and HeadUrl can still be read when Customer
             * is null.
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

            /**
             * Stores the reference it is given without copying, so the caller and the row share
             * one CustomerBean.
             */
            public void setCustomer(CustomerBean Customer) {
                this.Customer = Customer;
            }

            /**
             * Repeats some row fields and adds Phone, several Object-typed tag and list fields,
             * and one typed current tag. As a static nested class it can be built without any
             * outer instance.
             */
            public static class CustomerBean {
                private String NickName;
                private String HeadUrl;
                /**
                 * Phone is stored as given, with no format check or masking in this class.
                 */
                private String Phone;
                /**
                 * These counts belong to the customer record and are set separately from the row's
                 * FansCount and FollowCount.
                 */
                private int FansCount;
                private int FollowCount;
                private String Relation;
                /**
                 * SubmitDate through CityTagNames are typed Object. List-like fields such as
                 * FashionTagList and CityList are not declared as List, so a caller must check and
                 * cast before iterating.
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
                 * Null until set; it is the only typed tag in this record, while the tag fields
                 * above stay untyped.
                 */
                private CurrentFashionTagBean CurrentFashionTag;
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

                /**
                 * Returns the held tag object itself, so setting its fields changes this
                 * customer's data.
                 */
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
                 * All four fields are strings; Certified and FashionTagType are not checked
                 * against any set of values.
                 */
                public static class CurrentFashionTagBean {
                    private String Name;
                    private String Certified;
                    private String Gid;
                    private String FashionTagType;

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

                    public String getGid() {
                        return Gid;
                    }

                    public void setGid(String Gid) {
                        this.Gid = Gid;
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
}
