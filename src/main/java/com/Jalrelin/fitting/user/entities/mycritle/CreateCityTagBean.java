/*
 * Carries a city tag's Gid and Name; both getters return an empty string in place of null, so
 * callers need no null check.
 */
package com.Jalrelin.fitting.user.entities.mycritle;

public class CreateCityTagBean {

    private String Gid;
    private String Name;
    public String getGid() {
        return null == Gid ? "" : Gid;
    }

    public void setGid(String Gid) {
        this.Gid = Gid;
    }

    public String getName() {
        return null == Name ? "" : Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
