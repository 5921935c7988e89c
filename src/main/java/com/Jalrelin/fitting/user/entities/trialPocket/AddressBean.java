/*
 * Holds one address record: owner and area identifiers, the address and contact details, default
 * flags, location and remark, plus audit data such as creator, modifier, dates, row stamp, change
 * count, primary-key JSON and version. It is Serializable, and writing it works only while the
 * Object-typed fields hold serializable values. Only getIsOrderDefault maps null to an empty
 * string; the other getters return fields as stored.
 */
package com.Jalrelin.fitting.user.entities.trialPocket;

import java.io.Serializable;

public class AddressBean implements Serializable{

    private String Gid;
    private String CustomerGid;
    /**
     * AreaId and CityId are ints that default to 0 when unset.
     */
    private int AreaId;
    private String AreaTitle;
    private String Address;
    private int CityId;
    private String Phone;
    private String Linkman;
    /**
     * Both default flags are strings, not booleans, so callers compare text. getIsDefaultAddress
     * can return null, while getIsOrderDefault cannot.
     */
    private String IsDefaultAddress;
    private String IsOrderDefault;
    /**
     * Stored as plain text, and nothing here parses it.
     */
    private String Location;
    private String Remark;
    /**
     * CreateUserGid and ModifyUserGid are Object-typed, so any value can be set. Readers must
     * check the runtime type before casting.
     */
    private Object CreateUserGid;
    /**
     * Both dates are strings with no parsing, so they read back in whatever format was set.
     */
    private String CreateDate;
    private Object ModifyUserGid;
    private String ModifyDate;
    private String RowStamp;
    /**
     * Defaults to 0. The class never changes it except through setChangeCount.
     */
    private int ChangeCount;
    /**
     * Stored as raw text. Nothing here parses or checks that it is JSON.
     */
    private String PrimaryKeysJSON;
    private String Version;
    /**
     * Read through isIsModify and defaults to false.
     */
    private boolean IsModify;

    public String getIsOrderDefault() {
        return IsOrderDefault == null ? "" : IsOrderDefault;
    }

    public void setIsOrderDefault(String isOrderDefault) {
        IsOrderDefault = isOrderDefault;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public boolean isIsModify() {
        return IsModify;
    }

    public void setIsModify(boolean isModify) {
        IsModify = isModify;
    }

    public String getGid() {
        return Gid;
    }

    public void setGid(String Gid) {
        this.Gid = Gid;
    }

    public String getCustomerGid() {
        return CustomerGid;
    }

    public void setCustomerGid(String CustomerGid) {
        this.CustomerGid = CustomerGid;
    }

    public int getAreaId() {
        return AreaId;
    }

    public void setAreaId(int AreaId) {
        this.AreaId = AreaId;
    }

    public String getAreaTitle() {
        return AreaTitle;
    }

    public void setAreaTitle(String AreaTitle) {
        this.AreaTitle = AreaTitle;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public int getCityId() {
        return CityId;
    }

    public void setCityId(int CityId) {
        this.CityId = CityId;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getLinkman() {
        return Linkman;
    }

    public void setLinkman(String Linkman) {
        this.Linkman = Linkman;
    }

    public String getIsDefaultAddress() {
        return IsDefaultAddress;
    }

    public void setIsDefaultAddress(String IsDefaultAddress) {
        this.IsDefaultAddress = IsDefaultAddress;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public Object getCreateUserGid() {
        return CreateUserGid;
    }

    public void setCreateUserGid(Object CreateUserGid) {
        this.CreateUserGid = CreateUserGid;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public Object getModifyUserGid() {
        return ModifyUserGid;
    }

    public void setModifyUserGid(Object ModifyUserGid) {
        this.ModifyUserGid = ModifyUserGid;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public void setModifyDate(String ModifyDate) {
        this.ModifyDate = ModifyDate;
    }

    public String getRowStamp() {
        return RowStamp;
    }

    public void setRowStamp(String RowStamp) {
        this.RowStamp = RowStamp;
    }

    public int getChangeCount() {
        return ChangeCount;
    }

    public void setChangeCount(int ChangeCount) {
        this.ChangeCount = ChangeCount;
    }

    public String getPrimaryKeysJSON() {
        return PrimaryKeysJSON;
    }

    public void setPrimaryKeysJSON(String PrimaryKeysJSON) {
        this.PrimaryKeysJSON = PrimaryKeysJSON;
    }
}
