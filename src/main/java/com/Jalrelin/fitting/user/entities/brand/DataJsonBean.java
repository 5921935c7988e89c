/*
 * Serves as the DataJson field of AppFloatingWindowBean: begin and end dates as strings, image
 * fields, an openLink, two app flags and three further string identifiers. Every getter returns
 * the stored value unchanged, so each may be null.
 */
package com.Jalrelin.fitting.user.entities.brand;

public class DataJsonBean {
    /**
     * BeginDate and EndDate are plain strings; no parsing or ordering check happens here, so a
     * caller comparing them must parse them first.
     */
    private String BeginDate;
    private String EndDate;
    private String imgSrc;
    private String imgUrl;
    private ImgObjBean imgObj;
    private String openLink;
    //  界面跳转相关字段
    private String IsSpApp;
    private String IsSpSmallApp;

    /**
     * secKillGid, comGid and comTitle are independent; nothing here requires one when another is
     * set.
     */
    private String secKillGid;
    private String comGid;
    private String comTitle;

    public String getBeginDate() {
        return BeginDate;
    }

    public void setBeginDate(String beginDate) {
        BeginDate = beginDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getImgSrc() {
        return imgSrc;
    }

    public void setImgSrc(String imgSrc) {
        this.imgSrc = imgSrc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * ImgObjBean declares no fields, so an instance carries no data.
     */
    public static class ImgObjBean {
    }

    public ImgObjBean getImgObj() {
        return imgObj;
    }

    public void setImgObj(ImgObjBean imgObj) {
        this.imgObj = imgObj;
    }

    public String getOpenLink() {
        return openLink;
    }

    public void setOpenLink(String openLink) {
        this.openLink = openLink;
    }

    public String getIsSpApp() {
        return IsSpApp;
    }

    public void setIsSpApp(String isSpApp) {
        IsSpApp = isSpApp;
    }

    public String getIsSpSmallApp() {
        return IsSpSmallApp;
    }

    public void setIsSpSmallApp(String isSpSmallApp) {
        IsSpSmallApp = isSpSmallApp;
    }

    public String getSecKillGid() {
        return secKillGid;
    }

    public void setSecKillGid(String secKillGid) {
        this.secKillGid = secKillGid;
    }

    public String getComGid() {
        return comGid;
    }

    public void setComGid(String comGid) {
        this.comGid = comGid;
    }

    public String getComTitle() {
        return comTitle;
    }

    public void setComTitle(String comTitle) {
        this.comTitle = comTitle;
    }

}
