/*
 * Holds a fashion tag's name, certification flag, type and id as strings, plus the city it belongs
 * to as a nested CityBean. Every field is reached only through its plain getter and setter pair.
 */
package com.Jalrelin.fitting.user.entities.discover;

import java.io.Serializable;

public class CurrentFashionTagBean implements Serializable {

    private CityBean City;
    private String Name;
    private String Certified;
    private String FashionTagType;
    private String Gid;

    public CityBean getCity() {
        return City;
    }

    public void setCity(CityBean city) {
        City = city;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCertified() {
        return Certified;
    }

    public void setCertified(String certified) {
        Certified = certified;
    }

    public String getFashionTagType() {
        return FashionTagType;
    }

    public void setFashionTagType(String fashionTagType) {
        FashionTagType = fashionTagType;
    }

    public String getGid() {
        return Gid;
    }

    public void setGid(String gid) {
        Gid = gid;
    }

   /**
    * Declared without static, so each CityBean keeps a reference to an enclosing
    * CurrentFashionTagBean and is created through one. Serialising a CityBean therefore also
    * serialises that outer instance.
    */
   public class CityBean implements Serializable{

        private String Name;
        private String Gid;

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getGid() {
            return Gid;
        }

        public void setGid(String gid) {
            Gid = gid;
        }
    }
}
