/*
 * Holds one assistant's profile: names and identifiers, contact and avatar, a remark, score,
 * signature and introduction, service counts, a status code, a level name, and a UI selection
 * flag. It is Serializable and has only plain accessors, so each value is stored as given, with no
 * checks.
 */
package com.Jalrelin.fitting.user.entities.trialPocket;

import java.io.Serializable;

public class AsstBean implements Serializable{

    private String NickName;
    private String AsstGid;
    private String AsstName;
    private String AsstPhone;
    private String HeadUrl;
    private String Remark;
    /**
     * A float, not a double, so it holds about seven significant digits. It defaults to 0.0f.
     */
    private float Score;
    private String Signature;
    private String Introduction;
    /**
     * ServerOrder, ServerPeople and AsstStatus are ints that default to 0, so 0 can mean either
     * unset or a real zero.
     */
    private int ServerOrder;
    private int ServerPeople;
    private int AsstStatus;

    /**
     * The only lowercase field. It is read and written through isSelect and setSelect rather than
     * accessors named after the field, and it defaults to false.
     */
    private boolean selected;
    /**
     * Its accessors come first in the class. It reads null until set.
     */
    private String LevelName;

    public String getLevelName() {
        return LevelName;
    }

    public void setLevelName(String levelName) {
        LevelName = levelName;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public boolean isSelect() {
        return selected;
    }

    public void setSelect(boolean select) {
        this.selected = select;
    }

    public String getAsstGid() {
        return AsstGid;
    }

    public void setAsstGid(String AsstGid) {
        this.AsstGid = AsstGid;
    }

    public String getAsstName() {
        return AsstName;
    }

    public void setAsstName(String AsstName) {
        this.AsstName = AsstName;
    }

    public String getAsstPhone() {
        return AsstPhone;
    }

    public void setAsstPhone(String AsstPhone) {
        this.AsstPhone = AsstPhone;
    }

    public String getHeadUrl() {
        return HeadUrl;
    }

    public void setHeadUrl(String HeadUrl) {
        this.HeadUrl = HeadUrl;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public float getScore() {
        return Score;
    }

    public void setScore(float Score) {
        this.Score = Score;
    }

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String Signature) {
        this.Signature = Signature;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public void setIntroduction(String Introduction) {
        this.Introduction = Introduction;
    }

    public int getServerOrder() {
        return ServerOrder;
    }

    public void setServerOrder(int ServerOrder) {
        this.ServerOrder = ServerOrder;
    }

    public int getServerPeople() {
        return ServerPeople;
    }

    public void setServerPeople(int ServerPeople) {
        this.ServerPeople = ServerPeople;
    }

    public int getAsstStatus() {
        return AsstStatus;
    }

    public void setAsstStatus(int AsstStatus) {
        this.AsstStatus = AsstStatus;
    }
}
