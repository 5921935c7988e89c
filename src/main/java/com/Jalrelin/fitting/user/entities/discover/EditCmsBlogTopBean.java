/*
 * Pairs a Gid with an IsTop text flag, both null until set; IsTop is a String, like the row's
 * IsTop.
 */
package com.Jalrelin.fitting.user.entities.discover;

public class EditCmsBlogTopBean {
    private String Gid;
    private String IsTop;

    public String getGid() {
        return Gid;
    }

    public void setGid(String gid) {
        Gid = gid;
    }

    public String getIsTop() {
        return IsTop;
    }

    public void setIsTop(String isTop) {
        IsTop = isTop;
    }
}
