/*
 * Holds one tag entry with user and follow ids, an avatar URL and a nickname, matching the keys
 * listed at the top of the class. Every getter returns "" in place of null, so its results can be
 * used in string operations without a null check.
 */
package com.Jalrelin.fitting.user.entities.discover;

public class TagBean{

    /**
     * "UserGid" : "string",
     * "FollowGid": "string",
     * "HeadUrl": "string",
     * "NickName": "string"
     */

    private String UserGid;
    private String FollowGid;
    private String HeadUrl;
    private String NickName;

    public String getUserGid() {
        return UserGid == null ? "" : UserGid;
    }

    public void setUserGid(String userGid) {
        UserGid = userGid;
    }

    public String getFollowGid() {
        return FollowGid == null ? "" : FollowGid;
    }

    public void setFollowGid(String followGid) {
        FollowGid = followGid;
    }

    public String getHeadUrl() {
        return HeadUrl == null ? "" : HeadUrl;
    }

    public void setHeadUrl(String headUrl) {
        HeadUrl = headUrl;
    }

    public String getNickName() {
        return NickName == null ? "" : NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }
}
