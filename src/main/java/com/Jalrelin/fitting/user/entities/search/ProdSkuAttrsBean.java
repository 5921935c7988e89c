/*
 * Describes one SKU attribute of a product. AttrKey names the attribute, and AttrValues lists its
 * options, each with a label, an inventory quantity, an image and a check flag. Getters turn null
 * Strings into "" and a null list into a fresh empty list that is never stored.
 */
package com.Jalrelin.fitting.user.entities.search;

import java.util.ArrayList;
import java.util.List;

public class ProdSkuAttrsBean {
    private String AttrKey;
    private List<AttrValues> AttrValues;

    public String getAttrKey() {
        return AttrKey == null ? "" : AttrKey;
    }

    public void setAttrKey(String attrKey) {
        AttrKey = attrKey;
    }

    public List<com.Jalrelin.fitting.user.entities.search.ProdSkuAttrsBean.AttrValues> getAttrValues() {
        return AttrValues == null ? new ArrayList<com.Jalrelin.fitting.user.entities.search.ProdSkuAttrsBean.AttrValues>() : AttrValues;
    }

    public void setAttrValues(List<com.Jalrelin.fitting.user.entities.search.ProdSkuAttrsBean.AttrValues> attrValues) {
        AttrValues = attrValues;
    }


    /**
     * AttrValues is a non-static inner class, so each instance is tied to an enclosing
     * ProdSkuAttrsBean. Java code must create it through one, e.g. bean.new AttrValues().
     */
    public class AttrValues {
        private String Attr;
        private int InvQty;
        private String Image;
        private String IsCheck;

        public String getAttr() {
            return Attr == null ? "" : Attr;
        }

        public void setAttr(String attr) {
            Attr = attr;
        }

        public String getImage() {
            return Image == null ? "" : Image;
        }

        public void setImage(String image) {
            Image = image;
        }

        public int getInvQty() {
            return InvQty;
        }

        public void setInvQty(int invQty) {
            InvQty = invQty;
        }

        public String getIsCheck() {
            return IsCheck == null ? "" : IsCheck;
        }

        public void setIsCheck(String isCheck) {
            IsCheck = isCheck;
        }

    }
}
