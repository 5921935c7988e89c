/*
 * Plain mutable holder of six string fields, each with a getter and a setter and no other logic;
 * every field stays null until set.
 */
package com.Jalrelin.fitting.user.service;

/**
 * 已下载资源的版本信息，以 JSON 存于以资源 code 为键的偏好中
 */
public class CachedVersionInfo {

    /**
     * Stored as given; no check of the URL happens here.
     */
    private String androidUrl;
    private String code;
    /**
     * Versions are held as strings, and this class neither parses nor compares them.
     */
    private String dataVersion;
    private String imgUrl;
    private String imgVersion;
    private String remark;

    public String getAndroidUrl() {
        return androidUrl;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDataVersion() {
        return dataVersion;
    }

    public void setDataVersion(String dataVersion) {
        this.dataVersion = dataVersion;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgVersion() {
        return imgVersion;
    }

    public void setImgVersion(String imgVersion) {
        this.imgVersion = imgVersion;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
