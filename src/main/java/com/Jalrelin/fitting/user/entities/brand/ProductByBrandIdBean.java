/*
 * Holds a server reply listing products: a success flag, a message and result entries, each with a
 * numeric id, an id code, a name, a picture URL and a shown price. Fields start at Java defaults,
 * so getResult returns null until setResult is called and callers must check it before iterating.
 */
package com.Jalrelin.fitting.user.entities.brand;

import java.io.Serializable;
import java.util.List;

/**
 * The server's answer read by the callers of this bean; written from what they read.
 */
public class ProductByBrandIdBean implements Serializable {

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

    /**
     * One product; Serializable so the outer bean can be serialized whole, and id is 0 and
     * showPrice 0.0 until set, so an unset price reads as zero rather than as missing.
     */
    public static class ResultBean implements Serializable {

        private int id;
        private String idCode;
        private String name;
        private String productImg;
        /**
         * Held as a double; Java string conversion of it always shows a decimal point, 99 becoming
         * "99.0", so display formatting is left to the caller.
         */
        private double showPrice;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIdCode() {
            return idCode;
        }

        public void setIdCode(String idCode) {
            this.idCode = idCode;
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

        public double getShowPrice() {
            return showPrice;
        }

        public void setShowPrice(double showPrice) {
            this.showPrice = showPrice;
        }
    }
}
