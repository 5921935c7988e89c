/*
 * Models one order reply: a success flag, a message and a single result. The result holds amounts,
 * date strings, receiver details, invoice data, a comment flag and a product list. Its product
 * rows extend FittingOrderDetailBean's product row by adding a count, and OrderDetailBean's order
 * lines in turn extend these rows, so fields added here reach those lines too. All values are set
 * and read back unchanged, with no checks.
 */
package com.Jalrelin.fitting.user.entities.home;

import java.io.Serializable;
import java.util.List;

/**
 * The server's answer read by the callers of this bean; written from what they read.
 */
public class OrderDetailBean2 implements Serializable {

    private boolean success;
    private String msg;
    /**
     * Null until setResult runs, so getResult() needs a null check before use.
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

    public static class ResultBean implements Serializable {

        private int id;
        private String orderNo;
        /**
         * An int code, unlike the String status of OrderDetailBean's lines; this class does not
         * define its values.
         */
        private int status;
        /**
         * The four date fields are raw strings; any that is never set stays null, and none is
         * parsed.
         */
        private String createdDate;
        private String payDate;
        private String shipDate;
        private String finishTime;
        /**
         * discount, freight and payAmount are stored independently; payAmount is not derived here
         * from the others or from the product prices.
         */
        private double discount;
        private double freight;
        private double payAmount;
        /**
         * receiverName and receiverAddress are plain strings with no format checks.
         */
        private String receiverName;
        private String receiverAddress;
        private String invoice;
        /**
         * isBills is an int, not a boolean, and is read through getIsBills, so callers test it by
         * numeric value. billUrl and invoice are separate strings that nothing keeps in step with
         * it.
         */
        private int isBills;
        private String billUrl;
        /**
         * Primitive flag that reads false until set.
         */
        private boolean comment;
        /**
         * Null until set; the getter returns the stored list itself.
         */
        private List<ProductlistBean> productlist;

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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public String getPayDate() {
            return payDate;
        }

        public void setPayDate(String payDate) {
            this.payDate = payDate;
        }

        public String getShipDate() {
            return shipDate;
        }

        public void setShipDate(String shipDate) {
            this.shipDate = shipDate;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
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

        public String getReceiverName() {
            return receiverName;
        }

        public void setReceiverName(String receiverName) {
            this.receiverName = receiverName;
        }

        public String getReceiverAddress() {
            return receiverAddress;
        }

        public void setReceiverAddress(String receiverAddress) {
            this.receiverAddress = receiverAddress;
        }

        public String getInvoice() {
            return invoice;
        }

        public void setInvoice(String invoice) {
            this.invoice = invoice;
        }

        public int getIsBills() {
            return isBills;
        }

        public void setIsBills(int isBills) {
            this.isBills = isBills;
        }

        public String getBillUrl() {
            return billUrl;
        }

        public void setBillUrl(String billUrl) {
            this.billUrl = billUrl;
        }

        public boolean isComment() {
            return comment;
        }

        public void setComment(boolean comment) {
            this.comment = comment;
        }

        public List<ProductlistBean> getProductlist() {
            return productlist;
        }

        public void setProductlist(List<ProductlistBean> productlist) {
            this.productlist = productlist;
        }

        /** A product row of the fitting order detail with the count bought. */
        public static class ProductlistBean extends FittingOrderDetailBean.ResultBean.ProductlistBean {

            /**
             * The count as an int, reading 0 until set; nothing here multiplies it by the
             * inherited price, so no line total is computed in this class.
             */
            private int number;

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }
        }
    }
}
