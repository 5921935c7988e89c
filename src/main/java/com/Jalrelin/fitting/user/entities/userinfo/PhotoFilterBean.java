/*
 * Pairs a file path with a filter name as two independent strings; no method checks the path or
 * links the two values.
 */
package com.Jalrelin.fitting.user.entities.userinfo;

public class PhotoFilterBean {
    private String filePath;
    private String photoFilter;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getPhotoFilter() {
        return photoFilter;
    }

    public void setPhotoFilter(String photoFilter) {
        this.photoFilter = photoFilter;
    }
}
