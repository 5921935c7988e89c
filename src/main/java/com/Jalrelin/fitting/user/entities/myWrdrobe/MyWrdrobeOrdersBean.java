package com.Jalrelin.fitting.user.entities.myWrdrobe;

import com.Jalrelin.fitting.user.entities.home.FittingOrderDetailBean;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The server's answer read by the callers of this bean; written from what they read.
 */
public class MyWrdrobeOrdersBean implements Serializable {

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
        private int orderType;
        private int fittingId;
        private String fittingName;
        private String fittingFace;
        private String brandsName;
        private double amount;
        private double discount;
        private double freight;
        private double payAmount;
        private String dateTimeStr;
        private boolean comment;
        private ArrayList<FittingOrderDetailBean.ResultBean.ProductlistBean> productlist;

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

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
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

        public String getBrandsName() {
            return brandsName;
        }

        public void setBrandsName(String brandsName) {
            this.brandsName = brandsName;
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

        public boolean isComment() {
            return comment;
        }

        public void setComment(boolean comment) {
            this.comment = comment;
        }

        public ArrayList<FittingOrderDetailBean.ResultBean.ProductlistBean> getProductlist() {
            return productlist;
        }

        public void setProductlist(ArrayList<FittingOrderDetailBean.ResultBean.ProductlistBean> productlist) {
            this.productlist = productlist;
        }
    }
}
