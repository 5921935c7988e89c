/*
 * Models a nested reply: a list of ShoppingSortData, each holding a list of pictures and a list of
 * sort groups. Each group holds named shows, and each show holds click entries with a key, a value
 * string and two doubles. Reaching a click entry means walking four lists in turn. Any of those
 * lists can be null until its setter runs, so every level needs a null check.
 */
package com.Jalrelin.fitting.user.entities.home;

import java.io.Serializable;
import java.util.List;

/**
 * The server's answer read by the callers of this bean; written from what they read.
 */
public class BrandUIBean implements Serializable {

    private boolean success;
    private String msg;
    private List<ShoppingSortData> result;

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

    public List<ShoppingSortData> getResult() {
        return result;
    }

    public void setResult(List<ShoppingSortData> result) {
        this.result = result;
    }

    /**
     * One result entry; nothing links its two lists, so their sizes need not match.
     */
    public static class ShoppingSortData implements Serializable {

        private List<BrandPicUrl> brandPicUrl;
        private List<BrandsSortData> brandsSortData;

        public List<BrandPicUrl> getBrandPicUrl() {
            return brandPicUrl;
        }

        public void setBrandPicUrl(List<BrandPicUrl> brandPicUrl) {
            this.brandPicUrl = brandPicUrl;
        }

        public List<BrandsSortData> getBrandsSortData() {
            return brandsSortData;
        }

        public void setBrandsSortData(List<BrandsSortData> brandsSortData) {
            this.brandsSortData = brandsSortData;
        }

        /**
         * Adds no members, so it carries exactly the fields of ShopBean.ShoppingData.BrandPicUrl;
         * a change to that parent changes this type too.
         */
        public static class BrandPicUrl extends ShopBean.ShoppingData.BrandPicUrl {
        }

        public static class BrandsSortData implements Serializable {

            /**
             * The group's only field; it is null until setBrandsShowLists runs.
             */
            private List<BrandsShow> brandsShowLists;

            public List<BrandsShow> getBrandsShowLists() {
                return brandsShowLists;
            }

            public void setBrandsShowLists(List<BrandsShow> brandsShowLists) {
                this.brandsShowLists = brandsShowLists;
            }

            public static class BrandsShow implements Serializable {

                private String name;
                /**
                 * One list of ClickEventShow per show, null until setClickShow runs.
                 */
                private List<ClickEventShow> clickShow;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public List<ClickEventShow> getClickShow() {
                    return clickShow;
                }

                public void setClickShow(List<ClickEventShow> clickShow) {
                    this.clickShow = clickShow;
                }

                /**
                 * Leaf of the tree: all four fields are plain values, set and read back unchanged.
                 */
                public static class ClickEventShow implements Serializable {

                    private String key;
                    private String values;
                    /**
                     * shoppingX and shoppingY are doubles that read 0.0 until set; no range is
                     * checked here.
                     */
                    private double shoppingX;
                    private double shoppingY;

                    public String getKey() {
                        return key;
                    }

                    public void setKey(String key) {
                        this.key = key;
                    }

                    public String getValues() {
                        return values;
                    }

                    public void setValues(String values) {
                        this.values = values;
                    }

                    public double getShoppingX() {
                        return shoppingX;
                    }

                    public void setShoppingX(double shoppingX) {
                        this.shoppingX = shoppingX;
                    }

                    public double getShoppingY() {
                        return shoppingY;
                    }

                    public void setShoppingY(double shoppingY) {
                        this.shoppingY = shoppingY;
                    }
                }
            }
        }
    }
}
