/*
 * Groups the products of one parcel: the outer bean holds a parcel number and a list of
 * ProdListBean rows, and each row repeats the parcel number next to its own carrier, product,
 * price and shop fields. Nothing here keeps the outer ParcelNo and the rows' ParcelNo in step, so
 * code that builds one should set both. The list getter returns null when unset.
 */
package com.Jalrelin.fitting.user.entities.orderitem;

import java.util.List;

public class ExpressDetailBean {

    private String ParcelNo;
    /**
     * getProdList hands back this same list without copying, so callers that add or remove rows
     * change the bean's contents.
     */
    private List<ProdListBean> ProdList;

    public String getParcelNo() {
        return ParcelNo;
    }

    public void setParcelNo(String ParcelNo) {
        this.ParcelNo = ParcelNo;
    }

    public List<ProdListBean> getProdList() {
        return ProdList;
    }

    public void setProdList(List<ProdListBean> ProdList) {
        this.ProdList = ProdList;
    }

    /**
     * A static nested class, so rows can be created without an ExpressDetailBean instance and hold
     * no reference to one.
     */
    public static class ProdListBean {

        private String ParcelNo;
        private String ExpressGid;
        private String ExpressName;
        private String ExpressNo;
        private String ExpressCode;
        private String ProdGid;
        private String SkuGid;
        private String ProdName;
        /**
         * SalePrice is text while Qty is an int that reads as 0 when unset, so a line total needs
         * parsing first, for example new BigDecimal("12.50") times 3 gives 37.50.
         */
        private String SalePrice;
        private int Qty;
        private String ProdImageUrl;
        private String ProdAttr;
        private String CreateDate;
        private String SendName;
        private String ShopName;
        private String LogoUrl;


        /**
         * Only SendName is null-safe in this row: its getter returns "" when unset, while every
         * other String getter returns null.
         */
        public String getSendName() {
            return SendName == null ? "" : SendName;
        }

        public void setSendName(String sendName) {
            SendName = sendName;
        }

        public int getQty() {
            return Qty;
        }

        public void setQty(int Qty) {
            this.Qty = Qty;
        }

        public String getParcelNo() {
            return ParcelNo;
        }

        public void setParcelNo(String ParcelNo) {
            this.ParcelNo = ParcelNo;
        }

        public String getExpressGid() {
            return ExpressGid;
        }

        public void setExpressGid(String ExpressGid) {
            this.ExpressGid = ExpressGid;
        }

        public String getExpressName() {
            return ExpressName;
        }

        public void setExpressName(String ExpressName) {
            this.ExpressName = ExpressName;
        }

        public String getExpressNo() {
            return ExpressNo;
        }

        public void setExpressNo(String ExpressNo) {
            this.ExpressNo = ExpressNo;
        }

        public String getExpressCode() {
            return ExpressCode;
        }

        public void setExpressCode(String ExpressCode) {
            this.ExpressCode = ExpressCode;
        }

        public String getProdGid() {
            return ProdGid;
        }

        public void setProdGid(String ProdGid) {
            this.ProdGid = ProdGid;
        }

        public String getSkuGid() {
            return SkuGid;
        }

        public void setSkuGid(String SkuGid) {
            this.SkuGid = SkuGid;
        }

        public String getProdName() {
            return ProdName;
        }

        public void setProdName(String ProdName) {
            this.ProdName = ProdName;
        }

        public String getSalePrice() {
            return SalePrice;
        }

        public void setSalePrice(String SalePrice) {
            this.SalePrice = SalePrice;
        }


        public String getProdImageUrl() {
            return ProdImageUrl;
        }

        public void setProdImageUrl(String ProdImageUrl) {
            this.ProdImageUrl = ProdImageUrl;
        }

        public String getProdAttr() {
            return ProdAttr;
        }

        public void setProdAttr(String ProdAttr) {
            this.ProdAttr = ProdAttr;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getShopName() {
            return ShopName;
        }

        public void setShopName(String ShopName) {
            this.ShopName = ShopName;
        }

        public String getLogoUrl() {
            return LogoUrl;
        }

        public void setLogoUrl(String LogoUrl) {
            this.LogoUrl = LogoUrl;
        }
    }
}
