/*
 * Pairs one group header, ProdGroupBean, with a list of ProdGroupDetailBean rows. The header
 * carries the group's Gid, ShopGid, image URL, CollNumber and FocusNumber counts, the IsHaveColl
 * and IsHaveFocus values as strings, an Indicator int and a list of ImageInfo entries. Each detail
 * row carries a product's image, ids, name, creation date, sale state, quantity, two prices and
 * its shop. All accessors pass references straight through, so a null field reaches the caller
 * unchanged.
 */
package com.Jalrelin.fitting.user.entities.brand;

import java.util.List;

/**
 * 搭配组合
 */
public class ProdGroupListBean {

    /**
     * Null until setProdGroup runs; nothing here creates a default header.
     */
    private ProdGroupBean ProdGroup;
    /**
     * Kept as the same list reference the caller passed in, with no copy and no empty-list
     * default.
     */
    private List<ProdGroupDetailBean> ProdGroupDetail;

    public ProdGroupBean getProdGroup() {
        return ProdGroup;
    }

    public void setProdGroup(ProdGroupBean ProdGroup) {
        this.ProdGroup = ProdGroup;
    }

    public List<ProdGroupDetailBean> getProdGroupDetail() {
        return ProdGroupDetail;
    }

    public void setProdGroupDetail(List<ProdGroupDetailBean> ProdGroupDetail) {
        this.ProdGroupDetail = ProdGroupDetail;
    }

    /**
     * Static nested, so a header can be built on its own and then attached with setProdGroup.
     */
    public static class ProdGroupBean {
        private String Gid;
        private String ShopGid;
        private String GroupImageUrl;
        /**
         * Plain int counts that read 0 when never set; nothing here keeps them in step with
         * IsHaveColl or IsHaveFocus.
         */
        private int CollNumber;
        private int FocusNumber;
        /**
         * Stored as String rather than boolean, so callers compare its text; the accepted values
         * are not checked here.
         */
        private String IsHaveColl;
        private String IsHaveFocus;
        /**
         * Read and written as a raw int with no range check.
         */
        private int Indicator;

        public String getGid() {
            return Gid;
        }

        public void setGid(String Gid) {
            this.Gid = Gid;
        }

        public String getShopGid() {
            return ShopGid;
        }

        public void setShopGid(String ShopGid) {
            this.ShopGid = ShopGid;
        }

        public String getGroupImageUrl() {
            return GroupImageUrl;
        }

        public void setGroupImageUrl(String GroupImageUrl) {
            this.GroupImageUrl = GroupImageUrl;
        }

        public int getCollNumber() {
            return CollNumber;
        }


        public void setCollNumber(int CollNumber) {
            this.CollNumber = CollNumber;
        }

        public int getFocusNumber() {
            return FocusNumber;
        }

        public void setFocusNumber(int FocusNumber) {
            this.FocusNumber = FocusNumber;
        }

        public String getIsHaveColl() {
            return IsHaveColl;
        }

        public void setIsHaveColl(String IsHaveColl) {
            this.IsHaveColl = IsHaveColl;
        }

        public String getIsHaveFocus() {
            return IsHaveFocus;
        }

        public void setIsHaveFocus(String IsHaveFocus) {
            this.IsHaveFocus = IsHaveFocus;
        }

        public List<ImageInfo> getImageInfo() {
            return ImageInfo;
        }

        public void setImageInfo(List<ImageInfo> imageInfo) {
            ImageInfo = imageInfo;
        }

        /**
         * Declared after its accessors but it is an ordinary instance field; since no field here
         * has an initializer, declaration order has no effect.
         */
        private List<ImageInfo> ImageInfo;

        public int getIndicator() {
            return Indicator;
        }

        public void setIndicator(int Indicator) {
            this.Indicator = Indicator;
        }

        /**
         * ImageInfo is an inner, non-static class, so creating one with new needs an enclosing
         * ProdGroupBean instance, as in group.new ImageInfo().
         */
        public class ImageInfo{
            private String imgUrl;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }
        }
    }

    /**
     * Static nested, so detail rows can be created independently and collected into the list given
     * to setProdGroupDetail.
     */
    public static class ProdGroupDetailBean {
        private String ProdImageUrl;
        private String ProdGid;
        private String ProdNo;
        private String ProdCode;
        /**
         * Kept as raw text; no date parsing or format check happens here.
         */
        private String CreateDate;
        private String SaleStatus;
        private int SaleQty;
        private String ProdName;
        /**
         * Prices are double, so adding several can carry binary rounding error, for example 0.1 +
         * 0.2 gives 0.30000000000000004.
         */
        private double SalePrice;
        private double TagPrice;
        private String ShopGid;
        private String ShopName;
        public String getShopGid() {
            return ShopGid;
        }
        public String getShopName() {
            return ShopName;
        }
        public String getProdGid() {
            return ProdGid;
        }

        public void setProdGid(String ProdGid) {
            this.ProdGid = ProdGid;
        }

        public double getTagPrice() {
            return TagPrice;
        }

        public void setTagPrice(double TagPrice) {
            this.TagPrice = TagPrice;
        }

        public double getSalePrice() {
            return SalePrice;
        }

        public void setSalePrice(double SalePrice) {
            this.SalePrice = SalePrice;
        }

        public int getSaleQty() {
            return SaleQty;
        }

        public void setSaleQty(int SaleQty) {
            this.SaleQty = SaleQty;
        }

        public String getProdName() {
            return ProdName;
        }

        public void setProdName(String ProdName) {
            this.ProdName = ProdName;
        }

        public String getProdImageUrl() {
            return ProdImageUrl;
        }

        public void setProdImageUrl(String ProdImageUrl) {
            this.ProdImageUrl = ProdImageUrl;
        }


        public String getProdNo() {
            return ProdNo;
        }

        public void setProdNo(String ProdNo) {
            this.ProdNo = ProdNo;
        }

        public String getProdCode() {
            return ProdCode;
        }

        public void setProdCode(String ProdCode) {
            this.ProdCode = ProdCode;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getSaleStatus() {
            return SaleStatus;
        }

        public void setSaleStatus(String SaleStatus) {
            this.SaleStatus = SaleStatus;
        }
    }
}
