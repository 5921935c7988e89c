/*
 * Describes a floating window entry: an id, a show flag, an image and page URL, a next date, a
 * nested DataJsonBean, and its own Status and Msg strings. Every field is a String except
 * DataJson, and every getter returns the stored value, so any of them may be null.
 */
package com.Jalrelin.fitting.user.entities.brand;

public class AppFloatingWindowBean {
    /**
     * Gid : b8325c18d254433ab6f9e15a5fbac466
     * IsShow : 1
     * ImageURL : 4
     * H5URL : http://www.baidu.com
     * DataJson: bean
     */

    private String Gid;
    /**
     * IsShow is a string flag, "1" in the sample, so any check on it is a string comparison rather
     * than a boolean test.
     */
    private String IsShow;
    private String ImageURL;
    private String H5URL;
    private String NextDate;

    private DataJsonBean DataJson;  // 存储 跳转界面所需的json数据

    private String Status;
    private String Msg;

    public String getGid() {
        return Gid;
    }

    public void setGid(String gid) {
        Gid = gid;
    }

    public String getIsShow() {
        return IsShow;
    }

    public void setIsShow(String isShow) {
        IsShow = isShow;
    }

    public DataJsonBean getDataJson() {
        return DataJson;
    }

    public void setDataJson(DataJsonBean dataJson) {
        DataJson = dataJson;
    }

    public String getImageURL() {
        return ImageURL;
    }

    public void setImageURL(String ImageURL) {
        this.ImageURL = ImageURL;
    }

    public String getH5URL() {
        return H5URL;
    }

    public void setH5URL(String H5URL) {
        this.H5URL = H5URL;
    }

    public String getNextDate() {
        return NextDate;
    }

    public void setNextDate(String nextDate) {
        NextDate = nextDate;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

}
