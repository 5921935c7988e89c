/*
 * Holds two ids and an HTML string; the fields are public as well as having accessors, so code can
 * change them directly without going through the setters.
 */
package com.Jalrelin.fitting.user.entities.brand;

public class JumpsBean {
    public String Gid;
    public String ShareGid;
    public String htmlString;

    public String getHtmlString() {
        return htmlString;
    }

    public void setHtmlString(String htmlString) {
        this.htmlString = htmlString;
    }

    public String getShareGid() {
        return ShareGid;
    }

    public void setShareGid(String shareGid) {
        ShareGid = shareGid;
    }

    public String getGid() {
        return Gid;
    }

    public void setGid(String gid) {
        Gid = gid;
    }
}
