/*
 * Carries the values for one assistant request: an assistant gid, an int area ID that is 0 when
 * unset, and an appointment time kept as a string with no parsing.
 */
package com.Jalrelin.fitting.user.entities.trialPocket;

public class AsstParam {
    private String AsstGid;
    private int AreaID;
    private String ApponitTime;

    public String getAsstGid() {
        return AsstGid;
    }

    public void setAsstGid(String AsstGid) {
        this.AsstGid = AsstGid;
    }

    public int getAreaID() {
        return AreaID;
    }

    public void setAreaID(int AreaID) {
        this.AreaID = AreaID;
    }

    public String getApponitTime() {
        return ApponitTime;
    }

    public void setApponitTime(String ApponitTime) {
        this.ApponitTime = ApponitTime;
    }
}
