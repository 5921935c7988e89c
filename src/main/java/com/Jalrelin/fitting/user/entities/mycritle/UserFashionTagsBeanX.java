/*
 * Serializable form of a user fashion tag: name, certified flag, type and Gid, plus a selection
 * flag. All fields are strings or a boolean, so the whole object serializes with default Java
 * serialization.
 */
package com.Jalrelin.fitting.user.entities.mycritle;

import java.io.Serializable;

public class UserFashionTagsBeanX implements Serializable{

    private String Name;
    private String Certified;
    private String FashionTagType;
    private String Gid;
    /**
     * Selection state; false for a new object and changed only through setIschoosed.
     */
    private boolean ischoosed = false;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getCertified() {
        return Certified;
    }

    public void setCertified(String Certified) {
        this.Certified = Certified;
    }

    public String getFashionTagType() {
        return FashionTagType;
    }

    public void setFashionTagType(String FashionTagType) {
        this.FashionTagType = FashionTagType;
    }

    public String getGid() {
        return Gid;
    }

    public void setGid(String Gid) {
        this.Gid = Gid;
    }

    public boolean isIschoosed() {
        return ischoosed;
    }

    public void setIschoosed(boolean ischoosed) {
        this.ischoosed = ischoosed;
    }
}
