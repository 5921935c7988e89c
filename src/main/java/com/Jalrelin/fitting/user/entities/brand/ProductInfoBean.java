/*
 * Wraps one product-detail response: a success flag, a msg string and a ResultBean. ResultBean
 * holds the product's id, name, images, like and collection figures, three prices, brand data,
 * status values and a list of ProductSuitListBean suits. Each suit in turn holds its own images,
 * counts, flags and a list of SuitProductListBean products. Every level implements Serializable
 * because Java serialization needs each non-transient nested object to be serializable too, and
 * the List fields also depend on the runtime list class being serializable.
 */
package com.Jalrelin.fitting.user.entities.brand;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情数据
 */

public class ProductInfoBean implements Serializable{

    /**
     * Defaults to null and is independent of success in this class, so callers need a null check
     * even when isSuccess returns true.
     */
    private ResultBean result;
    /**
     * Defaults to false when never set.
     */
    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested and Serializable, so it can be created alone and still travel inside a
     * serialized ProductInfoBean.
     */
    public static class ResultBean implements Serializable{
        private int id;
        private String name;
        private String productImg;
        private int likeNumber;
        /**
         * price, showPrice and originalPrice are three independent doubles; no relation between
         * them, such as one never exceeding another, is enforced here.
         */
        private double price;
        /**
         * The booleans are read through isIsCollection, isIsLike and isBuy; under JavaBeans naming
         * the first two expose properties called isCollection and isLike, while isBuy with setBuy
         * exposes one called buy.
         */
        private boolean isCollection;
        private boolean isLike;
        private String brandsLogo;
        private int brandId;
        private int collectionNum;
        private boolean isBuy;
        private double showPrice;
        private double originalPrice;
        /**
         * An int, not a boolean, so its accessor pair isShelves and setShelves passes the raw
         * number through.
         */
        private int isShelves;
        private String idCode;
        /**
         * Read and written as a raw int; no range is enforced.
         */
        private int indicator;
        /**
         * Kept as the same list reference given to setProductSuitList, with no copy and no
         * empty-list default.
         */
        private List<ProductSuitListBean> productSuitList;
        private List<String> productImgList;

        public double getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(double originalPrice) {
            this.originalPrice = originalPrice;
        }

        public int getCollectionNum() {
            return collectionNum;
        }

        public void setCollectionNum(int collectionNum) {
            this.collectionNum = collectionNum;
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

        public void setIndicator(int indicator) {
            this.indicator = indicator;
        }

        public int getIndicator() {
            return indicator;
        }

        public String getIdCode() {
            return idCode;
        }

        public void setIdCode(String idCode) {
            this.idCode = idCode;
        }

        /**
         * Despite the is prefix, returns the stored int unchanged, 0 when never set.
         */
        public int isShelves() {
            return isShelves;
        }

        /**
         * Writes the isShelves field; the parameter name drops the is prefix but the value is
         * stored as given.
         */
        public void setShelves(int shelves) {
            isShelves = shelves;
        }

        public boolean isBuy() {
            return isBuy;
        }

        public double getShowPrice() {
            return showPrice;
        }

        public void setShowPrice(double showPrice) {
            this.showPrice = showPrice;
        }

        public void setBuy(boolean buy) {
            isBuy = buy;
        }

        public List<String> getProductImgList() {
            return productImgList;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProductImg() {
            return productImg;
        }

        public void setProductImg(String productImg) {
            this.productImg = productImg;
        }

        public int getLikeNumber() {
            return likeNumber;
        }

        public void setLikeNumber(int likeNumber) {
            this.likeNumber = likeNumber;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        /**
         * Pairs with setIsCollection; the field defaults to false.
         */
        public boolean isIsCollection() {
            return isCollection;
        }

        public void setIsCollection(boolean collection) {
            isCollection = collection;
        }

        public boolean isIsLike() {
            return isLike;
        }

        public void setIsLike(boolean like) {
            isLike = like;
        }

        public List<ProductSuitListBean> getProductSuitList() {
            return productSuitList;
        }

        public void setProductSuitList(List<ProductSuitListBean> productSuitList) {
            this.productSuitList = productSuitList;
        }

        /**
         * One suit within the product, static nested and Serializable so a ResultBean holding
         * these can be serialized whole.
         */
        public static class ProductSuitListBean implements Serializable {
            private String brandsLogo;
            private int id;
            private String suitImg;
            private List<String> suitImgList;
            /**
             * Named collectionNumber here while ResultBean uses collectionNum, so code copying
             * counts between the two types must map the names by hand.
             */
            private int collectionNumber;
            private boolean isCollection;
            private int likeNumber;
            private boolean isLike;
            private boolean isBuy;
            private int indicator;
            private List<SuitProductListBean> suitProductList;

            public String getBrandsLogo() {
                return brandsLogo;
            }

            public void setBrandsLogo(String brandsLogo) {
                this.brandsLogo = brandsLogo;
            }

            public int getCollectionNumber() {
                return collectionNumber;
            }

            public void setCollectionNumber(int collectionNumber) {
                this.collectionNumber = collectionNumber;
            }

            public void setIndicator(int indicator) {
                this.indicator = indicator;
            }

            public int getIndicator() {
                return indicator;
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

            public void setSuitImg(String suitImg) {
                this.suitImg = suitImg;
            }

            public List<String> getSuitImgList() {
                return suitImgList;
            }

            /**
             * Here the collection flag uses isCollection and setCollection, unlike ResultBean's
             * isIsCollection and setIsCollection, so code handling both types needs different
             * accessor names.
             */
            public void setCollection(boolean collection) {
                isCollection = collection;
            }

            public boolean isCollection() {
                return isCollection;
            }

            public int getLikeNumber() {
                return likeNumber;
            }

            public void setLikeNumber(int likeNumber) {
                this.likeNumber = likeNumber;
            }

            /**
             * Keeps the isIsLike and setIsLike naming used by ResultBean, unlike the collection
             * accessors of this class.
             */
            public boolean isIsLike() {
                return isLike;
            }

            public void setIsLike(boolean like) {
                isLike = like;
            }

            public boolean isBuy() {
                return isBuy;
            }

            public void setBuy(boolean buy) {
                isBuy = buy;
            }

            public List<SuitProductListBean> getSuitProductList() {
                return suitProductList;
            }

            public void setSuitProductList(List<SuitProductListBean> suitProductList) {
                this.suitProductList = suitProductList;
            }

            /**
             * One product inside a suit, with its own prices, skuIdCode and the same collection,
             * like and buy flags as ResultBean.
             */
            public static class SuitProductListBean implements Serializable{
                private int id;
                private String name;
                private int likeNumber;
                private String productImg;
                private double price;
                private double showPrice;
                private String skuIdCode;
                private double originalPrice;
                public double getOriginalPrice() {
                    return originalPrice;
                }

                public void setOriginalPrice(double originalPrice) {
                    this.originalPrice = originalPrice;
                }
                public String getSkuIdCode() {
                    return skuIdCode;
                }

                public void setSkuIdCode(String skuIdCode) {
                    this.skuIdCode = skuIdCode;
                }

                /**
                 * Returns the int isShelves field unchanged, matching ResultBean's accessor of the
                 * same name.
                 */
                public int isShelves() {
                    return isShelves;
                }

                public void setShelves(int shelves) {
                    isShelves = shelves;
                }

                /**
                 * Declared after some accessors; because no field here has an initializer, the
                 * order of declarations changes nothing.
                 */
                private boolean isCollection;
                private boolean isLike;
                private boolean isBuy;
                private int isShelves;

                public double getShowPrice() {
                    return showPrice;
                }

                public void setShowPrice(double showPrice) {
                    this.showPrice = showPrice;
                }

                public boolean isBuy() {
                    return isBuy;
                }

                public void setBuy(boolean buy) {
                    isBuy = buy;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getLikeNumber() {
                    return likeNumber;
                }

                public void setLikeNumber(int likeNumber) {
                    this.likeNumber = likeNumber;
                }

                public String getProductImg() {
                    return productImg;
                }

                public void setProductImg(String productImg) {
                    this.productImg = productImg;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public boolean isIsCollection() {
                    return isCollection;
                }

                public void setIsCollection(boolean collection) {
                    isCollection = collection;
                }

                public boolean isIsLike() {
                    return isLike;
                }

                public void setIsLike(boolean like) {
                    isLike = like;
                }
            }
        }
    }
}
