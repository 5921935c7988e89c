/*
 * Names a city and lists its AreaBean entries; ProvinceBean holds a list of these, forming a
 * province, city and area tree.
 */
package com.Jalrelin.fitting.user.entities.userinfo;

import java.util.List;

public class CityAreaBean  {

    private String CityName;
    private List<AreaBean> Area;

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public List<AreaBean> getArea() {
        return Area;
    }

    public void setArea(List<AreaBean> Area) {
        this.Area = Area;
    }

}
