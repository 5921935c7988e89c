/*
 * Holds one reply to a blog post: its id, the blog id, user ids, the reply text, a reply type, a
 * creation date string and a CreateUserBean. The class is Serializable, and all getters return
 * stored values unchanged, so any unset field reads as null.
 */
package com.Jalrelin.fitting.user.entities.discover;

import java.io.Serializable;

public class TopRepliesBean implements Serializable{

    private String Gid;
    private String BlogGid;
    /**
     * UserGid and CreateUserGid are separate fields; the class does not require them to match each
     * other or the id inside CreateUser.
     */
    private String UserGid;
    private String BlogReply;
    private String ReplyType;
    private String CreateUserGid;
    /**
     * The date is held as text, so parsing and formatting are left to callers.
     */
    private String CreateDate;
    /**
     * Null until setCreateUser is called; the getter returns the same object, not a copy.
     */
    private CreateUserBean CreateUser;

    public String getGid() {
        return Gid;
    }

    public void setGid(String Gid) {
        this.Gid = Gid;
    }

    public String getBlogGid() {
        return BlogGid;
    }

    public void setBlogGid(String BlogGid) {
        this.BlogGid = BlogGid;
    }

    public String getUserGid() {
        return UserGid;
    }

    public void setUserGid(String UserGid) {
        this.UserGid = UserGid;
    }

    public String getBlogReply() {
        return BlogReply;
    }

    public void setBlogReply(String BlogReply) {
        this.BlogReply = BlogReply;
    }

    public String getReplyType() {
        return ReplyType;
    }

    public void setReplyType(String ReplyType) {
        this.ReplyType = ReplyType;
    }

    public String getCreateUserGid() {
        return CreateUserGid;
    }

    public void setCreateUserGid(String CreateUserGid) {
        this.CreateUserGid = CreateUserGid;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public CreateUserBean getCreateUser() {
        return CreateUser;
    }

    public void setCreateUser(CreateUserBean CreateUser) {
        this.CreateUser = CreateUser;
    }
}
