/*
 * Holds an order as a three-level tree: ForCustomerProduct carries an employee number, a send flag
 * and a list of brand groups; each ProductListOutput carries a brand id, a brand name and its
 * products; each ProductinfoOuput describes one product item. All three levels implement
 * Serializable, so the tree can be written with Java serialization as long as the lists put into
 * it are serializable too. The outer class has no fields and only groups the nested types, and no
 * accessor copies, so lists handed out are the stored ones.
 */
package com.Jalrelin.fitting.user.entities.brand;

import java.io.Serializable;
import java.util.List;

/**
 * A customer's order shared to the fitting assistant ("help guests buy"): the assistant's number
 * and the products grouped by brand, each with its price, count, shelf flag and selection.
 */
public class GetShareCustomerOrdersBean {

    /**
     * Top of the tree; unset fields keep Java defaults, so employeeNo and the list are null and
     * send is false.
     */
    public static class ForCustomerProduct implements Serializable {

        private String employeeNo;
        private boolean send;
        /**
         * Null until set, so code walking the brand groups has to check for that first.
         */
        private List<ProductListOutput> productiListOutput;

        public String getEmployeeNo() {
            return employeeNo;
        }

        public void setEmployeeNo(String employeeNo) {
            this.employeeNo = employeeNo;
        }

        public boolean isSend() {
            return send;
        }

        public void setSend(boolean send) {
            this.send = send;
        }

        /**
         * Returns the stored list itself, so changes made through it change this bean.
         */
        public List<ProductListOutput> getProductiListOutput() {
            return productiListOutput;
        }

        public void setProductiListOutput(List<ProductListOutput> productiListOutput) {
            this.productiListOutput = productiListOutput;
        }

        /**
         * One brand's group: brandId is 0 and brandName and productlist are null until set.
         */
        public static class ProductListOutput implements Serializable {

            private int brandId;
            private String brandName;
            private List<ProductinfoOuput> productlist;

            public int getBrandId() {
                return brandId;
            }

            public void setBrandId(int brandId) {
                this.brandId = brandId;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public List<ProductinfoOuput> getProductlist() {
                return productlist;
            }

            public void setProductlist(List<ProductinfoOuput> productlist) {
                this.productlist = productlist;
            }

            /**
             * One product item; the ints default to 0, the two prices to 0.0 and select to false
             * until set.
             */
            public static class ProductinfoOuput implements Serializable {

                private int productId;
                private int productskuId;
                private String productName;
                private String productImg;
                private String size;
                /**
                 * Two prices are kept side by side; nothing in the bean relates them, so each
                 * caller picks which one to show.
                 */
                private double price;
                private double showPrice;
                /**
                 * Nothing here keeps the count positive; any int the setter gets is stored.
                 */
                private int count;
                /**
                 * Held as an int rather than a boolean, so any numeric code it is given is kept as
                 * is.
                 */
                private int isShelves;
                /**
                 * Selection state lives on the item itself and is not transient, so it is
                 * serialized with the rest of the tree.
                 */
                private boolean select;

                public int getProductId() {
                    return productId;
                }

                public void setProductId(int productId) {
                    this.productId = productId;
                }

                public int getProductskuId() {
                    return productskuId;
                }

                public void setProductskuId(int productskuId) {
                    this.productskuId = productskuId;
                }

                public String getProductName() {
                    return productName;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public String getProductImg() {
                    return productImg;
                }

                public void setProductImg(String productImg) {
                    this.productImg = productImg;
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

                public double getShowPrice() {
                    return showPrice;
                }

                public void setShowPrice(double showPrice) {
                    this.showPrice = showPrice;
                }

                public int getCount() {
                    return count;
                }

                public void setCount(int count) {
                    this.count = count;
                }

                public int getIsShelves() {
                    return isShelves;
                }

                public void setIsShelves(int isShelves) {
                    this.isShelves = isShelves;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }
            }
        }
    }
}
