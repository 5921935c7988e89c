/*
 * Holds one SKU attribute key with its list of values; both getters return raw fields, so either
 * may be null.
 */
package com.Jalrelin.fitting.user.entities.trialPocket;

import java.io.Serializable;
import java.util.List;

public class SkuAttrs implements Serializable {
    /**
     * AttrKey : 颜色
     * AttrValues : [{"Attr": "黑"},{"Attr": "白"}]
     */

    private String AttrKey;
    private List<AttrValue> AttrValues;

    public String getAttrKey() {
        return AttrKey;
    }

    public void setAttrKey(String AttrKey) {
        this.AttrKey = AttrKey;
    }

    public List<AttrValue> getAttrValues() {
        // Returns the list as held, null if never set, so check before iterating.
        return AttrValues;
    }

    public void setAttrValues(List<AttrValue> AttrValues) {
        this.AttrValues = AttrValues;
    }

}
