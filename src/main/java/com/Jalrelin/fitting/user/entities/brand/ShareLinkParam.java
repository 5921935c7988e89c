/*
 * Holds three strings, ShareType, LinkGid and SharePersonal, each stored and returned unchanged
 * with no null defaults or validation.
 */
package com.Jalrelin.fitting.user.entities.brand;

public class ShareLinkParam {
    private String ShareType;
    private String LinkGid;
    private String SharePersonal;

    public String getShareType() {
        return ShareType;
    }

    public void setShareType(String shareType) {
        ShareType = shareType;
    }

    public String getLinkGid() {
        return LinkGid;
    }

    public void setLinkGid(String linkGid) {
        LinkGid = linkGid;
    }

    public String getSharePersonal() {
        return SharePersonal;
    }

    public void setSharePersonal(String sharePersonal) {
        SharePersonal = sharePersonal;
    }
}
