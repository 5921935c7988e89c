/*
 * Holds one reply as a list of group entries. Each entry carries a brand id and name, an image
 * address, a select flag, a count and its own list of ProductlistBean entries. Every accessor
 * reads or writes one field, and no method rolls product values up into the group. So a group's
 * select or check_number does not follow its products unless callers set them. All types are
 * Serializable, so the nested lists must hold serializable objects when the tree is written.
 */
package com.Jalrelin.fitting.user.entities.userinfo;

import java.io.Serializable;
import java.util.List;

/**
 * The server's answer read by the callers of this bean; written from what they read.
 */
public class MyTrialPocketBean implements Serializable {

    private boolean success;
    private String msg;
    /**
     * Null until set, and callers that iterate it must treat absent and empty as different cases.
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

    public static class ResultBean implements Serializable {

        private int brandId;
        private String brandName;
        private String imageUrl;
        /**
         * Group-level flag, independent of each product's own select field.
         */
        private boolean select;
        /**
         * Plain int with no link to productlist. Its getter and setter keep the underscore
         * spelling, getCheck_number and setCheck_number.
         */
        private int check_number;
        /**
         * Returned as stored, so adding or removing products through the getter changes this
         * entry, and check_number is not adjusted.
         */
        private List<ProductlistBean> productlist;

        public int getBrandId() {
            return brandId;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public int getCheck_number() {
            return check_number;
        }

        public void setCheck_number(int check_number) {
            this.check_number = check_number;
        }

        public List<ProductlistBean> getProductlist() {
            return productlist;
        }

        public void setProductlist(List<ProductlistBean> productlist) {
            this.productlist = productlist;
        }

        /**
         * One product row whose values stay exactly as set. The int ids sit at 0 and the text at
         * null until filled.
         */
        public static class ProductlistBean implements Serializable {

            /**
             * Three separate int ids. Nothing here links id, productId and productskuId, so equal
             * numbers in different fields are unrelated.
             */
            private int id;
            private int productId;
            private int productskuId;
            /**
             * Repeats a brand id at product level, and nothing keeps it equal to the enclosing
             * entry's brandId.
             */
            private int brandId;
            private String productName;
            private String productImg;
            /**
             * Both productImg and imageUrl are free text, and neither getter falls back to the
             * other when one is null.
             */
            private String imageUrl;
            private String size;
            /**
             * Two separate doubles, neither derived from the other.
             */
            private double productPrice;
            private double showPrice;
            /**
             * A plain int that no setter bounds, and nothing multiplies it into the prices.
             */
            private int number;
            private boolean select;
            /**
             * Stored as an int and returned by isShelves as that int, not a boolean, so callers
             * compare it against a number.
             */
            private int shelves;
            private String shareGid;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getProductId() {
                return productId;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public int getProductskuId() {
                return productskuId;
            }

            public void setProductskuId(int productskuId) {
                this.productskuId = productskuId;
            }

            public int getBrandId() {
                return brandId;
            }

            public void setBrandId(int brandId) {
                this.brandId = brandId;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getProductImg() {
                return productImg;
            }

            public void setProductImg(String productImg) {
                this.productImg = productImg;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getSize() {
                return size;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public double getProductPrice() {
                return productPrice;
            }

            public void setProductPrice(double productPrice) {
                this.productPrice = productPrice;
            }

            public double getShowPrice() {
                return showPrice;
            }

            public void setShowPrice(double showPrice) {
                this.showPrice = showPrice;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public int isShelves() {
                return shelves;
            }

            public void setShelves(int shelves) {
                this.shelves = shelves;
            }

            public String getShareGid() {
                return shareGid;
            }

            public void setShareGid(String shareGid) {
                this.shareGid = shareGid;
            }
        }
    }
}
