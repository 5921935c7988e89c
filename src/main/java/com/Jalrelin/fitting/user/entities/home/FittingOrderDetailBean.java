/*
 * Models a fitting order reply: a success flag, a message and one order. The order holds amounts,
 * date strings, a status code and three lists: products, recommended products and OrderLogBean log
 * entries. Its product row type is the root of a chain: OrderDetailBean2's product row extends it
 * with a count, and OrderDetailBean's order line extends that row. A field added or renamed here
 * therefore appears in all of them. Every value is set and read back unchanged; nothing is
 * computed or checked.
 */
package com.Jalrelin.fitting.user.entities.home;

import com.Jalrelin.fitting.user.entities.trialPocket.OrderLogBean;
import java.io.Serializable;
import java.util.List;

/**
 * The server's answer read by the callers of this bean; written from what they read.
 */
public class FittingOrderDetailBean implements Serializable {

    private boolean success;
    private String msg;
    /**
     * Null until setResult runs, so getResult() must be checked before its fields are read.
     */
    private ResultBean result;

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

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /** A fitting order; the order lists' rows (ProcessingFittingOrdersBean, MyWrdrobeOrdersBean) extend it. */
    public static class ResultBean implements Serializable {

        /**
         * id and fittingId are separate ints, and both read 0 until set.
         */
        private int id;
        /**
         * The order number is a String kept apart from the int id, so the two are not
         * interchangeable.
         */
        private String orderNo;
        private int fittingId;
        private String fittingName;
        private String fittingFace;
        /**
         * amount, recommendAmount, discount, freight and payAmount are stored independently. No
         * sum or relation among them is computed or enforced here, so payAmount is whatever value
         * was set, not derived from the others.
         */
        private double amount;
        private double recommendAmount;
        private double discount;
        private double freight;
        private double payAmount;
        /**
         * createdDate, dateTimeStr and finishTime are raw strings; nothing parses them, and any of
         * them can be null.
         */
        private String createdDate;
        private String dateTimeStr;
        private String finishTime;
        /**
         * A bare int code that reads 0 until set; this class does not define its values.
         */
        private int status;
        /**
         * Primitive flag that reads false until set.
         */
        private boolean comment;
        private String axbSecretNo;
        /**
         * productlist, recommendProductlist and fiitingOrderLog are null until their setters run.
         * The getters return the stored list itself, so changes made through a returned list show
         * in this bean.
         */
        private List<ProductlistBean> productlist;
        private List<RecommendProductlistBean> recommendProductlist;
        private List<OrderLogBean> fiitingOrderLog;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public int getFittingId() {
            return fittingId;
        }

        public void setFittingId(int fittingId) {
            this.fittingId = fittingId;
        }

        public String getFittingName() {
            return fittingName;
        }

        public void setFittingName(String fittingName) {
            this.fittingName = fittingName;
        }

        public String getFittingFace() {
            return fittingFace;
        }

        public void setFittingFace(String fittingFace) {
            this.fittingFace = fittingFace;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public double getRecommendAmount() {
            return recommendAmount;
        }

        public void setRecommendAmount(double recommendAmount) {
            this.recommendAmount = recommendAmount;
        }

        public double getDiscount() {
            return discount;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public double getFreight() {
            return freight;
        }

        public void setFreight(double freight) {
            this.freight = freight;
        }

        public double getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(double payAmount) {
            this.payAmount = payAmount;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public String getDateTimeStr() {
            return dateTimeStr;
        }

        public void setDateTimeStr(String dateTimeStr) {
            this.dateTimeStr = dateTimeStr;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public boolean isComment() {
            return comment;
        }

        public void setComment(boolean comment) {
            this.comment = comment;
        }

        public String getAxbSecretNo() {
            return axbSecretNo;
        }

        public void setAxbSecretNo(String axbSecretNo) {
            this.axbSecretNo = axbSecretNo;
        }

        public List<ProductlistBean> getProductlist() {
            return productlist;
        }

        public void setProductlist(List<ProductlistBean> productlist) {
            this.productlist = productlist;
        }

        public List<RecommendProductlistBean> getRecommendProductlist() {
            return recommendProductlist;
        }

        public void setRecommendProductlist(List<RecommendProductlistBean> recommendProductlist) {
            this.recommendProductlist = recommendProductlist;
        }

        public List<OrderLogBean> getFiitingOrderLog() {
            return fiitingOrderLog;
        }

        public void setFiitingOrderLog(List<OrderLogBean> fiitingOrderLog) {
            this.fiitingOrderLog = fiitingOrderLog;
        }

        /** A product row; the other order beans' product rows extend it. */
        public static class ProductlistBean implements Serializable {

            /**
             * A primitive int, so a row whose sku id was never set reads 0.
             */
            private int productskuId;
            /**
             * productImg, productName and size are plain strings. size is text, not a number, so
             * comparing sizes means comparing strings.
             */
            private String productImg;
            private String productName;
            private String size;
            /**
             * Price as a double, stored unchanged; no currency or rounding is applied here.
             */
            private double price;

            public int getProductskuId() {
                return productskuId;
            }

            public void setProductskuId(int productskuId) {
                this.productskuId = productskuId;
            }

            public String getProductImg() {
                return productImg;
            }

            public void setProductImg(String productImg) {
                this.productImg = productImg;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getSize() {
                return size;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }
        }

        /**
         * Adds no fields, yet it is a distinct type: List<RecommendProductlistBean> cannot be
         * assigned from List<ProductlistBean>, so the two product lists cannot be swapped without
         * copying.
         */
        public static class RecommendProductlistBean extends ProductlistBean {
        }
    }
}
