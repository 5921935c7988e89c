/*
 * Holds one page of article search results: the total row count and the article entries on the
 * page. Each entry carries ids, a title, an abstract, a head picture, two dates, three counters, a
 * page address, its source, its shop and category, and its row number. RowsCount has no setter, so
 * it is read-only from outside. Getters return values as stored, so string fields and the list may
 * be null.
 */
package com.Jalrelin.fitting.user.entities.search;

import java.util.List;

public class GetSearchArticleListBean {
    private int RowsCount;
    private List<ReturnObjectBean> ReturnObject;

    public int getRowsCount() {
        return RowsCount;
    }

    /**
     * Returns the stored list, or null when none was set.
     */
    public List<ReturnObjectBean> getReturnObject() {
        return ReturnObject;
    }

    public void setReturnObject(List<ReturnObjectBean> ReturnObject) {
        this.ReturnObject = ReturnObject;
    }

    public static class ReturnObjectBean {
        private String Gid;
        private String Title;
        /**
         * Named Abstract with a capital letter, which Java accepts because the keyword abstract is
         * case-sensitive.
         */
        private String Abstract;
        private String HeadPic;
        /**
         * Both dates are kept as raw strings; nothing here parses or checks their format.
         */
        private String CreateDate;
        private String PublishedTime;
        /**
         * The three counters are ints, so an entry with no value for them reads 0, and a missing
         * count cannot be told apart from a real zero.
         */
        private int BrowseCount;
        private int LikeCount;
        private int ReplyCount;
        private String StaticHtmlUrl;
        private String ExternalSource;
        /**
         * Links the article to a shop by id; ShopName is a separate field, and this class does not
         * keep the two in step.
         */
        private String ShopGid;
        private String ShopName;
        private String CategoryCode;
        /**
         * Position of the entry in the paged results, 0 when never set.
         */
        private int PageRowNumber;

        public String getExternalSource() {
            return ExternalSource;
        }

        public void setExternalSource(String externalSource) {
            ExternalSource = externalSource;
        }

        public String getGid() {
            return Gid;
        }

        public void setGid(String Gid) {
            this.Gid = Gid;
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

        public String getHeadPic() {
            return HeadPic;
        }

        public void setHeadPic(String HeadPic) {
            this.HeadPic = HeadPic;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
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

        public int getLikeCount() {
            return LikeCount;
        }

        public void setLikeCount(int LikeCount) {
            this.LikeCount = LikeCount;
        }

        public int getReplyCount() {
            return ReplyCount;
        }

        public void setReplyCount(int ReplyCount) {
            this.ReplyCount = ReplyCount;
        }

        public String getStaticHtmlUrl() {
            return StaticHtmlUrl;
        }

        public void setStaticHtmlUrl(String StaticHtmlUrl) {
            this.StaticHtmlUrl = StaticHtmlUrl;
        }

        public String getShopGid() {
            return ShopGid;
        }

        public void setShopGid(String ShopGid) {
            this.ShopGid = ShopGid;
        }

        public String getShopName() {
            return ShopName;
        }

        public void setShopName(String ShopName) {
            this.ShopName = ShopName;
        }

        public String getCategoryCode() {
            return CategoryCode;
        }

        public void setCategoryCode(String CategoryCode) {
            this.CategoryCode = CategoryCode;
        }

        public int getPageRowNumber() {
            return PageRowNumber;
        }

        public void setPageRowNumber(int PageRowNumber) {
            this.PageRowNumber = PageRowNumber;
        }
    }
}
