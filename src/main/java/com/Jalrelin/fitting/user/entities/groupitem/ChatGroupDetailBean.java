/*
 * Carries one chat group's details: ids, names, remark, announcement, setting strings, picture
 * urls and a member count. Every String getter maps null to the empty string, so callers can show
 * the result or call methods on it without a null check. The setters store exactly what they
 * receive, null included.
 */
package com.Jalrelin.fitting.user.entities.groupitem;

/**
 * Not Serializable, unlike its neighbors in this package, so it cannot be put into a Bundle or
 * Intent as a Serializable extra.
 */
public class ChatGroupDetailBean
{
    private String Gid;
    private String Name;
    private String ChatNickName;
    private String Remark;
    private String Announcement;
    private String IsNoDisturbing;
    private String ClearTime;
    private String IsGroupMaster;
    private String NickName;
    private String IsGroupUser;
    public String getIsGroupUser()
    {
        // Example: a reply without IsGroupUser leaves the field null, and this getter returns "".
        // IsGroupMaster and the other flag strings follow the same rule, and none of them is
        // parsed to a boolean.
        return IsGroupUser == null ? "" : IsGroupUser;
    }
    public void setIsGroupUser(String isGroupUser)
    {
        IsGroupUser = isGroupUser;
    }
    public String getGid()
    {
        return Gid == null ? "" : Gid;
    }
    public String getName()
    {
        return Name == null ? "" : Name;
    }
    public String getChatNickName()
    {
        return ChatNickName == null ? "" : ChatNickName;
    }
    public String getRemark()
    {
        return Remark == null ? "" : Remark;
    }
    public String getAnnouncement()
    {
        return Announcement == null ? "" : Announcement;
    }
    public String getIsNoDisturbing()
    {
        return IsNoDisturbing == null ? "" : IsNoDisturbing;
    }
    public String getClearTime()
    {
        return ClearTime == null ? "" : ClearTime;
    }
    public String getIsGroupMaster()
    {
        return IsGroupMaster == null ? "" : IsGroupMaster;
    }

    public String getNickName()
    {
        return NickName == null ? "" : NickName;
    }

    public void setNickName(String nickName)
    {
        NickName = nickName;
    }

    public String getHeadUrl()
    {
        return HeadUrl == null ? "" : HeadUrl;
    }

    public void setHeadUrl(String headUrl)
    {
        HeadUrl = headUrl;
    }

    /**
     * Declared after the methods that use it, which Java allows for fields; HeadPic below is
     * placed the same way.
     */
    private String HeadUrl;
    /**
     * Plain int, so it is 0 when never set, and 0 cannot tell an empty group from a missing count.
     */
    private int MemberCount;

    public int getMemberCount()
    {
        return MemberCount;
    }

    public void setMemberCount(int memberCount)
    {
        MemberCount = memberCount;
    }

    public void setIsGroupMaster(String isGroupMaster)
    {
        IsGroupMaster = isGroupMaster;
    }

    public void setName(String name)
    {
        Name = name;
    }

    public void setGid(String gid)
    {
        Gid = gid;
    }

    public String getHeadPic()
    {
        return HeadPic == null ? "" : HeadPic;
    }

    public void setHeadPic(String headPic)
    {
        HeadPic = headPic;
    }

    private String HeadPic;

    public void setChatNickName(String chatNickName)
    {
        ChatNickName = chatNickName;
    }

    public void setRemark(String remark)
    {
        Remark = remark;
    }

    public void setAnnouncement(String announcement)
    {
        Announcement = announcement;
    }

    public void setIsNoDisturbing(String isNoDisturbing)
    {
        IsNoDisturbing = isNoDisturbing;
    }

    public void setClearTime(String clearTime)
    {
        ClearTime = clearTime;
    }
}
