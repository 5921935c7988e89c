/*
 * Groups three strings, a fashion tag type, a tag Gid and a city Gid, with plain accessors; unlike
 * CreateCityTagBean, its getters return null for unset fields.
 */
package com.Jalrelin.fitting.user.entities.mycritle;

public class CurrentFashionTag {

    private String FashionTagType;
    private String TagGid;
    private String CityGid;

    public String getFashionTagType() {
        return FashionTagType;
    }

    public void setFashionTagType(String FashionTagType) {
        this.FashionTagType = FashionTagType;
    }

    public String getTagGid() {
        return TagGid;
    }

    public void setTagGid(String TagGid) {
        this.TagGid = TagGid;
    }

    public String getCityGid() {
        return CityGid;
    }

    public void setCityGid(String CityGid) {
        this.CityGid = CityGid;
    }
}
