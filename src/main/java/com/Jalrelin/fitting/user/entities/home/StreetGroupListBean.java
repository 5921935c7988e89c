/*
 * Holds one shop group, the element type of StreetShopListBean's GroupList: a name, a numeric id,
 * a string gid and an image URL. The accessors are plain, so GroupId reads 0 and the strings read
 * null until set.
 */
package com.Jalrelin.fitting.user.entities.home;

public class StreetGroupListBean {

    private String GroupName;
    private int GroupId;
    private String GroupGid;
    private String ImageUrl;

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public int getGroupId() {
        return GroupId;
    }

    public void setGroupId(int groupId) {
        GroupId = groupId;
    }

    public String getGroupGid() {
        return GroupGid;
    }

    public void setGroupGid(String groupGid) {
        GroupGid = groupGid;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }
}
