/*
 * Describes one album image: an identifier, image address, photo type, creation date as text, an
 * attached AsstBean and a selection flag. It implements Serializable so instances can be written
 * in serialized form.
 */
package com.Jalrelin.fitting.user.entities.userinfo;

import com.Jalrelin.fitting.user.entities.trialPocket.AsstBean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so one is computed from the class shape, and changing the
 * fields changes it; serializing an instance also serializes Assit, which only succeeds if that
 * AsstBean is serializable.
 */
public class AlbumBean implements Serializable {

    private String Gid;
    private String ImageUrl;
    private String PhotoType;
    private String CreateDate;
    private AsstBean Assit;
    /**
     * Defaults to false and changes only through setSelect; its accessors are named isSelect and
     * setSelect.
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getGid() {
        return Gid;
    }

    public void setGid(String gid) {
        Gid = gid;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getPhotoType() {
        return PhotoType;
    }

    public void setPhotoType(String photoType) {
        PhotoType = photoType;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public AsstBean getAssit() {
        return Assit;
    }

    public void setAssit(AsstBean assit) {
        Assit = assit;
    }
}
