/*
 * Holds two string values, a type and its info, through plain getters and setters; nothing is
 * defaulted, so unset values read as null.
 */
package com.Jalrelin.fitting.user.entities.service;

public class CopyInfoBean {

    private String CopyType;
    private String CopyInfo;

    public String getCopyType() {
        return CopyType;
    }

    public void setCopyType(String CopyType) {
        this.CopyType = CopyType;
    }

    public String getCopyInfo() {
        return CopyInfo;
    }

    public void setCopyInfo(String CopyInfo) {
        this.CopyInfo = CopyInfo;
    }
}
