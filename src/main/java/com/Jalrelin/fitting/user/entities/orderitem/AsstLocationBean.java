/*
 * Holds five location and service fields as Strings, including the coordinates; every getter maps
 * null to "", so a bean with nothing set reads back as five empty strings rather than nulls.
 */
package com.Jalrelin.fitting.user.entities.orderitem;

import java.io.Serializable;

public class AsstLocationBean implements Serializable{
    /**
     * Coordinates are kept as text, so callers needing numbers must parse them, and an unset value
     * reaches them as "" rather than null, which Double.parseDouble rejects with
     * NumberFormatException.
     */
    private String Longitude;// 经度
    private String Latitude;// 纬度
    private String ServiceType;//服务类型
    private String ServiceAddress;// 服务地址
    private String LastTime;// 最后服务时间

    public String getLongitude() {
        return Longitude == null ? "": Longitude;
    }

    public String getLatitude() {
        return Latitude == null ? "" : Latitude;
    }

    public String getServiceType() {
        return ServiceType == null ? "" : ServiceType;
    }

    public String getServiceAddress() {
        return ServiceAddress == null ? "" : ServiceAddress;
    }

    public String getLastTime() {
        return LastTime == null ? "" : LastTime;
    }


    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public void setServiceType(String serviceType) {
        ServiceType = serviceType;
    }

    public void setServiceAddress(String serviceAddress) {
        ServiceAddress = serviceAddress;
    }

    public void setLastTime(String lastTime) {
        LastTime = lastTime;
    }
}
