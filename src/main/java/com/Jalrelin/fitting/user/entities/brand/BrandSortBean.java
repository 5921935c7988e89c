/*
 * Holds a two-level shop category tree: each ShopCategoryListBean has a gid, a name and a list of
 * child ShopCategoryBean entries, matching the sample. Both levels add fields absent from the
 * sample, check and tagName on the parent and checked on the child, which start as false and ""
 * and change only through setters. Getters return stored values, so the top list and each child
 * list may be null.
 */
package com.Jalrelin.fitting.user.entities.brand;

import java.util.List;

public class BrandSortBean {
    private List<ShopCategoryListBean> ShopCategoryList;

    public List<ShopCategoryListBean> getShopCategoryList() {
        return ShopCategoryList;
    }

    public void setShopCategoryList(List<ShopCategoryListBean> ShopCategoryList) {
        this.ShopCategoryList = ShopCategoryList;
    }

    public static class ShopCategoryListBean {
        /**
         * ShopCategoryGid : 12EB2D11-4AB7-41A2-9CC3-417539B15152
         * ShopCategoryName : 女装的
         * ShopCategory : [{"ShopCategoryGid":"E9D589E6-DEE7-40FA-A134-86A378623CFF","ShopCategoryName":"女衬衫"},{"ShopCategoryGid":"80CE46AA-7294-4F5B-A18E-C1170A31848C","ShopCategoryName":"夹克"}]
         */

        private String ShopCategoryGid;
        private String ShopCategoryName;
        private List<ShopCategoryBean> ShopCategory;
        /**
         * check is separate from each child's checked flag; nothing here keeps them in step, so
         * selecting a parent does not mark its children.
         */
        private boolean check;
        /**
         * Starts as "" rather than null, so getTagName returns "" until setTagName supplies
         * another value.
         */
        private String tagName = "";


        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getShopCategoryGid() {
            return ShopCategoryGid;
        }

        public void setShopCategoryGid(String ShopCategoryGid) {
            this.ShopCategoryGid = ShopCategoryGid;
        }

        public String getShopCategoryName() {
            return ShopCategoryName;
        }

        public void setShopCategoryName(String ShopCategoryName) {
            this.ShopCategoryName = ShopCategoryName;
        }

        public List<ShopCategoryBean> getShopCategory() {
            return ShopCategory;
        }

        public void setShopCategory(List<ShopCategoryBean> ShopCategory) {
            this.ShopCategory = ShopCategory;
        }


        public static class ShopCategoryBean {
            /**
             * ShopCategoryGid : E9D589E6-DEE7-40FA-A134-86A378623CFF
             * ShopCategoryName : 女衬衫
             */

            private String ShopCategoryGid;
            private String ShopCategoryName;
            /**
             * Per-child selection flag, false until setChecked; each child holds its own, so
             * several children can be checked at once.
             */
            private boolean checked;

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public String getShopCategoryGid() {
                return ShopCategoryGid;
            }

            public void setShopCategoryGid(String ShopCategoryGid) {
                this.ShopCategoryGid = ShopCategoryGid;
            }

            public String getShopCategoryName() {
                return ShopCategoryName;
            }

            public void setShopCategoryName(String ShopCategoryName) {
                this.ShopCategoryName = ShopCategoryName;
            }


        }
    }
}
