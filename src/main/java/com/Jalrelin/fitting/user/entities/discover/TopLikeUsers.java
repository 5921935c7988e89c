/*
 * Holds the profile of one liking user: name, avatar, phone, fan and follow counts, relation, id
 * and a CurrentFashionTagBean. Every String getter maps null to an empty string and the two int
 * counts default to 0. getCurrentFashionTag returns the stored object, which may be null, and each
 * setter stores its argument as given.
 */
package com.Jalrelin.fitting.user.entities.discover;

import java.io.Serializable;

public class TopLikeUsers implements Serializable{

    private String NickName;
    private String HeadUrl;
    private String Phone;
    /**
     * Counts are ints, unlike the string counts in PersonalCenterBean, so a missing count reads as
     * 0 rather than null.
     */
    private int FansCount;
    private int FollowCount;
    private String Relation;
    private String Gid;
    private CurrentFashionTagBean CurrentFashionTag;

    public String getNickName() {
        return NickName == null ? "" : NickName;
    }

    public String getHeadUrl() {
        return HeadUrl == null ? "" : HeadUrl;
    }

    public String getPhone() {
        return Phone == null ? "" : Phone;
    }

    public int getFansCount() {
        return FansCount;
    }

    public int getFollowCount() {
        return FollowCount;
    }

    public String getRelation() {
        return Relation == null ?"":Relation;
    }

    public String getGid() {
        return Gid == null ?"":Gid;
    }

    /**
     * No null guard: a missing tag comes back null, unlike the string getters.
     */
    public CurrentFashionTagBean getCurrentFashionTag() {
        return CurrentFashionTag;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public void setHeadUrl(String headUrl) {
        HeadUrl = headUrl;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setFansCount(int fansCount) {
        FansCount = fansCount;
    }

    public void setFollowCount(int followCount) {
        FollowCount = followCount;
    }

    public void setRelation(String relation) {
        Relation = relation;
    }

    public void setGid(String gid) {
        Gid = gid;
    }

    public void setCurrentFashionTag(CurrentFashionTagBean currentFashionTag) {
        CurrentFashionTag = currentFashionTag;
    }
}
