/*
 * Holds one showcase entry: a group header and a list of detail items, both of type
 * ShowCaseDetailBean, plus a selection flag kept as a string and an int position. All state is
 * plain fields behind getters and setters, with no checks or defaults beyond Java's.
 */
package com.Jalrelin.fitting.user.entities.brand;

import java.util.List;

/**
 * @description 橱窗对象
 */

public class ShowCaseBean {
    private String IsChecked;//橱窗选择状态
    private ShowCaseDetailBean Group;
    /**
     * This field is named List, beside the imported java.util.List type, so the accessors spell
     * out java.util.List; getList returns null until setList is called.
     */
    private List<ShowCaseDetailBean> List;
    private int rvPoistion;
    public int getRvPoistion() {
        return rvPoistion;
    }

    public void setRvPoistion(int rvPoistion) {
        this.rvPoistion = rvPoistion;
    }

    public String getIsChecked() {
        return IsChecked;
    }

    public void setIsChecked(String IsChecked) {
        this.IsChecked = IsChecked;
    }

    public ShowCaseDetailBean getGroup() {
        return Group;
    }

    public void setGroup(ShowCaseDetailBean Group) {
        this.Group = Group;
    }

    public java.util.List<ShowCaseDetailBean> getList() {
        return List;
    }

    public void setList(java.util.List<ShowCaseDetailBean> List) {
        this.List = List;
    }

}
