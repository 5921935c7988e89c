/*
 * Holds a user's profile fields and current fashion tag as a serializable value object, in which
 * each accessor reads or writes one field. It is a separate type from the author classes nested in
 * CmsTopicBlogsBean: it has RealNickName and none of their Object-typed fields, so values have to
 * be copied field by field between them.
 */
package com.Jalrelin.fitting.user.entities.discover;

import java.io.Serializable;

public class CreateUserBean implements Serializable {

    private String Gid;
    private String NickName;
    /**
     * Stored alongside NickName, and nothing here derives one from the other or keeps them equal.
     */
    private String RealNickName;
    private String Phone;
    private String HeadUrl;
    /**
     * FansCount and FollowCount read 0 when never set, so a missing count and a true zero look the
     * same.
     */
    private int FansCount;
    private int FollowCount;
    private String Relation;
    /**
     * Null unless set. Its type is this class's own nested CurrentFashionTagBean, which differs
     * from the same-named class nested in CmsTopicBlogsBean.
     */
    private CurrentFashionTagBean CurrentFashionTag;

    public String getRealNickName() {
        return RealNickName;
    }

    public void setRealNickName(String realNickName) {
        RealNickName = realNickName;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getHeadUrl() {
        return HeadUrl;
    }

    public void setHeadUrl(String HeadUrl) {
        this.HeadUrl = HeadUrl;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public int getFansCount() {
        return FansCount;
    }

    public void setFansCount(int FansCount) {
        this.FansCount = FansCount;
    }

    public int getFollowCount() {
        return FollowCount;
    }

    public void setFollowCount(int FollowCount) {
        this.FollowCount = FollowCount;
    }

    public String getRelation() {
        return Relation;
    }

    public void setRelation(String Relation) {
        this.Relation = Relation;
    }

    public CurrentFashionTagBean getCurrentFashionTag() {
        return CurrentFashionTag;
    }

    public void setCurrentFashionTag(CurrentFashionTagBean CurrentFashionTag) {
        this.CurrentFashionTag = CurrentFashionTag;
    }

    public String getGid() {
        return Gid;
    }

    public void setGid(String Gid) {
        this.Gid = Gid;
    }

    /**
     * Four String fields. Certified is text, so it has to be compared as a string rather than
     * tested as a boolean.
     */
    public static class CurrentFashionTagBean implements Serializable {

        private String Gid;
        private String Name;
        private String Certified;
        private String FashionTagType;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getCertified() {
            return Certified;
        }

        public void setCertified(String Certified) {
            this.Certified = Certified;
        }

        public String getFashionTagType() {
            return FashionTagType;
        }

        public void setFashionTagType(String FashionTagType) {
            this.FashionTagType = FashionTagType;
        }

        public String getGid() {
            return Gid;
        }

        /**
         * The lower-case parameter does not shadow the field, so the plain assignment writes Gid.
         */
        public void setGid(String gid) {
            Gid = gid;
        }

    }

}
