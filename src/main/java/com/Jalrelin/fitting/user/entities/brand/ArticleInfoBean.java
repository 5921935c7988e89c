/*
 * Models a response with a success flag, a message and a list of ResultBean entries, one per item.
 * Each ResultBean mixes ids and counters as ints, display text as strings, three booleans, and two
 * lists: image URLs and entries of ProductInfoBean's nested SuitProductListBean type. Getters
 * return fields unchanged, so the lists may be null.
 */
package com.Jalrelin.fitting.user.entities.brand;

import java.util.List;

public class ArticleInfoBean {
    /**
     * success : true
     * msg : 请求数据成功
     * result : [{"id":1,"brandsLogo":"android","brandId":1,"showPrice":100,"isShelves":1,"indicator":1,"productSuitId":1,"suitImg":"suitImg","likeNumber":0,"isLike":false,"isBuy":false,"suitProductList":["SuitProductListBean"]}]
     */

    private boolean success;
    private String msg;
    /**
     * Null until set; getResult does not substitute an empty list.
     */
    private List<ResultBean> result;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }


    /**
     * One item of the result list; as a static nested class it can be created without an enclosing
     * ArticleInfoBean.
     */
    public static class ResultBean {
        /**
         * shareGid
         * title
         * suitImgList
         * collectionNumber
         * isCollection
         * id : 1
         * brandsLogo : android
         * brandId : 1
         * showPrice : 100
         * isShelves : 1
         * indicator : 1
         * productSuitId : 1
         * suitImg : suitImg
         * likeNumber : 0
         * isLike : false
         * isBuy : false
         * suitProductList : ["SuitProductListBean"]
         */

        private String shareGid;
        private String title;
        /**
         * collectionNumber and likeNumber are plain int counters with no bounds checks, so their
         * setters accept negatives.
         */
        private int collectionNumber;
        /**
         * Starts true, unlike every other boolean here, so a ResultBean whose data never sets it
         * reports isCollection() as true.
         */
        private boolean isCollection = true;
        private int id;
        private String brandsLogo;
        private int brandId;
        /**
         * showPrice is a String even though the sample shows a number, so it is read as text and
         * has to be parsed before any arithmetic.
         */
        private String showPrice;
        /**
         * isShelves and indicator are ints that default to 0; nothing here maps their values to
         * meanings.
         */
        private int isShelves;
        private int indicator;
        private int productSuitId;
        private String suitImg;
        private int likeNumber;
        /**
         * isLike is reachable through two accessor pairs, isLike/setLike and isIsLike/setIsLike;
         * both read and write this same field, so either pair sees the other's changes.
         */
        private boolean isLike;
        private boolean isBuy;

        private List<String> suitImgList;
        /**
         * Typed with ProductInfoBean's nested SuitProductListBean, so a change to that class
         * changes what this list holds.
         */
        private List<ProductInfoBean.ResultBean.ProductSuitListBean.SuitProductListBean> suitProductList;

        public boolean isLike() {
            return isLike;
        }

        public void setLike(boolean like) {
            isLike = like;
        }

        public int getProductSuitId() {
            return productSuitId;
        }

        public void setProductSuitId(int productSuitId) {
            this.productSuitId = productSuitId;
        }

        public String getShareGid() {
            return shareGid;
        }

        public void setShareGid(String shareGid) {
            this.shareGid = shareGid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSuitImgList(List<String> suitImgList) {
            this.suitImgList = suitImgList;
        }

        public int getCollectionNumber() {
            return collectionNumber;
        }

        public void setCollectionNumber(int collectionNumber) {
            this.collectionNumber = collectionNumber;
        }

        public int getBrandId() {
            return brandId;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        public String getBrandsLogo() {
            return brandsLogo;
        }

        public void setBrandsLogo(String brandsLogo) {
            this.brandsLogo = brandsLogo;
        }

        public String getShowPrice() {
            return showPrice;
        }

        public void setShowPrice(String showPrice) {
            this.showPrice = showPrice;
        }

        public int getIsShelves() {
            return isShelves;
        }

        public void setIsShelves(int isShelves) {
            this.isShelves = isShelves;
        }

        public int getIndicator() {
            return indicator;
        }

        public void setIndicator(int indicator) {
            this.indicator = indicator;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSuitImg() {
            return suitImg;
        }

        public List<String> getSuitImgList() {
            return suitImgList;
        }

        /**
         * setCollection and isCollection drop the "is" prefix of the field name, so these
         * accessors name the property collection.
         */
        public void setCollection(boolean collection) {
            isCollection = collection;
        }

        public boolean isCollection() {
            return isCollection;
        }

        public void setSuitImg(String suitImg) {
            this.suitImg = suitImg;
        }

        public int getLikeNumber() {
            return likeNumber;
        }

        public void setLikeNumber(int likeNumber) {
            this.likeNumber = likeNumber;
        }

        public boolean isIsLike() {
            return isLike;
        }

        public void setIsLike(boolean isLike) {
            this.isLike = isLike;
        }

        public boolean isBuy() {
            return isBuy;
        }

        public void setBuy(boolean buy) {
            isBuy = buy;
        }

        public List<ProductInfoBean.ResultBean.ProductSuitListBean.SuitProductListBean> getSuitProductList() {
            return suitProductList;
        }

        public void setSuitProductList(List<ProductInfoBean.ResultBean.ProductSuitListBean.SuitProductListBean> suitProductList) {
            this.suitProductList = suitProductList;
        }

    }
}
