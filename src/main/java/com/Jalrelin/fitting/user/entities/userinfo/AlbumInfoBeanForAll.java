/*
 * Groups AlbumBean images under a date string; both fields default to null, and the list is stored
 * and returned by reference, so changes through either side are shared.
 */
package com.Jalrelin.fitting.user.entities.userinfo;

import java.util.List;

public class AlbumInfoBeanForAll {

    private String Date;
    private List<AlbumBean> Images;

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public List<AlbumBean> getImages() {
        return Images;
    }

    public void setImages(List<AlbumBean> Images) {
        this.Images = Images;
    }

}
