/*
 * Holds one page of article results as a plain data tree. The top object carries a service
 * version, an error flag and an error message holder, and its ObjectDataBean carries the paging
 * counters and a list of ReturnObjectBean articles. Each article holds display fields, counts and
 * a list of TitleImgObjectBean images, and each image can hold a list of BaseImgListBean upload
 * entries. No method computes anything: every accessor only reads or writes one field, so values
 * stay exactly as the last writer left them. Most fields are public as well as wrapped by
 * accessors, so both paths reach the same storage.
 */
package com.Jalrelin.fitting.user.entities.newarticleport;

import java.util.List;

public class PagedArticleListBean {

    /**
     * Public and also wrapped by accessors, so a direct field write and setObjectData change the
     * same value; it stays null until one of them runs, and callers reading paging data check it
     * first.
     */
    public ObjectDataBean ObjectData;
    public String ServiceVersion;
    /**
     * Defaults to false and is set on its own; no accessor ties it to whether the Exception field
     * is null, so each of the two is read separately.
     */
    public boolean HasException;
    /**
     * Inside this class the simple name Exception means the nested class declared below, not
     * java.lang.Exception; the field may share that name because Java keeps field names and type
     * names apart.
     */
    public Exception Exception;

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

    /**
     * A non-static inner class, so creating one needs an enclosing PagedArticleListBean instance,
     * as in outer.new Exception(). It does not extend Throwable and cannot be thrown; it only
     * carries a message string.
     */
    public  class Exception{
        /**
         * Message : 错误信息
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
     * Static, so it can be created without an outer instance. The four counters default to 0 and
     * ReturnObject to null until set, and no method checks that CurrentPage lies within PageCount
     * or that the list size matches PageSize.
     */
    public static class ObjectDataBean {

        public int RowsCount;
        public int PageCount;
        public int CurrentPage;
        public int PageSize;
        public List<ReturnObjectBean> ReturnObject;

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
         * One article row. IsTop, IsCollection, IsDisplayThumbnail and IsRead are strings rather
         * than booleans, so callers compare their text. BrandId, BrowseCount and ReplyCount are
         * ints that read 0 until set.
         */
        public static class ReturnObjectBean {
            public String Gid;
            public String IsTop;
            public String IsCollection;
            public String IsDisplayThumbnail;
            public String Abstract;
            public String Title;
            public String Url;
            /**
             * Kept as text, so no date parsing happens here, and comparing two values compares
             * strings, not points in time.
             */
            public String PublishedTime;
            public String IsRead;//是否已读
            public int BrandId;
            public String ShopGid;
            public String ShopLogo;//商铺头像
            public String IndexShopLogo;//原商铺头像
            public String HeadPic;
            public String ShopName;//商铺名字

            /**
             * The only private field of this class, reachable only through getCmsHeadPicUrl and
             * setCmsHeadPicUrl.
             */
            private String CmsHeadPicUrl;

            public String TitleLayout;

            public int BrowseCount;
            public int ReplyCount;

            /**
             * Null until set, so code that iterates the images checks for null before looping.
             */
            public List<TitleImgObjectBean> TitleImgObject;

            public String getCmsHeadPicUrl() {
                return CmsHeadPicUrl;
            }

            /**
             * The lowercase parameter differs from the field name, so the bare CmsHeadPicUrl on
             * the left is the field. A parameter named exactly CmsHeadPicUrl would shadow it and
             * turn this line into a self-assignment of the parameter.
             */
            public void setCmsHeadPicUrl(String cmsHeadPicUrl) {
                CmsHeadPicUrl = cmsHeadPicUrl;
            }

            public String getGid() {
                return Gid;
            }

            public void setGid(String gid) {
                Gid = gid;
            }

            public String getIsTop() {
                return IsTop;
            }

            public void setIsTop(String isTop) {
                IsTop = isTop;
            }

            public String getIsDisplayThumbnail() {
                return IsDisplayThumbnail;
            }

            public void setIsDisplayThumbnail(String isDisplayThumbnail) {
                IsDisplayThumbnail = isDisplayThumbnail;
            }

            public String getShopLogo() {
                return ShopLogo;
            }

            public void setShopLogo(String shopLogo) {
                ShopLogo = shopLogo;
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

            public void setShopGid(String shopGid) {
                ShopGid = shopGid;
            }

            public int getBrandId() {
                return BrandId;
            }

            public void setBrandId(int brandId) {
                BrandId = brandId;
            }

            public String getIsCollection() {
                return IsCollection;
            }

            public void setIsCollection(String isCollection) {
                IsCollection = isCollection;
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

            public void setShopName(String shopName) {
                ShopName = shopName;
            }

            public String getHeadPic() {
                return HeadPic;
            }

            public void setHeadPic(String headPic) {
                HeadPic = headPic;
            }

            public String getTitleLayout() {
                return TitleLayout;
            }

            public void setTitleLayout(String titleLayout) {
                TitleLayout = titleLayout;
            }

            public String getTitle() {
                return Title;
            }

            /**
             * Here the parameter has the field's exact name and shadows it, so this. is needed to
             * reach the field.
             */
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

            public List<TitleImgObjectBean> getTitleImgObject() {
                return TitleImgObject;
            }

            public void setTitleImgObject(List<TitleImgObjectBean> TitleImgObject) {
                this.TitleImgObject = TitleImgObject;
            }

            /**
             * One title image. The first seven fields are public, with id and type reading 0 until
             * set; the five after them are private and reached only through their accessors.
             */
            public static class TitleImgObjectBean {
                public int id;
                public String picurl;
                public String value;
                public int type;
                public String name;
                public String remark;
                public String articletype;

                private String imgSrc;//网络路径
                private String imgUrl;//本地路径
                private boolean baseUploadFlag;//true代表已选择图片但未上传
                /**
                 * ImgObjBean declares no members, so this field holds no data beyond being null or
                 * not.
                 */
                private ImgObjBean imgObj;
                private List<BaseImgListBean> baseImgList;//上传图片后的json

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

                public String getImgSrc() {
                    return imgSrc;
                }

                public void setImgSrc(String imgSrc) {
                    this.imgSrc = imgSrc;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }

                public ImgObjBean getImgObj() {
                    return imgObj;
                }

                public void setImgObj(ImgObjBean imgObj) {
                    this.imgObj = imgObj;
                }

                public boolean isBaseUploadFlag() {
                    return baseUploadFlag;
                }

                /**
                 * Stored as given. Nothing here clears it when baseImgList or imgSrc is set, so
                 * whoever completes an upload resets it.
                 */
                public void setBaseUploadFlag(boolean baseUploadFlag) {
                    this.baseUploadFlag = baseUploadFlag;
                }

                public List<BaseImgListBean> getBaseImgList() {
                    return baseImgList;
                }

                public void setBaseImgList(List<BaseImgListBean> baseImgList) {
                    this.baseImgList = baseImgList;
                }

                /**
                 * Declares no fields or methods, so any instance stored in imgObj carries no
                 * values.
                 */
                public static class ImgObjBean {

                }

                /**
                 * One entry of baseImgList. Its imgSrc is a separate field from the enclosing
                 * image's imgSrc, and setting one leaves the other unchanged.
                 */
                public static class BaseImgListBean {

                    private String imgSrc;
                    private String status;
                    private boolean showProgress;
                    /**
                     * A plain int with no bounds check, so any value, including a negative one, is
                     * stored as given and is not kept in step with showProgress or status.
                     */
                    private int percentage;

                    public String getImgSrc() {
                        return imgSrc;
                    }

                    public void setImgSrc(String imgSrc) {
                        this.imgSrc = imgSrc;
                    }

                    public String getStatus() {
                        return status;
                    }

                    public void setStatus(String status) {
                        this.status = status;
                    }

                    public boolean isShowProgress() {
                        return showProgress;
                    }

                    public void setShowProgress(boolean showProgress) {
                        this.showProgress = showProgress;
                    }

                    public int getPercentage() {
                        return percentage;
                    }

                    public void setPercentage(int percentage) {
                        this.percentage = percentage;
                    }
                }
            }
        }
    }
}
