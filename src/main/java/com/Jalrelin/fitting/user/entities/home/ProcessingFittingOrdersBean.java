package com.Jalrelin.fitting.user.entities.home;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The server's answer read by the callers of this bean; written from what they read.
 */
public class ProcessingFittingOrdersBean implements Serializable {

    private boolean success;
    private String msg;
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

        private int id;
        private String orderNo;
        private int status;
        private int fittingId;
        private String fittingName;
        private String fittingFace;
        private double amount;
        private double discount;
        private double freight;
        private double payAmount;
        private String dateTimeStr;
        private int recommendNumber;
        private ArrayList<ProductlistBean> productlist;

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

        public String getDateTimeStr() {
            return dateTimeStr;
        }

        public void setDateTimeStr(String dateTimeStr) {
            this.dateTimeStr = dateTimeStr;
        }

        public int getRecommendNumber() {
            return recommendNumber;
        }

        public void setRecommendNumber(int recommendNumber) {
            this.recommendNumber = recommendNumber;
        }

        public ArrayList<ProductlistBean> getProductlist() {
            return productlist;
        }

        public void setProductlist(ArrayList<ProductlistBean> productlist) {
            this.productlist = productlist;
        }

        public static class ProductlistBean implements Serializable {

            private int productskuId;
            private String productImg;
            private String productName;
            private String size;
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
    }
}
