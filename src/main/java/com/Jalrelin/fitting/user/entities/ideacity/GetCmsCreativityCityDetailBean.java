/*
 * Holds one parsed detail reply: a version string, an error flag and message wrapper, and one data
 * object. That object groups a model of counts and descriptive strings, one picture model and a
 * list of article entries, and each article carries its own list of image records. Every class is
 * a mutable holder with getters and setters and no computation, and nothing checks that the nested
 * parts agree, for instance that ArticleCount matches the size of ArticleList. References pass
 * straight through, so a list fetched from a getter is the very list held inside.
 */
package com.Jalrelin.fitting.user.entities.ideacity;

public class GetCmsCreativityCityDetailBean {

    /**
     * Refers to the inner Exception class declared below, which hides java.lang.Exception by
     * simple name inside this file.
     */
    private Exception Exception;
    private String ServiceVersion;
    /**
     * A primitive, so it reads false until set, and it stays independent of whether the Exception
     * field is null.
     */
    private boolean HasException;

    /**
     * Null until set. Callers reaching into the nested models need to check each level, since
     * ObjectData and every object field inside it start out null.
     */
    private ObjectDataBean ObjectData;

    public Exception getException() {
        return Exception;
    }

    public void setException(Exception Exception) {
        this.Exception = Exception;
    }

    /**
     * Returns the held object itself, so setting fields on the result changes this response.
     */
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
     * Takes the is prefix that JavaBeans naming uses for a boolean property, here one named
     * HasException.
     */
    public boolean isHasException() {
        return HasException;
    }

    public void setHasException(boolean HasException) {
        this.HasException = HasException;
    }

    /**
     * Non-static inner class: an instance needs an enclosing GetCmsCreativityCityDetailBean and is
     * made through it, as in detail.new Exception().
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
     * Static nested, so it can be built on its own; its three fields are independent and any of
     * them may be null.
     */
    public static class ObjectDataBean {

        private CreativityCityModelBean CreativityCityModel;

        private BeautyPicModelBean BeautyPicModel;

        /**
         * Null until set rather than empty. The setter stores the caller's list itself, so later
         * edits to that list show here.
         */
        private java.util.List<ArticleListBean> ArticleList;

        public CreativityCityModelBean getCreativityCityModel() {
            return CreativityCityModel;
        }

        public void setCreativityCityModel(CreativityCityModelBean CreativityCityModel) {
            this.CreativityCityModel = CreativityCityModel;
        }

        public BeautyPicModelBean getBeautyPicModel() {
            return BeautyPicModel;
        }

        public void setBeautyPicModel(BeautyPicModelBean BeautyPicModel) {
            this.BeautyPicModel = BeautyPicModel;
        }

        public java.util.List<ArticleListBean> getArticleList() {
            return ArticleList;
        }

        /**
         * Replaces the reference outright; passing null clears the list, and no empty list is
         * substituted.
         */
        public void setArticleList(java.util.List<ArticleListBean> ArticleList) {
            this.ArticleList = ArticleList;
        }

        /**
         * GetCmsCreativityCityListBean's ReturnObjectBean carries the same user and attention
         * counts as strings, but this class keeps them as int. Here they are already numeric and
         * read 0 until set.
         */
        public static class CreativityCityModelBean {
            private String Gid;
            private String Name;
            private String HeadPic;
            private String Description;
            /**
             * Enable and IsAttention are stored as free strings, not booleans; no code here limits
             * them to a fixed set of values.
             */
            private String Enable;
            /**
             * HeadPic and BaseMap are plain strings with no check on their content or form.
             */
            private String BaseMap;
            private String TagTypeGid;
            private String IsAttention;
            /**
             * The four counts hold whatever int was set, and nothing derives or updates them.
             * ArticleCount can therefore differ from the ArticleList size, and BeautyPicCount is
             * not tied to any picture list.
             */
            private int CityUserCount;
            private int CityAttentionCount;
            private int ArticleCount;
            private int BeautyPicCount;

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

            public String getHeadPic() {
                return HeadPic;
            }

            public void setHeadPic(String HeadPic) {
                this.HeadPic = HeadPic;
            }

            public String getDescription() {
                return Description;
            }

            public void setDescription(String Description) {
                this.Description = Description;
            }

            public String getEnable() {
                return Enable;
            }

            public void setEnable(String Enable) {
                this.Enable = Enable;
            }

            public String getBaseMap() {
                return BaseMap;
            }

            public void setBaseMap(String BaseMap) {
                this.BaseMap = BaseMap;
            }

            public String getTagTypeGid() {
                return TagTypeGid;
            }

            public void setTagTypeGid(String TagTypeGid) {
                this.TagTypeGid = TagTypeGid;
            }

            public String getIsAttention() {
                return IsAttention;
            }

            public void setIsAttention(String IsAttention) {
                this.IsAttention = IsAttention;
            }

            public int getCityUserCount() {
                return CityUserCount;
            }

            public void setCityUserCount(int CityUserCount) {
                this.CityUserCount = CityUserCount;
            }

            public int getCityAttentionCount() {
                return CityAttentionCount;
            }

            public void setCityAttentionCount(int CityAttentionCount) {
                this.CityAttentionCount = CityAttentionCount;
            }

            public int getArticleCount() {
                return ArticleCount;
            }

            public void setArticleCount(int ArticleCount) {
                this.ArticleCount = ArticleCount;
            }

            public int getBeautyPicCount() {
                return BeautyPicCount;
            }

            public void setBeautyPicCount(int BeautyPicCount) {
                this.BeautyPicCount = BeautyPicCount;
            }
        }

        /**
         * Field for field the same shape as GetCmsBeautyPicListBean.ObjectDataBean, but a separate
         * type, so an instance of one cannot be assigned to the other.
         */
        public static class BeautyPicModelBean {
            private String BeautyPicGid;
            private String Title;
            /**
             * CityGid is a plain string; nothing here checks it against the Gid of the
             * CreativityCityModel in the same response.
             */
            private String CityGid;
            /**
             * Both times are kept as unparsed strings, so any ordering or formatting is left to
             * the caller.
             */
            private String CreateDate;
            private String SendTime;
            /**
             * Null until set; it holds strings only, with no check on their form.
             */
            private java.util.List<String> BeautyPicDetailList;

            public String getBeautyPicGid() {
                return BeautyPicGid;
            }

            public void setBeautyPicGid(String BeautyPicGid) {
                this.BeautyPicGid = BeautyPicGid;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getCityGid() {
                return CityGid;
            }

            public void setCityGid(String CityGid) {
                this.CityGid = CityGid;
            }

            public String getCreateDate() {
                return CreateDate;
            }

            public void setCreateDate(String CreateDate) {
                this.CreateDate = CreateDate;
            }

            public String getSendTime() {
                return SendTime;
            }

            public void setSendTime(String SendTime) {
                this.SendTime = SendTime;
            }

            public java.util.List<String> getBeautyPicDetailList() {
                return BeautyPicDetailList;
            }

            public void setBeautyPicDetailList(java.util.List<String> BeautyPicDetailList) {
                this.BeautyPicDetailList = BeautyPicDetailList;
            }
        }

        /**
         * One article entry. Flags such as IsTop, IsCollection and IsRead are strings rather than
         * booleans, and nothing here restricts their values.
         */
        public static class ArticleListBean {
            private String Gid;
            private String IsTop;
            private String IsDisplayThumbnail;
            private String ShopLogo;
            private String IndexShopLogo;
            private String ShopGid;
            /**
             * BrandId is the one int among the identifiers, so it reads 0 when never set, whereas
             * the string ids read null.
             */
            private int BrandId;
            private String IsCollection;
            private String IsRead;
            private String ShopName;
            private String HeadPic;
            private String TitleLayout;
            private String Title;
            /**
             * Abstract is a legal field name because abstract is a keyword only in lower case,
             * which also makes getAbstract a valid accessor name.
             */
            private String Abstract;
            private String Url;
            /**
             * PublishedTime and ApproveDate are raw strings with no parsing or time-zone handling
             * here.
             */
            private String PublishedTime;
            /**
             * Counts are stored as given; nothing here increments them when the article is read or
             * replied to.
             */
            private int BrowseCount;
            private int ReplyCount;
            private String ApproveDate;
            /**
             * Still a list when only one image is expected, so a caller reading the first image
             * must check for null and for an empty list.
             */
            private java.util.List<TitleImgObjectBean> TitleImgObject;
            /**
             * Declared with a wildcard, so elements come out as Object and nothing but null can be
             * added through this reference. A caller needs a cast to use an element.
             */
            private java.util.List<?> ProductArticleList;

            public String getGid() {
                return Gid;
            }

            public void setGid(String Gid) {
                this.Gid = Gid;
            }

            public String getIsTop() {
                return IsTop;
            }

            public void setIsTop(String IsTop) {
                this.IsTop = IsTop;
            }

            public String getIsDisplayThumbnail() {
                return IsDisplayThumbnail;
            }

            public void setIsDisplayThumbnail(String IsDisplayThumbnail) {
                this.IsDisplayThumbnail = IsDisplayThumbnail;
            }

            public String getShopLogo() {
                return ShopLogo;
            }

            public void setShopLogo(String ShopLogo) {
                this.ShopLogo = ShopLogo;
            }

            public String getIndexShopLogo() {
                return IndexShopLogo;
            }

            public void setIndexShopLogo(String IndexShopLogo) {
                this.IndexShopLogo = IndexShopLogo;
            }

            public String getShopGid() {
                return ShopGid;
            }

            public void setShopGid(String ShopGid) {
                this.ShopGid = ShopGid;
            }

            public int getBrandId() {
                return BrandId;
            }

            public void setBrandId(int BrandId) {
                this.BrandId = BrandId;
            }

            public String getIsCollection() {
                return IsCollection;
            }

            public void setIsCollection(String IsCollection) {
                this.IsCollection = IsCollection;
            }

            public String getIsRead() {
                return IsRead;
            }

            public void setIsRead(String IsRead) {
                this.IsRead = IsRead;
            }

            public String getShopName() {
                return ShopName;
            }

            public void setShopName(String ShopName) {
                this.ShopName = ShopName;
            }

            public String getHeadPic() {
                return HeadPic;
            }

            public void setHeadPic(String HeadPic) {
                this.HeadPic = HeadPic;
            }

            public String getTitleLayout() {
                return TitleLayout;
            }

            public void setTitleLayout(String TitleLayout) {
                this.TitleLayout = TitleLayout;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getAbstract() {
                return Abstract;
            }

            public void setAbstract(String Abstract) {
                this.Abstract = Abstract;
            }

            public String getUrl() {
                return Url;
            }

            public void setUrl(String Url) {
                this.Url = Url;
            }

            public String getPublishedTime() {
                return PublishedTime;
            }

            public void setPublishedTime(String PublishedTime) {
                this.PublishedTime = PublishedTime;
            }

            public int getBrowseCount() {
                return BrowseCount;
            }

            public void setBrowseCount(int BrowseCount) {
                this.BrowseCount = BrowseCount;
            }

            public int getReplyCount() {
                return ReplyCount;
            }

            public void setReplyCount(int ReplyCount) {
                this.ReplyCount = ReplyCount;
            }

            public String getApproveDate() {
                return ApproveDate;
            }

            public void setApproveDate(String ApproveDate) {
                this.ApproveDate = ApproveDate;
            }

            public java.util.List<TitleImgObjectBean> getTitleImgObject() {
                return TitleImgObject;
            }

            public void setTitleImgObject(java.util.List<TitleImgObjectBean> TitleImgObject) {
                this.TitleImgObject = TitleImgObject;
            }

            public java.util.List<?> getProductArticleList() {
                return ProductArticleList;
            }

            public void setProductArticleList(java.util.List<?> ProductArticleList) {
                this.ProductArticleList = ProductArticleList;
            }

            /**
             * Its fields are named in lower case, unlike every other class in this file, so its
             * accessors take forms such as getPicurl and getArticletype.
             */
            public static class TitleImgObjectBean {

                /**
                 * id and type are int and read 0 until set, which cannot be told apart from a
                 * value explicitly set to 0.
                 */
                private int id;
                /**
                 * picurl, value, name and remark are stored as given, with no trimming or checks.
                 */
                private String picurl;
                private String value;
                private int type;
                private String name;
                private String remark;
                /**
                 * articletype is a string while type above is an int; nothing links the two.
                 */
                private String articletype;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getPicurl() {
                    return picurl;
                }

                public void setPicurl(String picurl) {
                    this.picurl = picurl;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public String getArticletype() {
                    return articletype;
                }

                public void setArticletype(String articletype) {
                    this.articletype = articletype;
                }
            }
        }

    }
}
