/*
 * Holds the same three fields as AsstParam plus an int Status, which defaults to 0, all through
 * plain accessors. The two classes share no supertype, and nothing here converts one into the
 * other.
 */
package com.Jalrelin.fitting.user.entities.trialPocket;

public class AsstTimeTestBean {

    private String AsstGid;
    private int AreaID;
    private String ApponitTime;
    private int Status;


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

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }
}
