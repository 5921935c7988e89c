/*
 * Serializable holder of request values: paging numbers, user and tag gid strings, and a chat
 * group's name, picture, remark, announcement, nickname, do-not-disturb and clear-time strings,
 * plus a query object and a group gid. Each field has a plain getter and setter. Nothing is
 * validated, paired or defaulted beyond Java's own defaults, so an unset string is null and an
 * unset number is 0.
 */
package com.Jalrelin.fitting.user.entities.groupitem;

import java.io.Serializable;

public class BaseX2Bean implements Serializable
{
    private String TagGids;
    private String Tag;
    /**
     * Both paging fields are ints, so a bean whose paging was never set carries 0 rather than an
     * absent value.
     */
    private int CurrentPage;
    private int PageSize;
    private String UserGids;
    private String ChatGroupName;
    private String HeadPic;
    private String Remark;
    private String Announcement;
    private String ChatNickName;
    /**
     * Flags and times are kept as strings, so their format is whatever the setter receives.
     */
    private String IsNoDisturbing;
    private String ClearTime;
    /**
     * Typed Object, so any value fits. Java serialization of this bean fails with
     * NotSerializableException if this field holds a value that is not Serializable. The
     * QueryRequest class in this package is one Serializable choice, but nothing ties the field to
     * it.
     */
    private Object QueryRequest;
    private String ChatGroupGid;

    public String getTagGids()
    {
        return TagGids;
    }

    public void setTagGids (String TagGids)
    {
        this.TagGids = TagGids;
    }

    public String getTag()
    {
        return Tag;
    }

    public void setTag (String Tag)
    {
        this.Tag = Tag;
    }

    public int getCurrentPage()
    {
        return CurrentPage;
    }

    public void setCurrentPage(int CurrentPage)
    {
        this.CurrentPage = CurrentPage;
    }

    public int getPageSize()
    {
        return PageSize;
    }

    public void setPageSize(int PageSize)
    {
        this.PageSize = PageSize;
    }

    public String getUserGids()
    {
        return UserGids;
    }

    public void setUserGids(String UserGids)
    {
        this.UserGids = UserGids;
    }

    public String getChatGroupName()
    {
        return ChatGroupName;
    }

    public void setChatGroupName(String ChatGroupName)
    {
        this.ChatGroupName = ChatGroupName;
    }

    public String getHeadPic()
    {
        return HeadPic;
    }

    public void setHeadPic(String HeadPic)
    {
        this.HeadPic = HeadPic;
    }

    public String getRemark()
    {
        return Remark;
    }

    public void setRemark(String Remark)
    {
        this.Remark = Remark;
    }

    public String getAnnouncement()
    {
        return Announcement;
    }

    public void setAnnouncement(String Announcement)
    {
        this.Announcement = Announcement;
    }

    public String getChatNickName()
    {
        return ChatNickName;
    }

    public void setChatNickName(String ChatNickName)
    {
        this.ChatNickName = ChatNickName;
    }

    public String getIsNoDisturbing()
    {
        return IsNoDisturbing;
    }

    public void setIsNoDisturbing(String IsNoDisturbing)
    {
        this.IsNoDisturbing = IsNoDisturbing;
    }

    public String getClearTime()
    {
        return ClearTime;
    }

    public void setClearTime(String ClearTime)
    {
        this.ClearTime = ClearTime;
    }

    public Object getQueryRequest()
    {
        return QueryRequest;
    }

    public void setQueryRequest(Object QueryRequest)
    {
        this.QueryRequest = QueryRequest;
    }

    public String getChatGroupGid()
    {
        return ChatGroupGid;
    }

    public void setChatGroupGid(String ChatGroupGid)
    {
        this.ChatGroupGid = ChatGroupGid;
    }
}
