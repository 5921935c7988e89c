/*
 * Carries one reply whose result is a list of product entries. Each entry has prices, a count,
 * three selection flags and a list of AttributeValueBean values. The top-level and product
 * accessors are plain get/set pairs, while AttributeValueBean exposes only getters apart from
 * setSelect.
 */
package com.Jalrelin.fitting.user.entities.trialPocket;

import java.io.Serializable;
import java.util.List;

/**
 * The server's answer read by the callers of this bean; written from what they read.
 */
public class AttributesBean implements Serializable {

    private boolean success;
    private String msg;
    /**
     * Null until set, so an empty list and a missing one are different states for callers.
     */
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

        private int productId;
        /**
         * Null until set. The getter returns this same list, so edits made through it change the
         * entry.
         */
        private List<AttributeValueBean> attributeValue;
        /**
         * Two separate doubles; neither is derived from the other here.
         */
        private double price;
        private double showPrice;
        private int number;
        /**
         * Three independent flags, each false until set. Toggling one touches neither the others
         * nor the select flags inside attributeValue.
         */
        private boolean select;
        private boolean sizeSelected;
        private boolean haveStores;

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public List<AttributeValueBean> getAttributeValue() {
            return attributeValue;
        }

        public void setAttributeValue(List<AttributeValueBean> attributeValue) {
            this.attributeValue = attributeValue;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getShowPrice() {
            return showPrice;
        }

        public void setShowPrice(double showPrice) {
            this.showPrice = showPrice;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isSizeSelected() {
            return sizeSelected;
        }

        public void setSizeSelected(boolean sizeSelected) {
            this.sizeSelected = sizeSelected;
        }

        public boolean isHaveStores() {
            return haveStores;
        }

        public void setHaveStores(boolean haveStores) {
            this.haveStores = haveStores;
        }
    }

    /** One size value of a product; select marks the values picked on the size screen. */
    public static class AttributeValueBean implements Serializable {
        /**
         * These fields have no setters, so plain Java callers cannot assign them. Only select can
         * be changed after creation.
         */
        private int id;
        private int productskuId;
        private String value;
        private boolean select;
        private boolean isHaveStore;

        public int getId() {
            return id;
        }

        public int getProductskuId() {
            return productskuId;
        }

        public String getValue() {
            return value;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        /**
         * The getter for isHaveStore is isIsHaveStore, which keeps the full field name after the
         * is prefix.
         */
        public boolean isIsHaveStore() {
            return isHaveStore;
        }
    }
}
