/*
 * Holds profile data for one user: an id, names, an avatar, a signature, fan and follow counts and
 * a relation value, all stored as strings. Only getGid substitutes an empty string for null; every
 * other getter may return null.
 */
package com.Jalrelin.fitting.user.entities.discover;

public class PersonalCenterBean{

    private String Gid;
    private String NickName;
    private String HeadPic;
    private String Signature;
    /**
     * Fan and follow counts are strings here, while TopLikeUsers keeps the same counts as ints, so
     * moving a value between the two needs parsing.
     */
    private String FansCount;
    private String FollowCount;
    private String Relation;
    private String RealNickName;

    public String getRealNickName() {
        return RealNickName;
    }

    public void setRealNickName(String realNickName) {
        RealNickName = realNickName;
    }

    /**
     * Returns "" for a missing Gid, so callers can compare or concatenate it without a null check.
     */
    public String getGid() {
        return Gid == null ? "" : Gid;
    }

    public void setGid(String Gid) {
        this.Gid = Gid;
    }

    public String getHeadPic() {
        return HeadPic;
    }

    public void setHeadPic(String HeadPic) {
        this.HeadPic = HeadPic;
    }

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String Signature) {
        this.Signature = Signature;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getFansCount() {
        return FansCount;
    }

    public void setFansCount(String FansCount) {
        this.FansCount = FansCount;
    }

    public String getFollowCount() {
        return FollowCount;
    }

    public void setFollowCount(String FollowCount) {
        this.FollowCount = FollowCount;
    }

    public String getRelation() {
        return Relation;
    }

    public void setRelation(String Relation) {
        this.Relation = Relation;
    }
}
