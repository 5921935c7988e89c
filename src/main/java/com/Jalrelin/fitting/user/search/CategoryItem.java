/*
 * Entries for a multi-type category list: the no-argument constructor makes a title row (type 0),
 * and the boolean constructor makes a category cell (type 1) for the left or right column.
 */
package com.Jalrelin.fitting.user.search;

import com.Jalrelin.fitting.user.entities.search.ClassifyBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 品类列表的一项：标题(类型0)或者分类(类型1，左列或右列)
 */
public class CategoryItem implements MultiItemEntity {
    public String title;
    public ClassifyBean classify;
    public boolean leftColumn;
    /**
     * Fixed by whichever constructor is used; the caller sets title and classify afterwards.
     */
    private final int itemType;

    public CategoryItem() {
        this.itemType = 0;
    }

    public CategoryItem(boolean leftColumn) {
        this.leftColumn = leftColumn;
        this.itemType = 1;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
