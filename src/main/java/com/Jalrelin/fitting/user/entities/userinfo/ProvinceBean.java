/*
 * Top of a province, city and area tree, holding a province's ids and name plus a list of
 * CityAreaBean, each of which lists AreaBean entries. Its int ids default to 0 when never set, and
 * the list stays null until set, so walking the tree needs a null check at each list.
 */
package com.Jalrelin.fitting.user.entities.userinfo;

import java.util.List;

public class ProvinceBean {

    private int CityId;
    private int ProvId;
    private String ProvName;
    private int AreaID;
    private List<CityAreaBean> CityArea;

    public int getCityId() {
        return CityId;
    }

    public void setCityId(int CityId) {
        this.CityId = CityId;
    }

    public int getProvId() {
        return ProvId;
    }

    public void setProvId(int ProvId) {
        this.ProvId = ProvId;
    }

    public String getProvName() {
        return ProvName;
    }

    public void setProvName(String ProvName) {
        this.ProvName = ProvName;
    }

    public int getAreaID() {
        return AreaID;
    }

    public void setAreaID(int AreaID) {
        this.AreaID = AreaID;
    }

    public List<CityAreaBean> getCityArea() {
        return CityArea;
    }

    public void setCityArea(List<CityAreaBean> CityArea) {
        this.CityArea = CityArea;
    }

}
