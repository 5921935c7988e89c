/*
 * Combines one parent category, read through getCategroy, with the list of child classes under it,
 * as in the sample with its Categroy and ClassList keys. Both getters may return null.
 */
package com.Jalrelin.fitting.user.entities.brand;

import java.util.List;

/**
 * Categroy : {"CategoryGid":"67BAC73F-9065-42B5-9608-1DFE238A9636","CategoryName":"女性服装","ImageUrl":"/productimages/1497084100000yrnyh.jpg","CategoryCode":""}
 * ClassList : [{"ClassGid":"1E904E9B-9DDE-457D-9F3C-58B8EB836209","ClassName":"上衣","ImageUrl":"/productimages/1496740800000pjypk.jpg","ClassCode":""},{"ClassGid":"8E9184CC-4479-44E8-AE45-B1C5FB039941","ClassName":"下装","ImageUrl":"/productimages/1496770396243afbbs.jpg","ClassCode":""},{"ClassGid":"487B1239-9F7D-48AF-9679-AC40196D3965","ClassName":"套装","ImageUrl":"/productimages/1496770364271gpfjs.jpg","ClassCode":""}]
 */

public class CategoryBean {
    /**
     * The field and its accessors keep the spelling Categroy to match the sample key; renaming
     * them would no longer match that key.
     */
    private CategoryParentBean Categroy;
    private List<CategoryChildBean> ClassList;

    public CategoryParentBean getCategroy() {
        return Categroy;
    }

    public void setCategroy(CategoryParentBean Categroy) {
        this.Categroy = Categroy;
    }

    public List<CategoryChildBean> getClassList() {
        return ClassList;
    }

    public void setClassList(List<CategoryChildBean> ClassList) {
        this.ClassList = ClassList;
    }

}
