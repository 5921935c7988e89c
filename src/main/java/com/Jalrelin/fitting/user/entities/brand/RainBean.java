/*
 * Carries eight string values, Msg, Status, DataJson, ImageURL, H5URL, IsShow, NextDate and
 * IsStartTimer, and every getter turns a null field into an empty string, so callers can use
 * string methods on results without null checks. Setters store whatever they get, including null;
 * the substitution happens only on read.
 */
package com.Jalrelin.fitting.user.entities.brand;

public class RainBean {

    private String Msg;
    private String Status;
    /**
     * Kept as raw text; nothing here parses or checks it.
     */
    private String DataJson;
    private String ImageURL;
    private String H5URL;
    private String IsShow;
    private String NextDate;
    private String IsStartTimer;

    public String getDataJson() {
        return DataJson == null ?"":DataJson;
    }

    public void setDataJson(String dataJson) {
        DataJson = dataJson;
    }

    public String getImageURL() {
        return ImageURL ==null ?"":ImageURL;
    }

    public void setImageURL(String imageURL) {
        ImageURL = imageURL;
    }

    public String getH5URL() {
        return H5URL ==null?"":H5URL;
    }

    public void setH5URL(String H5URL) {
        this.H5URL = H5URL;
    }

    public String getIsShow() {
        return IsShow ==null?"":IsShow;
    }

    public void setIsShow(String IsShow) {
        this.IsShow = IsShow;
    }

    public String getNextDate() {
        return NextDate == null?"":NextDate;
    }

    public void setNextDate(String NextDate) {
        this.NextDate = NextDate;
    }

    public String getStatus() {
        return Status == null ? "":Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getMsg() {
        return Msg  == null ? "" : Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public String getIsStartTimer() {
        return IsStartTimer == null ? "" : IsStartTimer;
    }

    public void setIsStartTimer(String IsStartTimer) {
        this.IsStartTimer = IsStartTimer;
    }
}
