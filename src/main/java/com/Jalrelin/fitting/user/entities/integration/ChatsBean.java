/*
 * Holds one chat group's id, head picture, name, remark and member count as plain fields with
 * setters and getters; the strings read null and the count reads 0 until set.
 */
package com.Jalrelin.fitting.user.entities.integration;

public class ChatsBean{
    private String Gid;
    private String HeadPic;
    private String Name;
    private String Remark;
    /**
     * Primitive int with no bounds check, so any value, including a negative one, is kept.
     */
    private int ChatGroupMemberCount;

    public void setGid(String Gid){
        this.Gid = Gid;
    }
    public void setHeadPic(String HeadPic){
        this.HeadPic = HeadPic;
    }
    public void setName(String Name){
        this.Name = Name;
    }
    public void setRemark(String Remark){
        this.Remark = Remark;
    }
    public void setChatGroupMemberCount(int ChatGroupMemberCount){
        this.ChatGroupMemberCount = ChatGroupMemberCount;
    }
    public String getGid(){
        return Gid;
    }
    public String getHeadPic(){
        return HeadPic;
    }
    public String getName(){
        return Name;
    }
    public String getRemark(){
        return Remark;
    }
    public int getChatGroupMemberCount(){
        return ChatGroupMemberCount;
    }
}
