/*
 * Holds an area's numeric ID and name; AreaID is an int, so an unset value reads as 0 rather than
 * null.
 */
package com.Jalrelin.fitting.user.entities.userinfo;

public class AreaBean {

    private int AreaID;
    private String AreaName;

    public int getAreaID() {
        return AreaID;
    }

    public void setAreaID(int AreaID) {
        this.AreaID = AreaID;
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String AreaName) {
        this.AreaName = AreaName;
    }
}
