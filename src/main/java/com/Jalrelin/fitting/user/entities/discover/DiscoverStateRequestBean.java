/*
 * Holds three String ids that start as empty strings rather than null, so a caller that sets only
 * BlogGid still has the other two as empty text.
 */
package com.Jalrelin.fitting.user.entities.discover;

public class DiscoverStateRequestBean {

    /**
     * BlogGid : string
     * ParentGid : string
     * ReplyUserGid : string
     */

    private String BlogGid;
    private String ParentGid;
    private String ReplyUserGid;

    /**
     * Because of these defaults, methods can be called on unset values. The setters still accept
     * null, which undoes this.
     */
    public DiscoverStateRequestBean() {
        BlogGid = "";
        ParentGid = "";
        ReplyUserGid = "";
    }

    public String getBlogGid() {
        return BlogGid;
    }

    public void setBlogGid(String BlogGid) {
        this.BlogGid = BlogGid;
    }

    public String getParentGid() {
        return ParentGid;
    }

    public void setParentGid(String ParentGid) {
        this.ParentGid = ParentGid;
    }

    public String getReplyUserGid() {
        return ReplyUserGid;
    }

    public void setReplyUserGid(String ReplyUserGid) {
        this.ReplyUserGid = ReplyUserGid;
    }
}
