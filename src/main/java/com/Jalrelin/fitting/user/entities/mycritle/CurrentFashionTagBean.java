/*
 * Describes a current fashion tag: its name, a certified flag kept as text, a tag type, a Gid and
 * a city. Getters return fields as stored, so any of them may be null.
 */
package com.Jalrelin.fitting.user.entities.mycritle;

public class CurrentFashionTagBean {

    /**
     * City part of the tag; its own getters turn a null Gid or Name into an empty string, but this
     * field itself may still be null.
     */
    private CreateCityTagBean City;
    private String Name;
    private String Certified;
    private String FashionTagType;
    private String Gid;

    public CreateCityTagBean getCity() {
        return City;
    }

    public void setCity(CreateCityTagBean City) {
        this.City = City;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getCertified() {
        return Certified;
    }

    public void setCertified(String Certified) {
        this.Certified = Certified;
    }

    public String getFashionTagType() {
        return FashionTagType;
    }

    public void setFashionTagType(String FashionTagType) {
        this.FashionTagType = FashionTagType;
    }

    public String getGid() {
        return Gid;
    }

    public void setGid(String Gid) {
        this.Gid = Gid;
    }
}
