/*
 * Holds one page of return-order records in the same outer shape as the product-detail bean.
 * Status fields and an inner Exception holder sit at the top, and ObjectData carries paging
 * counters and the ReturnObject list. Each ReturnObjectBean describes one returned item. Every
 * method reads or writes a single field, so the paging numbers, the list size and the status flag
 * are only as consistent as whoever set them.
 */
package com.Jalrelin.fitting.user.entities.orderitem;

import java.util.List;

public class GetFitReturnOrderBean {


    private ObjectDataBean ObjectData;
    /**
     * Refers to the nested Exception class below, which hides java.lang.Exception everywhere
     * inside this class.
     */
    private Exception Exception;
    private Object UniqueKey;
    private Object MethodName;
    private Object SourceMethodName;
    private String ServiceVersion;
    private Object Tag;
    private boolean HasException;

    public Exception getException() {
        return Exception;
    }

    /**
     * The lower-case parameter exception lets the assignment reach the field Exception without
     * this, since Java names differ by case.
     */
    public void setException(Exception exception) {
        Exception = exception;
    }

    public ObjectDataBean getObjectData() {
        return ObjectData;
    }

    public void setObjectData(ObjectDataBean ObjectData) {
        this.ObjectData = ObjectData;
    }

    public Object getUniqueKey() {
        return UniqueKey;
    }

    public void setUniqueKey(Object UniqueKey) {
        this.UniqueKey = UniqueKey;
    }

    public Object getMethodName() {
        return MethodName;
    }

    public void setMethodName(Object MethodName) {
        this.MethodName = MethodName;
    }

    public Object getSourceMethodName() {
        return SourceMethodName;
    }

    public void setSourceMethodName(Object SourceMethodName) {
        this.SourceMethodName = SourceMethodName;
    }

    public String getServiceVersion() {
        return ServiceVersion;
    }

    public void setServiceVersion(String ServiceVersion) {
        this.ServiceVersion = ServiceVersion;
    }

    public Object getTag() {
        return Tag;
    }

    public void setTag(Object Tag) {
        this.Tag = Tag;
    }

    /**
     * Reads false until set; it is not derived from whether Exception is null, so the two can
     * disagree.
     */
    public boolean isHasException() {
        return HasException;
    }

    public void setHasException(boolean HasException) {
        this.HasException = HasException;
    }

    /**
     * Not static, so each instance belongs to an enclosing GetFitReturnOrderBean and is created
     * from outside as outer.new Exception(); its Message reads null until set.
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

    /**
     * Static, so it can be created without an enclosing GetFitReturnOrderBean; it carries the
     * paging counters and the list of returned rows.
     */
    public static class ObjectDataBean {

        /**
         * This Tag is separate from the outer bean's Tag field; setting one leaves the other
         * untouched.
         */
        private Object Tag;
        /**
         * The paging counters are plain ints that read 0 until set, and nothing here derives one
         * from another: with RowsCount 45 and PageSize 20, PageCount stays whatever was set, not
         * the 3 that rounding 45 / 20 up gives, and CurrentPage is not checked against it.
         */
        private int RowsCount;
        private int PageCount;
        private int CurrentPage;
        private int PageSize;
        private Object RouteUrl;
        private Object RouteUrlPageName;
        /**
         * ErrorString is an Object, so any value type can be stored; it is independent of the
         * outer HasException and Exception fields.
         */
        private Object ErrorString;
        /**
         * ReturnObject is stored and returned as the same reference with no copy, and its size is
         * not checked against PageSize or RowsCount.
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

        public Object getRouteUrl() {
            return RouteUrl;
        }

        public void setRouteUrl(Object RouteUrl) {
            this.RouteUrl = RouteUrl;
        }

        public Object getRouteUrlPageName() {
            return RouteUrlPageName;
        }

        public void setRouteUrlPageName(Object RouteUrlPageName) {
            this.RouteUrlPageName = RouteUrlPageName;
        }

        public Object getErrorString() {
            return ErrorString;
        }

        public void setErrorString(Object ErrorString) {
            this.ErrorString = ErrorString;
        }

        public Object getTag() {
            return Tag;
        }

        public void setTag(Object Tag) {
            this.Tag = Tag;
        }

        public List<ReturnObjectBean> getReturnObject() {
            return ReturnObject;
        }

        public void setReturnObject(List<ReturnObjectBean> ReturnObject) {
            this.ReturnObject = ReturnObject;
        }

        public static class ReturnObjectBean {

            private String Gid;
            private String ReturnNo;
            private String ReturnType;
            private String ReturnStatus;
            private String ProdImageUrl;
            private String ProdName;
            private String ShopName;
            /**
             * Qty is an int and ReturnAmount a double, so both read 0 when unset; ReturnAmount is
             * stored as given and not computed from Qty.
             */
            private int Qty;
            private double ReturnAmount;
            private String DeliveryType;
            private String ProdAttr;
            /**
             * PageRowNumber is stored as given; nothing here checks it against CurrentPage,
             * PageSize or the row's position in ReturnObject.
             */
            private int PageRowNumber;

            public String getGid() {
                return Gid;
            }

            public void setGid(String Gid) {
                this.Gid = Gid;
            }

            public String getReturnNo() {
                return ReturnNo;
            }

            public void setReturnNo(String ReturnNo) {
                this.ReturnNo = ReturnNo;
            }

            public String getReturnType() {
                return ReturnType;
            }

            public void setReturnType(String ReturnType) {
                this.ReturnType = ReturnType;
            }

            public String getReturnStatus() {
                return ReturnStatus;
            }

            public void setReturnStatus(String ReturnStatus) {
                this.ReturnStatus = ReturnStatus;
            }

            public String getProdImageUrl() {
                return ProdImageUrl;
            }

            public void setProdImageUrl(String ProdImageUrl) {
                this.ProdImageUrl = ProdImageUrl;
            }

            public String getProdName() {
                return ProdName;
            }

            public void setProdName(String ProdName) {
                this.ProdName = ProdName;
            }

            public String getShopName() {
                return ShopName;
            }

            public void setShopName(String ShopName) {
                this.ShopName = ShopName;
            }

            public int getQty() {
                return Qty;
            }

            public void setQty(int Qty) {
                this.Qty = Qty;
            }

            public double getReturnAmount() {
                return ReturnAmount;
            }

            public void setReturnAmount(double ReturnAmount) {
                this.ReturnAmount = ReturnAmount;
            }

            public String getDeliveryType() {
                return DeliveryType;
            }

            public void setDeliveryType(String DeliveryType) {
                this.DeliveryType = DeliveryType;
            }

            public String getProdAttr() {
                return ProdAttr;
            }

            public void setProdAttr(String ProdAttr) {
                this.ProdAttr = ProdAttr;
            }

            public int getPageRowNumber() {
                return PageRowNumber;
            }

            public void setPageRowNumber(int PageRowNumber) {
                this.PageRowNumber = PageRowNumber;
            }
        }
    }
}
