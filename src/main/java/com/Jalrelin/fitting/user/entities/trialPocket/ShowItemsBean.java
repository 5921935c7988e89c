/*
 * Holds one display item, a name, value and type, whose getters turn null into "". isEmpty reads
 * the raw fields to report whether all three are blank.
 */
package com.Jalrelin.fitting.user.entities.trialPocket;

import android.text.TextUtils;

import java.io.Serializable;

public class ShowItemsBean implements Serializable {

    /**
     * ItemName : "展示项目名称"
     * ItemValue : "展示项目值"
     * ItemType : "展示项目类型 Text 文本 Image 图片
     */

    private String ItemName;
    private String ItemValue;
    private String ItemType;

    public String getItemName() {
        return ItemName == null ? "" : ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public String getItemValue() {
        return ItemValue == null ? "" : ItemValue;
    }

    public void setItemValue(String itemValue) {
        ItemValue = itemValue;
    }

    public String getItemType() {
        return ItemType == null ? "" : ItemType;
    }

    public void setItemType(String itemType) {
        ItemType = itemType;
    }

    public boolean isEmpty() {
        // TextUtils.isEmpty treats null and "" alike. The item counts as empty only when all three
        // fields are null or "". For example, with ItemName "x" and the rest null it returns
        // false.
        return TextUtils.isEmpty(ItemName) && TextUtils.isEmpty(ItemValue) && TextUtils.isEmpty(ItemType);
    }
}
