/*
 * Holds one share record: identifiers, who shared and how, the sharer's contact details, a
 * creation date, a click count, a description and a short URL. Three getters, for ShareGid,
 * ShareNickName and SharePhone, turn null into an empty string. The other getters return fields as
 * stored, so they can yield null.
 */
package com.Jalrelin.fitting.user.entities.share;

public class ShareReordBean {
    private String Gid;
    private String ShareGid;
    private String ShareType;
    private String SharePersonal;
    private String LinkGid;
    private String ShareNickName;
    private String SharePhone;
    /**
     * Kept as text with no parsing, so the date reads back in whatever format was set.
     */
    private String CreateDate;
    /**
     * Defaults to 0. setClickNum stores any int, including negatives, and nothing here increments
     * it.
     */
    private int clickNum;
    private String Describe;
    private String ShortUrl;


    public String getShareGid() {
        return ShareGid == null ? "" : ShareGid;
    }

    /**
     * Returns this for chaining, unlike the other setters, which return void. For example, new
     * ShareReordBean().setShareGid(g).getShareGid() yields g, or "" when g is null.
     */
    public ShareReordBean setShareGid(String shareGid) {
        ShareGid = shareGid;
        return this;
    }

    public String getShareNickName() {
        return ShareNickName == null ? "" : ShareNickName;
    }

    public void setShareNickName(String shareNickName) {
        ShareNickName = shareNickName;
    }

    public String getSharePhone() {
        return SharePhone == null ? "" : SharePhone;
    }

    public void setSharePhone(String sharePhone) {
        SharePhone = sharePhone;
    }

    public String getGid() {
        return Gid;
    }

    public void setGid(String gid) {
        Gid = gid;
    }

    public String getShareType() {
        return ShareType;
    }

    public void setShareType(String shareType) {
        ShareType = shareType;
    }

    public String getSharePersonal() {
        return SharePersonal;
    }

    public void setSharePersonal(String sharePersonal) {
        SharePersonal = sharePersonal;
    }

    public String getLinkGid() {
        return LinkGid;
    }

    public void setLinkGid(String linkGid) {
        LinkGid = linkGid;
    }

    public int getClickNum() {
        return clickNum;
    }

    public void setClickNum(int clickNum) {
        this.clickNum = clickNum;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String describe) {
        Describe = describe;
    }

    public String getShortUrl() {
        return ShortUrl;
    }

    public void setShortUrl(String shortUrl) {
        ShortUrl = shortUrl;
    }
}
