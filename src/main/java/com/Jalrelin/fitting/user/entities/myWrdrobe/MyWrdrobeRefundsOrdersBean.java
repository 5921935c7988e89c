/*
 * Carries a list of refund orders beside the success flag and message. Each refund order has an
 * id, a brand name, a refund amount, status and type codes, and its product rows. The product rows
 * reuse every field of the fitting order detail's product row by inheritance and add none, so a
 * change to that class changes these rows too. Nothing is computed, and values pass through the
 * setters and getters unchanged.
 */
package com.Jalrelin.fitting.user.entities.myWrdrobe;

import com.Jalrelin.fitting.user.entities.home.FittingOrderDetailBean;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The server's answer read by the callers of this bean; written from what they read.
 */
public class MyWrdrobeRefundsOrdersBean implements Serializable {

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
        private String brandsName;
        /**
         * A double with no link to the product rows, since nothing here sums the products to check
         * it.
         */
        private double refundAmount;
        /**
         * The status and type fields are bare int codes whose meanings are not defined here, and
         * an unset value reads as 0.
         */
        private int status;
        private int type;
        /**
         * Declared as ArrayList rather than List, so setProductlist accepts only an ArrayList; the
         * field is null until set.
         */
        private ArrayList<ProductlistBean> productlist;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getBrandsName() {
            return brandsName;
        }

        public void setBrandsName(String brandsName) {
            this.brandsName = brandsName;
        }

        public double getRefundAmount() {
            return refundAmount;
        }

        public void setRefundAmount(double refundAmount) {
            this.refundAmount = refundAmount;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public ArrayList<ProductlistBean> getProductlist() {
            return productlist;
        }

        public void setProductlist(ArrayList<ProductlistBean> productlist) {
            this.productlist = productlist;
        }

        /**
         * An empty subclass that adds no field and only gives the inherited product row a name
         * within this result.
         */
        public static class ProductlistBean extends FittingOrderDetailBean.ResultBean.ProductlistBean {
        }
    }
}
