/*
 * Carries share details, namely an id, the sharer, a date-time and a short link, all as strings
 * whose getters turn null into an empty string, so readers of these four values never need a null
 * check.
 */
package com.Jalrelin.fitting.user.entities.ideacity;

import java.io.Serializable;

/**
 * Serializable, so the whole object can go through Java serialization; all four fields are
 * Strings, which are serializable themselves.
 */
public class ShareManageBean implements Serializable {

    private String ShareGid;
    private String SharePersonal;
    private String ShareDateTime;
    private String ShortUrl;

    public String getShareGid() {
        return null == ShareGid ? "" : ShareGid;
    }

    public void setShareGid(String shareGid) {
        ShareGid = shareGid;
    }

    public String getSharePersonal() {
        return null == SharePersonal ? "" : SharePersonal;
    }

    public void setSharePersonal(String sharePersonal) {
        SharePersonal = sharePersonal;
    }

    public String getShareDateTime() {
        return null == ShareDateTime ? "" : ShareDateTime;
    }

    public void setShareDateTime(String shareDateTime) {
        ShareDateTime = shareDateTime;
    }

    public String getShortUrl() {
        return null == ShortUrl ? "" : ShortUrl;
    }

    public void setShortUrl(String shortUrl) {
        ShortUrl = shortUrl;
    }
}
