/*
 * Mutable holder of five String values for one reply, set and read through plain accessors;
 * nothing here links a reply to its root or parent, checks values or supplies defaults, so unset
 * fields read as null.
 */
package com.Jalrelin.fitting.user.entities.newarticleport;

public class ReplysBean {

    private String ArticleGid;
    private String RootGid;
    private String ParentGid;
    private String ReplyContent;
    private String ReplyUserGid;

    public String getArticleGid() {
        return ArticleGid;
    }

    public void setArticleGid(String ArticleGid) {
        this.ArticleGid = ArticleGid;
    }

    public String getRootGid() {
        return RootGid;
    }

    public void setRootGid(String RootGid) {
        this.RootGid = RootGid;
    }

    public String getParentGid() {
        return ParentGid;
    }

    public void setParentGid(String ParentGid) {
        this.ParentGid = ParentGid;
    }

    public String getReplyContent() {
        return ReplyContent;
    }

    /**
     * The content is stored exactly as given, with no trimming, length limit or escaping at this
     * layer.
     */
    public void setReplyContent(String ReplyContent) {
        this.ReplyContent = ReplyContent;
    }

    public String getReplyUserGid() {
        return ReplyUserGid;
    }

    public void setReplyUserGid(String ReplyUserGid) {
        this.ReplyUserGid = ReplyUserGid;
    }
}
