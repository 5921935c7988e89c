/*
 * Carries five Strings (BlogGid, BlogReply, ParentGid, UserCategories, ReplyUserGid), each with a
 * plain getter and setter. The accessors pass null through unchanged, with no empty-string
 * substitution.
 */
package com.Jalrelin.fitting.user.entities.discover;

/**
 * Does not implement Serializable, unlike the other beans here, so java.io serialization of an
 * instance throws NotSerializableException.
 */
public class BlogReplyBean {
    private String  BlogGid;
    private String BlogReply;
    private String ParentGid;

    public String getUserCategories() {
        return UserCategories;
    }

    public void setUserCategories(String userCategories) {
        UserCategories = userCategories;
    }

    private String UserCategories;
    private String ReplyUserGid;

    public String getBlogGid() {
        return BlogGid;
    }

    public void setBlogGid(String blogGid) {
        BlogGid = blogGid;
    }

    public String getBlogReply() {
        return BlogReply;
    }

    public void setBlogReply(String blogReply) {
        BlogReply = blogReply;
    }

    public String getParentGid() {
        return ParentGid;
    }

    public void setParentGid(String parentGid) {
        ParentGid = parentGid;
    }

    public String getReplyUserGid() {
        return ReplyUserGid;
    }

    public void setReplyUserGid(String replyUserGid) {
        ReplyUserGid = replyUserGid;
    }

}
