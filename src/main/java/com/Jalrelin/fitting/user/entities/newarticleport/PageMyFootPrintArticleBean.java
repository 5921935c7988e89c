/*
 * Holds one page of a user's article history grouped by date. The wrapper carries ObjectData and
 * error data, ObjectData carries paging counts and a list of day groups, and each day group holds
 * a date string, a selection flag and a list of FootPrintBean entries that carry their own
 * selection flag. Most fields are public as well as having accessors, so values can be read or
 * changed directly without the getters and setters. The Exception holder is an inner class whose
 * name shadows java.lang.Exception inside this class.
 */
package com.Jalrelin.fitting.user.entities.newarticleport;

import java.util.List;

public class PageMyFootPrintArticleBean {

    /**
     * Public, so code can assign ObjectData, ServiceVersion and HasException directly; the
     * accessors add no checks, so both paths behave alike, while Exception stays private and is
     * reachable only through its accessors.
     */
    public ObjectDataBean ObjectData;
    public String ServiceVersion;
    public boolean HasException;
    private Exception Exception;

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

    public static class ObjectDataBean {

        /**
         * Paging ints are stored as given and are public; nothing here relates PageCount to
         * RowsCount and PageSize or bounds CurrentPage.
         */
        public int RowsCount;
        public int PageCount;
        public int CurrentPage;
        public int PageSize;
        /**
         * Null when never set; the getter and the public field give the same list object, so
         * changes through either alter this bean.
         */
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

        public static class ReturnObjectBean {

            /**
             * Selection flag for a whole day group, false by default; it is independent of the
             * isSelect flags on the entries in FootPrint, so selecting a group does not mark its
             * entries, and the reverse holds too.
             */
            public boolean isSelect;

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            /**
             * The day's date as raw text with no parsing here; FootPrint may be null and is not
             * defaulted.
             */
            public String FootDate;
            public List<FootPrintBean> FootPrint;

            public String getFootDate() {
                return FootDate;
            }

            public void setFootDate(String FootDate) {
                this.FootDate = FootDate;
            }

            public List<FootPrintBean> getFootPrint() {
                return FootPrint;
            }

            public void setFootPrint(List<FootPrintBean> FootPrint) {
                this.FootPrint = FootPrint;
            }

            public static class FootPrintBean {

                /**
                 * Per-entry selection flag, false on construction; it is public and also reachable
                 * through isSelect and setSelect.
                 */
                public boolean isSelect;

                /**
                 * Gid and ArticleGid are separate ids kept side by side; this class does not
                 * relate them.
                 */
                public String Gid;
                public String ArticleGid;
                public String CategoryCode;
                public int ReplyCount;
                /**
                 * IsTop and ShelvesCurrentStatus are text flags with no values enforced here.
                 */
                public String IsTop;
                public int BrandId;
                public String IndexShopLogo;
                public String HeadPic;
                public String Title;
                public String Abstract;
                public String Url;
                public String PublishedTime;
                public String CreateDate;
                public String ShelvesCurrentStatus;
                /**
                 * Like PublishedTime and CreateDate, an unparsed string.
                 */
                public String ReadTime;
                public String ShopName;
                /**
                 * The one private field in this entry: it can be read only through getShopGid,
                 * which turns null into an empty string, while ShopName is public and its getter
                 * returns null as stored.
                 */
                private String ShopGid;
                /**
                 * Ints read 0 when never set, so a missing count looks the same as zero.
                 */
                public int BrowseCount;

                public String getShopGid() {
                    return ShopGid == null ? "" : ShopGid;
                }

                /**
                 * Returns this for chaining, so entry.setShopGid(g).setSelect(true) compiles, but
                 * setSelect returns void and nothing can follow it.
                 */
                public FootPrintBean setShopGid(String shopGid) {
                    ShopGid = shopGid;
                    return this;
                }

                public boolean isSelect() {
                    return isSelect;
                }

                public void setSelect(boolean select) {
                    isSelect = select;
                }

                public String getGid() {
                    return Gid;
                }

                public void setGid(String Gid) {
                    this.Gid = Gid;
                }

                public String getArticleGid() {
                    return ArticleGid;
                }

                public void setArticleGid(String ArticleGid) {
                    this.ArticleGid = ArticleGid;
                }

                public String getCategoryCode() {
                    return CategoryCode;
                }

                public void setCategoryCode(String CategoryCode) {
                    this.CategoryCode = CategoryCode;
                }

                public int getReplyCount() {
                    return ReplyCount;
                }

                public void setReplyCount(int ReplyCount) {
                    this.ReplyCount = ReplyCount;
                }

                public String getIsTop() {
                    return IsTop;
                }

                public void setIsTop(String IsTop) {
                    this.IsTop = IsTop;
                }

                public int getBrandId() {
                    return BrandId;
                }

                public void setBrandId(int BrandId) {
                    this.BrandId = BrandId;
                }

                public String getIndexShopLogo() {
                    return IndexShopLogo;
                }

                public void setIndexShopLogo(String IndexShopLogo) {
                    this.IndexShopLogo = IndexShopLogo;
                }

                public String getHeadPic() {
                    return HeadPic;
                }

                public void setHeadPic(String HeadPic) {
                    this.HeadPic = HeadPic;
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

                public void setAbstract(String anAbstract) {
                    Abstract = anAbstract;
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

                public String getCreateDate() {
                    return CreateDate;
                }

                public void setCreateDate(String CreateDate) {
                    this.CreateDate = CreateDate;
                }

                public String getShelvesCurrentStatus() {
                    return ShelvesCurrentStatus;
                }

                public void setShelvesCurrentStatus(String ShelvesCurrentStatus) {
                    this.ShelvesCurrentStatus = ShelvesCurrentStatus;
                }

                public String getReadTime() {
                    return ReadTime;
                }

                public void setReadTime(String ReadTime) {
                    this.ReadTime = ReadTime;
                }

                public String getShopName() {
                    return ShopName;
                }

                public void setShopName(String ShopName) {
                    this.ShopName = ShopName;
                }

                public int getBrowseCount() {
                    return BrowseCount;
                }

                public void setBrowseCount(int BrowseCount) {
                    this.BrowseCount = BrowseCount;
                }
            }
        }
    }

    /**
     * Inner, non-static class: creating one needs a PageMyFootPrintArticleBean, for example
     * bean.new Exception(); its Message is public as well as reachable through the getter and
     * setter.
     */
    public class Exception {

        public String Message;

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }
    }
}
