/*
 * Holds one page of a user's collected articles: the wrapper carries ObjectData, a service
 * version, an exception flag and an Exception holder, and ObjectData carries paging counts plus
 * the list of article entries. Each entry stores its fields as given, except that getShopGid and
 * getShopName turn null into an empty string, and their setters return the entry so calls can be
 * chained. The Exception holder is an inner class whose name shadows java.lang.Exception inside
 * this class.
 */
package com.Jalrelin.fitting.user.entities.newarticleport;

import java.util.List;

public class PageMyCollectArticleBean {

    private ObjectDataBean ObjectData;
    private String ServiceVersion;
    private boolean HasException;
    /**
     * Refers to the nested Exception class below, so java.lang.Exception must be written in full
     * anywhere inside this class.
     */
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
         * The four paging ints are stored as given and read 0 if never set; nothing here computes
         * PageCount from RowsCount and PageSize or checks that CurrentPage lies within PageCount.
         */
        private int RowsCount;
        private int PageCount;
        private int CurrentPage;
        private int PageSize;
        /**
         * May be null, and the getter returns it as stored, so callers must check before
         * iterating; the getter returns the same list object, so edits through it change this
         * bean.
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
         * Static, so entries can be built on their own; two of its setters return the entry and
         * the rest return void.
         */
        public static class ReturnObjectBean {

            private String Gid;
            private String CategoryCode;
            private int ReplyCount;
            /**
             * A String flag with no accepted values enforced here; ShelvesCurrentStatus below is
             * text in the same way.
             */
            private String IsTop;
            private int BrandId;
            private String IndexShopLogo;
            private String HeadPic;
            private String Title;
            private String Abstract;
            private String Url;
            /**
             * PublishedTime, CreateDate and CollectTime are raw strings; no parsing or ordering by
             * time is done in this class.
             */
            private String PublishedTime;
            private String CreateDate;
            private String ShelvesCurrentStatus;
            private String CollectTime;
            private String ShopGid;
            private String ShopName;

            /**
             * Null is read back as an empty string, so a missing shop id and an explicitly empty
             * one look the same to callers.
             */
            public String getShopGid() {
                return ShopGid == null ? "" : ShopGid;
            }

            /**
             * Returns this so calls can be chained, for example
             * entry.setShopGid(g).setShopName(n); the chain ends at any other setter, since those
             * return void.
             */
            public ReturnObjectBean setShopGid(String shopGid) {
                ShopGid = shopGid;
                return this;
            }

            public String getShopName() {
                return ShopName == null ? "" : ShopName;
            }

            public ReturnObjectBean setShopName(String shopName) {
                ShopName = shopName;
                return this;
            }

            public String getGid() {
                return Gid;
            }

            public void setGid(String Gid) {
                this.Gid = Gid;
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

            public String getCollectTime() {
                return CollectTime;
            }

            public void setCollectTime(String CollectTime) {
                this.CollectTime = CollectTime;
            }
        }
    }

    /**
     * Not static, so it is created through an outer instance, for example bean.new Exception(); it
     * holds only a message.
     */
    public class Exception {

        private String Message;

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }
    }
}
