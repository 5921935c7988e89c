/*
 * Holds client device and app details as strings: operating system, version, model, equipment
 * number, location coordinates, current city, client version and client type. Every field is
 * public, so code can read or write a field directly or through its getter and setter, and both
 * routes reach the same storage. No accessor checks or converts its value, so any field left unset
 * reads as null.
 */
package com.Jalrelin.fitting.user.entities.home;

public class ClientInfoBean {

    public String OS;
    public String OSVersion;
    public String OSModel;
    public String OSEquipmentNumber;
    /**
     * Longitude and Latitude are kept as text, not numbers, so callers must parse them before
     * doing arithmetic and must handle null or malformed values themselves.
     */
    public String Longitude;
    public String Latitude;
    public String CurrentCity;
    public String ClientVersion;
    public String ClientType;

    public String getOS() {
        return OS;
    }

    public void setOS(String OS) {
        this.OS = OS;
    }

    public String getOSVersion() {
        return OSVersion;
    }

    public void setOSVersion(String OSVersion) {
        this.OSVersion = OSVersion;
    }

    public String getOSModel() {
        return OSModel;
    }

    public void setOSModel(String OSModel) {
        this.OSModel = OSModel;
    }

    public String getOSEquipmentNumber() {
        return OSEquipmentNumber;
    }

    public void setOSEquipmentNumber(String OSEquipmentNumber) {
        this.OSEquipmentNumber = OSEquipmentNumber;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String Longitude) {
        this.Longitude = Longitude;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String Latitude) {
        this.Latitude = Latitude;
    }

    public String getCurrentCity() {
        return CurrentCity;
    }

    public void setCurrentCity(String CurrentCity) {
        this.CurrentCity = CurrentCity;
    }

    public String getClientVersion() {
        return ClientVersion;
    }

    public void setClientVersion(String ClientVersion) {
        this.ClientVersion = ClientVersion;
    }

    public String getClientType() {
        return ClientType;
    }

    public void setClientType(String ClientType) {
        this.ClientType = ClientType;
    }
}
