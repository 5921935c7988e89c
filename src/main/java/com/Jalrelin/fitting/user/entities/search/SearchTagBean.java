/*
 * Holds one category tag for search: category id, product count, class name and icon image, with
 * null Strings read as "". isChecked is the only field with a setter, so selection is the one
 * value the class lets callers change.
 */
package com.Jalrelin.fitting.user.entities.search;

public class SearchTagBean {
    private String CategoryGid;
    private int prodNum;
    private String ClassName;
    private String IconImage;
    private boolean isChecked;

    public String getCategoryGid() {
        return CategoryGid == null ? "" : CategoryGid;
    }


    public int getProdNum() {
        return prodNum;
    }

    public String getClassName() {
        return ClassName == null ? "" : ClassName;
    }

    public String getIconImage() {
        return IconImage == null ? "" : IconImage;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

}
