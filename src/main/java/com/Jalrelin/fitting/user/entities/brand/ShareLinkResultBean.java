/*
 * Holds five strings: ShortUrl, LongUrl, ShareMessage, ShareDateTime and ShareGid. All accessors
 * pass values through unchanged, so a field that was never set reads back as null.
 */
package com.Jalrelin.fitting.user.entities.brand;

public class ShareLinkResultBean {

    private String ShortUrl;
    private String LongUrl;
    private String ShareMessage;
    /**
     * Kept as text; no date parsing or format check happens here.
     */
    private String ShareDateTime;
    private String ShareGid;

    public String getShortUrl() {
        return ShortUrl;
    }

    public void setShortUrl(String ShortUrl) {
        this.ShortUrl = ShortUrl;
    }

    public String getLongUrl() {
        return LongUrl;
    }

    public void setLongUrl(String LongUrl) {
        this.LongUrl = LongUrl;
    }

    public String getShareMessage() {
        return ShareMessage;
    }

    public void setShareMessage(String ShareMessage) {
        this.ShareMessage = ShareMessage;
    }

    public String getShareDateTime() {
        return ShareDateTime;
    }

    public void setShareDateTime(String ShareDateTime) {
        this.ShareDateTime = ShareDateTime;
    }

    public String getShareGid() {
        return ShareGid;
    }

    public void setShareGid(String ShareGid) {
        this.ShareGid = ShareGid;
    }
}
