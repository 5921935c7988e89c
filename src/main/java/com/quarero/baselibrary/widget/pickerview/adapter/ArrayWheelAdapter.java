/*
 * Wraps a list for a wheel: a null list counts as empty, and any index outside it returns an empty
 * string instead of throwing.
 */
package com.quarero.baselibrary.widget.pickerview.adapter;

import java.util.List;

/**
 * 滚轮的数据：一个列表，每项显示为它的字符串
 */
public class ArrayWheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    public Object getItem(int index) {
        return index >= 0 && index < getItemsCount() ? items.get(index) : "";
    }
}
