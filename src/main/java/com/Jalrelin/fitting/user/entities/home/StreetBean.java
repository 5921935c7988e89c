/*
 * Describes one street: a numeric id, a separate string gid, a name and a URL, plus a
 * StreetShopBean that holds its shop lists. Every accessor reads or writes one field with no
 * defaulting, so unset strings and Shop stay null and StreetId stays 0.
 */
package com.Jalrelin.fitting.user.entities.home;

public class StreetBean {

    private int StreetId;
    private String StreetGid;
    private String StreetName;
    private String StreetUrl;
    private StreetShopBean Shop;

    public int getStreetId() {
        return StreetId;
    }

    public void setStreetId(int streetId) {
        StreetId = streetId;
    }

    public String getStreetGid() {
        return StreetGid;
    }

    public void setStreetGid(String streetGid) {
        StreetGid = streetGid;
    }

    public String getStreetName() {
        return StreetName;
    }

    public void setStreetName(String streetName) {
        StreetName = streetName;
    }

    public String getStreetUrl() {
        return StreetUrl;
    }

    public void setStreetUrl(String streetUrl) {
        StreetUrl = streetUrl;
    }

    public StreetShopBean getShop() {
        return Shop;
    }

    public void setShop(StreetShopBean shop) {
        Shop = shop;
    }
}
