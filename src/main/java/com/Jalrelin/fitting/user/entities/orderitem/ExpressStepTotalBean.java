/*
 * Combines one tracking result, an ExpressBean with its list of LogisticsStepBean steps, with a
 * list of ListBean product rows. ExpressBean uses lowercase field names and int flags, while
 * ListBean uses capitalised names and has the same fields as ExpressDetailBean.ProdListBean minus
 * SendName. Because the two row types are separate classes, moving data between them means copying
 * field by field. No getter here supplies defaults, so unset objects and lists read as null.
 */
package com.Jalrelin.fitting.user.entities.orderitem;

import java.util.List;

public class ExpressStepTotalBean {

    private ExpressBean Express;
    /**
     * The field is named List, like its type; Java keeps type and variable names in separate
     * namespaces, so List<ListBean> in the signatures below still means java.util.List while List
     * alone in an expression means this field.
     */
    private List<ListBean> List;

    public ExpressBean getExpress() {
        return Express;
    }

    public void setExpress(ExpressBean Express) {
        this.Express = Express;
    }

    public List<ListBean> getList() {
        return List;
    }

    public void setList(List<ListBean> List) {
        this.List = List;
    }

    /**
     * Static nested class, so it can be built and filled on its own without an
     * ExpressStepTotalBean around it.
     */
    public static class ExpressBean {

        private String message;
        private String nu;
        /**
         * ischeck and state are ints, so they read as 0 when never set, the same as an explicit 0,
         * whereas status is a String and reads as null.
         */
        private int ischeck;
        private String condition;
        private String com;
        private String status;
        private int state;
        /**
         * getData returns this list without copying and may return null, so check it before
         * iterating the steps.
         */
        private List<LogisticsStepBean> data;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getNu() {
            return nu;
        }

        public void setNu(String nu) {
            this.nu = nu;
        }

        public int getIscheck() {
            return ischeck;
        }

        public void setIscheck(int ischeck) {
            this.ischeck = ischeck;
        }

        public String getCom() {
            return com;
        }

        public void setCom(String com) {
            this.com = com;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCondition() {
            return condition;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public List<LogisticsStepBean> getData() {
            return data;
        }

        public void setData(List<LogisticsStepBean> data) {
            this.data = data;
        }
    }

    /**
     * Static nested row type whose fields match ExpressDetailBean.ProdListBean except SendName;
     * every getter returns its field as stored, including null.
     */
    public static class ListBean {

        private String ParcelNo;
        private String ExpressGid;
        private String ExpressName;
        private String ExpressNo;
        private String ExpressCode;
        private String ProdGid;
        private String SkuGid;
        private String ProdName;
        /**
         * As in the detail row, SalePrice is text and Qty an int defaulting to 0, so a line total
         * needs SalePrice parsed first, for example "9.90" times 2 gives 19.80.
         */
        private String SalePrice;
        private int Qty;
        private String ProdImageUrl;
        private String ProdAttr;
        private String CreateDate;
        private String ShopName;
        private String LogoUrl;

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
