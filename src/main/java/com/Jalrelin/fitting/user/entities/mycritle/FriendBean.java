/*
 * Represents one contact or friend entry for a list that is indexed by letter and shows more than
 * one row type. It supplies an index letter through LetterIndexable and a row type through
 * MultiItemEntity. It also holds profile data: nickname, real nickname, avatar, phone, fan and
 * follow counts, relation and an attached fashion tag. The row type is worked out from UserType on
 * each call; every other field is returned as it was stored.
 */
package com.Jalrelin.fitting.user.entities.mycritle;

import android.text.TextUtils;

import com.Jalrelin.fitting.user.mycritle.LetterIndexable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FriendBean implements LetterIndexable, MultiItemEntity {

    public static final int ITEM_TYPE_NORMAL = 0;
    public static final int ITEM_TYPE_ASSIST = 1;

    private CurrentFashionTagBean CurrentFashionTag;
    private int FansCount;
    private int FollowCount;
    private String Gid;
    private String HeadUrl;
    private String NickName;
    private String Phone;
    private String RealNickName;
    private String Relation;
    private String UserType;

    /**
     * Public and without a setter, so other code assigns it directly; getFirstLetter returns it as
     * is, which may be null.
     */
    public String firstLetter;

    @Override
    public String getFirstLetter() {
        return firstLetter;
    }

    /**
     * Plain flag with no effect inside this class; false until setAbout is called.
     */
    private boolean isAbout;

    public String getRealNickName() {
        return RealNickName;
    }

    public void setRealNickName(String RealNickName) {
        this.RealNickName = RealNickName;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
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

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String UserType) {
        this.UserType = UserType;
    }

    public String getGid() {
        return Gid;
    }

    public void setGid(String Gid) {
        this.Gid = Gid;
    }

    @Override
    public int getItemType() {
        // The result rests on the last equality alone: only the exact text 助理 yields
        // ITEM_TYPE_ASSIST (1). Null, empty, APP用户 or any other value yields ITEM_TYPE_NORMAL (0).
        if (!TextUtils.isEmpty(UserType)
                && !"APP用户".equals(UserType)
                && "助理".equals(UserType)) {
            return ITEM_TYPE_ASSIST;
        }
        return ITEM_TYPE_NORMAL;
    }

    public boolean isAbout() {
        return isAbout;
    }

    public void setAbout(boolean about) {
        isAbout = about;
    }

}
