/*
 * Holds the parent category from the sample: gid, name, image path and code, all strings. In the
 * sample ImageUrl is a relative path and CategoryCode is empty, so callers cannot count on a full
 * address or a non-empty code. Getters return stored values, possibly null.
 */
package com.Jalrelin.fitting.user.entities.brand;

public class CategoryParentBean {
    /**
     * "CategoryGid": "67BAC73F-9065-42B5-9608-1DFE238A9636",
     * "CategoryName": "女性服装",
     * "ImageUrl": "/productimages/1497084100000yrnyh.jpg",
     * "CategoryCode": ""
     */

    private String CategoryGid;
    private String CategoryName;
    private String ImageUrl;
    private String CategoryCode;

    public String getCategoryGid() {
        return CategoryGid;
    }

    public void setCategoryGid(String categoryGid) {
        CategoryGid = categoryGid;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getCategoryCode() {
        return CategoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        CategoryCode = categoryCode;
    }

}
