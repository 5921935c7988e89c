/*
 * Holds one class category entry: an id, a display name, a category code and an image address,
 * each stored and returned as is.
 */
package com.Jalrelin.fitting.user.entities.search;

public class GetClassCategoryListBean {
    private String Gid;
    private String ClassName;
    private String CategoryCode;
    private String ImageUrl;

    /**
     * Unlike the null-safe getters of ClassifyBean, these getters return null for any field never
     * set.
     */
    public String getGid() {
        return Gid;
    }

    public void setGid(String Gid) {
        this.Gid = Gid;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String ClassName) {
        this.ClassName = ClassName;
    }

    public String getCategoryCode() {
        return CategoryCode;
    }

    public void setCategoryCode(String CategoryCode) {
        this.CategoryCode = CategoryCode;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }
}
