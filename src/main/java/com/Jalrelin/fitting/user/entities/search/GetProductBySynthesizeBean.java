package com.Jalrelin.fitting.user.entities.search;

import java.io.Serializable;
import java.util.List;

/**
 * The server's answer read by the callers of this bean; written from what they read.
 */
public class GetProductBySynthesizeBean implements Serializable {

    private boolean success;
    private String msg;
    private List<ProductInfoOuput> result;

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

    public List<ProductInfoOuput> getResult() {
        return result;
    }

    public void setResult(List<ProductInfoOuput> result) {
        this.result = result;
    }

    public static class ProductInfoOuput implements Serializable {

        private int id;
        private String name;
        private String productImg;
        private double price;
        private int likeNumber;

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

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getLikeNumber() {
            return likeNumber;
        }

        public void setLikeNumber(int likeNumber) {
            this.likeNumber = likeNumber;
        }
    }
}
