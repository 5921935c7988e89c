/*
 * Models a paged listing grouped by brand. ObjectDataBean carries row, page and size counts plus a
 * list of ReturnObjectBean entries. Each entry names a brand and lists its products as
 * ProductListBean items with an id, name, image, price and like time. Errors travel separately, as
 * a nested Exception holding a message and a HasException flag. Callers reach the products by
 * calling getObjectData, then getReturnObject, then getProductList, and any of these returns null
 * until it is set.
 */
package com.Jalrelin.fitting.user.entities.discover;

import java.util.List;

public class DiscoverCommodityBean {

    private ObjectDataBean ObjectData;
    /**
     * This field is public while HasException is private, so the error object can be read directly
     * but the flag only through its accessors. Its type is the nested Exception class, which
     * shadows java.lang.Exception throughout this class.
     */
    public Exception Exception;
    private boolean HasException;

    public Exception getException() {
        return Exception;
    }

    public void setException(Exception exception) {
        Exception = exception;
    }

    public ObjectDataBean getObjectData() {
        return ObjectData;
    }

    public void setObjectData(ObjectDataBean ObjectData) {
        this.ObjectData = ObjectData;
    }

    public boolean isHasException() {
        return HasException;
    }

    public void setHasException(boolean HasException) {
        this.HasException = HasException;
    }


    /**
     * Static, unlike the Exception class below, so it and its nested beans can be created without
     * a DiscoverCommodityBean instance.
     */
    public static class ObjectDataBean {

        /**
         * The four counts are plain ints that default to 0 and are stored as given, independent of
         * each other and of the ReturnObject list's length.
         */
        private int RowsCount;
        private int PageCount;
        private int CurrentPage;
        private int PageSize;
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
         * One group of products under a single brand, identified by an int id and a name.
         */
        public static class ReturnObjectBean {

            private int BrandsId;
            private String BrandName;
            private List<ProductListBean> ProductList;

            public int getBrandsId() {
                return BrandsId;
            }

            public void setBrandsId(int BrandsId) {
                this.BrandsId = BrandsId;
            }

            public String getBrandName() {
                return BrandName;
            }

            public void setBrandName(String BrandName) {
                this.BrandName = BrandName;
            }

            public List<ProductListBean> getProductList() {
                return ProductList;
            }

            public void setProductList(List<ProductListBean> ProductList) {
                this.ProductList = ProductList;
            }

            public static class ProductListBean {

                private int ProductId;
                private String Name;
                private String ProductImg;
                /**
                 * The price is stored as a double, so a value such as 0.1 is held as a binary
                 * approximation. LikeTime stays a raw string and is never parsed here.
                 */
                private double ShowPrice;
                private String LikeTime;

                public int getProductId() {
                    return ProductId;
                }

                public void setProductId(int ProductId) {
                    this.ProductId = ProductId;
                }

                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public String getProductImg() {
                    return ProductImg;
                }

                public void setProductImg(String ProductImg) {
                    this.ProductImg = ProductImg;
                }

                public double getShowPrice() {
                    return ShowPrice;
                }

                public void setShowPrice(double ShowPrice) {
                    this.ShowPrice = ShowPrice;
                }

                public String getLikeTime() {
                    return LikeTime;
                }

                public void setLikeTime(String LikeTime) {
                    this.LikeTime = LikeTime;
                }
            }
        }
    }

    /**
     * Non-static, so each instance is bound to an enclosing DiscoverCommodityBean. It holds only a
     * message.
     */
    public class Exception {

        private String Message;

        public String getMessage() {
            return Message;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }
    }
}
