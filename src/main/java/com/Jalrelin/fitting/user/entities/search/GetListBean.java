/*
 * Holds one page of a shop list: a total row count and the shop entries on that page. The count
 * has only a getter, so code outside the class can read it but never set it, and it stays 0 until
 * the field is filled some other way. Each entry carries shop ids, a name, a status, image
 * addresses, a remark and its row number in the paged results.
 */
package com.Jalrelin.fitting.user.entities.search;

import java.util.List;

public class GetListBean {

    private int RowsCount;
    private List<ReturnObjectBean> ReturnObject;

    public int getRowsCount() {
        return RowsCount;
    }

    /**
     * Returns the stored list itself, or null when none was set, so callers must check it before
     * iterating.
     */
    public List<ReturnObjectBean> getReturnObject() {
        return ReturnObject;
    }

    public void setReturnObject(List<ReturnObjectBean> ReturnObject) {
        this.ReturnObject = ReturnObject;
    }

    public static class ReturnObjectBean {
        private String Gid;
        private String ShopNo;
        private String ShopName;
        private String ShopStatus;
        private String LogoUrl;
        private String IndexLogoUrl;
        private String CmsHeadPicUrl;
        private String Remark;
        /**
         * An int, so an entry whose row number was never set reads as 0.
         */
        private int PageRowNumber;
        private String H5Link;

        /**
         * The only getter in the entry that turns null into an empty string; all the others may
         * return null.
         */
        public String getH5Link() {
            return H5Link == null ? "" : H5Link;
        }

        public void setH5Link(String h5Link) {
            H5Link = h5Link;
        }

        public String getGid() {
            return Gid;
        }

        public void setGid(String Gid) {
            this.Gid = Gid;
        }

        public String getShopNo() {
            return ShopNo;
        }

        public void setShopNo(String ShopNo) {
            this.ShopNo = ShopNo;
        }

        public String getShopName() {
            return ShopName;
        }

        public void setShopName(String ShopName) {
            this.ShopName = ShopName;
        }

        public String getShopStatus() {
            return ShopStatus;
        }

        public void setShopStatus(String ShopStatus) {
            this.ShopStatus = ShopStatus;
        }

        public String getLogoUrl() {
            return LogoUrl;
        }

        public void setLogoUrl(String LogoUrl) {
            this.LogoUrl = LogoUrl;
        }

        public String getIndexLogoUrl() {
            return IndexLogoUrl;
        }

        public void setIndexLogoUrl(String IndexLogoUrl) {
            this.IndexLogoUrl = IndexLogoUrl;
        }

        public String getCmsHeadPicUrl() {
            return CmsHeadPicUrl;
        }

        public void setCmsHeadPicUrl(String CmsHeadPicUrl) {
            this.CmsHeadPicUrl = CmsHeadPicUrl;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public int getPageRowNumber() {
            return PageRowNumber;
        }

        public void setPageRowNumber(int PageRowNumber) {
            this.PageRowNumber = PageRowNumber;
        }
    }
}
